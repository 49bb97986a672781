/*
 * Asks for a one-time privacy agreement and keeps it in the "privacy" preferences. If agreement
 * was stored earlier, the layout is never set and the game opens at once. A fresh agreement saves
 * the flag, starts the ad SDK and opens the game.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.mobilead.manager.VivoAdManager;

/**
 * Asks once for agreement to the privacy terms. Agreement is kept, so later starts go straight to
 * the game.
 */
public class SplashActivity extends Activity {
    static boolean isAgreed(Context context) {
        // The default is false, so a fresh install or cleared app data counts as not agreed.
        return context.getSharedPreferences("privacy", MODE_PRIVATE).getBoolean("agreed", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isAgreed(this)) {
            openGame();
            return;
        }
        setContentView(R.layout.activity_splash);
        findViewById(R.id.privacy_read).setOnClickListener(v -> startActivity(new Intent(this, PrivacyActivity.class)));
        findViewById(R.id.privacy_agree).setOnClickListener(v -> {
            // apply() updates the in-memory preferences at once. isAgreed therefore already
            // returns true when MyApplication or a new SplashActivity checks it.
            getSharedPreferences("privacy", MODE_PRIVATE).edit().putBoolean("agreed", true).apply();
            VivoAdManager.getInstance().init(getApplication(), MyApplication.mediaId, new SplashSdkInitCallback(this));
            openGame();
        });
    }

    private void openGame() {
        startActivity(new Intent(this, AppActivity.class));
        // finish() takes the splash off the back stack, so pressing back in the game does not
        // return here.
        finish();
    }
}
