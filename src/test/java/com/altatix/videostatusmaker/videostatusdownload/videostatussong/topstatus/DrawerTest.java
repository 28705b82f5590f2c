/*
 * Drives the navigation drawer and the home shortcuts of HomeActivity, and checks where each entry
 * leads. Entries that open an app screen are checked by following them to the expected activity
 * class. Entries that leave the app are checked through the Intent that follow returns, unwrapping
 * EXTRA_INTENT when it is a chooser. The second test covers the privacy-policy screen: its title,
 * the loaded web page, the banner row, and back finishing it.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.webkit.WebView;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.AboutActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.HomeActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.LanguageActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.PPActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.SettingsActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.SocialActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.MyAppClass;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTestBase {

    /**
     * Fires a drawer menu item as if it were tapped and returns the Intent that follow reports for
     * the home screen; this is used for entries that hand off to other apps.
     */
    private static Intent choose(HomeActivity home, int item) throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return follow(home);
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        HomeActivity home = launchHome();

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // The language screen is reached through settings, so it is followed from the settings
        // activity rather than from home.
        SettingsActivity settings = follow(home, SettingsActivity.class);
        settings.findViewById(R.id.setting_language).performClick();
        follow(settings, LanguageActivity.class);

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_about_us, 0);
        AboutActivity about = follow(home, AboutActivity.class);
        assertEquals("Version 1.4", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // Share and help are wrapped in a chooser, so the real intent sits in EXTRA_INTENT; rate
        // is a plain intent whose data is the market URI built from the package name.
        Intent share = choose(home, R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(home.getPackageName()));

        Intent rate = choose(home, R.id.nav_rate);
        assertEquals("market://details?id=" + home.getPackageName(), rate.getDataString());

        Intent mail = choose(home, R.id.nav_help).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(home.getString(R.string.mainEmail), mail.getData().getSchemeSpecificPart());
        // The mail body is compared exactly: the app's email message followed by two newlines.
        assertEquals(MyAppClass.getEmailMsg(home) + "\n\n", mail.getStringExtra(Intent.EXTRA_TEXT));

        // The saved-status shortcut opens the social screen; with nothing downloaded, its
        // empty-state view must be showing after half a second.
        home.findViewById(R.id.lin_status_save).performClick();
        SocialActivity saved = follow(home, SocialActivity.class);
        idle(500);
        assertTrue(saved.findViewById(R.id.mRelEmptyDownload).isShown());
    }

    @Test
    public void privacyPolicyShowsThePageAndTheBanner() throws Exception {
        HomeActivity home = launchHome();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_policy, 0);
        PPActivity policy = follow(home, PPActivity.class);
        assertEquals("Privacy Policy", ((TextView) policy.findViewById(R.id.tvToolbarTitle)).getText().toString());
        // Only checks that some URL was loaded into the WebView, not which one.
        assertNotNull(shadowOf((WebView) policy.findViewById(R.id.web_view)).getLastLoadedUrl());
        LinearLayout banner = policy.findViewById(R.id.linAdView);
        assertTrue(banner.isShown());
        // Once the screen is up, the banner container must hold exactly one child view.
        assertEquals(1, banner.getChildCount());
        // Back must finish the policy screen rather than move elsewhere.
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }
}
