/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): every load fails with no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends NoFill {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        reportNoFill();
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
