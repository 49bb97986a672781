/*
 * Implements every playback callback as a no-op, so a listener subclass overrides only the events
 * it handles instead of the whole interface.
 */
package com.kwad.sdk.contentalliance.detail.video;

public class VideoPlayStateListenerAdapter implements VideoPlayStateListener {
    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onVideoPlaying() {
    }

    @Override
    public void onVideoPlayCompleted() {
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
    }

    @Override
    public void onVideoPlayProgress(long duration, long position) {
    }
}
