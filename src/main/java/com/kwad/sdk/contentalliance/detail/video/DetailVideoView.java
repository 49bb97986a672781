/*
 * A SurfaceView that attaches a MediaPlayer to its own surface. The player may be set before or
 * after the surface exists, and the surface callbacks give the display to the player or take it
 * back.
 */
package com.kwad.sdk.contentalliance.detail.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface the ad's video plays on. The player is given the surface whenever it exists.
 */
public class DetailVideoView extends SurfaceView implements SurfaceHolder.Callback {
    private MediaPlayer mediaPlayer;

    /**
     * True between surfaceCreated and surfaceDestroyed, and setDisplay is called only while it
     * holds.
     */
    private boolean surfaceReady;

    public DetailVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        if (this.surfaceReady && mediaPlayer != null) {
            mediaPlayer.setDisplay(getHolder());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceReady = true;
        // Applies the player stored earlier, so a player set before the surface existed gets its
        // display now.
        setMediaPlayer(this.mediaPlayer);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.surfaceReady = false;
        if (this.mediaPlayer != null) {
            // Detaches the display, and the player gets the surface again on the next
            // surfaceCreated.
            this.mediaPlayer.setDisplay(null);
        }
    }
}
