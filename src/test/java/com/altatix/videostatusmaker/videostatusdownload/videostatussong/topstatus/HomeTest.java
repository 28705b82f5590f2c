/*
 * Exercises the home screen against the backend: the recent list with its category strip and
 * paging, the orientation toggle, the bottom tabs, and the categories tab. The static helpers
 * videoRows, toolbarTitle, refresh and strip are also called from LanguageTest and ListsTest
 * through HomeTest. Lists fill asynchronously, so checks poll with waitFor instead of asserting at
 * once, and counts are taken in video rows so that header and other rows don't shift them.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.HomeActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.TagsFindActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.TagsSearchActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    /**
     * Counts only adapter rows whose view type is 2, the type the parser gives video entries; rows
     * of any other type are skipped, so ten videos give 10 whatever else the list holds.
     */
    static int videoRows(RecyclerView list) {
        int count = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 2) count++;
        }
        return count;
    }

    static String toolbarTitle(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.tvToolbarTitle)).getText().toString();
    }

    /**
     * Calls the refresh listener stored in the layout's private mListener field, which starts the
     * same reload a pull would, without simulating the gesture.
     */
    static void refresh(SwipeRefreshLayout swipe) {
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    @Test
    public void recentVideosShowCategoriesAndPageOnScroll() throws Exception {
        HomeActivity home = launchHome();
        final RecyclerView list = home.findViewById(R.id.recycler_fragment);
        assertEquals(10, videoRows(list));
        assertEquals("Memories Love 23", titles(list).get(0));
        RecyclerView strip = row(list, 0).itemView.findViewById(R.id.recyclerViewCategory);
        // The category strip in the first row fills on its own, after the list has rows; poll
        // until it holds five categories.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0 && strip(list) == 5;
            }
        });

        // A next page that fails to load is asked for again on the next scroll.
        int port = Integer.parseInt(backend.baseUrl().replaceAll(".*:(\\d+)/", "$1"));
        // The port is first taken from the base URL (for "...:5123/" the pattern gives 5123) so
        // the backend can return on the same address. Stopping it makes the next-page request
        // fail; the load-more row must then hide. After the restart, a scroll away and back must
        // ask for page two again and reach 20 rows.
        backend.stop();
        list.scrollBy(0, 100000);
        waitForGone(home.findViewById(R.id.mRelativeLayoutLoadMore));
        backend.start(port);
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return videoRows(list) == 20;
            }
        });
        // With 20 rows scrolled down, the move-up button shows; tapping it returns to the top, so
        // position 0 has a view holder again.
        assertTrue(home.findViewById(R.id.mRelMoveUp).isShown());
        home.findViewById(R.id.mRelMoveUp).performClick();
        idle(500);
        assertTrue(list.findViewHolderForAdapterPosition(0) != null);

        // A refresh resets paging to the first page, so the count drops from 20 back to 10.
        refresh((SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return videoRows(list) == 10;
            }
        });
    }

    /**
     * Returns the item count of the category strip in the first row, or -1 while that row has no
     * holder or its strip has no adapter, so pollers can call it before layout is done.
     */
    static int strip(RecyclerView list) {
        RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(0);
        if (header == null) return -1;
        RecyclerView strip = header.itemView.findViewById(R.id.recyclerViewCategory);
        return strip.getAdapter() == null ? -1 : strip.getAdapter().getItemCount();
    }

    @Test
    public void orientationSwitchShowsPortraitVideos() throws Exception {
        HomeActivity home = launchHome();
        // The floating button stores the portrait orientation, and the home list loads portrait
        // videos; the recycler is looked up and null-checked inside each poll rather than captured
        // once.
        home.findViewById(R.id.fab_chang_orientation).performClick();
        idle(500);
        assertEquals("portrait", AppHelper.getOrientationApp());
        final HomeActivity screen = home;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = screen.findViewById(R.id.recycler_fragment);
                return list != null && videoRows(list) == 10 && titles(list).get(0).equals("Sunset Love 47");
            }
        });
    }

    @Test
    public void bottomTabsMoveThePagesAndTitle() throws Exception {
        HomeActivity home = launchHome();
        ViewGroup tabs = home.findViewById(R.id.ntb_horizontal);
        ViewPager pager = home.findViewById(R.id.vp_horizontal_ntb);
        String[] titles = {"Recent", "Categories", "Favourites", "Downloads"};
        // Tabs are tapped from last to first, and after each tap the pager page, the toolbar title
        // and the tab's selected state must all match that index.
        for (int i = 3; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            idle(300);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(titles[i], toolbarTitle(home));
            assertTrue(tabs.getChildAt(i).isSelected());
        }
        // Moving the pager directly, without touching a tab, must still select the matching tab
        // and update the title.
        pager.setCurrentItem(2);
        idle(300);
        assertTrue(tabs.getChildAt(2).isSelected());
        assertEquals("Favourites", toolbarTitle(home));
    }

    @Test
    public void leavingHomeAtOnceLeavesTheCategoriesUnset() throws Exception {
        // Sets the ads type to "0", runs the whole lifecycle through destroy at once, then idles
        // so any pending category load lands after the screen is gone; the test passes if nothing
        // throws.
        AppHelper.setAdsType("0");
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        idle(1000);
    }

    @Test
    public void categoriesTabListsCategoriesAndLanguagesAndOpensThem() throws Exception {
        final HomeActivity home = launchHome();
        ((ViewGroup) home.findViewById(R.id.ntb_horizontal)).getChildAt(1).performClick();
        final RecyclerView categories = home.findViewById(R.id.mRecyclerViewFragment);
        final RecyclerView languages = home.findViewById(R.id.mRecyclerLanguage);
        // Waits until both adapters exist and the language list has three entries; the grid must
        // then show six categories.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return categories.getAdapter() != null && languages.getAdapter() != null
                        && languages.getAdapter().getItemCount() == 3;
            }
        });
        assertEquals(6, categories.getAdapter().getItemCount());

        // Scrolling while a refresh runs meets a grid that matches what it shows.
        refresh((SwipeRefreshLayout) home.findViewById(R.id.mSwipeRefreshCategroiesFragment));
        // The scroll comes straight after the refresh starts, while the data may be reloading;
        // counts must settle back at 6 categories and 3 languages.
        categories.scrollBy(0, 100000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return categories.getAdapter().getItemCount() == 6 && languages.getAdapter().getItemCount() == 3;
            }
        });
        categories.scrollBy(0, -100000);

        TextView tile = row(categories, 0).itemView.findViewById(R.id.text_view_item_category);
        assertEquals("Love", tile.getText().toString());
        // The first tile, "Love", opens the category search with id "1"; the second language row
        // opens the language search with id "2".
        tile.performClick();
        TagsSearchActivity category = follow(home, TagsSearchActivity.class);
        assertEquals("1", category.getIntent().getStringExtra("id"));

        row(languages, 1).itemView.performClick();
        TagsFindActivity language = follow(home, TagsFindActivity.class);
        assertEquals("2", language.getIntent().getStringExtra("id"));
    }
}
