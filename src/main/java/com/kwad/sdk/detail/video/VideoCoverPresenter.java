/*
 * Shows the video cover image after playback completes. onBind reads the ad info, registers a
 * completion listener and hides the image. On completion, the cover URL from the ad info is loaded
 * with the template and normal image options, and the image is made visible.
 */
package com.kwad.sdk.detail.video;

import android.view.View;
import android.widget.ImageView;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListenerAdapter;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.detail.base.DetailVideoPresenter;

public class VideoCoverPresenter extends DetailVideoPresenter {

    private ImageView coverImage;

    private AdInfo adInfo;

    private VideoPlayStateListener playStateListener = new VideoPlayStateListenerAdapter() {
        @Override
        public void onVideoPlayCompleted() {
            VideoCoverPresenter.this.showCoverImage();
        }
    };

    /**
     * The load starts before the view is shown, and the image stays visible until the next bind
     * hides it.
     */
    final void showCoverImage() {
        KSImageLoader.loadImage(this.coverImage, AdInfoHelper.getVideoCoverUrl(this.adInfo), this.detailContext.adTemplate, KSImageLoader.IMGOPTION_NORMAL);
        this.coverImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onBind() {
        super.onBind();
        this.adInfo = AdTemplateHelper.getAdInfo(this.detailContext.adTemplate);
        this.detailContext.videoPlayer.addPlayStateListener(this.playStateListener);
        // Hidden on each bind so a cover left from an earlier completion is cleared.
        this.coverImage.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate() {
        this.coverImage = findViewById(R.id.ksad_video_cover_image);
    }

    @Override
    protected void onUnbind() {
        this.detailContext.videoPlayer.removePlayStateListener(this.playStateListener);
    }
}
