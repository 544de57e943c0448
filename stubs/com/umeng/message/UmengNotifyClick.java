/*
 * Stand-in for the Umeng push SDK's click helper. The click intent carries the push message as
 * JSON text in the string extra "message", with its custom key/values under "extra", such as
 * {"extra":{"body":"hello"}}. An intent without a readable message calls nothing.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {
    public void onCreate(Activity activity, Intent intent) {
        onNewIntent(intent);
    }

    public void onNewIntent(Intent intent) {
        String message = intent.getStringExtra("message");
        if (message == null) {
            return;
        }
        try {
            onMessage(new UMessage(new JSONObject(message)));
        } catch (JSONException e) {
            Log.w("UmengNotifyClick", "unreadable push message", e);
        }
    }

    public abstract void onMessage(UMessage message);
}
