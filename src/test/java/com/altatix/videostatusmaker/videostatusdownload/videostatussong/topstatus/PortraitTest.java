/*
 * Drives the portrait player the way a user reaches it: switching the home list's orientation,
 * tapping the third video, then acting on that video's page. The tests check the extras the player
 * gets and hands back, the server counters that like, download and share raise, and the local
 * lists those actions fill. The last test holds the media server's answer behind a latch, so a
 * download ends only after its page has scrolled off screen.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.HomeActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.PortraitActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.DownloadLikeList;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppConstants;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.LikeList;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.PrefManagerApp;

import org.junit.Test;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PortraitTest extends AppTestBase {

    /**
     * Taps the orientation button, waits for a list of ten video rows under the same id, taps the
     * image of the row at position 2 and returns the started PortraitActivity.
     */
    private PortraitActivity openPortraitPlayer(HomeActivity home) throws Exception {
        home.findViewById(R.id.fab_chang_orientation).performClick();
        idle(500);
        // One-element array so the anonymous Callable can hand the list it found back out.
        final RecyclerView[] list = new RecyclerView[1];
        final HomeActivity screen = home;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list is looked up again on every poll rather than held, so whatever list
                // carries the id after the switch is the one counted.
                list[0] = screen.findViewById(R.id.recycler_fragment);
                return list[0] != null && HomeTest.videoRows(list[0]) == 10;
            }
        });
        // Position 2 is the third row; in the seeded data that is "Dance Love 35", as the first
        // test asserts.
        row(list[0], 2).itemView.findViewById(R.id.mImageViewImageItemImage).performClick();
        return follow(home, PortraitActivity.class);
    }

    @Test
    public void portraitPlayerOpensAtTheVideoAndHandsTheListBack() throws Exception {
        HomeActivity home = launchHome();
        PortraitActivity player = openPortraitPlayer(home);
        assertEquals(2, player.getIntent().getIntExtra("position", -1));
        List<Video> videos = (List<Video>) player.getIntent().getSerializableExtra("ArrayVideo");
        assertEquals("Dance Love 35", videos.get(2).getTitle());
        assertEquals("Dance Love 35", ((TextView) player.findViewById(R.id.tvToolbarTitle)).getText().toString());
        // Opening the player is expected to record the video in the watch history, kept as a JSON
        // string, so the id appears as "id":"35".
        assertTrue(new PrefManagerApp(home).getString("PortraitWatchHistory").contains("\"id\":\"35\""));

        // back() presses back and delivers the player's result to home; the result carries the
        // possibly updated list and the position.
        back(player, home);
        Intent result = shadowOf(player).getResultIntent();
        List<Video> updated = (List<Video>) result.getSerializableExtra("ArrayVideo");
        assertEquals(2, result.getIntExtra("position", -1));
        // The views count comes from the list the player returned, so a matching home row shows
        // home has applied the returned list.
        long views = Long.parseLong(updated.get(2).getViews());
        RecyclerView list = home.findViewById(R.id.recycler_fragment);
        assertEquals(AppConstants.format(views) + " Views",
                ((TextView) row(list, 2).itemView.findViewById(R.id.mTextViewsVideo)).getText().toString());
    }

    @Test
    public void portraitPlayerLikesDownloadsAndShares() throws Exception {
        HomeActivity home = launchHome();
        final PortraitActivity player = openPortraitPlayer(home);
        // The page at adapter position 2 of the player's own list shows the opened video.
        final View page = ((RecyclerView) player.findViewById(R.id.recycler_view_portrait)).findViewHolderForAdapterPosition(2).itemView;
        final String id = "35";
        // Each counter is read from the server just before its click, so the wait can expect
        // exactly one more.
        final long likes = Long.parseLong(backend.video(id).get("likes"));
        page.findViewById(R.id.like_button_fav_fragement_video).performClick();
        waitForCounter(id, "likes", likes + 1);
        // Index 0 is the one video liked so far in this test.
        Video favourite = new LikeList(home).loadVideos().get(0);
        assertEquals("status_portrait.mp4", favourite.getVideo());
        assertEquals("video/mp4", favourite.getType());

        final long downloads = Long.parseLong(backend.video(id).get("downloads"));
        page.findViewById(R.id.like_button_download_fragement_video).performClick();
        waitForCounter(id, "downloads", downloads + 1);
        File file = new File(new DownloadLikeList(home).loadVideos().get(0).getLocal());
        // Downloads are expected under the StatusVideos folder of external storage, with all 4096
        // bytes written.
        assertTrue(file.getPath().startsWith(new File(Environment.getExternalStorageDirectory(), "StatusVideos").getPath()));
        assertEquals(4096, file.length());

        final long shares = Long.parseLong(backend.video(id).get("share"));
        page.findViewById(R.id.like_botton_share_fragement_video).performClick();
        waitForCounter(id, "share", shares + 1);
        // Sharing starts a chooser whose wrapped intent is the ACTION_SEND of the video's type.
        Intent chooser = shadowOf(player).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());

        // Another video of the same visit downloads too.
        String next = ((List<Video>) player.getIntent().getSerializableExtra("ArrayVideo")).get(1).getId();
        // A second download in the same visit: the video at index 1 of the list the player got, so
        // the saved list then holds two full files.
        long nextDownloads = Long.parseLong(backend.video(next).get("downloads"));
        row((RecyclerView) player.findViewById(R.id.recycler_view_portrait), 1).itemView.findViewById(R.id.like_button_download_fragement_video).performClick();
        waitForCounter(next, "downloads", nextDownloads + 1);
        List<Video> saved = new DownloadLikeList(home).loadVideos();
        assertEquals(2, saved.size());
        for (Video video : saved) assertEquals(4096, new File(video.getLocal()).length());

        // Scrolled away and back, the liked page still shows its like.
        RecyclerView pages = player.findViewById(R.id.recycler_view_portrait);
        // Jumping between far positions lets the holder at 2 be recycled and bound again, so the
        // like state has to come from outside the view.
        for (int position : new int[]{9, 5, 7, 3, 2}) row(pages, position);
        assertTrue(((com.like.LikeButton) row(pages, 2).itemView.findViewById(R.id.like_button_fav_fragement_video)).isLiked());
    }

    @Test
    public void downloadEndingAfterItsPageScrolledAwayRecordsThatVideo() throws Exception {
        HomeActivity home = launchHome();
        // Opened once the page has moved away; until then every media request blocks.
        final java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        // Each request is answered only once the test has scrolled the page away.
        java.net.ServerSocket media = serveVideo("status_portrait.mp4", new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Blocks the server thread, then sends 4096 bytes, so the download can only
                // complete after the release.
                release.await();
                return 4096;
            }
        });
        PortraitActivity player = openPortraitPlayer(home);
        RecyclerView pages = player.findViewById(R.id.recycler_view_portrait);
        RecyclerView.ViewHolder page = row(pages, 2);
        long downloads = Long.parseLong(backend.video("35").get("downloads"));
        page.itemView.findViewById(R.id.like_button_download_fragement_video).performClick();
        // Scrolling away must move the holder off position 2 before the download ends, which the
        // next assertion checks.
        for (int position : new int[]{9, 5, 7, 3}) row(pages, position);
        assertTrue(page.getAdapterPosition() != 2);
        release.countDown();
        waitForCounter("35", "downloads", downloads + 1);
        // Lets the main looper run whatever the finished download posts before the saved list is
        // read.
        idle(500);
        // Closing the socket ends the server thread's accept loop.
        media.close();
        List<Video> saved = new DownloadLikeList(home).loadVideos();
        assertEquals(1, saved.size());
        // The saved entry is video 35 even though the holder that started the download now shows
        // another position.
        assertEquals("35", saved.get(0).getId());
    }
}
