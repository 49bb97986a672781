/*
 * Starts the game app's Android entry points as the system would under Robolectric: the
 * application, the splash and policy screens, and AppActivity. Checks their effects through the
 * static fields of AppActivity and PrivacyActivity, the Robolectric log, dialogs and started
 * intents. Most tests first store the privacy agreement and launch AppActivity through startGame,
 * then call AppActivity's static methods and advance the main looper. Messages sent to the game's
 * script are read back from the bridge log tag once the game thread has caught up. Tests that
 * change static flags restore them in finally, because statics outlive a single test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.video.VivoVideoAd;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The game app's jobs, started as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * Robolectric already ran this application's onCreate before each test, with no agreement
     * stored.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private void agree() {
        // commit() finishes the write before returning, so the flag is stored before any code
        // under test reads it.
        app.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit();
    }

    private void offline() {
        // With no active network, the ad loads made during startGame fail. This is why the offline
        // tests expect isShow false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private AppActivity startGame() {
        agree();
        // setup() takes the activity through create and resume, and idle(0) then runs the tasks
        // they posted. bannerShow, isShow and isVideoLoad are already set when the tests read
        // them.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle(0);
        return activity;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** What the app told the game's script, once the game thread has run it. */
    private static String script() throws InterruptedException {
        // Queues a countdown on the game thread behind any script calls already queued there.
        // Waits up to 5 s for it to run and fails if it never does.
        CountDownLatch latch = new CountDownLatch(1);
        AppActivity.cocos.runOnGLThread(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        StringBuilder sb = new StringBuilder();
        // Joins every message under the bridge tag, so contains() finds a script call anywhere in
        // what was sent.
        ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").forEach(l -> sb.append(l.msg));
        return sb.toString();
    }

    private static boolean logged(String tag, String msg) {
        // Requires a whole-message match, not a substring.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    /** The reload tasks run on a real Timer after 3 s, then on splashUIHandler. */
    private static void waitForReload() throws InterruptedException {
        // 3500 ms of real sleep gives the 3 s Timer a 500 ms margin. idle(0) then runs what the
        // Timer posted to the handler.
        Thread.sleep(3500);
        idle(0);
    }

    @Test
    public void startInitialisesTheAdSdkOnlyAfterAnEarlierAgreement() {
        assertTrue(app instanceof MyApplication);
        // The application's own onCreate ran with no agreement stored, so the SDK-init callback
        // has logged nothing yet.
        assertFalse(logged("jsw-SDKInit", "suceess"));
        // Once agreement is stored, calling onCreate again starts the SDK, and its init callback
        // logs under jsw-SDKInit.
        agree();
        ((MyApplication) app).onCreate();
        assertTrue(logged("jsw-SDKInit", "suceess"));
    }

    @Test
    public void consentIsAskedOnceThenOpensTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Reading the policy opens PrivacyActivity without storing agreement.
        splash.findViewById(R.id.privacy_read).performClick();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Agreeing stores the flag, starts the SDK, opens AppActivity and finishes the splash, all
        // in one tap.
        splash.findViewById(R.id.privacy_agree).performClick();
        assertTrue(SplashActivity.isAgreed(app));
        assertTrue(logged("jsw-SDKInit", "suceess"));
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second splash finds the stored flag and never sets its layout, so the agree button is
        // absent and the game opens at once.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(again.findViewById(R.id.privacy_agree));
        assertEquals(AppActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyScreenKeepsLinksInsideAndBackClosesIt() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // With both flags at their default true, the first policy page is the game page "one".
        assertEquals("https://policy.example/game_policy_one.html", shadowOf(PrivacyActivity.mWebView).getLastLoadedUrl());
        assertSame(PrivacyActivity.inflate, PrivacyActivity.MFrameLayout.getChildAt(0));
        // A link handed to the WebViewClient is loaded into the same WebView, so the user stays on
        // this screen.
        shadowOf(PrivacyActivity.mWebView).getWebViewClient().shouldOverrideUrlLoading(PrivacyActivity.mWebView, "https://policy.example/more.html");
        assertEquals("https://policy.example/more.html", shadowOf(PrivacyActivity.mWebView).getLastLoadedUrl());
        // Back empties the frame and finishes the policy screen.
        activity.onBackPressed();
        assertEquals(0, PrivacyActivity.MFrameLayout.getChildCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyPageFollowsFlagsAndChannel() {
        // Each row gives isMelestudio, isGame, the channel and the expected page. isMelestudio
        // picks "one" or "two", isGame picks game or app, and the "honor" channel adds "_honor" to
        // app pages.
        String[][] cases = {
                {"true", "false", "honor", "app_policy_one_honor"}, {"true", "false", "vivo", "app_policy_one"},
                {"false", "true", "vivo", "game_policy_two"}, {"false", "false", "honor", "app_policy_two_honor"},
                {"false", "false", "vivo", "app_policy_two"}};
        try {
            for (String[] c : cases) {
                PrivacyActivity.isMelestudio = Boolean.parseBoolean(c[0]);
                PrivacyActivity.isGame = Boolean.parseBoolean(c[1]);
                MyApplication.channel = c[2];
                // Every build overwrites the static mWebView, so the assertion reads the newest
                // screen's page.
                Robolectric.buildActivity(PrivacyActivity.class).setup();
                assertEquals("https://policy.example/" + c[3] + ".html", shadowOf(PrivacyActivity.mWebView).getLastLoadedUrl());
            }
        } finally {
            PrivacyActivity.isMelestudio = true;
            PrivacyActivity.isGame = true;
            MyApplication.channel = "vivo";
        }
    }

    @Test
    public void inGamePolicyPageOpensAndBackClosesIt() {
        AppActivity activity = startGame();
        // ShowPrivacy places the same default page inside the game's own frame instead of opening
        // a new screen.
        AppActivity.ShowPrivacy();
        assertEquals("https://policy.example/game_policy_one.html", shadowOf(AppActivity.mWebView).getLastLoadedUrl());
        assertSame(AppActivity.MFrameLayout, AppActivity.inflate.getParent());
        // Back here removes the page and clears mWebView, but the game activity keeps running.
        activity.onBackPressed();
        assertNull(AppActivity.inflate.getParent());
        assertNull(AppActivity.mWebView);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bannerIsAddedHiddenAndAddedAgain() {
        startGame();
        // startGame has already added the banner to the game's frame.
        assertTrue(AppActivity.bannerShow);
        View banner = AppActivity.bannerAd.getAdView();
        assertSame(AppActivity.MFrameLayout, banner.getParent());
        // HideBanner detaches the banner view from its parent.
        AppActivity.HideBanner();
        assertNull(banner.getParent());
        // AddBannerAds puts a banner back in the frame, and bannerShow is true again.
        AppActivity.AddBannerAds();
        idle(0);
        assertSame(AppActivity.MFrameLayout, AppActivity.bannerAd.getAdView().getParent());
        assertTrue(AppActivity.bannerShow);
    }

    @Test
    public void interstitialShowsOnceHidesBannerAndReloadsOnClose() {
        startGame();
        // isShow true after startGame means an interstitial is loaded and ready.
        assertTrue(AppActivity.isShow);
        View banner = AppActivity.bannerAd.getAdView();
        // Showing it opens a dialog, sets isShowInter and takes the banner off the screen.
        AppActivity.ShowIntAds();
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(logged("jswad", "int广告show"));
        assertTrue(AppActivity.isShowInter);
        assertFalse(AppActivity.bannerShow);
        assertNull(banner.getParent());
        // While it is on screen a second call goes to the reload branch instead of showing it again.
        AppActivity.ShowIntAds();
        idle(0);
        assertTrue(logged("jswad", "run: InterError"));
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // Closing the dialog clears isShowInter, loads a new interstitial so isShow is true again,
        // and brings the banner back.
        dialog.dismiss();
        idle(0);
        assertFalse(AppActivity.isShowInter);
        assertTrue(AppActivity.isShow);
        assertTrue(AppActivity.bannerShow);
    }

    @Test
    public void withoutNetworkTheInterstitialReloadsInsteadOfShowing() {
        offline();
        startGame();
        // Offline, the interstitial load during startGame failed, so isShow is false.
        assertFalse(AppActivity.isShow);
        // With nothing loaded, ShowIntAds logs the reload branch right away and opens no dialog.
        // The reload also fails offline, so isShow stays false.
        AppActivity.ShowIntAds();
        assertTrue(logged("jswad", "run: InterError"));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(AppActivity.isShow);
    }

    @Test
    public void completedVideoRewardsTheScriptAndReloads() throws Exception {
        startGame();
        assertTrue(AppActivity.isVideoLoad);
        AppActivity.ShowRewardVideo();
        // Advances the looper by the fake video's full length, so it plays to the end before the
        // dialog is closed.
        idle(VivoVideoAd.VIDEO_LENGTH_MS);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertTrue(script().contains("VideoShowHandle()"));
        // Closing the video clears isVideoLoad. A new video only counts as loaded after the 3 s
        // reload.
        assertFalse(AppActivity.isVideoLoad);
        waitForReload();
        assertTrue(AppActivity.isVideoLoad);
    }

    @Test
    public void videoClosedEarlyGivesNoRewardAndReloads() throws Exception {
        startGame();
        AppActivity.ShowRewardVideo();
        // Closing after 1000 ms, before the end, sends no reward but still starts the reload.
        idle(1000);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertFalse(script().contains("VideoShowHandle()"));
        assertFalse(AppActivity.isVideoLoad);
        waitForReload();
        assertTrue(AppActivity.isVideoLoad);
    }

    @Test
    public void withoutAVideoTheScriptHearsVideoFailHandle() throws Exception {
        offline();
        startGame();
        // Offline, no video loaded. ShowRewardVideo opens no dialog and sends VideoFailHandle() to
        // the script.
        AppActivity.ShowRewardVideo();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(script().contains("VideoFailHandle()"));
    }

    @Test
    public void onlyAVideoTimeLimitErrorReloads() {
        startGame();
        // Calls the listener directly, without showing a video.
        RewardVideoAdListener listener = new RewardVideoAdListener(null);
        // After startGame the flag is true. Any other error message leaves it false, while "video
        // time limit" brings it back at once, without the 3 s wait.
        listener.onVideoError("other error");
        assertFalse(AppActivity.isVideoLoad);
        listener.onVideoError("video time limit");
        assertTrue(AppActivity.isVideoLoad);
    }

    @Test
    public void splashImageCoversTheGameUntilTheScriptHidesIt() {
        startGame();
        assertSame(AppActivity.MFrameLayout, AppActivity.splashImage.getParent());
        assertEquals(View.VISIBLE, AppActivity.splashImage.getVisibility());
        // HideSplash only hides the image with GONE; the view stays in the frame.
        AppActivity.HideSplash();
        assertEquals(View.GONE, AppActivity.splashImage.getVisibility());
    }

    @Test
    public void signInKeepsTheSameAccountIdAcrossStarts() {
        // Two launches in one test share app storage, and the second must report the same mUid as
        // the first.
        String uid = startGame().mUid;
        assertNotNull(uid);
        assertEquals(uid, startGame().mUid);
    }

    @Test
    public void exitAsksFirstAndEndsTheAppOnConfirm() {
        AppActivity activity = startGame();
        AppActivity.DoExit();
        idle(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog without finishing the activity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(activity.isFinishing());
        AppActivity.DoExit();
        idle(0);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A manager that refuses exit turns System.exit into an exception carrying its status, so
        // the JVM keeps running and the status can be checked. checkPermission allows everything
        // else, including putting the previous manager back.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The activity is finishing even though exit threw, so finish is called before
        // System.exit.
        assertTrue(activity.isFinishing());
    }
}
