/*
 * Runs the app's home screen. It hosts a navigation drawer, a toolbar search, a language menu item
 * and a floating button that switches the content between portrait and landscape by replacing the
 * single MainFrament in R.id.mFrameLayout. At startup it clears the cached home lists in
 * preferences, loads the language list from the server and schedules the first-run hints. The
 * hints end in the storage-permission prompt, which onResume also checks. Between onResume and
 * onPause a receiver is registered that rebuilds the fragment on an update broadcast. When the
 * stored language has changed since the last resume, onResume sends its own broadcast.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.ads.consent.ConsentForm;
import com.google.gson.JsonObject;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.FullScreenAdsManagerClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.SharedPreferencesCustom;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.fragment.MainFrament;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.ResponseParserApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiClientApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiRestCall;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.customview.CustomText;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.AppVersion;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Language;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.ResponseModel;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.rate.AppRateNow;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.rate.OnClickButtonListenerRate;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater.SelectableLanguageAdapter;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.MyAppClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.PrefManagerApp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the drawer's item listener; its language-adapter callback has an empty body.
 */
public class HomeActivity  extends BaseActivity implements SelectableLanguageAdapter.OnItemSelectedListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set by the first back press and cleared 2000 ms later by a posted runnable, so a second
     * press only exits inside that window.
     */
    boolean doubleBackToExitPressedOnce = false;
    ConsentForm form;
    /**
     * Holds whichever MainFrament is currently shown, whatever the orientation. Every rebuild
     * replaces it with a new instance.
     */
    MainFrament mainFramentPort;
    MainFrament mainFramentLand;
    FloatingActionButton mFabChangOrientation;
    Toolbar mToolbarApp;
    /**
     * Played on the orientation button: mForward when switching to landscape, mBackward when
     * switching to portrait.
     */
    Animation mForward, mBackward;
    /**
     * Created again on every onResume and unregistered in onPause, so one instance is registered
     * at a time while the activity is resumed.
     */
    MyReceiver receiver;
    /**
     * Assigned a new Handler on each broadcast that MyReceiver gets.
     */
    public Handler handler;
    private PrefManagerApp mPrefManager;
    RelativeLayout lin_status_save;
    /**
     * Stays null until the first onResume. After that it holds the last seen LANGUAGE_DEFAULT
     * value, so a later resume can detect a change.
     */
    private String mOldLanguage;
    /**
     * Keeps the options menu passed to onCreateOptionsMenu.
     */
    private Menu menu;
    private MaterialSearchView mSearchView;
    private NavigationView navigationView;
    /**
     * The permission explanation dialog. permissionDialog reads it to avoid stacking a second
     * dialog, and the button handlers use it to dismiss it.
     */
    Dialog mDialog;

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult matches on it.
     */
    private final static int REQUEST_WRITE_PERMISSION = 123;

    /**
     * Only the write permission is tested. When it is missing, the explanation dialog shows, and
     * that dialog requests both read and write. This runs on every onResume and after the
     * first-run hints.
     */
    public void checkPermission() {
        int writePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
             permissionDialog();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.home_activity);

        // Empty strings for the cached home lists, plus null category lists, mean every launch
        // starts without stale home data.
        mPrefManager = new PrefManagerApp(getApplicationContext());
        mPrefManager.setString("homeCategory", "");
        mPrefManager.setString("homeLatestDataLandscape", "");
        mPrefManager.setString("homeLatestDataPortrait", "");
        // Set to portrait here, but overridden to landscape further down before refreshFragments
        // runs. The first fragment built at launch is therefore the landscape one.
        AppHelper.setOrientationApp("portrait");
        mPrefManager.setString("homePopularDataLandscape", "");
        mPrefManager.setString("homePopularDataPortrait", "");
        MyAppClass.saveArrayListCategoryCategory(this, null, "CategoryCategory");
        MyAppClass.saveArrayListLanguageCategory(this, null, "CategoryLanguage");

        mToolbarApp = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbarApp);
        // The action bar's own title is cleared; setTitleOnToolbar writes into the custom
        // tvToolbarTitle view instead.
        getSupportActionBar().setTitle(null);

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                mToolbarApp, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        // syncState makes the hamburger icon match the drawer's current open or closed state.
        mDrawerToggle.syncState();

        initializeView();
        initializeListener();

        // Case-insensitive comparison of the stored version string with the literal "1.4". Any
        // other stored value shows the non-cancelable update dialog.
        if (!"1.4".equalsIgnoreCase(AppHelper.getAppVersionApp())) {
            UpdateApplicationDialog();
        }

        AppHelper.setOrientationApp("landscape");
        // The button's visibility is read later, in the delayed runnable, to choose between the
        // two-step hint and the language-only hint.
        mFabChangOrientation.show();
        loadLanguage();
        showRateDialog();


        // Ad type "0" initialises the full-screen ad manager. Type "1" and any other value do
        // nothing here.
        if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
            FullScreenAdsManagerClass.initAd(HomeActivity.this);
        } else  if (AppHelper.getAdsType().equalsIgnoreCase("1")) {

        }

        // The runnable is scheduled before the toolbar menu is inflated at the end of onCreate. It
        // runs 800 ms later, so the language menu item exists when the hint targets it. Users who
        // have already seen the hints go straight to the permission check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppHelper.isEducated() == false) {
                    if (mFabChangOrientation.getVisibility() == View.VISIBLE){
                        userEducate();
                    } else {
                        userEducateLanguage();
                    }
                } else {
                    checkPermission();
                }

            }
        }, 800);

        // Marks the first drawer entry, home, as checked, to match the fragment created next.
        navigationView.getMenu().getItem(0).setChecked(true);
        refreshFragments();

        // Inflates main_option straight into the toolbar, in addition to the menu the activity
        // inflates in onCreateOptionsMenu.
        mToolbarApp.inflateMenu(R.menu.main_option);
  }

    /**
     * The position passed to MainFrament.getInstance on every rebuild, so a rebuilt fragment opens
     * at the last position recorded here.
     */
    private int mDefaultPos = 0;

    /**
     * Returns its argument unchanged, so a caller can record the position and use it in one
     * expression.
     */
    public int updateLastPosition(int pos) {
        this.mDefaultPos = pos;
        return pos;
    }

    /**
     * Builds a fresh fragment for the current orientation and position and swaps it in without
     * animation. commit is asynchronous, so the swap happens on a later main-thread pass.
     */
    private void refreshFragments() {
        mainFramentPort = MainFrament.getInstance(AppHelper.getOrientationApp(), mDefaultPos);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mFrameLayout, mainFramentPort)
                .commit();
    }

    /**
     * Fetches the version record. The response is accepted only when status is "1" and message is
     * "Success", both compared case-insensitively. On success it stores the version and the four
     * base URLs (thumb, video, category, language), then repeats the startup steps, but with
     * portrait as the orientation. Any other response, and any network failure, goes to
     * checkConnection.
     */
    public void setAppVersionApp() {
        apiRestCall service = apiClientApp.getClient().create(apiRestCall.class);
        Call<JsonObject> call = service.getAppVersionApp();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ResponseModel mResponse = ResponseParserApp.parseJsonResponse(response.body());
                if (mResponse.getStatus().equalsIgnoreCase("1") && mResponse.getMessage().equalsIgnoreCase("Success")) {
                    AppVersion mData = ResponseParserApp.parseGetAppVersion(response.body());

                    AppHelper.setAppVersionApp(mData.getVersion());
                    // Checked again against the freshly stored version, so the server's value
                    // decides whether the update dialog appears.
                    if (!"1.4".equalsIgnoreCase(AppHelper.getAppVersionApp())) {
                        UpdateApplicationDialog();
                    }

                    SharedPreferencesCustom.getInstance().setString("baseUrlImage", mData.getTHUMBURL());
                    SharedPreferencesCustom.getInstance().setString("baseUrlVideo", mData.getVIDEOURL());
                    SharedPreferencesCustom.getInstance().setString("baseUrlCategory", mData.getCATURL());
                    SharedPreferencesCustom.getInstance().setString("baseUrlLanguage", mData.getLANGURL());

                    AppHelper.setOrientationApp("portrait");
                    mFabChangOrientation.show();
                    loadLanguage();
                    showRateDialog();

                    if (AppHelper.isEducated() == false) {
                        if (mFabChangOrientation.getVisibility() == View.VISIBLE){
                            userEducate();
                        } else {
                            userEducateLanguage();
                        }
                    } else {
                        checkPermission();
                    }

                } else {
                    checkConnection();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                checkConnection();
            }
        });
    }

    /**
     * Shared by both hint methods. userEducate builds it and starts it only after the
     * orientation-button hint is tapped.
     */
    TapTargetSequence sequence;

    /**
     * Shows one hint on the language menu item. Only finishing the sequence marks the user as
     * educated and moves on to the permission check. Cancelling does neither, so isEducated stays
     * false and the hints run again on the next launch.
     */
    public void userEducateLanguage() {
        sequence = new TapTargetSequence(this).targets(TapTarget.forToolbarMenuItem(mToolbarApp, R.id.action_language,
                getString(R.string.txt_content_language)
                , getString(R.string.txt_you_can_select_your_preferred_languages)).dimColor(android.R.color.white)
                .outerCircleColor(R.color.colorAccent)
                .targetCircleColor(android.R.color.black)
                .transparentTarget(true)
                .textColor(android.R.color.white)
                .id(2)).listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
                AppHelper.setEducated(true);
                checkPermission();
            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
            }

            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {
            }
        });

        sequence.start();
    }

    /**
     * Uses setCancelable(false), so back and outside taps cannot close it; the user must choose
     * Update or Cancel. Update opens the store page built from this app's package name.
     */
    public void UpdateApplicationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.txt_update_message));
        builder.setCancelable(false);

        builder.setPositiveButton(
                getString(R.string.txt_update),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        openPlaystoreApps("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                    }
                });

        builder.setNegativeButton(
                getString(R.string.txt_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                     }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sizes the dialog to 90% of the screen width and wraps its height; for example, 1080 px wide
     * gives (int)(1080 * 0.90) = 972 px.
     */
    public void permissionDialog() {
        // onResume and the delayed check can both ask while the dialog already shows; a second
        // one would take over mDialog and leave the first stuck on screen.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = new Dialog(this);
        mDialog.setContentView(R.layout.app_permission_dialog_view);
        double  deviceWidth = getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setLayout((int) ((double) deviceWidth * 0.90), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes the dialog and finishes the activity, so the home screen never
                // runs without the prompt being answered.
                mDialog.dismiss();
                finish();
            }
        });
        mDialog.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // Asks for read and write together under REQUEST_WRITE_PERMISSION. The system
                // prompt pauses and resumes the activity, which runs checkPermission again in
                // onResume.
                ActivityCompat.requestPermissions(HomeActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
            }
        });

        mDialog.show();
    }

    /**
     * Opens the URL with ACTION_VIEW. Any exception from startActivity is caught, so the caller
     * never crashes when nothing can handle the link.
     */
    public void openPlaystoreApps(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (Exception e) {
            intent.setData(Uri.parse(url));
        }
    }

    /**
     * No state here depends on the answer. If write access is still missing, the next onResume
     * calls checkPermission and the explanation dialog returns.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int REQUEST_WRITE = grantResults[1];
                }
            }
        }
    }

    /**
     * Two-step first-run hint. It first spotlights the orientation button with a TapTargetView
     * that cannot be dismissed by tapping outside. Tapping that target starts the language-item
     * sequence built just above, and finishing that sequence sets the educated flag and checks
     * permissions. Dismissing the first view only logs.
     */
    public void userEducate() {
        sequence = new TapTargetSequence(this).targets(TapTarget.forToolbarMenuItem(mToolbarApp, R.id.action_language,
                getString(R.string.txt_content_language)
                , getString(R.string.txt_you_can_select_your_preferred_languages)).dimColor(android.R.color.white)
                .outerCircleColor(R.color.colorGradient1)
                .targetCircleColor(android.R.color.black)
                .transparentTarget(true)
                .textColor(android.R.color.white)
                .id(2)).listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
                AppHelper.setEducated(true);
                checkPermission();
            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
            }

            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {
            }
        });

        TapTargetView.showFor(this,                 // `this` is an Activity
                TapTarget.forView(findViewById(R.id.fab_chang_orientation), getString(R.string.txt_switch_between_portrait_and_landscape_status))
                        .cancelable(false)              // Whether tapping outside the outer circle dismisses the view
                        .drawShadow(true)              // Whether to draw a drop shadow or not
                        .titleTextDimen(R.dimen.title_text_size).textColor(R.color.colorWhite).dimColor(R.color.colorWhite)
                        .outerCircleColor(R.color.colorGradient1)
                        .targetCircleColor(android.R.color.black)
                        .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)


                        .tintTarget(false),                    // Whether to tint the target view's color
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // Continue with the language menu hint
                        sequence.start();
                    }

                    @Override
                    public void onOuterCircleClick(TapTargetView view) {
                        super.onOuterCircleClick(view);
                    }

                    @Override
                    public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                        Log.d("TapTargetViewSample", "You dismissed me :(");
                    }
                });
    }

    /**
     * Wires the toolbar search. Submitting a query opens FindActivity with the query as both the
     * search term and the title, tagged with SearchFrom "Search".
     */
    private void initializeListener() {
        mSearchView = findViewById(R.id.search_view);
        mSearchView.setVisibility(View.VISIBLE);
        mSearchView.setVoiceSearch(true);
        mSearchView.setCursorDrawable(R.drawable.color_cursor_white);
        mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                Intent mIntent = new Intent(HomeActivity.this, FindActivity.class);
                mIntent.putExtra("query", query);
                mIntent.putExtra("title", query);
                mIntent.putExtra("SearchFrom", "Search");
                startActivity(mIntent);
                overridePendingTransition(R.anim.app_enter, R.anim.exit);

                // Returning false leaves the rest of submit handling to the search view itself.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }


    /**
     * Links the search menu item to the search view so that tapping the item opens the search bar.
     * The menu is kept in a field.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_option, menu);
        this.menu = menu;
        MenuItem settingsMenuItem = menu.findItem(R.id.action_search);
        mSearchView.setMenuItem(settingsMenuItem);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Opens the language picker. When the user comes back, onResume compares LANGUAGE_DEFAULT
        // with mOldLanguage to detect a change.
        if (item.getItemId() == R.id.action_language) {
            Intent mIntent = new Intent(this, LanguageActivity.class);
            startActivity(mIntent);
        }

        return (super.onOptionsItemSelected(item));
    }

    /**
     * Closes the drawer first on every selection. Home rebuilds the fragment in place; the other
     * entries start activities or intents. Returning true lets the drawer show the tapped item as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        if (id == R.id.nav_home) {
            refreshFragments();
        }  else if (id == R.id.nav_settings) {

            Intent mIntent = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(mIntent);
            overridePendingTransition(R.anim.app_enter, R.anim.exit);

        }  else if (id == R.id.nav_watch_history) {

            Intent mIntent = new Intent(getApplicationContext(), WatchActivity.class);
            startActivity(mIntent);
            overridePendingTransition(R.anim.app_enter, R.anim.exit);

        } else if (id == R.id.nav_about_us) {

            Intent mIntent = new Intent(getApplicationContext(), AboutActivity.class);
            startActivity(mIntent);
            overridePendingTransition(R.anim.app_enter, R.anim.exit);

        } else if (id == R.id.nav_share) {

            String appPackageName = getApplication().getPackageName();
            // The shared text embeds the app name and a store link built from the package name.
            String message = "Download " + getString(R.string.app_name) + " From :  http://play.google.com/store/apps/details?id=" + appPackageName;

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name)));

        } else if (id == R.id.nav_rate) {

            String appPackageName = getApplication().getPackageName();
            // Tries the market: scheme first. If no app handles it, ActivityNotFoundException
            // falls back to the web store page.
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                startActivity(browserIntent);
            } catch (ActivityNotFoundException anfe) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(browserIntent);
            }

        } else if (id == R.id.nav_help) {

            // A mailto intent to the configured support address, with a body from
            // MyAppClass.getEmailMsg followed by two blank lines.
            Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.mainEmail), null));
            email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.txt_report));
            email.putExtra(Intent.EXTRA_TEXT, MyAppClass.getEmailMsg(this) + "\n\n");
            startActivity(Intent.createChooser(email, "Send email..."));
        } else if (id == R.id.nav_policy) {

            Intent mIntent = new Intent(getApplicationContext(), PPActivity.class);
            startActivity(mIntent);
            overridePendingTransition(R.anim.app_enter, R.anim.exit);

        }

        return true;
    }

    /**
     * Looks up the drawer, the orientation button and the drawer header, and attaches their click
     * handlers. It must run before anything touches mFabChangOrientation or navigationView.
     */
    private void initializeView() {
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        mForward = AnimationUtils.loadAnimation(this, R.anim.forward);
        mBackward = AnimationUtils.loadAnimation(this, R.anim.backward);

        mFabChangOrientation = findViewById(R.id.fab_chang_orientation);
        // The status-save row lives in the drawer's first header view, not in the activity layout,
        // so it is looked up there.
        lin_status_save = (RelativeLayout) navigationView.getHeaderView(0).findViewById(R.id.lin_status_save);

        mFabChangOrientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the stored orientation: landscape becomes portrait with the backward
                // animation, and portrait becomes landscape with the forward one. Any other stored
                // value is left as is, but the fragment is still rebuilt below.
                if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                    AppHelper.setOrientationApp("portrait");
                    mFabChangOrientation.startAnimation(mBackward);
                } else if(AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                    AppHelper.setOrientationApp("landscape");
                    mFabChangOrientation.startAnimation(mForward);
                }

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // pop_enter_main plays on the incoming fragment; 0 means the outgoing one leaves
                // without animation.
                fragmentTransaction.setCustomAnimations(R.anim.pop_enter_main, 0);

                mainFramentPort = MainFrament.getInstance(AppHelper.getOrientationApp(), mDefaultPos);
                fragmentTransaction.replace(R.id.mFrameLayout, mainFramentPort).commit();

            }
        });

        lin_status_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, SocialActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Writes into the custom title view. It expects tvToolbarTitle to be present in the current
     * layout.
     */
    public void setTitleOnToolbar(String mTitle) {
        CustomText tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tvToolbarTitle.setText(mTitle);
    }

    private List<Language> mLanguageList = new ArrayList<>();

    /**
     * Downloads the languages and saves them under LanguageListApp with a synthetic "All" entry of
     * id "0" first. For example, a server list [A, B] is saved as [All, A, B]. An empty server
     * list never enters the loop, so an empty list with no "All" entry is saved. Failures save
     * nothing, leaving whatever was stored before.
     */
    public void loadLanguage() {
        apiRestCall service = apiClientApp.getClient().create(apiRestCall.class);
        Call<JsonObject> call = service.getAllLanguage();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ResponseModel mResponse = ResponseParserApp.parseJsonResponse(response.body());
                if (mResponse.getStatus().equalsIgnoreCase("1") && mResponse.getMessage().equalsIgnoreCase("Success")) {
                    // A new list is built on each success, so repeated loads replace the entries
                    // rather than duplicating them.
                    mLanguageList = new ArrayList<>();
                    List<Language> mData = ResponseParserApp.parseGetAllLanguageList(response.body());

                    for (int i = 0; i < mData.size(); i++) {

                        // Prepend an "All" entry before the first language
                        if (i == 0) {
                            Language allLanguage = new Language();
                            allLanguage.setId("0");
                            allLanguage.setLanguage(getString(R.string.txt_all));
                            mLanguageList.add(allLanguage);
                        }

                        mLanguageList.add(mData.get(i));
                    }

                    MyAppClass.saveArrayListLanguage(HomeActivity.this, mLanguageList, "LanguageListApp");

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, including the one right after the system permission prompt
        // closes.
        checkPermission();

        // The first resume only records the language. Later resumes compare with it and broadcast
        // UpDateBroadCastMain when it differs.
        if (mOldLanguage == null) {
            mOldLanguage = mPrefManager.getString("LANGUAGE_DEFAULT");
        } else if (!mOldLanguage.equals(mPrefManager.getString("LANGUAGE_DEFAULT"))) {
            mOldLanguage = mPrefManager.getString("LANGUAGE_DEFAULT");

            final Intent mIntent = new Intent("UpDateBroadCastMain");
            mIntent.putExtra("UpDateBroadCastMain", "UpDateBroadCastMain");
            // Posted with a zero delay, so the broadcast goes out after onResume has finished
            // rather than inside it.
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    sendBroadcast(mIntent);
                }
            }, 0);

        }

        // Registration here is paired with unregisterReceiver in onPause. Both must stay in these
        // two callbacks so each receiver is unregistered exactly once.
        receiver = new MyReceiver();
        registerReceiver(receiver, new IntentFilter("UpDateBroadCastActivity"));
    }

    /**
     * An open drawer takes the back press first. Otherwise the first press shows a toast, and a
     * second press within 2000 ms finishes the activity. For example, presses at 0 s and 1.5 s
     * exit; presses at 0 s and 2.5 s show the toast twice.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {

            if (doubleBackToExitPressedOnce) {
                finish();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getString(R.string.txt_back_toast), Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onItemSelected(Language mItem) {

    }

    /**
     * Rebuilds the home content when an UpDateBroadCastActivity broadcast arrives. The work is
     * posted to a new main-thread Handler, so the fragment transaction runs after onReceive
     * returns.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {

            handler = new Handler();
            final Runnable r = new Runnable() {
                public void run() {
                    // The intent must carry an extra named like the action. An intent that only
                    // matches the filter's action does nothing.
                    if (intent.hasExtra("UpDateBroadCastActivity")) {

                        // Clears the same cached lists as onCreate and forces portrait, so the
                        // rebuilt fragment loads fresh data in portrait.
                        mPrefManager.setString("homeCategory", "");
                        mPrefManager.setString("homeLatestDataLandscape", "");
                        mPrefManager.setString("homeLatestDataPortrait", "");
                        mPrefManager.setString("homePopularDataLandscape", "");
                        mPrefManager.setString("homePopularDataPortrait", "");
                        AppHelper.setOrientationApp("portrait");

                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.pop_enter_main, 0);

                        mainFramentPort = MainFrament.getInstance(AppHelper.getOrientationApp(), mDefaultPos);
                        fragmentTransaction.replace(R.id.mFrameLayout, mainFramentPort).commit();

                    }
                }
            };

            handler.postDelayed(r, 0);
        }
    }

    /**
     * Configures the rate prompt (install days 0, launch times 3, remind interval 2, no later
     * button), registers this launch through monitor, then shows the dialog only if its conditions
     * hold. Button presses are just logged with their index.
     */
    public void showRateDialog() {
        AppRateNow.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .setShowLaterButton(false)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListenerRate() {
                    @Override
                    public void onClickButton(int which) {
                        Log.d(HomeActivity.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();
        AppRateNow.showRateDialogIfMeetsConditions(this);
    }


    /**
     * Unregisters the receiver that onResume registered, so no broadcast reaches this activity
     * while it is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

}
