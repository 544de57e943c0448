/*
 * Tests VoIPBridge through the script lines it evaluates, which CocosJavascriptJavaBridge logs
 * under its tag. The tests cover a join and a leave, a refused join, and volume reports.
 */
package com.telbero.game.board.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cocos.game.AppActivity;
import com.cocos.lib.CocosJavascriptJavaBridge;

import io.agora.rtc2.IRtcEngineEventHandler.AudioVolumeInfo;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VoIPBridgeTest {
    @Before
    public void startApp() {
        // setup drives AppActivity through onCreate, which calls VoIPBridge.init, so every test
        // starts with the bridge's engine already created.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static List<String> scripts() {
        return ShadowLog.getLogsForTag(CocosJavascriptJavaBridge.TAG).stream().map(log -> log.msg).toList();
    }

    /**
     * The first speaker keeps the default uid 0 and the second has uid 7; the total passed is the
     * sum of both volumes.
     */
    private static void volumes(int volume0, int volume7) {
        AudioVolumeInfo[] speakers = {new AudioVolumeInfo(), new AudioVolumeInfo()};
        speakers[0].volume = volume0;
        speakers[1].uid = 7;
        speakers[1].volume = volume7;
        VoIPBridge.getInstance().onAudioVolumeIndication(speakers, volume0 + volume7);
    }

    @Test
    public void joinThenLeave() {
        VoIPBridge.joinChannel("room1", "42", "tok", "true", "false");
        assertEquals(List.of("window.callVoIPByNative(\"joinChannel\",true,\"\",\"\")"), scripts());
        assertTrue(VoIPBridge.inChannel());
        VoIPBridge.leaveChannel();
        assertFalse(VoIPBridge.inChannel());
    }

    @Test
    public void refusedJoinAndVolumeReports() {
        // The engine refuses an empty channel name with -2, and that code ends the failure message
        // the script receives.
        VoIPBridge.joinChannel("", "42", "tok", "false", "true");
        assertFalse(VoIPBridge.inChannel());
        // A report in which every speaker is silent is expected to send no script. Volumes 120 and
        // 0 give "0_120|7_0": each uid is joined to its volume by "_" and the speakers are joined
        // by "|".
        volumes(0, 0);
        volumes(120, 0);
        assertEquals(List.of("window.callVoIPByNative(\"joinChannel\",false,\"加入频道失败-2\",\"\")",
                "window.callVoIPByNative(\"onVolumeChanged\",\"0_120|7_0\",\"\",\"\")"), scripts());
    }
}
