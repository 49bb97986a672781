/*
 * The game activity. onCreate stores itself in static fields, covers the game with a splash image,
 * registers the account callback, starts login and begins the interstitial, reward video and
 * banner loads. The script-facing static methods then act through those fields, each running a
 * task object on the UI thread, so none of them may be called before onCreate has set ac. The
 * other static fields hold ad objects and flags at class level.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. The script calls the public static methods by name from the game thread;
 * each runs its task on the UI thread.
 */
public class AppActivity extends Cocos2dxActivity {
    static String bannerId = "vivo-banner-id";
    static String iadId = "vivo-interstitial-id";
    static String videoId = "vivo-video-id";

    static Activity ac;
    static Context context;
    static AppActivity cocos;
    static FrameLayout MFrameLayout;
    static Handler splashUIHandler;
    static ImageView splashImage;
    static View inflate;
    static WebView mWebView;

    static VivoBannerAd bannerAd;
    static boolean bannerShow;
    static VivoInterstitialAd iad;
    static boolean isShow;
    static boolean isShowInter;
    static VivoVideoAd mVivoVideoAd;
    static boolean isVideoLoad;

    String mUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ac = this;
        context = this;
        cocos = this;
        // mFrameLayout comes from Cocos2dxActivity, and the static copy lets static code reach it.
        MFrameLayout = mFrameLayout;
        splashUIHandler = new Handler(Looper.getMainLooper());
        splashImage = new ImageView(this);
        splashImage.setImageResource(R.drawable.splash);
        splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // MATCH_PARENT on both axes makes the splash cover the game view until it is removed.
        MFrameLayout.addView(splashImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        VivoUnionSDK.registerAccountCallback(this, new VivoAccountLoginCallback(this));
        VivoUnionSDK.login(this);
        // The loads start after the static fields are set, because each one goes through ac.
        InitIntAds();
        InitRewardVideo();
        AddBannerAds();
    }

    @Override
    public void onBackPressed() {
        // While a web view is open, back runs the teardown task instead of leaving the activity.
        if (mWebView != null) {
            new AppWebViewTeardown(this).run();
        } else {
            super.onBackPressed();
        }
    }

    public static void AddBannerAds() {
        // runOnUiThread runs the task at once when already on the UI thread and otherwise posts
        // it.
        ac.runOnUiThread(new BannerAdLoader());
    }

    public static void HideBanner() {
        ac.runOnUiThread(new BannerAdDestroyer());
    }

    public static void InitIntAds() {
        ac.runOnUiThread(new InterstitialAdLoader());
    }

    public static void ShowIntAds() {
        ac.runOnUiThread(new InterstitialAdShower());
    }

    public static void InitRewardVideo() {
        ac.runOnUiThread(new RewardVideoLoader());
    }

    public static void ShowRewardVideo() {
        ac.runOnUiThread(new RewardVideoShower());
    }

    public static void HideSplash() {
        ac.runOnUiThread(new SplashImageHider());
    }

    public static void ShowPrivacy() {
        ac.runOnUiThread(new AppWebViewSetup());
    }

    public static void DoExit() {
        // Exit goes through VivoUnionSDK.exit with a confirm callback instead of finishing the
        // activity directly.
        ac.runOnUiThread(() -> VivoUnionSDK.exit(ac, new VivoExitConfirmCallback()));
    }
}
