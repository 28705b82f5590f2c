/*
 * Receives a video list and a start index and shows them in a vertical RecyclerView that snaps one
 * page at a time, keeping position in step with the page the user settles on. Each settle stops
 * playing videos and calls showVideo, which sets the toolbar title and records history for video
 * rows. On back, the adapter's updated list and the current position go to the caller with
 * RESULT_OK.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.customview.CustomText;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater.PortraitVideoAdapter;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppConstants;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.MyAppClass;

import java.util.ArrayList;

import cn.jzvd.JZVideoPlayer;

/**
 * The portrait player: the list full screen, one video a page, starting at the tapped one. Back
 * hands the updated list and the position to the caller.
 */
public class PortraitActivity extends ChildActivity {

    public static final String KEY_ARRAY_VIDEO = "ArrayVideo";

    private PortraitVideoAdapter mVideoAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Index into the adapter's updated list of the page now shown; it starts at the caller's
     * KEY_POSITION, or 0 when that extra is absent.
     */
    private int position;
    private boolean addToHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.portrait_activity);
        initAppToolbar("", true);

        ArrayList<Video> videos = (ArrayList<Video>) getIntent().getSerializableExtra(KEY_ARRAY_VIDEO);
        position = getIntent().getIntExtra(AppConstants.KEY_POSITION, 0);
        // Videos opened from Downloads or Favourites are not added to the watch history.
        addToHistory = !getIntent().hasExtra(AppConstants.KEY_FROM_DOWNLOAD) && !getIntent().hasExtra("FromFav");

        // The native ad is requested before the adapter is built, so the adapter is handed an ad
        // that is already loading.
        NativeAd nativeAd = new NativeAd(this, getString(R.string.facebook_native_home));
        nativeAd.loadAd();
        mVideoAdapter = new PortraitVideoAdapter(this, nativeAd, videos, position);

        RecyclerView recyclerView = findViewById(R.id.recycler_view_portrait);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mVideoAdapter);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // Jumps straight to the tapped item; the snap helper then keeps each page aligned.
        recyclerView.scrollToPosition(position);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int shown = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                // Reacts only once scrolling has stopped on a fully visible page that differs from
                // the last one, so a drag that snaps back to the same page neither restarts
                // playback nor records history twice. For example, swiping from page 4 to 5 sets
                // position to 5 and shows it. The NO_POSITION check covers the moment when no page
                // is fully on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && shown != RecyclerView.NO_POSITION && shown != position) {
                    JZVideoPlayer.releaseAllVideos();
                    position = shown;
                    showVideo();
                }
            }
        });
        // The first page is handled here because the listener skips any page equal to the current
        // position, and the start page is exactly that.
        showVideo();
    }

    private void showVideo() {
        // Rows whose view type is not a video, such as ads, leave the toolbar title and the
        // history as they were.
        Video video = mVideoAdapter.getUpdatedList().get(position);
        if (video.getViewType() == PortraitVideoAdapter.TYPE_VIDEO) {
            ((CustomText) findViewById(R.id.tvToolbarTitle)).setText(video.getTitle());
            if (addToHistory) MyAppClass.AddInWatchHistory(this, video);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back key itself, the screen stays open.
        if (JZVideoPlayer.backPress()) return;
        Intent returnIntent = new Intent();
        returnIntent.putExtra(KEY_ARRAY_VIDEO, mVideoAdapter.getUpdatedList());
        returnIntent.putExtra(AppConstants.KEY_POSITION, position);
        setResult(RESULT_OK, returnIntent);
        // super.onBackPressed is not called, so the exit transition is set here, after finish.
        finish();
        overridePendingTransition(R.anim.enter, R.anim.back_exit);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause keeps sound from going on behind another screen.
        JZVideoPlayer.releaseAllVideos();
    }
}
