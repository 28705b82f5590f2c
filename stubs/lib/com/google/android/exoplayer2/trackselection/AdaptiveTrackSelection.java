/*
 * Stand-in for ExoPlayer 2.8 (a renderer, not rebuilt; the served versions lack this API): it
 * decodes nothing, reports buffering, ready and the first frame, and advances its position.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection {
    public static final class Factory implements TrackSelection.Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
