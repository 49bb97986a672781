/*
 * Owns one MediaPlayer per playback. startPlay creates it, hands it to the view and prepares it
 * asynchronously, and the prepared, completion and error callbacks then reach every listener.
 * While playing, a main-looper task reports duration and position every 500 ms until completion,
 * an error or release removes it. Listeners are kept in a copy-on-write list, so they can be added
 * or removed during a callback.
 */
package com.kwad.sdk.detail.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.contentalliance.detail.video.DetailVideoView;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays one video with MediaPlayer on a DetailVideoView and tells its listeners start, playing,
 * progress every PROGRESS_INTERVAL_MS while playing, completed and error.
 */
public class DetailVideoPlayer {
    static final long PROGRESS_INTERVAL_MS = 500;

    private final List<VideoPlayStateListener> listeners = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final DetailVideoView videoView;

    private final String videoUrl;

    private MediaPlayer mediaPlayer;

    /**
     * Reposts itself on each run, so one post keeps it going until removeCallbacks stops it.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            for (VideoPlayStateListener listener : listeners) {
                listener.onVideoPlayProgress(mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public DetailVideoPlayer(DetailVideoView videoView, String videoUrl) {
        this.videoView = videoView;
        this.videoUrl = videoUrl;
    }

    public void addPlayStateListener(VideoPlayStateListener listener) {
        this.listeners.add(listener);
    }

    public void removePlayStateListener(VideoPlayStateListener listener) {
        this.listeners.remove(listener);
    }

    /** Starts playback once; later calls while a player exists do nothing. */
    public void startPlay() {
        if (this.mediaPlayer != null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        this.mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            mp.start();
            for (VideoPlayStateListener listener : this.listeners) {
                listener.onVideoPlayStart();
                listener.onVideoPlaying();
            }
            // Starts the progress loop only once playback has begun, and the first tick runs on
            // the next main-loop pass.
            this.handler.post(this.progressTask);
        });
        player.setOnCompletionListener(mp -> {
            this.handler.removeCallbacks(this.progressTask);
            for (VideoPlayStateListener listener : this.listeners) {
                // Sends a last tick at full length, for example (30000, 30000), so progress ends
                // at 100% rather than at the last periodic tick.
                listener.onVideoPlayProgress(mp.getDuration(), mp.getDuration());
                listener.onVideoPlayCompleted();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            notifyError(what, extra);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(this.videoUrl);
            this.videoView.setMediaPlayer(player);
            player.prepareAsync();
        } catch (Exception e) {
            // A bad URL or a setup failure is reported as an unknown I/O error through the same
            // path as playback errors.
            notifyError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    private void notifyError(int what, int extra) {
        this.handler.removeCallbacks(this.progressTask);
        for (VideoPlayStateListener listener : this.listeners) {
            listener.onVideoPlayError(what, extra);
        }
    }

    public void release() {
        this.handler.removeCallbacks(this.progressTask);
        this.listeners.clear();
        // Detaching the view first removes its reference before the player is released.
        this.videoView.setMediaPlayer(null);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            // Clearing the field lets a later startPlay build a new player.
            this.mediaPlayer = null;
        }
    }
}
