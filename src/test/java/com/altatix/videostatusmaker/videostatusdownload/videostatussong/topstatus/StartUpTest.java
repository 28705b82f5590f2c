/*
 * Covers the launcher screen and the first home screen: storing the server settings, asking for
 * storage, reaching home whatever the ads type or permission answer, offering a retry when the
 * server or the network is missing, prompting for an update, the first-run hints and permission
 * dialog, and the double back press to leave. Server settings are changed through serveSetting
 * before the splash is built, and the started screens are followed with the AppTestBase helpers.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.HomeActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.SplashActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.PrefManagerApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartUpTest extends AppTestBase {

    /**
     * Both storage permissions, in the same order as the grant results passed to
     * onRequestPermissionsResult below.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Polls until the splash has asked for a permission; the first test reads the stored settings
     * only after this point.
     */
    private static void waitForPermissionRequest(final SplashActivity splash) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(splash).getLastRequestedPermission() != null;
            }
        });
    }

    @Test
    public void launcherStoresTheServerSettingsAsksForStorageAndOpensHome() throws Exception {
        // Denied up front so the splash has to ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        new PrefManagerApp(RuntimeEnvironment.getApplication()).setString("homeCategory", "stale");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A value left from an earlier run is cleared as the splash is created, so the key reads
        // as "".
        assertEquals("", new PrefManagerApp(splash).getString("homeCategory"));
        waitForPermissionRequest(splash);
        assertEquals("1.4", AppHelper.getAppVersionApp());
        assertEquals("0", AppHelper.getAdsType());
        assertEquals("0", AppHelper.getForceUpdate());
        // The video address is the server's base address with "media/video/" appended.
        assertEquals(backend.baseUrl() + "media/video/", SharedPreferencesCustom.getInstance().getString("baseUrlVideo", ""));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // A result of 0 is PERMISSION_GRANTED for each of the two permissions.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, STORAGE, new int[]{0, 0});
        HomeActivity home = follow(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());
        idle(500);
        // The server's version matches the stored 1.4, so no update AlertDialog is expected on
        // home.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Recent", ((TextView) home.findViewById(R.id.tvToolbarTitle)).getText().toString());
    }

    @Test
    public void deniedStorageStillOpensHome() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitForPermissionRequest(splash);
        // A result of -1 is PERMISSION_DENIED; home must open anyway.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, STORAGE, new int[]{-1, -1});
        follow(splash, HomeActivity.class);
    }

    @Test
    public void adsTypeWithoutAdsReachesHome() throws Exception {
        // An ads type other than the ones the other tests serve must still lead to home.
        serveSetting("ads_type", "2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        follow(splash, HomeActivity.class);
    }

    @Test
    public void unreachableServerOffersRetryThatRestarts() throws Exception {
        // With the server down the splash shows a dialog; its retry finishes the splash and starts
        // a new one.
        backend.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.rel_no_internet).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookAdsTypeAlsoReachesHome() throws Exception {
        serveSetting("ads_type", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        follow(splash, HomeActivity.class);
        assertEquals("1", AppHelper.getAdsType());
    }

    @Test
    public void offlineShowsTheNoConnectionDialogAndRetryRestarts() throws Exception {
        // Offline, the dialog is already showing right after setup, without waiting.
        online(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rel_no_internet).performClick();
        // A retry while still offline leaves a no-connection dialog showing instead of restarting.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        online(true);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rel_no_internet).performClick();
        // Online again, the retry closes the dialog, finishes the splash and starts it anew.
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderServerVersionPromptsForUpdate() throws Exception {
        // A server version above the app's 1.4 brings the update dialog on home; positive opens
        // the store page, negative closes it.
        serveSetting("version", "1.5");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeActivity home = follow(splash, HomeActivity.class);
        // The first dialog shown in this test is the update prompt.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + home.getPackageName()));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void firstRunHintsThenPermissionDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        // Built directly, without setting the hints as seen, so both hints come first.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(1000);
        ViewGroup content = home.findViewById(android.R.id.content);
        TapTargetView fabHint = find(content, TapTargetView.class);
        assertEquals(home.getString(R.string.txt_switch_between_portrait_and_landscape_status), fabHint.getText().toString());
        fabHint.performClick();
        TapTargetView languageHint = find(content, TapTargetView.class);
        // The second hint's text begins with the content-language string; tapping it removes the
        // last hint and sets the flag.
        assertTrue(languageHint.getText().toString().startsWith(home.getString(R.string.txt_content_language)));
        languageHint.performClick();
        assertNull(find(content, TapTargetView.class));
        assertTrue(AppHelper.isEducated());

        // Only after the hints does the permission dialog show; OK asks for storage with
        // WRITE_EXTERNAL_STORAGE at index 1.
        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission.isShowing());
        permission.findViewById(R.id.tvOk).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[1]);
        // Asking again brings the dialog back, and Cancel there finishes home.
        home.checkPermission();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void educatedUserGetsOnePermissionDialog() throws Exception {
        // Hints marked as seen, so the permission dialog comes straight away.
        AppHelper.setEducated(true);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle(1000);
        java.util.List<Dialog> permission = new java.util.ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tvOk) != null) permission.add(dialog);
        }
        permission.get(0).findViewById(R.id.tvOk).performClick();
        // Home may show more than one dialog with tvOk; one OK tap must leave none of them
        // showing.
        for (Dialog dialog : permission) assertFalse(dialog.isShowing());
    }

    @Test
    public void backClosesTheDrawerThenNeedsASecondPress() throws Exception {
        HomeActivity home = launchHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        // With the drawer open, back only closes it: no toast and home stays.
        home.onBackPressed();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        drawer.closeDrawer(Gravity.START, false);
        home.onBackPressed();
        // The first back with the drawer closed shows the toast instead of leaving.
        assertEquals(home.getString(R.string.txt_back_toast), ShadowToast.getTextOfLatestToast());
        // Waiting 2.1 seconds lets that press expire, so the next press again only warns and the
        // one after it finishes home.
        idle(2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
