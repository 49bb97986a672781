/*
 * Shows the policy page inside a FrameLayout built in code. PrivacyWebSetupTask fills the layout
 * on create, and PrivacyWebTeardown empties it on back. Both work through the static fields below.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Shows the privacy policy page. isMelestudio and isGame pick the page set, for this screen and for
 * the in-game page alike.
 */
public class PrivacyActivity extends Activity {
    public static boolean isMelestudio = true;

    public static boolean isGame = true;

    /**
     * These fields are static, so each new instance overwrites them. The setup and teardown tasks,
     * and AppJobsTest, reach the current screen's views through them.
     */
    static Context context;

    static FrameLayout MFrameLayout;

    static View inflate;

    static WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        MFrameLayout = new FrameLayout(this);
        setContentView(MFrameLayout);
        new PrivacyWebSetupTask(this).run();
    }

    @Override
    public void onBackPressed() {
        // Teardown runs before finish(). AppJobsTest expects the frame to have no children left
        // after back.
        new PrivacyWebTeardown(this).run();
        finish();
    }
}
