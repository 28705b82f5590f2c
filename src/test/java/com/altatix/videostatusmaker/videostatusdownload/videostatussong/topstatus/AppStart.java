/*
 * Prints a text snapshot of the home screen. It launches the app through AppTestBase, clicks each
 * bottom tab to record the toolbar title it sets, then reads every video card of the list on the
 * first tab.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.HomeActivity;

import org.junit.Test;

/**
 * The app's start (README): the backend stand-in on 127.0.0.1, the launcher activity under
 * Robolectric, and what the home screen then shows. Not a part of the test run.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The printed URL is the local server the app was pointed at through the baseUrl setting.
        System.out.println("Backend stand-in: " + backend.baseUrl());
        HomeActivity home = launchHome();
        StringBuilder screen = new StringBuilder("\n=== Home screen ===\n");
        screen.append("Toolbar: ").append(HomeTest.toolbarTitle(home)).append('\n');
        ViewGroup tabs = home.findViewById(R.id.ntb_horizontal);
        screen.append("Bottom tabs:");
        // Tabs are clicked from last to first, so the loop ends on tab 0 and the first tab shows
        // when the list is read.
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            idle(100);
            // Each title goes right after the last colon, before the titles inserted earlier, so
            // with three tabs the text reads [T0] (selected) [T1] [T2].
            screen.insert(screen.lastIndexOf(":") + 1, " [" + HomeTest.toolbarTitle(home) + "]" + (i == 0 ? " (selected)" : ""));
        }
        screen.append("\nRecent videos:\n");
        RecyclerView list = home.findViewById(R.id.recycler_fragment);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only rows of view type 2 are video cards; other rows are skipped.
            if (list.getAdapter().getItemViewType(i) != 2) continue;
            // row() scrolls to the position first, so the holder exists even for cards off screen.
            android.view.View card = row(list, i).itemView;
            screen.append("  ").append(((TextView) card.findViewById(R.id.mTextViewImageItemTitle)).getText())
                    .append("  (").append(((TextView) card.findViewById(R.id.mTvCategory)).getText())
                    .append(", ").append(((TextView) card.findViewById(R.id.mTvLanguage)).getText())
                    .append(", ").append(((TextView) card.findViewById(R.id.mTextViewsVideo)).getText()).append(")\n");
        }
        System.out.println(screen);
    }
}
