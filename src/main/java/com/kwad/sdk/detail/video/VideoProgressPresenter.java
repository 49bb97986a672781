/*
 * Drives a progress bar from the player's progress callbacks. The bar is reset to 0 and hidden on
 * bind, shown with the current percentage on each progress event, and hidden on completion or
 * error.
 */
package com.kwad.sdk.detail.video;

import android.view.View;
import android.widget.ProgressBar;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListenerAdapter;
import com.kwad.sdk.detail.base.DetailVideoPresenter;

public class VideoProgressPresenter extends DetailVideoPresenter {

    private ProgressBar progressBar;

    private VideoPlayStateListener playStateListener = new VideoPlayStateListenerAdapter() {
        @Override
        public void onVideoPlayCompleted() {
            VideoProgressPresenter.this.hideProgress();
        }

        @Override
        public void onVideoPlayError(int what, int extra) {
            VideoProgressPresenter.this.hideProgress();
        }

        @Override
        public void onVideoPlayProgress(long duration, long position) {
            // Computes the percentage of the position within the duration, and a zero duration
            // gives 0 instead of dividing by zero. Position 5000 of duration 20000 gives 25. The
            // float result is truncated, so 3 of 7 gives 42.
            int progress = duration != 0 ? (int) (position * 100.0f / duration) : 0;
            VideoProgressPresenter.this.updateProgress(progress);
        }
    };

    final void updateProgress(int progress) {
        this.progressBar.setProgress(progress);
        // The progress is set before the visibility check, so every event updates the value even
        // when the bar is already shown.
        if (this.progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        this.progressBar.setVisibility(View.VISIBLE);
    }

    final void hideProgress() {
        if (this.progressBar.getVisibility() != View.VISIBLE) {
            return;
        }
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onBind() {
        super.onBind();
        this.progressBar.setProgress(0);
        this.progressBar.setVisibility(View.GONE);
        this.detailContext.videoPlayer.addPlayStateListener(this.playStateListener);
    }

    @Override
    protected void onCreate() {
        this.progressBar = findViewById(R.id.ksad_video_progress);
    }

    @Override
    protected void onUnbind() {
        this.detailContext.videoPlayer.removePlayStateListener(this.playStateListener);
    }
}
