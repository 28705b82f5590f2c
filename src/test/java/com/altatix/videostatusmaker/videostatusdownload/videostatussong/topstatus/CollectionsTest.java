/*
 * Drives the home screen's collection features from end to end against the local server. Each test
 * launches the app, acts through taps on list rows, bottom tabs and player buttons, then checks
 * both what the lists show and what LikeList, DownloadLikeList or MyAppClass stored. openTab
 * switches tabs by clicking a child of the tab strip and waits long enough for that tab's list to
 * exist before looking it up.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.FullSActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.HomeActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.LandscapeActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.WatchActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.DownloadLikeList;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.LikeList;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.MyAppClass;

import org.junit.Test;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CollectionsTest extends AppTestBase {

    /**
     * tab is the child index in the strip; list is the id of the RecyclerView that tab shows.
     */
    private RecyclerView openTab(HomeActivity home, int tab, int list) {
        ((ViewGroup) home.findViewById(R.id.ntb_horizontal)).getChildAt(tab).performClick();
        // Without this wait the new tab's list may not be attached yet, and findViewById would
        // return null.
        idle(600);
        return home.findViewById(list);
    }

    @Test
    public void favouritesTabListsNewestFirstUnlikesAndPlays() throws Exception {
        HomeActivity home = launchHome();
        RecyclerView list = home.findViewById(R.id.recycler_fragment);
        // The titles are read before liking, because the assertions below compare against them.
        String first = ((TextView) row(list, 1).itemView.findViewById(R.id.mTextViewImageItemTitle)).getText().toString();
        String second = ((TextView) row(list, 2).itemView.findViewById(R.id.mTextViewImageItemTitle)).getText().toString();
        row(list, 1).itemView.findViewById(R.id.mLikeButtonFavImageItem).performClick();
        row(list, 2).itemView.findViewById(R.id.mLikeButtonFavImageItem).performClick();
        idle(500);

        RecyclerView favourites = openTab(home, 2, R.id.mRecycleViewFavorite);
        // Favourites lists the most recently liked video first: liked first, then second, gives
        // [second, first].
        assertEquals(java.util.Arrays.asList(second, first), listedTitles(favourites));
        // Un-liking the top favourite removes it from that list on the spot.
        row(favourites, 0).itemView.findViewById(R.id.mLikeButtonFavImageItem).performClick();
        idle(500);
        assertEquals(java.util.Collections.singletonList(first), listedTitles(favourites));
        // Recent still shows the second as liked; un-liking it there leaves the first stored.
        row(openTab(home, 0, R.id.recycler_fragment), 2).itemView.findViewById(R.id.mLikeButtonFavImageItem).performClick();
        idle(500);
        // The store now holds only the first video, after both un-likes.
        List<Video> stored = new LikeList(home).loadVideos();
        assertEquals(1, stored.size());
        assertEquals(first, stored.get(0).getTitle());

        favourites = openTab(home, 2, R.id.mRecycleViewFavorite);
        row(favourites, 0).itemView.findViewById(R.id.mImageViewImageItemImage).performClick();
        LandscapeActivity player = follow(home, LandscapeActivity.class);
        // A player opened from favourites is marked with FromFav = "Yes".
        assertEquals("Yes", player.getIntent().getStringExtra("FromFav"));
        player.findViewById(R.id.image_view_load_video_item).performClick();
        idle(500);
        // Tapping the controller opens the full-screen player.
        player.findViewById(R.id.controls).findViewById(R.id.exo_controller).performClick();
        FullSActivity full = follow(player, FullSActivity.class);
        // The full-screen player streams the server URL rather than a local copy.
        assertEquals(backend.baseUrl() + "media/video/status_landscape.mp4", full.getIntent().getStringExtra("video"));
    }

    @Test
    public void downloadsTabOpensTheLocalFileAndDeletesIt() throws Exception {
        final HomeActivity home = launchHome();
        LandscapeActivity player = openLandscapePlayer(home, 1);
        player.findViewById(R.id.ripple_view_wallpaper_download).performClick();
        // loadVideos can return null before any download is saved, so both null and empty count as
        // not finished.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<?> records = new DownloadLikeList(home).loadVideos();
                return records != null && !records.isEmpty();
            }
        });
        // Returns the player's result to home so the home screen is current again.
        back(player, home);
        // getLocal holds the path of the downloaded file on the device.
        File file = new File(new DownloadLikeList(home).loadVideos().get(0).getLocal());
        assertTrue(file.exists());

        RecyclerView downloads = openTab(home, 3, R.id.mRecycleDownload);
        assertEquals(java.util.Collections.singletonList(openedTitle), listedTitles(downloads));
        row(downloads, 0).itemView.findViewById(R.id.mImageViewImageItemImage).performClick();
        LandscapeActivity local = follow(home, LandscapeActivity.class);
        assertEquals("Yes", local.getIntent().getStringExtra("FromDownload"));
        // The share panel is shown only when the player was opened from downloads.
        assertTrue(local.findViewById(R.id.rel_share_download).isShown());
        local.findViewById(R.id.imgShare).performClick();
        // The share goes through a chooser whose EXTRA_INTENT holds the send intent.
        android.content.Intent send = follow(local).getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        // The local player is closed before the downloads list is used again.
        local.finish();

        row(downloads, 0).itemView.findViewById(R.id.mLikeButtonDeleteImageItem).performClick();
        // The long wait lets the deletion remove the file, the row and the stored record.
        idle(1000);
        // Deleting removes the file on disk as well as the list entry.
        assertFalse(file.exists());
        assertTrue(listedTitles(downloads).isEmpty());
        assertTrue(new DownloadLikeList(home).loadVideos().isEmpty());
    }

    @Test
    public void longPressShowsThePreviewUntilRelease() throws Exception {
        HomeActivity home = launchHome();
        RecyclerView list = home.findViewById(R.id.recycler_fragment);
        View image = row(list, 1).itemView.findViewById(R.id.mImageViewImageItemImage);
        String title = ((TextView) row(list, 1).itemView.findViewById(R.id.mTextViewImageItemTitle)).getText().toString();
        // A long press opens a preview that shows the tapped video's title.
        image.performLongClick();
        idle(300);
        View peek = home.findViewById(R.id.text_view_view_dialog_title);
        assertNotNull(peek);
        assertEquals(title, ((TextView) peek).getText().toString());
        assertTrue(peek.isShown());
        // Releasing the finger with ACTION_UP ends the preview.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(300);
        // Once the preview closes, its title view leaves the hierarchy, so the lookup returns
        // null.
        assertNull(home.findViewById(R.id.text_view_view_dialog_title));
    }

    @Test
    public void watchHistoryListsWatchedVideosNewestFirstTenAPage() throws Exception {
        HomeActivity home = launchHome();
        // Ten older entries, then two videos watched in the player.
        for (int i = 1; i <= 10; i++) {
            // Only the fields that a history row reads are set; language and category are empty.
            Video older = new Video();
            older.setId("" + i);
            older.setTitle(backend.video("" + i).get("title"));
            older.setViews("1");
            older.setLanguage("");
            older.setCategory("");
            // Entries with ids 1 to 10 are appended, so id 1 is the oldest.
            MyAppClass.AddInWatchHistory(home, older);
        }
        String[] watched = new String[2];
        for (int i = 0; i < 2; i++) {
            // Opening the player records the video, so the history then holds twelve entries.
            LandscapeActivity player = openLandscapePlayer(home, i + 1);
            watched[i] = openedTitle;
            back(player, home);
        }
        ((android.support.design.widget.NavigationView) home.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_watch_history, 0);
        WatchActivity history = follow(home, WatchActivity.class);
        final RecyclerView watchedList = history.findViewById(R.id.recycler_view_watch_history);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first page shows ten video rows.
                return watchedList.getAdapter() != null && HomeTest.videoRows(watchedList) == 10;
            }
        });
        // Newest first: the second video watched comes before the first.
        assertEquals(java.util.Arrays.asList(watched[1], watched[0]), listedTitles(watchedList).subList(0, 2));
        watchedList.scrollToPosition(0);
        idle(100);
        // Scrolling far past the end asks for the next page.
        watchedList.scrollBy(0, 100000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The second page adds the remaining two entries, which makes 12.
                return HomeTest.videoRows(watchedList) == 12;
            }
        });
        // The oldest entry, id 1, ends the list at index 11.
        assertEquals(backend.video("1").get("title"), listedTitles(watchedList).get(11));
    }
}
