/*
 * Shows the ad's first video frame as a placeholder until the player reports playing. onBind reads
 * the frame info and stops if its URL is empty. Otherwise it posts a task to the root view that
 * sizes the image view to the frame's width and height and loads the frame, makes the view
 * visible, and registers a playing callback that hides it. onUnbind cancels a load task that has
 * not run and removes the listener.
 */
package com.kwad.sdk.detail.video;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListenerAdapter;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.VideoFrameInfo;
import com.kwad.sdk.detail.base.DetailVideoPresenter;
import com.kwad.sdk.utils.ViewSizeUtils;

public class VideoFirstFramePresenter extends DetailVideoPresenter {

    ImageView firstFrameView;

    VideoFrameInfo firstFrame;

    private VideoPlayStateListener playStateListener = new VideoPlayStateListenerAdapter() {
        @Override
        public void onVideoPlaying() {
            if (VideoFirstFramePresenter.this.firstFrameView.getVisibility() == View.VISIBLE) {
                VideoFirstFramePresenter.this.firstFrameView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Runs from the root view's queue after onBind returns. Clearing the drawable first keeps an
     * earlier image from showing while the new one loads.
     */
    private Runnable loadFirstFrameTask = new Runnable() {
        @Override
        public void run() {
            ViewSizeUtils.adaptSize(VideoFirstFramePresenter.this.firstFrameView, VideoFirstFramePresenter.this.firstFrame.getWidth(), VideoFirstFramePresenter.this.firstFrame.getHeight());
            VideoFirstFramePresenter.this.firstFrameView.setImageDrawable(null);
            KSImageLoader.loadImage(VideoFirstFramePresenter.this.firstFrameView, VideoFirstFramePresenter.this.firstFrame.getUrl(), VideoFirstFramePresenter.this.detailContext.adTemplate, KSImageLoader.IMGOPTION_NORMAL);
        }
    };

    @Override
    protected void onBind() {
        super.onBind();
        this.firstFrame = AdInfoHelper.getFirstFrame(AdTemplateHelper.getAdInfo(this.detailContext.adTemplate));
        // With an empty URL, the view's visibility is left as it was and no listener is added.
        if (TextUtils.isEmpty(this.firstFrame.getUrl())) {
            return;
        }
        getRootView().post(this.loadFirstFrameTask);
        this.firstFrameView.setVisibility(View.VISIBLE);
        this.detailContext.videoPlayer.addPlayStateListener(this.playStateListener);
    }

    @Override
    protected void onCreate() {
        this.firstFrameView = findViewById(R.id.ksad_video_first_frame);
    }

    @Override
    protected void onUnbind() {
        // Removing the task keeps a load that has not yet run from touching the view after unbind.
        getRootView().removeCallbacks(this.loadFirstFrameTask);
        this.detailContext.videoPlayer.removePlayStateListener(this.playStateListener);
    }
}
