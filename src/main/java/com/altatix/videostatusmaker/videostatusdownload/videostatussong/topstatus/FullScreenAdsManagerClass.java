/*
 * Shows a full-screen interstitial ad only on every Nth user action of a given kind, counting each
 * kind of action in persisted preferences. One static InterstitialAd is shared by the whole app.
 * initAd creates it and starts a load, and fullScreenAdViewChecks shows it when a count comes due
 * and reloads it after it closes. checkFBAds applies the same counting rule but only reports
 * whether the count is due. Until initAd has run, every check just runs the caller's callback.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.SharedPref;

public class FullScreenAdsManagerClass {

    public static final String ATTR_ON_TAG1_CLICKS_VIEW = "ATTR_ON_TAG1_CLICKS_VIEW";
    public static final String ATTR_ON_FBADS_CLICKS_VIEW = "ATTR_ON_FBADS_CLICKS_VIEW";
    public static final String ATTR_ON_CATEGORY_ALL_CLICKS_VIEW = "ATTR_ON_CATEGORY_ALL_CLICKS_VIEW";
    public static final String ATTR_ON_SEARCH_CLICKS_VIEW = "ATTR_ON_SEARCH_CLICKS_VIEW";
    public static final String ATTR_ON_SHARE_CLICKS_VIEW = "ATTR_ON_SHARE_CLICKS_VIEW";
    public static final String ATTR_ON_DOWNLOAD_CLICKS_VIEW = "ATTR_ON_DOWNLOAD_CLICKS_VIEW";
    public static final String ATTR_ON_LIKE_CLICKS_VIEW = "ATTR_ON_LIKE_CLICKS_VIEW";
    public static final String ATTR_ON_VIEW_CLICKS_VIEW = "ATTR_ON_VIEW_CLICKS_VIEW";


    public static final String ATTR_ON_FACEBOOK_CLICKS_VIEW = "ATTR_ON_FACEBOOK_CLICKS_VIEW";
    public static final String ATTR_ON_INSTAGRAM_CLICKS_VIEW = "ATTR_ON_INSTAGRAM_CLICKS_VIEW";
    public static final String ATTR_ON_MESSENGER_CLICKS_VIEW = "ATTR_ON_MESSENGER_CLICKS_VIEW";
    public static final String ATTR_ON_WHATSAPP_CLICKS_VIEW = "ATTR_ON_WHATSAPP_CLICKS_VIEW";
    public static final String ATTR_ON_TWITTER_CLICKS_VIEW = "ATTR_ON_TWITTER_CLICKS_VIEW";
    public static final String ATTR_ON_SNAPCHAT_CLICKS_VIEW = "ATTR_ON_SNAPCHAT_CLICKS_VIEW";


    /**
     * Each constant pairs the preference key that holds its action counter with the period of that
     * counter, so 2 means an ad on every second action. The period must be nonzero, because both
     * counting methods take the remainder by it.
     */
    public enum ALL_PREFS {
        ATTR_ON_TAG1_CLICKS(ATTR_ON_TAG1_CLICKS_VIEW, 2),
        ATTR_ON_FBADS_CLICKS(ATTR_ON_FBADS_CLICKS_VIEW, 3),
        ATTR_ON_CATEGORY_ALL_CLICKS(ATTR_ON_CATEGORY_ALL_CLICKS_VIEW, 2),
        ATTR_ON_SEARCH_CLICKS(ATTR_ON_SEARCH_CLICKS_VIEW, 2),
        ATTR_ON_SHARE_CLICKS(ATTR_ON_SHARE_CLICKS_VIEW, 2),
        ATTR_ON_DOWNLOAD_CLICKS(ATTR_ON_DOWNLOAD_CLICKS_VIEW, 2),
        ATTR_ON_LIKE_CLICKS(ATTR_ON_LIKE_CLICKS_VIEW, 2),
        ATTR_ON_VIEW_CLICKS(ATTR_ON_VIEW_CLICKS_VIEW, 2),

        ATTR_ON_FACEBOOK_CLICKS(ATTR_ON_FACEBOOK_CLICKS_VIEW, 2),
        ATTR_ON_INSTAGRAM_CLICKS(ATTR_ON_INSTAGRAM_CLICKS_VIEW, 2),
        ATTR_ON_MESSENGER_CLICKS(ATTR_ON_MESSENGER_CLICKS_VIEW, 2),
        ATTR_ON_WHATSAPP_CLICKS(ATTR_ON_WHATSAPP_CLICKS_VIEW, 2),
        ATTR_ON_TWITTER_CLICKS(ATTR_ON_TWITTER_CLICKS_VIEW, 2),
        ATTR_ON_SNAPCHAT_CLICKS(ATTR_ON_SNAPCHAT_CLICKS_VIEW, 2);

        private String prefName;
        private int value;

        ALL_PREFS(String prefName, int value) {
            this.prefName = prefName;
            this.value = value;
        }
    }

    /**
     * Stays null until initAd runs, and both the load and the show paths check for that.
     */
    public static InterstitialAd interstitialAd;

    /**
     * The instance is created only on the first call, so later calls just start another load on
     * the existing instance.
     */
    public static void initAd(Context context) {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getString(R.string.ad_unit_id_interstitial));
        }
        loadFullScreenAd(context);
    }

    public static void loadFullScreenAd(Context context) {
        // The request is skipped when an ad is already loaded, so a ready ad is not replaced. It
        // is also skipped silently when offline, and only a later call tries again.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            if (AppHelper.isInternetConnected(context)) {
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("196130F880CE2545C91E858B3F76DBCC")
                        .addTestDevice("196130F880CE2545C91E858B3F76DBCC")
                        .build();
                interstitialAd.loadAd(adRequest);
            }
        }
    }


    /**
     * Lets the caller resume its own work once the ad step is over.
     */
    public interface GetBackPointer {
        void returnAction();
    }

    public static void fullScreenAdViewChecks(final Context context, ALL_PREFS attrOnTagClick, final GetBackPointer getBackPointer) {
        // An absent counter reads as -1, so the first action never shows an ad. With period 2, the
        // first call computes -1 % 2 = -1 and stores 0, and the second call computes 0 % 2 = 0 and
        // shows the ad. With period 3, ads come on the 2nd, 5th and 8th actions.
        int clicked = SharedPref.getInstance().getInt(attrOnTagClick.prefName, -1);
        SharedPref.getInstance().setInt(attrOnTagClick.prefName, clicked + 1);

        if (clicked % attrOnTagClick.value == 0) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
                // When the ad is shown, the callback waits until the ad closes, and the next ad is
                // requested at that moment. In every other branch the callback runs at once.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        loadFullScreenAd(context);
                        if (getBackPointer != null) getBackPointer.returnAction();
                        super.onAdClosed();
                    }
                });
            } else {
                if (getBackPointer != null) getBackPointer.returnAction();
            }
        } else {
            if (getBackPointer != null) getBackPointer.returnAction();
        }
    }

    /**
     * This uses the same counter and rule as fullScreenAdViewChecks and also advances the counter.
     * Calling both with the same constant therefore counts one action twice.
     */
    public static boolean checkFBAds(ALL_PREFS attrOnTagClick) {
        int clicked = SharedPref.getInstance().getInt(attrOnTagClick.prefName, -1);
        SharedPref.getInstance().setInt(attrOnTagClick.prefName, clicked + 1);

        if (clicked % attrOnTagClick.value == 0) {
            return true;
        } else {
            return false;
        }
    }


}
