/*
 * Builds and shows a rate-the-app dialog from a custom layout with an animated GIF and a "Maybe
 * Later" link. Tapping the GIF opens the store chosen in the options and stores false through
 * PrefeHelperRate.setAgreeShowDialog. Tapping the link records a remind interval instead. Both
 * paths then dismiss the dialog.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.customview.CustomText;

final class DialogManagerRate {

    /**
     * Private constructor: the class is only used through its static create method.
     */
    private DialogManagerRate() {
    }

    public static void create(final Activity context, final DialogOptionsRate options) {
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflated with a null root, so the layout's root layout params are not applied until the
        // dialog sets the view.
        View viewrate = inflater.inflate(R.layout.custom_dialog, null);
        dlgBuilder.setView(viewrate);
        final AlertDialog alertDialog = dlgBuilder.create();
        // The window exists once create() has run; its default background is cleared so only the
        // custom layout is drawn.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView iv_rating = viewrate.findViewById(R.id.iv_rating);
        final CustomText tv_later = viewrate.findViewById(R.id.tv_later);
        // Html.fromHtml turns the <u> tag into underlined text.
        tv_later.setText(Html.fromHtml("<u>Maybe Later</u>"));

        Glide.with(context)
                .asGif()
                .load(R.raw.ic_rating)
                .into(iv_rating);

        options.getListener();

        iv_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only GOOGLEPLAY selects the Google Play intent; any other store type, including
                // AMAZON, gets the Amazon Appstore intent.
                Intent intent = options.getStoreType() == StoreTypeRate.GOOGLEPLAY ? IntentHelperRate.createIntentForGooglePlay(context) :
                        IntentHelperRate.createIntentForAmazonAppstore(context);
                context.startActivity(intent);
                PrefeHelperRate.setAgreeShowDialog(context, false);
                alertDialog.dismiss();
            }
        });

        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chosen instead of setAgreeShowDialog, so the "later" path keeps the agreement
                // flag untouched.
                PrefeHelperRate.setRemindInterval(context);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
