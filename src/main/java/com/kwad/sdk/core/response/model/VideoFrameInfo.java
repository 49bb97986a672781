/*
 * A plain holder of a frame image's URL and pixel size, where a default instance has a null url
 * and zero size.
 */
package com.kwad.sdk.core.response.model;

/**
 * A still of one video frame, with its size in pixels.
 */
public class VideoFrameInfo {
    public String url;

    public int width;

    public int height;

    public String getUrl() {
        return this.url;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
