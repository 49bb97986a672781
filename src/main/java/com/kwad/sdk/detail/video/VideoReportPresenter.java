/*
 * Sends ad and video reports from player events. On play start it calls the host's onAdShow only
 * while the template's mPvReported flag is false, then reports an ad show and a play start. On
 * completion it reports play end, and on each progress event it may report the played seconds. The
 * list of seconds marks comes from the ad info at bind and shrinks as marks are reported.
 */
package com.kwad.sdk.detail.video;

import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListenerAdapter;
import com.kwad.sdk.core.report.AdReportManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.detail.base.DetailVideoPresenter;

import java.util.List;

public class VideoReportPresenter extends DetailVideoPresenter {

    AdTemplate adTemplate;

    private AdInfo adInfo;

    private List<Integer> reportSeconds;

    private VideoPlayStateListener playStateListener = new VideoPlayStateListenerAdapter() {
        @Override
        public void onVideoPlayStart() {
            if (!VideoReportPresenter.this.adTemplate.mPvReported) {
                VideoReportPresenter.this.detailContext.adInteractionListener.onAdShow(null);
            }
            AdReportManager.reportAdShow(VideoReportPresenter.this.adTemplate, null);
            AdReportManager.reportVideoPlayStart(VideoReportPresenter.this.adTemplate, null);
        }

        @Override
        public void onVideoPlayCompleted() {
            AdReportManager.reportVideoPlayEnd(VideoReportPresenter.this.adTemplate, null);
        }

        @Override
        public void onVideoPlayProgress(long duration, long position) {
            VideoReportPresenter.this.checkPlayedReport(position);
        }
    };

    // Reports the first pending mark that the played seconds have reached
    private void reportPlayedSeconds(int seconds) {
        if (this.reportSeconds != null && !this.reportSeconds.isEmpty()) {
            // The loop returns right after removing, so the list is never changed mid-iteration
            // and at most one mark is handled per event. The value sent is the current seconds,
            // not the mark. Because remove receives the Integer object, it removes that value
            // rather than an index.
            for (Integer mark : this.reportSeconds) {
                if (seconds >= mark) {
                    AdReportManager.reportVideoPlayedSeconds(this.adTemplate, seconds, null);
                    this.reportSeconds.remove(mark);
                    return;
                }
            }
        }
    }

    private void checkPlayedReport(long position) {
        // The position is divided by 1000 and rounded up, so 3200 gives 4 and 3000 gives 3. With
        // marks 3 and 5, position 3200 reports 4 and removes 3; a later event reaching 5 reports
        // again.
        reportPlayedSeconds((int) Math.ceil(position / 1000.0f));
    }

    @Override
    protected void onBind() {
        super.onBind();
        this.adTemplate = this.detailContext.adTemplate;
        this.adInfo = AdTemplateHelper.getAdInfo(this.adTemplate);
        this.reportSeconds = AdInfoHelper.getPlayedReportSeconds(this.adInfo);
        this.detailContext.videoPlayer.addPlayStateListener(this.playStateListener);
    }

    @Override
    protected void onUnbind() {
        this.detailContext.videoPlayer.removePlayStateListener(this.playStateListener);
    }
}
