/*
 * Wraps AdInfo with mutable state shared by everything showing the ad: whether the show report
 * went out and how the player should behave.
 */
package com.kwad.sdk.core.response.model;

/**
 * One ad as served, with the state its screens share.
 */
public class AdTemplate {
    public AdInfo adInfo = new AdInfo();

    /** Set once the show (page view) report was sent. */
    public boolean mPvReported;

    public VideoPlayerStatus mVideoPlayerStatus = new VideoPlayerStatus();

    public static class VideoPlayerStatus {
        /** 1: the data-flow tip is hidden, 2: it is shown and playback waits for the user. */
        public int mVideoPlayerBehavior;
    }
}
