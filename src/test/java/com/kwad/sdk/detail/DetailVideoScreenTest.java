/*
 * Drives DetailVideoScreen the way a host app would, under Robolectric. Each test builds an ad
 * template and shows the screen in a plain activity. It then advances the main looper through a
 * fake 6-second video and checks three things: the views, the ordered events the host listeners
 * wrote into host, and the report actions that reached the local AdReportServer. setUp gives every
 * test a fresh server, Wi-Fi and the registered fake video. tearDown waits for all reports before
 * stopping the server. Background work such as image loading and report sending is awaited with
 * waitFor, since advancing the looper alone does not wait for it.
 */
package com.kwad.sdk.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.report.AdReportManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.VideoFrameInfo;
import com.kwad.sdk.server.AdReportServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/** The detail-video library's jobs, through the screen a host app makes. */
@RunWith(RobolectricTestRunner.class)
public class DetailVideoScreenTest {
    private static final String VIDEO = "https://ads.example/video.mp4";
    /**
     * A file URL to a project drawable, resolved against the working directory. Images only load
     * when the tests run from the module root.
     */
    private static final String IMAGE = "file://" + new File("src/main/res/drawable/splash.png").getAbsolutePath();

    /**
     * Records listener events in arrival order. Tests compare it with exact lists, so a missing,
     * extra or repeated callback fails them.
     */
    private final List<String> host = new ArrayList<>();
    private AdReportServer server;
    private Activity activity;
    /**
     * A 6000 ms video with no preparation delay. setUp registers this same object, so a test can
     * still schedule an error on it afterwards, as the error test does.
     */
    private ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(6000, 0);
    private View root;

    private final KsNativeAd.AdInteractionListener interaction = new KsNativeAd.AdInteractionListener() {
        public void onAdClicked(View view, KsNativeAd ad) { host.add("click"); }
        public void onAdShow(KsNativeAd ad) { host.add("show"); }
    };
    private final KsNativeAd.VideoPlayListener play = new KsNativeAd.VideoPlayListener() {
        public void onVideoPlayStart() { host.add("start"); }
        public void onVideoPlayComplete() { host.add("complete"); }
        public void onVideoPlayError(int what, int extra) { host.add("error"); }
    };

    @Before
    public void setUp() throws Exception {
        server = new AdReportServer(0);
        AdReportManager.reportUrl = server.getReportUrl();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        network(ConnectivityManager.TYPE_WIFI);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), video);
    }

    @After
    public void tearDown() throws Exception {
        // Reports go out one at a time, in order: once this one (ad 0) arrives, none of the test's
        // reports is still on its way, and stopping the server cuts off no exchange.
        AdReportManager.reportAdClick(new AdTemplate(), null);
        waitFor(() -> assertTrue(server.reports.stream().anyMatch(r -> r.contains("\"adId\":0"))));
        server.stop();
    }

    private void network(int type) {
        // A negative type stands for offline: it clears the active network instead of creating
        // one.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Builds ad 42 with a 6-second video and report points at 3 s and 5 s. With app set, the ad
     * gets the download action text and a local, zero-filled 20000-byte temp APK. Otherwise it
     * gets the other action text and a landing page. The install test checks that 20000-byte size
     * on the installer's file.
     */
    private static AdTemplate ad(boolean app) throws Exception {
        AdTemplate template = new AdTemplate();
        AdInfo info = template.adInfo;
        info.adId = 42;
        info.actionText = app ? "立即下载" : "查看详情";
        info.videoUrl = VIDEO;
        info.videoDuration = 6;
        info.videoCoverUrl = IMAGE;
        info.firstFrame = new VideoFrameInfo();
        info.firstFrame.url = IMAGE;
        info.playedReportSeconds = List.of(3, 5);
        info.adBaseInfo.appName = "Demo";
        info.adBaseInfo.appIconUrl = IMAGE;
        info.adBaseInfo.appPackageName = "com.example.demo";
        if (app) {
            File apk = File.createTempFile("demo", ".apk");
            Files.write(apk.toPath(), new byte[20000]);
            info.downloadUrl = apk.toURI().toString();
        } else {
            info.landingPageUrl = "https://ads.example/landing";
        }
        return template;
    }

    /**
     * Attaches the screen, points root at it so view, text and shown read this screen, and runs
     * main-looper tasks that are due. Work the screen posted on creation has then happened before
     * the test looks.
     */
    private DetailVideoScreen show(AdTemplate template) {
        DetailVideoScreen screen = new DetailVideoScreen(activity, template, interaction, play);
        activity.setContentView(screen.getView());
        root = screen.getView();
        idle(0);
        return screen;
    }

    /**
     * idleFor runs the tasks due within ms of fake clock time. idle(0) runs only the tasks due
     * now.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private <T extends View> T view(int id) {
        return root.findViewById(id);
    }

    private String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Waits until at least count reports have arrived. It then returns the action of every report
     * received in arrival order, not only the first count.
     */
    private List<String> actions(int count) throws Exception {
        waitFor(() -> assertTrue(server.reports.size() >= count));
        List<String> actions = new ArrayList<>();
        for (String report : server.reports) {
            actions.add(new org.json.JSONObject(report).getString("action"));
        }
        return actions;
    }

    /**
     * Before each try it runs the due main-looper tasks. Retries every 50 ms and rethrows the last
     * assertion after 101 tries, about 5 s of real time. That time lets background report sending
     * and image loading finish, which fake looper time cannot do.
     */
    private static void waitFor(Runnable check) throws InterruptedException {
        for (int i = 0; ; i++) {
            idle(0);
            try {
                check.run();
                return;
            } catch (AssertionError e) {
                if (i == 100) throw e;
                Thread.sleep(50);
            }
        }
    }

    @Test
    public void appAdGetsTheAppCardAndReleaseStopsEverything() throws Exception {
        show(ad(true));
        idle(6000);
        // After 6000 ms the app ad's video has ended, and the app card shows instead of the
        // landing-page card.
        assertTrue(shown(R.id.ksad_video_complete_app_container));
        assertFalse(shown(R.id.ksad_video_complete_h5_container));
        // A second screen is built and released at once. The next 6000 ms must add no events to
        // host, so release keeps it from ever playing.
        new DetailVideoScreen(activity, ad(true), interaction, play).release();
        idle(6000);
        assertEquals(List.of("start", "show", "complete"), host);
    }

    @Test
    public void hostHearsPlaybackAndTheAdServerGetsEachReportOnce() throws Exception {
        AdTemplate template = ad(false);
        show(template);
        idle(6000);
        assertEquals(List.of("start", "show", "complete"), host);
        assertTrue(template.mPvReported);
        // Five reports in order: show, start, one played-seconds report each for 3 s and 5 s, then
        // end.
        assertEquals(List.of("adShow", "videoPlayStart", "videoPlayedSeconds", "videoPlayedSeconds", "videoPlayEnd"), actions(5));
        // Index 2 is the first played-seconds report, so it must carry the earlier point, 3.
        assertTrue(server.reports.get(2).contains("\"playedSeconds\":3"));
        assertTrue(server.reports.get(0).contains("\"adId\":42"));
        // Showing the same template again plays it but adds only "start". The test expects
        // mPvReported, set by the first showing, to keep onAdShow from being called a second time.
        show(template);
        idle(1000);
        assertEquals("a page view was already reported", List.of("start", "show", "complete", "start"), host);
    }

    @Test
    public void errorReachesTheHostAndShowsTheNotice() throws Exception {
        // Schedules a player error (what 1, extra -1004) at 1000 ms into playback.
        video.scheduleErrorAtOffset(1000, 1, -1004);
        show(ad(false));
        // At 500 ms, before the error, the progress bar is visible.
        idle(500);
        assertTrue(shown(R.id.ksad_video_progress));
        // By 1500 ms the error has fired. The host hears it after start and show and never hears
        // complete; the error notice replaces the progress bar.
        idle(1000);
        assertEquals(List.of("start", "show", "error"), host);
        assertTrue(shown(R.id.ksad_video_error_container));
        assertFalse(shown(R.id.ksad_video_progress));
    }

    @Test
    public void tapsAreClicksOnceThePanelOrVideoPlays() throws Exception {
        show(ad(false));
        // A tap on the player while it plays counts as a click. It opens the landing page at once,
        // so "click" lands between "show" and "complete".
        view(R.id.ksad_video_player).performClick();
        idle(6000);
        assertEquals("https://ads.example/landing", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(shown(R.id.ksad_video_complete_h5_container));
        assertEquals("查看详情", text(R.id.ksad_h5_open));
        // After playback, tapping the landing-page card is a second click and starts another
        // ACTION_VIEW intent.
        view(R.id.ksad_video_complete_h5_container).performClick();
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        assertEquals(List.of("start", "show", "click", "complete", "click"), host);
        // Seven reports are expected: the five playback reports plus one adClick for each tap.
        assertEquals(2, actions(7).stream().filter("adClick"::equals).count());
    }

    @Test
    public void progressFirstFrameAndCoverFollowPlayback() throws Exception {
        // The screen is built but not yet attached, and the first-frame still is already visible
        // before it enters a window.
        DetailVideoScreen screen = new DetailVideoScreen(activity, ad(false), interaction, play);
        root = screen.getView();
        assertTrue(shown(R.id.ksad_video_first_frame));
        activity.setContentView(root);
        // The still's image loads in the background, so the test waits for a drawable instead of
        // idling.
        waitFor(() -> assertNotNull(this.<ImageView>view(R.id.ksad_video_first_frame).getDrawable()));
        // At 3000 of 6000 ms the video is half played. The still is gone, the cover is not yet
        // shown, and progress is expected near the middle, between 40 and 60.
        idle(3000);
        assertFalse(shown(R.id.ksad_video_first_frame));
        ProgressBar progress = view(R.id.ksad_video_progress);
        assertTrue(progress.getVisibility() == View.VISIBLE && progress.getProgress() >= 40 && progress.getProgress() <= 60);
        assertFalse(shown(R.id.ksad_video_cover_image));
        // After the end, the progress bar gives way to the cover image, whose picture also loads
        // in the background.
        idle(3000);
        assertFalse(shown(R.id.ksad_video_progress));
        assertTrue(shown(R.id.ksad_video_cover_image));
        waitFor(() -> assertNotNull(this.<ImageView>view(R.id.ksad_video_cover_image).getDrawable()));
    }

    @Test
    public void noFirstFrameShowsNoStill() throws Exception {
        AdTemplate template = ad(false);
        // With firstFrame null, the still view stays hidden even right after showing.
        template.adInfo.firstFrame = null;
        show(template);
        assertFalse(shown(R.id.ksad_video_first_frame));
    }

    @Test
    public void offlineNoticeUntilPlaybackStarts() throws Exception {
        network(-1);
        DetailVideoScreen screen = new DetailVideoScreen(activity, ad(false), interaction, play);
        root = screen.getView();
        // Before any looper time passes, the offline notice shows and the mobile-data prompt does
        // not.
        assertTrue(shown(R.id.ksad_video_network_unavailable));
        assertFalse(shown(R.id.ksad_data_flow_container));
        // After 100 ms of looper time the notice is gone, with the network still absent, because
        // playback has started.
        idle(100);
        assertFalse(shown(R.id.ksad_video_network_unavailable));
    }

    @Test
    public void onMobileDataTheUserStartsPlayback() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        show(ad(false));
        assertTrue(shown(R.id.ksad_data_flow_container));
        // The tip shows the 6-second duration as minutes and seconds, "00:06".
        assertEquals("00:06", text(R.id.ksad_data_flow_play_tip));
        // A second of looper time adds no events: on mobile data nothing plays until the user
        // taps.
        idle(1000);
        assertTrue(host.isEmpty());
        // The tap starts playback, so the host gets start and show, and the prompt hides.
        view(R.id.ksad_data_flow_play_btn).performClick();
        idle(100);
        assertEquals(List.of("start", "show"), host);
        assertFalse(shown(R.id.ksad_data_flow_container));
    }

    @Test
    public void appCardDownloadsInstallsAndOpensTheApp() throws Exception {
        AdTemplate template = ad(true);
        show(template);
        idle(6000);
        assertEquals("Demo", text(R.id.ksad_app_name));
        assertEquals("立即下载", text(R.id.ksad_app_download));
        waitFor(() -> assertNotNull(this.<ImageView>view(R.id.ksad_app_icon).getDrawable()));
        View card = view(R.id.ksad_video_complete_app_container);
        // The first card tap downloads the local APK. When it finishes, the label turns to "立即安装",
        // so the test waits for that text.
        card.performClick();
        waitFor(() -> assertEquals("立即安装", text(R.id.ksad_app_download)));
        card.performClick();
        // The second tap starts the installer. That intent is read from the application, not the
        // activity. Its file holds all 20000 bytes, so the download was complete.
        Intent installer = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(20000, new File(installer.getData().getPath()).length());
        // Marks the package installed and gives it a launchable main intent. The third tap can
        // then open the app and set the label to "立即打开".
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.demo";
        shadowOf(activity.getPackageManager()).installPackage(installed);
        Intent launch = new Intent(Intent.ACTION_MAIN).setPackage("com.example.demo");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launch, new android.content.pm.ResolveInfo());
        card.performClick();
        assertEquals("立即打开", text(R.id.ksad_app_download));
        // Each of the three card taps adds exactly one click after complete.
        assertEquals(List.of("start", "show", "complete", "click", "click", "click"), host);
    }

    @Test
    public void failedDownloadFallsBackToTheActionTextAndCanBeRetried() throws Exception {
        AdTemplate template = ad(true);
        String apk = template.adInfo.downloadUrl;
        // A file URL that does not exist makes the first download fail.
        template.adInfo.downloadUrl = "file:///no/such/file.apk";
        show(template);
        idle(6000);
        view(R.id.ksad_video_complete_app_container).performClick();
        // The download failure is logged under the ApkDownloadHelper tag, and the test waits until
        // that log appears.
        waitFor(() -> assertFalse(ShadowLog.getLogsForTag("ApkDownloadHelper").isEmpty()));
        // Runs due looper tasks, so any label change the failure posted has happened before the
        // label is read.
        idle(0);
        assertEquals("立即下载", text(R.id.ksad_app_download));
        // With the real URL back, tapping the same card retries the download, and it now reaches
        // the install label.
        template.adInfo.downloadUrl = apk;
        view(R.id.ksad_video_complete_app_container).performClick();
        waitFor(() -> assertEquals("立即安装", text(R.id.ksad_app_download)));
    }
}
