/*
 * Makes the video view itself an ad click target once playback has started. onBind stores the
 * template and registers a listener that attaches the click handler on play start. A tap then runs
 * the download click handling with the context's download helper and notifies the host listener.
 * onUnbind clears the click handler and removes the listener.
 */
package com.kwad.sdk.detail.video;

import android.view.View;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.video.DetailVideoView;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListenerAdapter;
import com.kwad.sdk.core.download.helper.AdDownloadClickHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.detail.base.DetailVideoPresenter;

public class VideoPlayerPresenter extends DetailVideoPresenter implements View.OnClickListener {

    DetailVideoView videoView;

    AdTemplate adTemplate;

    /**
     * Until the first start callback the view has no click handler from this class, so taps before
     * playback are not treated as ad clicks.
     */
    private VideoPlayStateListener playStateListener = new VideoPlayStateListenerAdapter() {
        @Override
        public void onVideoPlayStart() {
            VideoPlayerPresenter.this.videoView.setOnClickListener(VideoPlayerPresenter.this);
        }
    };

    private void handleAdClick() {
        AdDownloadClickHelper.handleClick(this.videoView.getContext(), this.adTemplate, new VideoPlayerClickListener(this), this.detailContext.apkDownloadHelper, false);
    }

    private void notifyAdClicked() {
        this.detailContext.adInteractionListener.onAdClicked(this.videoView, null);
    }

    @Override
    protected void onBind() {
        super.onBind();
        this.adTemplate = this.detailContext.adTemplate;
        this.detailContext.videoPlayer.addPlayStateListener(this.playStateListener);
    }

    @Override
    protected void onCreate() {
        this.videoView = findViewById(R.id.ksad_video_player);
    }

    @Override
    protected void onUnbind() {
        this.videoView.setOnClickListener(null);
        this.detailContext.videoPlayer.removePlayStateListener(this.playStateListener);
    }

    @Override
    public void onClick(View view) {
        // The click handling runs before the host notification.
        if (view == this.videoView) {
            handleAdClick();
            notifyAdClicked();
        }
    }
}
