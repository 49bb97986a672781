/*
 * Logs the outcome of the ad SDK's initialization for MyApplication; neither success nor failure
 * changes any state or triggers a retry.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.unified.base.VivoAdError;

class SdkInitCallbackApp implements VInitCallback {
    SdkInitCallbackApp(MyApplication param) {
    }

    @Override
    public void suceess() {
        Log.i("jsw-SDKInit", "suceess");
    }

    @Override
    public void failed(VivoAdError vivoAdError) {
        Log.i("jsw-SDKInit", "failed: " + vivoAdError.toString());
    }
}
