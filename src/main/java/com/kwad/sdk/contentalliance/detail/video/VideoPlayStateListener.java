/*
 * Callbacks that DetailVideoPlayer sends to its listeners, where progress carries the
 * MediaPlayer's duration and current position.
 */
package com.kwad.sdk.contentalliance.detail.video;

/**
 * Player events, told on the UI thread. Times are in milliseconds.
 */
public interface VideoPlayStateListener {
    void onVideoPlayStart();

    void onVideoPlaying();

    void onVideoPlayCompleted();

    void onVideoPlayError(int what, int extra);

    void onVideoPlayProgress(long duration, long position);
}
