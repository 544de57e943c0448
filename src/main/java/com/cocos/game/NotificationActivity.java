/*
 * Opens the game activity when a push notification is tapped: the push library's click handler
 * receives the message, forwards any "body" extra Base64-encoded as "notificationData" to
 * AppActivity, then closes this activity. onCreate and onNewIntent hand each launching intent to
 * that handler.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

import java.nio.charset.StandardCharsets;

public class NotificationActivity extends Activity {
    private UmengNotifyClick _notifyClick = new UmengNotifyClick() {
        @Override
        public void onMessage(UMessage uMessage) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(NotificationActivity.this, "com.cocos.game.AppActivity"));
            // Without a "body" key the game activity still starts, just with no extra.
            if (uMessage.extra.containsKey("body")) {
                byte[] bytes = uMessage.extra.get("body").getBytes(StandardCharsets.UTF_8);
                // NO_WRAP keeps the encoded text on one line.
                intent.putExtra("notificationData", Base64.encodeToString(bytes, 0, bytes.length, Base64.NO_WRAP));
            }
            NotificationActivity.this.startActivity(intent);
            NotificationActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _notifyClick.onCreate(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        _notifyClick.onNewIntent(intent);
    }
}
