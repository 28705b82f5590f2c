/*
 * Builds view intents for this package's store page, one as a Google Play web link and one with
 * the Amazon Appstore scheme. Both use the runtime package name, so they follow the application
 * id.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.rate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The store pages of this app.
 */
final class IntentHelperRate {

    private IntentHelperRate() {
    }

    static Intent createIntentForGooglePlay(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
    }

    static Intent createIntentForAmazonAppstore(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + context.getPackageName()));
    }
}
