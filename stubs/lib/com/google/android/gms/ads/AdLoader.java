/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): every load fails with no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader extends NoFill {

    public void loadAds(AdRequest request, int maxNumberOfAds) {
        reportNoFill();
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.setAdListener(listener);
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
