/*
 * Shows an error container when the player reports a play error. The container is hidden on bind
 * and, after the first error, stays up until the next bind.
 */
package com.kwad.sdk.detail.video;

import android.view.View;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListenerAdapter;
import com.kwad.sdk.detail.base.DetailVideoPresenter;

public class VideoErrorPresenter extends DetailVideoPresenter {

    private View errorContainer;

    private VideoPlayStateListener playStateListener = new VideoPlayStateListenerAdapter() {
        // The what and extra codes are ignored, so any error shows the same container.
        @Override
        public void onVideoPlayError(int what, int extra) {
            VideoErrorPresenter.this.showErrorContainer();
        }
    };

    final void showErrorContainer() {
        // Repeated errors do nothing once the container is visible.
        if (this.errorContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        this.errorContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onBind() {
        super.onBind();
        // Hidden before listening, so each bind starts with no error shown.
        this.errorContainer.setVisibility(View.GONE);
        this.detailContext.videoPlayer.addPlayStateListener(this.playStateListener);
    }

    @Override
    protected void onCreate() {
        this.errorContainer = findViewById(R.id.ksad_video_error_container);
    }

    @Override
    protected void onUnbind() {
        this.detailContext.videoPlayer.removePlayStateListener(this.playStateListener);
    }
}
