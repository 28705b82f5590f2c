/*
 * Drives the landscape player opened from home and the actions on it: the view count, starting
 * playback, related videos, full screen, likes, downloads and share. Counter changes are checked
 * on the backend's record through waitForCounter. Local effects are checked in the stored like and
 * download lists and on external storage. After openLandscapePlayer, openedTitle holds the opened
 * video's title, which later checks use to look up its server row.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.FullSActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.HomeActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.LandscapeActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.DownloadLikeList;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.LikeList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerTest extends AppTestBase {

    /**
     * Returns the text of the view with that id; a view that is not a TextView throws
     * ClassCastException.
     */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void landscapePlayerCountsPlaysAndShowsRelatedVideos() throws Exception {
        final HomeActivity home = launchHome();
        // Reads video 23's server view count before opening it; the player must show that number,
        // and the server must then reach one more.
        final long views = Long.parseLong(backend.video("23").get("views"));
        final LandscapeActivity player = openLandscapePlayer(home, 1);
        assertEquals("Memories Love 23", openedTitle);
        assertEquals(openedTitle, text(player, R.id.text_view_fragement_video_title));
        assertEquals("" + views, text(player, R.id.tv_view_count_video));
        waitForCounter("23", "views", views + 1);

        // Keeps the player that was built on resume; once the tap starts playback, its position
        // must not move over the next second.
        com.google.android.exoplayer2.Player resumed = ((com.google.android.exoplayer2.ui.PlayerView) player.findViewById(R.id.video_view)).getPlayer();
        player.findViewById(R.id.image_view_load_video_item).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !player.findViewById(R.id.image_view_video_fragement_video).isShown();
            }
        });
        // The tap plays in a new player; the one built on resume no longer runs.
        long stoppedAt = resumed.getContentPosition();
        idle(1000);
        assertEquals(stoppedAt, resumed.getContentPosition());

        // On return, the home card shows the new count, for example 57 before gives "58 Views".
        back(player, home);
        RecyclerView list = home.findViewById(R.id.recycler_fragment);
        assertEquals((views + 1) + " Views", ((TextView) row(list, 1).itemView.findViewById(R.id.mTextViewsVideo)).getText().toString());

        // Reopening loads ten related videos from the same category, without the opened one;
        // tapping the first switches the title on the same screen.
        final LandscapeActivity again = openLandscapePlayer(home, 1);
        final RecyclerView related = again.findViewById(R.id.recycler_view_status_load_more);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return related.getAdapter() != null && related.getAdapter().getItemCount() == 10;
            }
        });
        List<String> relatedTitles = listedTitles(related);
        assertFalse(relatedTitles.contains(openedTitle));
        assertEquals(serverRow(openedTitle).get("cat_id"), serverRow(relatedTitles.get(0)).get("cat_id"));
        row(related, 0).itemView.findViewById(R.id.mImageViewImageItemImage).performClick();
        idle(300);
        assertEquals(relatedTitles.get(0), text(again, R.id.text_view_fragement_video_title));
    }

    @Test
    public void fullScreenButtonOpensFullScreenPlayerAtThePosition() throws Exception {
        HomeActivity home = launchHome();
        final LandscapeActivity player = openLandscapePlayer(home, 1);
        // Playback is started and given two seconds so a duration exists; the full-screen intent
        // must carry the media URL (base URL, "media/video/", file name) and a duration above 0.
        player.findViewById(R.id.image_view_load_video_item).performClick();
        idle(2000);
        player.findViewById(R.id.controls).findViewById(R.id.exo_controller).performClick();
        FullSActivity full = follow(player, FullSActivity.class);
        assertEquals(backend.baseUrl() + "media/video/" + serverRow(openedTitle).get("video"), full.getIntent().getStringExtra("video"));
        assertTrue(Long.parseLong(full.getIntent().getStringExtra("duration")) > 0);
    }

    @Test
    public void heartOnCardAndInPlayerLikesAndUnlikes() throws Exception {
        HomeActivity home = launchHome();
        RecyclerView list = home.findViewById(R.id.recycler_fragment);
        long likes = Long.parseLong(backend.video("23").get("likes"));
        // The heart on the card adds one like on the server and stores video 23 in the like list,
        // keeping its video file name.
        row(list, 1).itemView.findViewById(R.id.mLikeButtonFavImageItem).performClick();
        waitForCounter("23", "likes", likes + 1);
        List<Video> favourites = new LikeList(home).loadVideos();
        assertEquals("23", favourites.get(0).getId());
        assertEquals("status_landscape.mp4", favourites.get(0).getVideo());

        LandscapeActivity player = openLandscapePlayer(home, 1);
        com.like.LikeButton heart = player.findViewById(R.id.like_button_fav_fragement_video);
        assertTrue(heart.isLiked());
        // In the player the heart starts liked; one tap empties the list, and a second tap stores
        // the video again with its file and type. The server ends 2 above the start, so the unlike
        // did not lower the count.
        heart.performClick();
        idle(500);
        assertTrue(new LikeList(home).loadVideos().isEmpty());
        heart.performClick();
        idle(500);
        waitForCounter("23", "likes", likes + 2);
        Video stored = new LikeList(home).loadVideos().get(0);
        assertEquals("status_landscape.mp4", stored.getVideo());
        assertEquals("video/mp4", stored.getType());
    }

    @Test
    public void downloadInLandscapePlayerWritesTheFile() throws Exception {
        HomeActivity home = launchHome();
        final LandscapeActivity player = openLandscapePlayer(home, 1);
        long downloads = Long.parseLong(backend.video("23").get("downloads"));
        // The download must write a 4096-byte file under StatusVideos, named from the title, an
        // underscore and the id. It must also reach progress 100, record the absolute path as the
        // local field in the download list, and show the downloaded toast.
        player.findViewById(R.id.ripple_view_wallpaper_download).performClick();
        waitForCounter("23", "downloads", downloads + 1);
        File file = new File(Environment.getExternalStorageDirectory(), "StatusVideos/Memories Love 23_23.mp4");
        assertEquals(4096, file.length());
        assertEquals(100, ((android.widget.ProgressBar) player.findViewById(R.id.progress_bar_fragement_video)).getProgress());
        Video record = new DownloadLikeList(home).loadVideos().get(0);
        assertEquals(file.getAbsolutePath(), record.getLocal());
        assertEquals("status_landscape.mp4", record.getVideo());
        assertEquals(home.getString(R.string.images_downloaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interruptedDownloadIsDownloadedWholeOnTheNextTap() throws Exception {
        HomeActivity home = launchHome();
        // The final one-element array lets the test flip the callback's answer after the server
        // starts: the first tap gets 1000 bytes and ends in the failure toast, the second gets all
        // 4096, and the file must then be exactly 4096 bytes, not 1000 plus 4096.
        final boolean[] whole = {false};
        // Part of the body, then the connection breaks, until whole is set.
        java.net.ServerSocket media = serveVideo("status_landscape.mp4", new Callable<Integer>() {
            @Override
            public Integer call() {
                return whole[0] ? 4096 : 1000;
            }
        });
        final LandscapeActivity player = openLandscapePlayer(home, 1);
        long downloads = Long.parseLong(backend.video("23").get("downloads"));
        player.findViewById(R.id.ripple_view_wallpaper_download).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return player.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        whole[0] = true;
        player.findViewById(R.id.ripple_view_wallpaper_download).performClick();
        waitForCounter("23", "downloads", downloads + 1);
        media.close();
        assertEquals(4096, new File(Environment.getExternalStorageDirectory(), "StatusVideos/Memories Love 23_23.mp4").length());
    }

    @Test
    public void shareSendsTheDownloadedFileOrSaysTheAppIsMissing() throws Exception {
        HomeActivity home = launchHome();
        final LandscapeActivity player = openLandscapePlayer(home, 1);
        long shares = Long.parseLong(backend.video("23").get("share"));
        player.findViewById(R.id.imgShare).performClick();
        waitForCounter("23", "share", shares + 1);
        // Sharing opens a chooser whose ACTION_SEND carries the video as a content URI; the URI's
        // authority is the package name plus ".provider".
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(player.getPackageName() + ".provider", stream.getAuthority());

        // checkActivities(true) makes a start fail when no activity can handle the intent, so the
        // WhatsApp share ends in the not-installed toast while the share counter still rises to 2
        // above the start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        player.findViewById(R.id.imgWhatsApp).performClick();
        waitForCounter("23", "share", shares + 2);
        assertEquals(home.getString(R.string.whatsapp_not_installed), ShadowToast.getTextOfLatestToast());
    }
}
