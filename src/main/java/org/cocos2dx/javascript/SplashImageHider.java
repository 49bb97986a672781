package org.cocos2dx.javascript;

import android.view.View;
import android.widget.ImageView;

final class SplashImageHider implements Runnable {
    @Override
    public void run() {
        ImageView sp = AppActivity.splashImage;
        // If splashImage is unset, nothing happens.
        if (sp != null) {
            sp.setVisibility(View.GONE);
        }
    }
}
