/*
 * Plays one video full screen from a given offset. onCreate reads the "video" and "duration"
 * extras, sets up the player and starts it. onPause releases every player, so playback stops when
 * the screen leaves the foreground.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity;

import android.os.Bundle;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.jzvideo.JZVideoPlayerStandard;

import cn.jzvd.JZVideoPlayer;

/**
 * Plays the landscape player's video full screen, from the position it had reached.
 */
public class FullSActivity extends ChildActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.full_screen_activity);
        initAppToolbar("", true);

        JZVideoPlayerStandard videoPlayer = findViewById(R.id.videoPlayer);
        videoPlayer.setUp(getIntent().getStringExtra("video"), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        // The "duration" extra must be a decimal string; a missing or non-numeric value makes
        // parseLong throw, and the screen fails to open.
        videoPlayer.seekToInAdvance = Long.parseLong(getIntent().getStringExtra("duration"));
        videoPlayer.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }
}
