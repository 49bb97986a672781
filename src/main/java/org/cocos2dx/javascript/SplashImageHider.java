/*
 * Hides the splash image if it exists; GONE also frees the space it took in the layout.
 */
package org.cocos2dx.javascript;

import android.view.View;

final class SplashImageHider implements Runnable {
    @Override
    public void run() {
        if (AppActivity.splashImage != null) {
            AppActivity.splashImage.setVisibility(View.GONE);
        }
    }
}
