/*
 * Launcher activity whose creation runs the platform's own setup first, then passes itself to
 * VoIPBridge.init as the voice bridge's context.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import com.telbero.game.board.bridge.VoIPBridge;

/**
 * The game's launcher activity. The voice bridge needs its engine before the script calls it.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VoIPBridge.init(this);
    }
}
