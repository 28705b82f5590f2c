/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): it serves no ad.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final NoFill.ListenerHolder holder = new NoFill.ListenerHolder();

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        holder.listener = listener;
    }

    public void loadAd() {
        NoFill.report(this, holder);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
