/*
 * Checks rules that hold across launches or counts: when the rate prompt appears and when it
 * stops, how full-screen ads are paced while the action behind them still runs, and how a failed
 * page request shows an error page that Try Again clears. A launch is simulated by starting
 * HomeActivity directly, with state carried between launches by the preferences.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.FindActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.HomeActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.SharedPref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RulesTest extends AppTestBase {

    /**
     * Resets the recorded dialogs so only this launch's are searched; the prompt is the dialog
     * holding iv_rating. Without one, home is finished and null returned, so the next call is a
     * fresh launch.
     */
    private static Dialog launchAndFindRatePrompt() {
        ShadowDialog.reset();
        HomeActivity home = start(HomeActivity.class, null);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.iv_rating) != null) return dialog;
        }
        home.finish();
        return null;
    }

    @Test
    public void ratePromptFollowsLaunchesReminderAndStoreVisit() {
        AppHelper.setAppVersionApp("1.4");
        AppHelper.setEducated(true);
        // The prompt is expected on the third launch, not on the first two.
        assertNull(launchAndFindRatePrompt());
        assertNull(launchAndFindRatePrompt());
        Dialog prompt = launchAndFindRatePrompt();
        prompt.findViewById(R.id.tv_later).performClick();
        assertFalse(prompt.isShowing());
        // After Maybe Later the very next launch stays quiet.
        assertNull(launchAndFindRatePrompt());

        // Two days after "Maybe Later" it asks again; the store visit ends it.
        android.content.SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("rate_pref_file", Context.MODE_PRIVATE);
        // Backdating the reminder time by two days makes the next launch ask again.
        rate.edit().putLong("rate_remind_interval", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)).commit();
        prompt = launchAndFindRatePrompt();
        prompt.findViewById(R.id.iv_rating).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The rating tap opens an ACTION_VIEW whose data ends with the app's package id.
        assertTrue(store.getDataString().endsWith("id=" + RuntimeEnvironment.getApplication().getPackageName()));
        // A reminder time of 0 lies far in the past, so no prompt here shows that the store visit,
        // not the time, ends the prompts.
        rate.edit().putLong("rate_remind_interval", 0).commit();
        assertNull(launchAndFindRatePrompt());
    }

    @Test
    public void adPacingShowsEveryNthActionAndAlwaysRunsTheAction() throws Exception {
        // One-element array so the anonymous callback can count its runs.
        final int[] runs = {0};
        for (int i = 0; i < 4; i++) {
            FullScreenAdsManagerClass.fullScreenAdViewChecks(RuntimeEnvironment.getApplication(),
                    FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS, new FullScreenAdsManagerClass.GetBackPointer() {
                        @Override
                        public void returnAction() {
                            runs[0]++;
                        }
                    });
        }
        // Every one of the four calls must run the action, whether or not an ad was due.
        assertEquals(4, runs[0]);
        assertEquals(3, SharedPref.getInstance().getInt(FullScreenAdsManagerClass.ATTR_ON_TAG1_CLICKS_VIEW, -1));
        List<Boolean> due = new ArrayList<>();
        for (int i = 0; i < 6; i++) due.add(FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_FBADS_CLICKS));
        // Over six calls the check is due on the second and fifth, every third call from the
        // second.
        assertEquals(Arrays.asList(false, true, false, false, true, false), due);

        // The Facebook path opens the screen whether its ad is due (and fails) or not.
        HomeActivity home = launchHome();
        // Set after home has loaded, so only the taps below take the Facebook path.
        AppHelper.setAdsType("1");
        RecyclerView list = home.findViewById(R.id.recycler_fragment);
        // Two taps so both a due and a not-due turn are covered; each must open FindActivity for
        // the category.
        for (int i = 0; i < 2; i++) {
            row(list, 1).itemView.findViewById(R.id.mTvCategory).performClick();
            assertEquals("Category", follow(home, FindActivity.class).getIntent().getStringExtra("SearchFrom"));
        }
    }

    @Test
    public void failedPagesShowTheErrorPageAndTryAgainRecovers() throws Exception {
        HomeActivity home = launchHome();
        // Kept to restore the working address after the failure.
        final String baseUrl = backend.baseUrl();
        final RecyclerView list = home.findViewById(R.id.recycler_fragment);
        // An unknown path under the same server makes the refresh fail while the server stays up.
        SharedPreferencesCustom.getInstance().setString("baseUrl", baseUrl + "unknown/");
        HomeTest.refresh((SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh));
        final View error = home.findViewById(R.id.lin_page_error);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return error.isShown();
            }
        });
        SharedPreferencesCustom.getInstance().setString("baseUrl", baseUrl);
        error.findViewById(R.id.btn_try_again).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Recovery means the error page hides and the list shows ten video rows again.
                return !error.isShown() && HomeTest.videoRows(list) == 10;
            }
        });

        row(list, 1).itemView.findViewById(R.id.mTvCategory).performClick();
        FindActivity search = follow(home, FindActivity.class);
        final RecyclerView results = search.findViewById(R.id.recycler_view_image_search);
        final View searchError = search.findViewById(R.id.lin_page_error);
        // Stopping the server makes the search screen's refresh fail.
        backend.stop();
        HomeTest.refresh((SwipeRefreshLayout) search.findViewById(R.id.swipe_refreshl_image_search));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return searchError.isShown();
            }
        });
        backend = new statusbackend.StatusBackend(java.nio.file.Paths.get("stubs", "backend", "statusbackend"));
        backend.start(Integer.parseInt(baseUrl.replaceAll(".*:(\\d+)/", "$1")));
        searchError.findViewById(R.id.btn_try_again).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !searchError.isShown() && HomeTest.videoRows(results) > 0;
            }
        });
    }
}
