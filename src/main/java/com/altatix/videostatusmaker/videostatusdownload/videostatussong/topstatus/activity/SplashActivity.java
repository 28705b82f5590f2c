/*
 * Runs the splash screen. It clears cached home data, checks connectivity, animates the logo, and
 * after a 1.7 second timer fetches app settings from the server. The reply's URLs and flags are
 * stored, and the ads type decides whether a Google or a Facebook interstitial loads first. Every
 * ad path ends in checkPermission, which either requests storage permissions or opens
 * HomeActivity. The dialogNoInternet field is shared by the startup connectivity check and by
 * failed server calls.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.JsonObject;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.SharedPreferencesCustom;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.ResponseParserApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiClientApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiRestCall;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.fcm.ConnectivityCheckReceiver;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.AppVersion;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.ResponseModel;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.MyAppClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.PrefManagerApp;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Callback;

public class SplashActivity extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; the
     * switch ignores results with any other code.
     */
    private static final int REQUEST_WRITE_PERMISSION = 123;
    /**
     * The offline dialog currently shown, or null; showConnectionDialog replaces it while offline
     * and clears it once a retry finds a connection.
     */
    public Dialog dialogNoInternet;
    ImageView mIvLogo;
    LinearLayout mLinAppName;
    /**
     * Ad objects are kept in fields so the listener callbacks can call show on the instance that
     * finished loading.
     */
    private InterstitialAd interstitialAdSplash;
    private com.facebook.ads.InterstitialAd interstitialAdFb;
    private PrefManagerApp mPrefManager;

    /**
     * Lets content draw behind the status bar. On API 19–20 it sets the translucent status flag;
     * from API 19 it adds fullscreen and stable layout flags; from API 21 it removes layout limits
     * and makes the status bar transparent. Below API 19 it only sets the layout.
     */
    @SuppressLint("NewApi")
    public void setMyContentView(int contentViewLayoutResId) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, true);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
        setContentView(contentViewLayoutResId);
    }

    /**
     * Reads the window's current layout params, ORs the bits in or masks them out, and writes them
     * back, so other flags are kept. Example: flags 0x10 with bits 0x04 on gives 0x14, off gives
     * 0x10.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.splash_activity);

        mIvLogo = findViewById(R.id.mIvLogo);
        mLinAppName = findViewById(R.id.mLinAppName);
        // These writes empty the cached home lists and reset orientation and the category lists
        // before any loading starts in this run.
        mPrefManager = new PrefManagerApp(getApplicationContext());
        mPrefManager.setString("homeCategory", "");
        mPrefManager.setString("homeLatestDataLandscape", "");
        mPrefManager.setString("homeLatestDataPortrait", "");
        AppHelper.setOrientationApp("portrait");
        mPrefManager.setString("homePopularDataLandscape", "");
        mPrefManager.setString("homePopularDataPortrait", "");
        MyAppClass.saveArrayListCategoryCategory(this, null, "CategoryCategory");
        MyAppClass.saveArrayListLanguageCategory(this, null, "CategoryLanguage");

        // Runs before the timer is set, but the timer still fires when offline; callFirebase then
        // rechecks the connection itself.
        checkConnection();

        Animation app_splash_text = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.app_enter_splash);
        Animation app_splash_text1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.enter_splash);
        Animation fade_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_enter);
        findViewById(R.id.tv_name1).startAnimation(app_splash_text);
        findViewById(R.id.tv_name2).startAnimation(app_splash_text1);
        mIvLogo.startAnimation(fade_out);

        // TimerTask runs on a background thread, so callFirebase is posted to the UI thread, where
        // dialogs, toasts and activity starts belong.
        final Timer myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // One run only: cancelling here lets the timer's thread end.
                myTimer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callFirebase();
                    }
                });
            }
        }, 1700);
    }

    /**
     * Also the click handler of the offline dialog, so each retry re-reads the current
     * connectivity state.
     */
    public void checkConnection() {
        showConnectionDialog(ConnectivityCheckReceiver.isConnected());
    }

    /**
     * When connected and a dialog is showing, it dismisses the dialog and restarts this activity
     * from its own intent with no animation, so the whole splash flow runs again. When connected
     * with no dialog, it does nothing.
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
            // A retry while still offline replaces the dialog that shows.
            if (dialogNoInternet != null) {
                dialogNoInternet.dismiss();
            }
            // Not cancelable, so the retry area is the only way to act on it.
            dialogNoInternet = new Dialog(this);
            dialogNoInternet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogNoInternet.setCancelable(false);
            dialogNoInternet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogNoInternet.setContentView(R.layout.no_iconnection);
            dialogNoInternet.findViewById(R.id.rel_no_internet).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkConnection();
                }
            });
            // Skips showing while the activity is finishing, so no dialog window attaches to an
            // activity that is going away.
            if (!isFinishing()) {
                dialogNoInternet.show();
            }
        }
    }

    /**
     * Only the write permission is checked. If it is missing, read and write are both requested
     * and the answer arrives in onRequestPermissionsResult. Otherwise HomeActivity opens and the
     * splash finishes, so Back does not return here.
     */
    public void checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SplashActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_PERMISSION);
        } else {
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            overridePendingTransition(R.anim.app_enter, R.anim.exit);
            finish();
        }
    }

    /**
     * When online, it seeds "baseUrl" with a default only if none is stored, then calls startApp
     * either way. When offline, it only shows a toast and goes no further.
     */
    public void callFirebase() {  if (AppHelper.isInternetConnected(this)) {
        if (SharedPreferencesCustom.getInstance().getString("baseUrl", "").isEmpty()) {
            SharedPreferencesCustom.getInstance().setString("baseUrl", "http://statusapi.example/service/");
            startApp();

        } else {
            startApp();
        }
    } else {
        Toast.makeText(this, "" + getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
    }

    }

    private void startApp() {
        // Builds the service and enqueues the app-version call asynchronously; Retrofit delivers
        // the callbacks on the Android main thread.
        apiRestCall mInterface = apiClientApp.getClient().create(apiRestCall.class);
        retrofit2.Call<JsonObject> mService = mInterface.getAppVersionApp();
        mService.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                ResponseModel mResponse = ResponseParserApp.parseResponse(response.body());
                // Only status "1" with message "Success", compared ignoring case, counts as
                // usable.
                if (mResponse.getStatus().equalsIgnoreCase("1") && mResponse.getMessage().equalsIgnoreCase("Success")) {
                    AppVersion app = ResponseParserApp.parseGetAppVersion(response.body());
                    // The ads type must be stored before loadGoogleIntertitial, because that
                    // method reads it at once to choose the ad network.
                    AppHelper.setAppVersionApp(app.getVersion());
                    SharedPreferencesCustom.getInstance().setString("baseUrlImage", app.getTHUMBURL());
                    SharedPreferencesCustom.getInstance().setString("baseUrlVideo", app.getVIDEOURL());
                    SharedPreferencesCustom.getInstance().setString("baseUrlCategory", app.getCATURL());
                    SharedPreferencesCustom.getInstance().setString("baseUrlLanguage", app.getLANGURL());
                    AppHelper.setForceUpdate(app.getForce_update());
                    AppHelper.setAdsType(app.getAds_type());
                    loadGoogleIntertitial();
                } else {
                    // The server could not be used even when the device is online: the dialog's
                    // retry restarts the splash screen.
                    showConnectionDialog(false);
                }

            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                // A network error or thrown exception is handled the same way as an unusable
                // reply.
                showConnectionDialog(false);

            }
        });
    }

    /**
     * Ads type "0" loads a Google interstitial and "1" a Facebook one. In both cases the ad shows
     * once loaded, and checkPermission runs after it is closed or fails to load. Any other ads
     * type goes straight to checkPermission.
     */
    public void loadGoogleIntertitial() {
        if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
            interstitialAdSplash = new InterstitialAd(this);
            interstitialAdSplash.setAdUnitId(getString(R.string.ad_unit_id_interstitial));
            AdRequest adRequestInterstitial = new AdRequest.Builder()
                    .build();
            interstitialAdSplash.loadAd(adRequestInterstitial);
            interstitialAdSplash.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    // Shown only after it has loaded; closing it triggers onAdClosed, which
                    // continues the flow.
                    interstitialAdSplash.show();

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // The int is the SDK's load error code, logged before moving on without an ad.
                    Log.e("TAG", "onAdFailedToLoad: " + i);
                    checkPermission();
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {
                     checkPermission();
                }
            });
        } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
            // The Facebook interstitial is built with the placement id from resources; its
            // listener is attached before loadAd.
            interstitialAdFb = new com.facebook.ads.InterstitialAd(this, getString(R.string.facebook_interstitial_id));
            interstitialAdFb.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    checkPermission();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Logs the SDK error code and message, then continues as if the ad had been
                    // dismissed.
                    android.util.Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                    checkPermission();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAdFb.show();
                }
            });
            // Called after the listener is set, so onAdLoaded and onError reach it.
            interstitialAdFb.loadAd();
        } else {
            // Any other ads type shows no interstitial.
            checkPermission();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The results follow the order of the request: READ at index 0, WRITE at index 1. If both are
     * granted, checkPermission runs again, now finds write granted, and opens HomeActivity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION:
                // An empty results array means the request was interrupted; that case takes the
                // else branch.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    checkPermission();

                } else {
                    // Asking again at once would loop; HomeActivity explains and asks once more.
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    overridePendingTransition(R.anim.app_enter, R.anim.exit);
                    finish();
                }
                break;
        }
    }
}
