/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): it serves no ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final NoFill.ListenerHolder holder = new NoFill.ListenerHolder();

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        holder.listener = listener;
    }

    public void loadAd() {
        NoFill.report(this, holder);
    }
}
