/*
 * Holds the dialog options that AppRateNow sets: whether a later button is wanted, the button
 * listener, and the store, which stays Google Play since no setter changes it.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.rate;

/**
 * What AppRateNow was told: the store to open and the button listener.
 */
final class DialogOptionsRate {

    private boolean showLaterButton = true;
    private OnClickButtonListenerRate listener;
    private StoreTypeRate storeType = StoreTypeRate.GOOGLEPLAY;

    public void setShowLaterButton(boolean showLaterButton) {
        this.showLaterButton = showLaterButton;
    }

    public OnClickButtonListenerRate getListener() {
        return listener;
    }

    public void setListener(OnClickButtonListenerRate listener) {
        this.listener = listener;
    }

    public StoreTypeRate getStoreType() {
        return storeType;
    }
}
