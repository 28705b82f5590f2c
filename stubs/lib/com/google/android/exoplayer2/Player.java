/*
 * Stand-in for ExoPlayer 2.8 (a renderer, not rebuilt; the served versions lack this API): it
 * decodes nothing, reports buffering, ready and the first frame, and advances its position.
 */
package com.google.android.exoplayer2;

public interface Player {
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void addListener(EventListener listener);

    long getContentPosition();

    void release();

    interface EventListener {
        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);
    }

    abstract class DefaultEventListener implements EventListener {
        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }
    }
}
