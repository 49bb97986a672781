/*
 * Resizes a view by rewriting its current layout params, so the view must already have params, for
 * example from being attached to a parent.
 */
package com.kwad.sdk.utils;

import android.view.View;
import android.view.ViewGroup;

public final class ViewSizeUtils {
    private ViewSizeUtils() {
    }

    /** Gives the view the width and height of its content, in pixels. */
    public static void adaptSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
