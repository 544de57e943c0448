/*
 * Stand-in for the Agora voice engine, whose real engine runs only on Android's native
 * libraries. It keeps the call state of a client engine, without network or audio device:
 * it answers 0 or Agora's negative error code, reports a join to the handler at once, and
 * makes no volume reports.
 */
package io.agora.rtc2;

import java.util.HashSet;
import java.util.Set;

public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int clientRole = 2;
    private boolean localMuted;
    private boolean localAudioEnabled = true;
    private final Set<Integer> mutedRemotes = new HashSet<>();

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config.mContext == null || config.mAppId == null || config.mAppId.isEmpty()) {
            throw new IllegalArgumentException("context and app id are required");
        }
        return new RtcEngine(config.mEventHandler);
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    /**
     * Refuses an empty channel name, and a join while already in a channel.
     */
    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (channelId == null || channelId.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        channel = channelId;
        if (options.clientRoleType != null) {
            clientRole = options.clientRoleType;
        }
        // The uid is passed on unchanged even when it is 0, whereas Agora's engine assigns a uid
        // in that case and reports that one. The token is never checked here.
        handler.onJoinChannelSuccess(channelId, uid, 0);
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        mutedRemotes.clear();
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localMuted = muted;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    /**
     * 1 is broadcaster, 2 audience.
     */
    public int setClientRole(int role) {
        if (role != 1 && role != 2) {
            return ERR_INVALID_ARGUMENT;
        }
        clientRole = role;
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) {
            mutedRemotes.add(uid);
        } else {
            mutedRemotes.remove(uid);
        }
        return 0;
    }
}
