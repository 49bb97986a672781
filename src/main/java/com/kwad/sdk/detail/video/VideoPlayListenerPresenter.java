/*
 * Forwards the player's start, completion and error events to the host's VideoPlayListener, which
 * is taken from the shared context at bind. Each forward checks for null, so a context without a
 * host listener drops the events. Completion is passed on as onVideoPlayComplete, and errors keep
 * their what and extra codes.
 */
package com.kwad.sdk.detail.video;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListenerAdapter;
import com.kwad.sdk.detail.base.DetailVideoPresenter;

public class VideoPlayListenerPresenter extends DetailVideoPresenter {

    /**
     * Read once per bind, so a later change to the context's listener is not seen until the next
     * bind.
     */
    KsNativeAd.VideoPlayListener videoPlayListener;

    private VideoPlayStateListener playStateListener = new VideoPlayStateListenerAdapter() {
        @Override
        public void onVideoPlayStart() {
            if (VideoPlayListenerPresenter.this.videoPlayListener != null) {
                VideoPlayListenerPresenter.this.videoPlayListener.onVideoPlayStart();
            }
        }

        @Override
        public void onVideoPlayCompleted() {
            if (VideoPlayListenerPresenter.this.videoPlayListener != null) {
                VideoPlayListenerPresenter.this.videoPlayListener.onVideoPlayComplete();
            }
        }

        @Override
        public void onVideoPlayError(int what, int extra) {
            if (VideoPlayListenerPresenter.this.videoPlayListener != null) {
                VideoPlayListenerPresenter.this.videoPlayListener.onVideoPlayError(what, extra);
            }
        }
    };

    @Override
    protected void onBind() {
        super.onBind();
        this.videoPlayListener = this.detailContext.videoPlayListener;
        this.detailContext.videoPlayer.addPlayStateListener(this.playStateListener);
    }

    @Override
    protected void onUnbind() {
        this.detailContext.videoPlayer.removePlayStateListener(this.playStateListener);
    }
}
