/*
 * Base class for the app's screens. It checks connectivity whenever a screen is created, blocks
 * the screen with a non-cancelable dialog while offline, and restarts the screen once the
 * connection returns. Subclasses also get helpers: setMyContentView draws the layout behind a
 * transparent status bar, initAppToolbar installs a toolbar with a custom title view, and the two
 * banner methods add an AdMob or Facebook banner to the ad container. These helpers look up fixed
 * view ids, so any layout that uses them must contain toolbar, tvToolbarTitle and linAdView.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.customview.CustomText;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.fcm.ConnectivityCheckReceiver;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.MyAppClass;

public abstract class BaseActivity extends AppCompatActivity {

    public com.facebook.ads.AdView mAdViewFb;
    public AdView mAdView;
    Animation mAnimUp, mAnimDown;
    public Dialog dialogNoInternet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The animations are loaded for subclasses to use. The connectivity check runs on every
        // creation, including the restart that follows a restored connection.
        mAnimUp = AnimationUtils.loadAnimation(this, R.anim.scale_pluse);
        mAnimDown = AnimationUtils.loadAnimation(this, R.anim.scale_minus);
        checkConnection();
    }

    /**
     * Sets or clears only the given bits and leaves the other flags alone. For example, flags
     * 0b0110 with bits 0b0010 and on=false become 0b0100. The change takes effect only through
     * setAttributes.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * Call this instead of setContentView. On API 19 and 20 the status bar is made translucent,
     * from 19 on the content is laid out full screen beneath it, and from 21 on the window has no
     * layout limits and a transparent status bar. Below 19 nothing changes. The flags are applied
     * before the layout is inflated.
     */
    public void setMyContentView(int layout_res) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Let the layout extend behind the status bar
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, true);
                //Labeled as API > 21 because method is available from Android 5 and above.
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }

        setContentView(layout_res);
    }

    public void checkConnection() {
        boolean isConnected = ConnectivityCheckReceiver.isConnected();
        showConnectionDialog(isConnected);
    }

    /**
     * While online, this acts only if the offline dialog is showing: it dismisses the dialog and
     * restarts the activity with the same intent and no transition, so the screen reloads. While
     * offline, each call builds a new non-cancelable dialog in place of the one that shows. The
     * only way out is tapping the retry area, which runs the check again.
     */
    private void showConnectionDialog(boolean isConnected) {
        if (isConnected) {
            if (dialogNoInternet != null && dialogNoInternet.isShowing()) {
                dialogNoInternet.dismiss();
                dialogNoInternet = null;
                Intent intent = getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
            }
        } else {
            if (dialogNoInternet != null) {
                dialogNoInternet.dismiss();
            }
            dialogNoInternet = new Dialog(this);
            dialogNoInternet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogNoInternet.setCancelable(false);
            dialogNoInternet.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialogNoInternet.setContentView(R.layout.no_iconnection);
            dialogNoInternet.findViewById(R.id.rel_no_internet).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkConnection();
                }
            });


            // Showing is skipped while the activity is finishing, because a dialog shown on a
            // finishing activity can fail with a bad window token.
            if (!isFinishing())
                dialogNoInternet.show();
        }
    }

    /**
     * Must run after the layout is set. The built-in title is hidden and the text goes into the
     * CustomText view instead, and enableBack adds the up arrow.
     */
    public void initAppToolbar(String title, boolean enableBack) {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((CustomText) findViewById(R.id.tvToolbarTitle)).setText(title);
        if (enableBack) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Each online call builds a new AdMob banner, appends it to linAdView and makes the container
     * visible before the ad has loaded. When offline, the container is hidden and no request is
     * made.
     */
    public void loadBannerAds(AdView adView) {
        if (MyAppClass.checkConnection(this)) {
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(getString(R.string.ad_unit_id_banner));

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(getString(R.string.my_device_test_ad))
                    .build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("ADSTAG", "Banner onAdLoaded()");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when when the user is about to return
                    // to the app after tapping on an ad.
                }
            });

            ((LinearLayout) findViewById(R.id.linAdView)).addView(mAdView);

            findViewById(R.id.linAdView).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.linAdView).setVisibility(View.GONE);
        }
    }

    /**
     * Facebook counterpart of loadBannerAds. It adds a 50dp-high banner to linAdView and shows the
     * container at once, hiding it again only if loading reports an error.
     */
    public void loadBannerAdsFb(com.facebook.ads.AdView dummyFbAds) {
        if (MyAppClass.checkConnection(this)) {
            //Facebook
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, getString(R.string.facebook_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            ((LinearLayout) findViewById(R.id.linAdView)).addView(adView);
            AdSettings.addTestDevice("45759df1-f7fd-43f9-b776-5e2911320cd1");
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                    findViewById(R.id.linAdView).setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            adView.loadAd();

            findViewById(R.id.linAdView).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.linAdView).setVisibility(View.GONE);
        }
    }
}
