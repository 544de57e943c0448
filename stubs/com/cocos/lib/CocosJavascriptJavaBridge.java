/*
 * Stand-in for the Cocos engine's JS bridge. There is no JS engine here to evaluate the script:
 * it is logged under the tag "CocosJS" instead.
 */
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static final String TAG = "CocosJS";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
