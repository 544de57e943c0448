/*
 * Exposes the voice-chat engine of the Agora RTC library to the game's JavaScript through static
 * methods that take "true"/"false" flags and numbers as strings. One lazily created instance holds
 * the engine and also serves as its event handler, so init must run before the channel and audio
 * methods, which all use that engine. Join results and speaking volumes come back from engine
 * callbacks and are passed to window.callVoIPByNative on the game thread.
 */
package com.telbero.game.board.bridge;

import android.app.Activity;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;

import java.util.ArrayList;
import java.util.Arrays;

public class VoIPBridge extends IRtcEngineEventHandler {

    private static volatile VoIPBridge instance;

    private RtcEngine _engine = null;

    private boolean _inChannel = false;

    private VoIPBridge() {
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static VoIPBridge getInstance() {
        if (instance == null) {
            synchronized (VoIPBridge.class) {
                if (instance == null) {
                    instance = new VoIPBridge();
                }
            }
        }
        return instance;
    }

    public static boolean inChannel() {
        return getInstance()._inChannel;
    }

    public static void init(Activity activity) {
        try {
            RtcEngineConfig rtcEngineConfig = new RtcEngineConfig();
            rtcEngineConfig.mContext = activity;
            rtcEngineConfig.mAppId = "YOUR_AGORA_APP_ID";
            rtcEngineConfig.mEventHandler = getInstance();
            getInstance()._engine = RtcEngine.create(rtcEngineConfig);
            // Asks the engine for volume reports every 200 ms, which arrive in
            // onAudioVolumeIndication.
            getInstance()._engine.enableAudioVolumeIndication(200, 3, false);
        } catch (Exception e) {
            throw new RuntimeException("Check the error.");
        }
    }

    public static void joinChannel(String channelId, String uid, String token, String isPublisher, String mute) {
        ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
        channelMediaOptions.channelProfile = 2;
        // Only the exact string "true" picks role 1; anything else, such as "TRUE", picks role 2.
        if (isPublisher.equals("true")) {
            channelMediaOptions.clientRoleType = 1;
        } else {
            channelMediaOptions.clientRoleType = 2;
        }
        setMute(mute);
        // uid must be a decimal integer, or parseInt throws. A zero result means the request was
        // accepted, and success is reported later by onJoinChannelSuccess; a nonzero code is sent
        // to JS at once, appended to the failure message.
        int result = getInstance()._engine.joinChannel(token, channelId, Integer.parseInt(uid), channelMediaOptions);
        if (result != 0) {
            triggerJS("joinChannel", "false", "加入频道失败" + result, "");
        }
    }

    public static void leaveChannel() {
        getInstance()._inChannel = false;
        getInstance()._engine.leaveChannel();
    }

    public static void setMute(String mute) {
        if (mute.equals("true")) {
            getInstance()._engine.muteLocalAudioStream(true);
        } else {
            getInstance()._engine.muteLocalAudioStream(false);
        }
    }

    public static void setPublisher(String isPublisher) {
        if (isPublisher.equals("true")) {
            // Besides the role, local audio capture is turned on or off to match.
            getInstance()._engine.enableLocalAudio(true);
            getInstance()._engine.setClientRole(1);
            return;
        }
        getInstance()._engine.enableLocalAudio(false);
        getInstance()._engine.setClientRole(2);
    }

    public static int setRemoteMute(String uid, String mute) {
        return getInstance()._engine.muteRemoteAudioStream(Integer.parseInt(uid), mute.equals("true"));
    }

    // Booleans are passed to JS unquoted, everything else as a quoted string
    private static void triggerJS(String event, String arg1, String arg2, String arg3) {
        String script = "window.callVoIPByNative(\"" + event + "\"";
        for (String arg : Arrays.asList(new String[]{arg1, arg2, arg3})) {
            // For example, triggerJS("joinChannel", "true", "", "") builds
            // window.callVoIPByNative("joinChannel",true,"",""), with all three arguments always
            // present.
            if (arg.equals("true") || arg.equals("false")) {
                script += "," + arg;
            } else {
                script += ",\"" + arg + "\"";
            }
        }
        final String executeJS = script + ")";
        // The script is built on the calling thread but evaluated on the game thread.
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString(executeJS);
            }
        });
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] audioVolumeInfoArr, int totalVolume) {
        super.onAudioVolumeIndication(audioVolumeInfoArr, totalVolume);
        boolean anySpeaking = false;
        if (audioVolumeInfoArr.length != 0) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < audioVolumeInfoArr.length; i++) {
                StringBuilder sb = new StringBuilder();
                sb.append(String.valueOf(audioVolumeInfoArr[i].uid));
                sb.append("_");
                sb.append(String.valueOf(audioVolumeInfoArr[i].volume));
                arrayList.add(sb.toString());
                if (audioVolumeInfoArr[i].volume > 0) {
                    anySpeaking = true;
                }
            }
            // A report goes to JS only if someone is audible: uids 5 at volume 40 and 9 at volume
            // 0 send "5_40|9_0", while all-zero volumes send nothing.
            if (anySpeaking && arrayList.size() > 0) {
                triggerJS("onVolumeChanged", String.join("|", arrayList), "", "");
            }
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);
        // The flag is set before notifying JS, so inChannel is already true when the script runs.
        this._inChannel = true;
        triggerJS("joinChannel", "true", "", "");
    }
}
