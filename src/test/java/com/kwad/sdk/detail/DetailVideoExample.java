/*
 * Shows one app ad through DetailVideoScreen under Robolectric, against a local report server, a
 * fake Wi-Fi connection and a fake 5-second video. It builds the ad template and attaches the
 * screen. It then advances the main looper past the video's end and waits for the reports. Finally
 * it prints what the host listener heard and what the end card shows, and saves a screenshot.
 * Playback moves only as far as the looper is advanced, while reports reach the server on their
 * own time.
 */
package com.kwad.sdk.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.report.AdReportManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.server.AdReportServer;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.cocos2dx.javascript.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * The host app's part: shows an app ad's video screen, plays it to completion, prints the reports
 * and what shows: mvn -q test -Dtest=DetailVideoExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailVideoExample {
    @Test
    public void run() throws Exception {
        AdReportServer server = new AdReportServer(0);
        // Points the report manager at the local server, so every report the screen sends is
        // collected in server.reports.
        AdReportManager.reportUrl = server.getReportUrl();
        String image = "file://" + new File("src/main/res/drawable/splash.png").getAbsolutePath();
        AdTemplate ad = new AdTemplate();
        ad.adInfo.adId = 1001;
        ad.adInfo.videoUrl = "https://ads.example/demo.mp4";
        ad.adInfo.videoDuration = 5;
        // Asks for one played-seconds report at 3 s, which falls inside the 5-second video.
        ad.adInfo.playedReportSeconds = List.of(3);
        ad.adInfo.actionText = "立即下载";
        ad.adInfo.adBaseInfo.appName = "Demo Game";
        ad.adInfo.adBaseInfo.appIconUrl = image;
        ad.adInfo.adBaseInfo.appPackageName = "com.example.demo";
        ad.adInfo.downloadUrl = "https://ads.example/demo.apk";
        // Gives the fake player a 5000 ms video under the ad's URL with no preparation delay.
        // Without this entry the player has no media to play for that URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ad.adInfo.videoUrl), new ShadowMediaPlayer.MediaInfo(5000, 0));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sets an active, connected Wi-Fi network. On this network the screen starts playing by
        // itself; on mobile data it would wait for a tap.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DetailVideoScreen screen = new DetailVideoScreen(activity, ad, new KsNativeAd.AdInteractionListener() {
            public void onAdClicked(View view, KsNativeAd ksNativeAd) { System.out.println("host: ad clicked"); }
            public void onAdShow(KsNativeAd ksNativeAd) { System.out.println("host: ad shown"); }
        }, null);
        activity.setContentView(screen.getView());
        // Runs 5500 ms of main-looper time, past the 5000 ms video, so playback completes and the
        // end card appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        // Reports come in off the main thread. This loop polls up to 100 × 50 ms = 5 s for four
        // reports: show, start, the 3-second mark and end. It carries on with whatever has arrived
        // by then.
        for (int i = 0; i < 100 && server.reports.size() < 4; i++) {
            Thread.sleep(50);
        }
        View root = screen.getView();
        System.out.println("app card shown: " + (root.findViewById(R.id.ksad_video_complete_app_container).getVisibility() == View.VISIBLE)
                + ", name: " + ((TextView) root.findViewById(R.id.ksad_app_name)).getText()
                + ", button: " + ((TextView) root.findViewById(R.id.ksad_app_download)).getText());
        AppStart.screenshot(activity.getWindow().getDecorView(), "target/detail-video.png");
        // Releases the screen before stopping the server, so no playback work is left running
        // against a closed report URL.
        screen.release();
        server.stop();
    }
}
