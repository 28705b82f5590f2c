/*
 * Tests the video lists reached from home: a category list, a language list, and search results,
 * each with paging on scroll, a sort popup and pull to refresh. The lists fill from the backend
 * asynchronously, so each step waits on a video-row count through waitForRows before asserting.
 * Row content is checked against the backend's own record for each title through serverRow, so
 * filters on category, language and orientation are proven row by row. Scrolling up and back down
 * is used to ask again for a next page after the first request.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.FindActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.HomeActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.LandscapeActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.TagsFindActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.TagsSearchActivity;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ListsTest extends AppTestBase {

    /**
     * Polls until the list has an adapter and exactly the wanted number of video rows; the null
     * check lets it start before the adapter is set.
     */
    private static void waitForRows(final RecyclerView list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && HomeTest.videoRows(list) == rows;
            }
        });
    }

    /**
     * Waits for the five-entry category strip on home, then taps its first entry, which must open
     * the category search screen.
     */
    private TagsSearchActivity openLoveFromHomeStrip(HomeActivity home) throws Exception {
        final RecyclerView list = home.findViewById(R.id.recycler_fragment);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return HomeTest.strip(list) == 5;
            }
        });
        RecyclerView strip = row(list, 0).itemView.findViewById(R.id.recyclerViewCategory);
        row(strip, 0).itemView.performClick();
        return follow(home, TagsSearchActivity.class);
    }

    @Test
    public void categoryVideosPageSortAndRefresh() throws Exception {
        TagsSearchActivity category = openLoveFromHomeStrip(launchHome());
        RecyclerView list = category.findViewById(R.id.mRecyclerViewVideo);
        waitForRows(list, 10);
        assertEquals("Memories Love 23", titles(list).get(0));

        // Scrolling to the end asks for page two, which adds five rows, 15 in all, and each of
        // them must belong to category "1".
        list.scrollBy(0, 100000);
        waitForRows(list, 15);
        for (String title : listedTitles(list)) assertEquals("1", serverRow(title).get("cat_id"));
        // The server's next page is empty: paging stops there.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        idle(1000);
        assertEquals(15, HomeTest.videoRows(list));

        // Picking "Old" in the sort popup reloads from the start in the other order, so the first
        // title changes and the sort label reads "Old".
        category.findViewById(R.id.mLinShort).performClick();
        choosePopupItem("Old");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Heartbeat Love 1".equals(titles(list).isEmpty() ? null : titles(list).get(0));
            }
        });
        assertEquals("Old", ((TextView) category.findViewById(R.id.mtvShort)).getText().toString());

        // A refresh keeps the chosen order: after reloading ten rows, the first title is still the
        // one "Old" put first.
        HomeTest.refresh((SwipeRefreshLayout) category.findViewById(R.id.mSwipeRefresh));
        waitForRows(list, 10);
        assertEquals("Heartbeat Love 1", listedTitles(list).get(0));
    }

    @Test
    public void portraitCategoryPagesStayPortrait() throws Exception {
        HomeActivity home = launchHome();
        // After the switch to portrait, the category's second page adds only two rows, 12 in all,
        // and each has orientation "1" on the server.
        home.findViewById(R.id.fab_chang_orientation).performClick();
        idle(500);
        TagsSearchActivity category = openLoveFromHomeStrip(home);
        RecyclerView list = category.findViewById(R.id.mRecyclerViewVideo);
        waitForRows(list, 10);
        list.scrollBy(0, 100000);
        waitForRows(list, 12);
        for (String title : listedTitles(list)) assertEquals("1", serverRow(title).get("orientation"));
    }

    @Test
    public void languageVideosListOneLanguage() throws Exception {
        final HomeActivity home = launchHome();
        ((ViewGroup) home.findViewById(R.id.ntb_horizontal)).getChildAt(1).performClick();
        final RecyclerView languages = home.findViewById(R.id.mRecyclerLanguage);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return languages.getAdapter() != null && languages.getAdapter().getItemCount() == 3;
            }
        });
        // The third language row opens the list for language "3"; it has only ten videos with
        // orientation "0", so a scroll to the end hides the load-more row and the count stays 10.
        row(languages, 2).itemView.performClick();
        final TagsFindActivity language = follow(home, TagsFindActivity.class);
        RecyclerView list = language.findViewById(R.id.mRecyclerViewVideo);
        waitForRows(list, 10);
        list.scrollBy(0, 100000);
        View loadMore = language.findViewById(R.id.mRelativeLayoutLoadMore);
        waitForGone(loadMore);
        assertEquals(10, HomeTest.videoRows(list));
        for (String title : listedTitles(list)) {
            assertEquals("3", serverRow(title).get("language_id"));
            assertEquals("0", serverRow(title).get("orientation"));
        }

        // Past the last page, a new sort order asks for its next page on scroll.
        language.findViewById(R.id.mLinShort).performClick();
        choosePopupItem("Old");
        // Waits on the refresh indicator rather than on rows, because the count stays at ten;
        // right after the next scroll to the end, the load-more row must be visible.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !((SwipeRefreshLayout) language.findViewById(R.id.mSwipeRefresh)).isRefreshing();
            }
        });
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, loadMore.getVisibility());
    }

    @Test
    public void searchFromToolbarAndChipsOpenFilteredResults() throws Exception {
        HomeActivity home = launchHome();
        // The toolbar search opens a search view; the EditText inside it is filled and submitted
        // with the IME search action, as a keyboard would.
        home.findViewById(R.id.action_search).performClick();
        EditText query = find(home.findViewById(R.id.search_view), EditText.class);
        assertTrue(query.isShown());
        query.setText("love");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        FindActivity search = follow(home, FindActivity.class);
        RecyclerView results = search.findViewById(R.id.recycler_view_image_search);
        waitForRows(results, 10);
        results.scrollBy(0, 100000);
        waitForRows(results, 15);
        // The query is lower-case "love" while the titles contain "Love".
        for (String title : listedTitles(results)) assertTrue(title, title.contains("Love"));
        // Past the last page, a new sort order pages again.
        results.scrollBy(0, -100000);
        results.scrollBy(0, 100000);
        // After the last page is passed, a new sort order must load ten rows and then a second
        // page of five.
        waitForGone(search.findViewById(R.id.mRelativeLayoutLoadMore));
        search.findViewById(R.id.mLinShort).performClick();
        choosePopupItem("Old");
        waitForRows(results, 10);
        results.scrollBy(0, -100000);
        results.scrollBy(0, 100000);
        waitForRows(results, 15);

        // The counts from the player come back to the results (a row whose count shows exactly).
        int position = 0;
        // Looks for the first video row whose server view count is at most 998, so one more view
        // still prints as a plain number (999 prints as is, 1000 prints "1k"); rows of other types
        // are skipped.
        while (HomeTest.videoRows(results) > 0 && (results.getAdapter().getItemViewType(position) != 2 || Long.parseLong(serverRow(
                ((TextView) row(results, position).itemView.findViewById(R.id.mTextViewImageItemTitle)).getText().toString()).get("views")) > 998)) {
            position++;
        }
        View result = row(results, position).itemView;
        String id = serverRow(((TextView) result.findViewById(R.id.mTextViewImageItemTitle)).getText().toString()).get("id");
        long views = Long.parseLong(backend.video(id).get("views"));
        result.findViewById(R.id.mImageViewImageItemImage).performClick();
        back(follow(search, LandscapeActivity.class), search);
        // Back on the results, that row must show one view more than the server held before the
        // player opened.
        assertEquals((views + 1) + " Views", ((TextView) row(results, position).itemView.findViewById(R.id.mTextViewsVideo)).getText().toString());

        RecyclerView list = home.findViewById(R.id.recycler_fragment);
        // Tapping the language label on the third home card opens a search whose results all share
        // that card's language_id.
        View card = row(list, 2).itemView;
        String title = ((TextView) card.findViewById(R.id.mTextViewImageItemTitle)).getText().toString();
        card.findViewById(R.id.mTvLanguage).performClick();
        FindActivity byLanguage = follow(home, FindActivity.class);
        RecyclerView languageResults = byLanguage.findViewById(R.id.recycler_view_image_search);
        waitForRows(languageResults, 10);
        for (String found : listedTitles(languageResults)) {
            assertEquals(serverRow(title).get("language_id"), serverRow(found).get("language_id"));
        }

        // A search that no title matches shows the empty image, not the list.
        home.findViewById(R.id.action_search).performClick();
        query.setText("Tornado");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        FindActivity noMatch = follow(home, FindActivity.class);
        final View empty = noMatch.findViewById(R.id.mImageViewEmptyFavorite);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.isShown();
            }
        });
        assertFalse(noMatch.findViewById(R.id.recycler_view_image_search).isShown());
    }
}
