/*
 * Stand-in for the Cocos engine's CocosHelper; the engine itself is not rebuilt here.
 */
package com.cocos.lib;

public class CocosHelper {
    /**
     * There is no game loop here, so the task runs at once on the caller's thread.
     */
    public static void runOnGameThread(Runnable runnable) {
        runnable.run();
    }
}
