// Stand-in for the Cocos2d-x script bridge (not rebuilt here): there is no script engine, so it logs the script it is given.
package org.cocos2dx.lib;

import android.util.Log;

public final class Cocos2dxJavascriptJavaBridge {
    private Cocos2dxJavascriptJavaBridge() {
    }

    public static void evalString(String script) {
        // Cocos2d-x runs this natively as JavaScript.
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
