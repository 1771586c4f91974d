/*
 * Plays a video from a Uri onto a TextureView and measures itself to the video's aspect ratio. Two
 * inputs are needed before playback can open: the Uri from setVideoUri and the Surface from
 * onSurfaceTextureAvailable. Whichever arrives last calls openVideo, which builds a MediaPlayer
 * and prepares it asynchronously. The opening and releaseRequested flags coordinate with that
 * asynchronous preparation: a release asked for while preparing is deferred to onPrepared, which
 * then releases instead of starting. The dimensions the player reports feed onMeasure, and
 * destroying the surface texture releases the player.
 */
package com.dropbox.common.android.ui.widgets;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import valsavik.util.UriRedactor;
import valsavik.logging.Logger;

import java.io.IOException;

public final class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public final Context context;
    /**
     * Wraps the SurfaceTexture once it is available; openVideo does nothing while this is null.
     */
    public Surface surface;
    public Uri videoUri;
    /**
     * Stays 0 until the player reports a size; onMeasure adjusts the aspect ratio only when both
     * dimensions are positive.
     */
    public int videoWidth;
    public int videoHeight;

    public MediaPlayer mediaPlayer;
    /**
     * True from openVideo until onPrepared or a failed open; while it is set, the player is not
     * stopped, released or given a looping change directly.
     */
    public boolean opening;
    /**
     * When set, each new frame pauses a playing video and rewinds it to the start; releasePlayer
     * clears it.
     */
    public boolean paused;
    public boolean looping;
    /**
     * Records a release that arrived during preparation, so onPrepared releases instead of
     * starting playback.
     */
    public boolean releaseRequested;

    public interface ProgressListener {
    }

    public TextureVideoView(Context context) {
        super(context);
        this.context = context;
        setSurfaceTextureListener(this);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setSurfaceTextureListener(this);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setSurfaceTextureListener(this);
    }

    public MediaPlayer.OnPreparedListener preparedListener =
            new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Cleared first so that the releasePlayer call below takes the immediate path
                    // instead of deferring again.
                    opening = false;
                    if (releaseRequested) {
                        releasePlayer();
                        return;
                    }
                    videoWidth = mp.getVideoWidth();
                    videoHeight = mp.getVideoHeight();
                    // Applies any looping value set while the player was preparing, since
                    // setLooping skips the player during that time.
                    mediaPlayer.setLooping(looping);
                    if (paused) {
                        mediaPlayer.start();
                    } else {
                        mediaPlayer.start();
                    }

                    getProgressListener();
                    // Relayout so that onMeasure sees the new video dimensions.
                    requestLayout();
                }
            };

    public MediaPlayer.OnVideoSizeChangedListener videoSizeListener =
            new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    videoWidth = mp.getVideoWidth();
                    videoHeight = mp.getVideoHeight();
                    requestLayout();
                }
            };

    public MediaPlayer.OnErrorListener errorListener =
            new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Logger.logError("MediaPlayer error: %s", what);
                    getProgressListener();

                    // Returning false reports the error to MediaPlayer as not handled.
                    return false;
                }
            };

    private ProgressListener getProgressListener() {
        return null;
    }

    /**
     * If a player already exists, openVideo logs and returns, so the new Uri plays only after a
     * release and a later open.
     */
    public void setVideoUri(Uri uri) {
        this.videoUri = uri;
        openVideo();
    }

    public void setLooping(boolean looping) {
        if (mediaPlayer != null && !opening) {
            mediaPlayer.setLooping(looping);
        }
        // Stored even when the player is skipped, so that onPrepared can apply it.
        this.looping = looping;
    }

    public void setOnProgressListener(ProgressListener listener) {
    }

    /**
     * During preparation this only sets releaseRequested, and the actual release happens in
     * onPrepared; paused and looping are reset in every case.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null && !opening) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;

            releaseRequested = false;
        } else if (opening) {
            releaseRequested = true;
        }

        paused = false;
        looping = false;
    }

    public final void openVideo() {
        // Called from both setVideoUri and onSurfaceTextureAvailable; it proceeds only once both
        // inputs exist.
        if (videoUri == null || surface == null) {
            return;
        }

        if (mediaPlayer != null) {
            Logger.logError("MediaPlayer tried to openVideo twice");
            return;
        }
        try {
            releaseRequested = false;
            // Set before prepareAsync so that a release arriving during preparation is deferred
            // rather than stopping an unprepared player.
            opening = true;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setDataSource(context, videoUri);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            // On any failure the half-opened player is released and opening cleared, so a later
            // open can proceed.
            Logger.logException(e, "Unable to open content %s", UriRedactor.redactUri(videoUri));
            abandonOpen();
        } catch (SecurityException e) {
            Logger.logException(e, "Unable to open content %s", UriRedactor.redactUri(videoUri));
            abandonOpen();
        } catch (IllegalStateException e) {
            Logger.logException(e, "Unable to open content %s", UriRedactor.redactUri(videoUri));
            abandonOpen();
        } catch (IOException e) {
            Logger.logException(e, "Unable to open content %s", UriRedactor.redactUri(videoUri));
            abandonOpen();
        }
    }

    private void abandonOpen() {
        opening = false;
        releaseRequested = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the video size under an UNSPECIFIED spec and the spec's size
        // otherwise. Example: a 1920x1080 video in 1000x1000 gives 1920*1000 > 1000*1080, so the
        // width stays 1000 and the height becomes 1000*1080/1920 = 562.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        int newWidth = width;
        int newHeight = height;
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                newWidth = width;
                newHeight = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                newHeight = height;
                newWidth = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(newWidth, newHeight);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface is created for each available texture; openVideo then starts playback if a
        // Uri is already set.
        surface = new Surface(surfaceTexture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(
            SurfaceTexture surfaceTexture, int width, int height) {}

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        releasePlayer();
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Runs for every new frame; while paused is set, a playing video is stopped at its first
        // frame.
        if (mediaPlayer.isPlaying() && paused) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
        }
    }
}
