// Stand-in for the Vivo ad SDK (not rebuilt here): loads while online; the video is a plain dialog that
// completes after VIDEO_LENGTH_MS.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

/**
 * Loading only checks connectivity; the video is a plain dialog that completes on a fixed
 * VIDEO_LENGTH_MS timer, unlike the Vivo SDK, which fetches and plays real video.
 */
public class VivoVideoAd {
    public static final long VIDEO_LENGTH_MS = 15000;

    private final Activity activity;
    private final VideoAdParams params;
    private final VideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean completed;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (VivoAdManager.isOnline(activity)) {
            listener.onAdLoad();
        } else {
            listener.onNetError("no network");
        }
    }

    public void showAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        TextView content = new TextView(activity);
        content.setText("激励视频 " + params.posId);
        dialog.setContentView(content);
        Runnable completion = () -> {
            completed = true;
            listener.onVideoCompletion();
        };
        dialog.setOnShowListener(d -> {
            listener.onVideoStart();
            handler.postDelayed(completion, VIDEO_LENGTH_MS);
        });
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(completion);
            if (completed) {
                listener.onVideoCloseAfterComplete();
            } else {
                listener.onVideoClose(0);
            }
        });
        dialog.show();
    }
}
