/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): it serves no ad.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Reports "no fill" to an ad's listener on the main looper, as a load with no ad would. */
class NoFill {
    static void report(final Ad ad, final ListenerHolder holder) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (holder.listener != null) holder.listener.onError(ad, new AdError(1001, "No fill"));
            }
        });
    }

    static class ListenerHolder {
        AdListener listener;
    }
}
