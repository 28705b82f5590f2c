/*
 * Stand-in for ExoPlayer 2.8 (a renderer, not rebuilt; the served versions lack this API): it
 * decodes nothing, reports buffering, ready and the first frame, and advances its position.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
