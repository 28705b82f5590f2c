/*
 * Stand-in for ExoPlayer 2.8 (a renderer, not rebuilt; the served versions lack this API): it
 * decodes nothing, reports buffering, ready and the first frame, and advances its position.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes nothing: prepare posts STATE_BUFFERING, then STATE_READY and onRenderedFirstFrame, and
 * the position grows with the uptime clock while ready and playing, never ending or stopping at a
 * duration.
 */
public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private final List<VideoListener> videoListeners = new ArrayList<>();
    private boolean playWhenReady;
    private boolean ready;
    private boolean released;
    private long position;
    private long playingSince;

    /**
     * Unlike ExoPlayer, changing playWhenReady notifies no listener.
     */
    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        position = getContentPosition();
        playingSince = SystemClock.uptimeMillis();
        this.playWhenReady = playWhenReady;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void prepare(MediaSource mediaSource) {
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                report(STATE_BUFFERING);
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) return;
                ready = true;
                playingSince = SystemClock.uptimeMillis();
                report(STATE_READY);
                for (VideoListener listener : new ArrayList<>(videoListeners)) listener.onRenderedFirstFrame();
            }
        });
    }

    private void report(int state) {
        if (released) return;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    @Override
    public long getContentPosition() {
        if (!ready || !playWhenReady || released) return position;
        return position + SystemClock.uptimeMillis() - playingSince;
    }

    @Override
    public void release() {
        position = getContentPosition();
        released = true;
        listeners.clear();
        videoListeners.clear();
    }
}
