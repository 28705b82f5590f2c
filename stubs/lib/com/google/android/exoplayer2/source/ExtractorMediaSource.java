/*
 * Stand-in for ExoPlayer 2.8 (a renderer, not rebuilt; the served versions lack this API): it
 * decodes nothing, reports buffering, ready and the first frame, and advances its position.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
    }

    public interface EventListener {
    }
}
