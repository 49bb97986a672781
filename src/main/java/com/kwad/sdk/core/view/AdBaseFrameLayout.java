/*
 * A FrameLayout type for the ad screen's root, inflated from XML through the two-argument
 * constructor.
 */
package com.kwad.sdk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of an ad's screen.
 */
public class AdBaseFrameLayout extends FrameLayout {
    public AdBaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
