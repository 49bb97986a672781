/*
 * Starts the ad SDK when the process starts, but only if the agreement flag that SplashActivity
 * stores is already set. On a first start, SplashActivity starts the SDK itself when the user taps
 * agree.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import com.vivo.mobilead.manager.VivoAdManager;

/**
 * channel names the app market this build is for; "honor" gets its own policy pages. The ad SDK
 * starts here only once the user agreed to the privacy terms on an earlier start.
 */
public class MyApplication extends Application {
    public static String channel = "vivo";

    public static String mediaId = "vivo-media-id";

    @Override
    public void onCreate() {
        super.onCreate();
        if (SplashActivity.isAgreed(this)) {
            VivoAdManager.getInstance().init(this, mediaId, new SdkInitCallbackApp(this));
        }
    }
}
