/*
 * Wraps the image loader singleton. The first load initializes it with the default configuration
 * from the view's application context, and each call then displays a URL into an ImageView with
 * memory and disk caching.
 */
package com.kwad.sdk.core.imageloader;

import android.widget.ImageView;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Loads the ad's images into views through Universal Image Loader.
 */
public final class KSImageLoader {
    /**
     * Shared base options, which loadAppIcon clones so that the rounded displayer never changes
     * this instance.
     */
    public static final DisplayImageOptions IMGOPTION_NORMAL = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    private KSImageLoader() {
    }

    public static void loadImage(ImageView view, String url, AdTemplate adTemplate, DisplayImageOptions options) {
        ImageLoader loader = ImageLoader.getInstance();
        // Lazy init means callers need no setup step, and the application context comes from
        // whichever view arrives first.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
        }
        loader.displayImage(url, view, options);
    }

    /** The icon's corners are rounded by radius pixels. */
    public static void loadAppIcon(ImageView view, String url, AdTemplate adTemplate, int radius) {
        // A radius of 8 gives an icon with 8-pixel rounded corners, keeping the base caching
        // flags.
        loadImage(view, url, adTemplate, new DisplayImageOptions.Builder().cloneFrom(IMGOPTION_NORMAL)
                .displayer(new RoundedBitmapDisplayer(radius)).build());
    }
}
