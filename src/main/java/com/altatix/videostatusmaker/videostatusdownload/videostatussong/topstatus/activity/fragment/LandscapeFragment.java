/*
 * Shows one video status in a landscape layout. It reads a Video from the fragment arguments and
 * shows its thumbnail and counts. It plays the video with ExoPlayer from the remote URL or from a
 * saved local copy, and lets the user favorite, download or share it. Every download and share
 * action passes an ad gate chosen by AppHelper.getAdsType(), then starts DownloadFileFromURL,
 * which saves the file under mDirPath and, in onPostExecute, hands it to the share or download
 * handler named by its last argument. Counts go to the server through apiRestCall.callCountApi
 * with an action code and are mirrored into the shared Video object. The player is built in
 * onResume or on a thumbnail tap, and released in onPause and onStop.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.JsonObject;
import com.leo.simplearcloader.SimpleArcLoader;
import com.like.LikeButton;
import com.like.OnAnimationEndListener;
import com.like.OnLikeListener;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.FullScreenAdsManagerClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.MainAppClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.SharedPreferencesCustom;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.FullSActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiClientApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiRestCall;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.customview.AnimatedButton;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater.StatusVideoListAdapter;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.DownloadLikeList;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.LikeList;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.MyAppClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.PrefManagerApp;

import es.dmoral.toasty.Toasty;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that owns all per-video state in instance fields, except the Video itself, which sits
 * in a static slot. onCreateView fills the fields from the Video, and the listeners, the
 * background task and the Retrofit callbacks then read and update those same fields.
 */
@SuppressWarnings("deprecation")
public class LandscapeFragment extends BaseFragment {

    /**
     * SHARE_ID and DOWNLOAD_ID are only routing keys for the switch in onPostExecute, where they
     * select share() and download(). The other IDs are real package names that the share methods
     * also pass to Intent.setPackage.
     */
    private static final String SHARE_ID = "com.android.all";
    private static final String DOWNLOAD_ID = "com.android.download";
    /**
     * Used twice: as the routing key passed to DownloadFileFromURL, and as the target package in
     * shareWhatsapp, so one constant keeps the two in step.
     */
    private static final String WHATSAPP_ID = "com.whatsapp";
    private static final String FACEBOOK_ID = "com.facebook.katana";
    private static final String MESSENGER_ID = "com.facebook.orca";
    private static final String INSTAGRAM_ID = "com.instagram.android";
    private static final String TWITTER_ID = "com.twitter.android";
    private static final String SNAPCHAT_ID = "com.snapchat.android";
    private static final String HIKE_ID = "com.bsb.hike";
    /**
     * Thresholds for format(). Each key is the smallest value that takes its suffix, so floorEntry
     * returns the largest threshold not above the value. For example, 2,500,000 maps to 1,000,000
     * and "M".
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();
    /**
     * Static, so one slot serves every instance. Each onCreateView overwrites it, and
     * getVideoFromFragment therefore returns the Video of the most recently created fragment.
     * Count changes written into it (views, likes, downloads, shares) are visible to any code
     * holding the same object.
     */
    public static Video videoStatus;
    /**
     * Becomes true when the id is found in DownloadLikeList or after download() runs. While it is
     * true, the download button listener does nothing and the ripple view only re-enables the
     * button.
     */
    Boolean isDownload = false;
    String category, language, language_id;
    ImageView imgWhatsApp, imgFacebook, imgInstagram, imgShare;
    private String thumb;
    private boolean comment;
    private String share;
    private String likes;
    private String downloads;
    private String id;
    String cat_id;
    private View view;
    private Timeline.Window window;
    private SimpleExoPlayer mPlayer;
    private PlayerView mSimpleExoPlayerApp;
    private DefaultTrackSelector mTrackSelector;
    private DataSource.Factory mMediaDataSourceFactory;
    /**
     * Set to true in initializeView. releasePlayer copies the player's playWhenReady into it, so a
     * player rebuilt in onResume resumes playing, or stays paused, the way the previous one was
     * left.
     */
    private boolean mShouldAutoPlay;
    private BandwidthMeter mBandwidthMeter;
    private String extension;
    private String title;
    private String video;
    private String created;
    private RelativeLayout relative_layout_main, rel_share_download, rel_all_option;
    private TextView text_view_reaction_count, tv_download_count, tv_share_count;
    private AnimatedButton like_button_download_fragement_video;
    private AnimatedButton iv_view;
    private LikeButton like_button_fav_fragement_video, like_botton_share_fragement_video, share_video;
    private RelativeLayout nativeBannerAdContainer;
    private ProgressBar progress_bar_fragement_video;
    private RelativeLayout relative_layout_progress_fragement_video, ripple_view_wallpaper_download;
    private TextView text_view_progress_fragement_video;
    private LinearLayout adView;
    /**
     * Written only by setDownloading. Every launch site checks it before creating a
     * DownloadFileFromURL, so a second tap during a running download starts no second task.
     */
    private Boolean downloading = false;
    private TextView text_view_fragement_video_title, tv_view_count_video;
    private RelativeLayout relative_layout_fragement_video_thum;
    private ImageView image_view_video_fragement_video, image_view_load_video_item;
    private Object from;
    /**
     * Absolute path of the last file that DownloadFileFromURL finished handling. It is set only at
     * the end of a successful doInBackground and read by onPostExecute. It is never cleared, so a
     * later failed task still sees the earlier path.
     */
    private String path;
    /**
     * Path of a saved copy, taken from the Video or found on disk by initializePlayer.
     * onPostExecute falls back to it when path is null, so a video already on disk can be shared
     * without a successful new download.
     */
    private String local;
    /**
     * Download folder, set lazily by definePath. It ends with "/" because file names are appended
     * to it directly in initializePlayer and doInBackground.
     */
    private String mDirPath;
    private PrefManagerApp mPrefManager;
    private String languageApp = "0";
    private List<Video> videoList = new ArrayList<>();
    private String description;
    private String views;
    /**
     * like_count, views_count, download_count and share_count are parsed from the Video's string
     * fields in onCreateView. They are then changed locally and written back into videoStatus as
     * strings.
     */
    private int like_count;
    private int open_action;
    private int views_count;
    private StatusVideoListAdapter mVideosAdapter;
    private int download_count;
    private int share_count;
    private int strtext;
    private SimpleArcLoader simple_arc_loader_lang_player;
    private String type;
    PlayerControlView controls;
    private ImageView ivHideControllerButton;

    private AdLoader adLoader;
    /**
     * Google native ads gathered by loadNativeAdsGoogle, which requests a new one only while this
     * list is empty.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    NativeAd mNativeAd;

    static {
        // Worked example with the table below: format(1234) finds 1000 and "k", divides 1234 by
        // 100 to get 12, and returns "1.2k".
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Returns the static Video set by the latest onCreateView. It is null until any instance has
     * created its view.
     */
    public static Video getVideoFromFragment() {
        return videoStatus;
    }

    /**
     * Abbreviates a count to at most three significant digits plus a suffix. The value is divided
     * by a tenth of the matching threshold, which keeps one extra digit. A decimal is printed only
     * when the leading number is below 10 and its tenth is non-zero. Traces: 999 gives "999"; 1000
     * gives truncated 10, so "1k"; 1500 gives 15, so "1.5k"; 15,400 gives 154, so "15k"; 999,999
     * gives 9999, so "999k"; -1500 gives "-1.5k".
     */
    public static String format(long value) {
        // Negating Long.MIN_VALUE overflows back to itself, so it is formatted as MIN_VALUE + 1.
        // That yields "-" + format(Long.MAX_VALUE), which is "-9.2E".
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + format(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case
        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // For example, truncated 12 has 1.2 != 1, giving "1.2k". Truncated 20 has 2.0 == 2, giving
        // "2k". Truncated 150 fails the < 100 test, so the tenth is dropped, giving "15k".
        boolean hasDecimal = truncated < 100 && (truncated / 10D) != (truncated / 10);
        return hasDecimal ? (truncated / 10D) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Acts only while the fragment's view is visible. On API 23 and below it releases the player
     * whether the page is becoming visible or hidden. On newer versions it does nothing beyond
     * super. A released player is built again in onResume or by a thumbnail tap.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisible()) {
            if (!isVisibleToUser) {
                if (Util.SDK_INT <= Build.VERSION_CODES.M) {
                    releasePlayer();
                }
            }

            if (isVisibleToUser) {
                if (Util.SDK_INT <= Build.VERSION_CODES.M) {
                    releasePlayer();
                }
            }
        }
    }

    /**
     * Idempotent; it is called from onCreateView and again from initializePlayer. Both the
     * player's local-file lookup and the download task build file names from this folder, so they
     * find the same files.
     */
    public void definePath() {
        if (mDirPath == null) {
            mDirPath = Environment.getExternalStorageDirectory().toString() + "/StatusVideos/";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.item_landscap, container, false);
        // getArguments() and the "VIDEO" entry are dereferenced without checks. A missing bundle
        // or a missing Video therefore throws before any view is set up.
        Bundle bundle = getArguments();

        // The "from" value is only stored. The bundle flags that change the layout are read at the
        // end of this method.
        from = bundle.getString("from");
        definePath();
        videoStatus = (Video) bundle.getSerializable("VIDEO");

        imgWhatsApp = view.findViewById(R.id.imgWhatsApp);
        imgFacebook = view.findViewById(R.id.imgFacebook);
        imgInstagram = view.findViewById(R.id.imgInstagram);
        imgShare = view.findViewById(R.id.imgShare);

        // The four share targets are shown as animated GIFs loaded from raw resources. They are
        // bound before the listeners that initializeListener attaches to the same views.
        Glide.with(this).asGif().load(R.raw.ic_share_whatsapp).into(imgWhatsApp);
        Glide.with(this).asGif().load(R.raw.ic_share_fb).into(imgFacebook);
        Glide.with(this).asGif().load(R.raw.ic_share_instagram).into(imgInstagram);
        Glide.with(this).asGif().load(R.raw.ic_share_more).into(imgShare);

        id = videoStatus.getId();
        local = videoStatus.getLocal();
        title = videoStatus.getTitle();
        likes = videoStatus.getLikes();
        views = videoStatus.getViews();
        share = videoStatus.getShare();
        description = videoStatus.getDescription();
        // The stored "baseUrlVideo" prefix joined with the Video's relative path. This full URL is
        // what the player streams, what the download task fetches and what the full-screen
        // activity receives.
        video = SharedPreferencesCustom.getInstance().getString("baseUrlVideo", "") + videoStatus.getVideo();
        thumb = videoStatus.getThumb();
        cat_id = videoStatus.getCat_id();
        category = videoStatus.getCategory();
        language_id = videoStatus.getLanguage_id();
        language = videoStatus.getLanguage();
        // Fixed to "mp4". It is part of the local file name in both initializePlayer and
        // doInBackground, so changing it in one place alone would stop saved files from being
        // found.
        extension = "mp4";
        downloads = videoStatus.getDownloads();
        created = videoStatus.getCreated();
        type = videoStatus.getType();

        // The counts must be decimal integer strings, or Integer.parseInt throws
        // NumberFormatException here. The shared Video gets the view count plus one, but the views
        // field keeps the old string, so initStatus shows the pre-increment number. For example,
        // "41" is shown while the Video holds "42".
        views_count = Integer.parseInt(views);
        videoStatus.setViews("" + (views_count + 1));

        like_count = Integer.parseInt(likes);
        download_count = Integer.parseInt(downloads);
        share_count = Integer.parseInt(share);

        mPrefManager = new PrefManagerApp(mActivity);
        languageApp = mPrefManager.getString("LANGUAGE_DEFAULT");

        // Reports a view with action code "1". onCreateView runs again whenever the view is
        // recreated, so each recreation sends another report.
        addViewCount(id, "1");

        // Order matters: initializeView finds the views that initializeListener and initStatus then
        // use.
        initializeView();
        initializeListener();
        initStatus();

        // DownloadLikeList holds the videos recorded by addDownloadLocal. Ids are matched
        // case-insensitively. When the stored list is null, the download button keeps its layout
        // defaults.
        DownloadLikeList storage = new DownloadLikeList(mActivity);
        List<Video> storedVideos = storage.loadVideos();

        if (storedVideos != null) {
            for (int i = 0; i < storedVideos.size(); i++) {
                if (storedVideos.get(i).getId().equalsIgnoreCase(id)) {
                    isDownload = true;
                    break;
                }
            }

            if (!isDownload) {
                like_button_download_fragement_video.setChecked(false);
                like_button_download_fragement_video.setEnabled(true);
            } else {
                like_button_download_fragement_video.setChecked(true);
                like_button_download_fragement_video.setEnabled(false);
            }
        }

        // The view-count button is forced into its checked look and disabled, so it serves only as
        // display.
        iv_view.setChecked(true);
        iv_view.setEnabled(false);

        // Arguments with "FromDownload" show only the share-and-download panel. "FromFav" shows
        // the full options without a history entry. Neither flag shows the full options and adds
        // the Video to watch history.
        if (!bundle.containsKey("FromDownload")) {
            if (!bundle.containsKey("FromFav")) {
                rel_share_download.setVisibility(View.GONE);
                rel_all_option.setVisibility(View.VISIBLE);

                MyAppClass.AddInWatchHistory(mActivity, videoStatus);

            } else {
                rel_share_download.setVisibility(View.GONE);
                rel_all_option.setVisibility(View.VISIBLE);
            }
        } else {
            rel_share_download.setVisibility(View.VISIBLE);
            rel_all_option.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Called from onResume and from the thumbnail tap. It needs mBandwidthMeter,
     * mMediaDataSourceFactory and the views from initializeView, which onCreateView sets up before
     * onResume can run.
     */
    private void initializePlayer() {
        // A thumbnail tap after onResume would otherwise leave the resumed player running.
        releasePlayer();
        mSimpleExoPlayerApp = view.findViewById(R.id.video_view);
        mSimpleExoPlayerApp.requestFocus();
        mSimpleExoPlayerApp.setVisibility(View.VISIBLE);

        // The adaptive selector uses the bandwidth meter created in initializeView. The same meter
        // is the data source factory's transfer listener, so it measures this player's own
        // downloads.
        TrackSelection.Factory adaptiveTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(mBandwidthMeter);
        mTrackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);

        // A timeout of 0 keeps the embedded controller on screen once shown instead of hiding it
        // after a delay. setControllerAutoShow(false) below stops it from appearing by itself.
        mSimpleExoPlayerApp.setControllerShowTimeoutMs(0);

        mPlayer = ExoPlayerFactory.newSimpleInstance(mActivity, mTrackSelector);

        mSimpleExoPlayerApp.setPlayer(mPlayer);
        mSimpleExoPlayerApp.setControllerAutoShow(false);
        mPlayer.setPlayWhenReady(mShouldAutoPlay);

        // A separate PlayerControlView bound to the same player. Its exo_controller button, looked
        // up next, opens the full-screen activity.
        controls = view.findViewById(R.id.controls);
        controls.setPlayer(mPlayer);

        ivHideControllerButton = controls.findViewById(R.id.exo_controller);

        DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
        // The remote stream is the default source. It is replaced below when a local copy is
        // known.
        ExtractorMediaSource mVideoSource = new ExtractorMediaSource(Uri.parse(video),
                mMediaDataSourceFactory, defaultExtractorsFactory, null, null);

        definePath();

        // Same name pattern as in doInBackground. For example, title "Love/Sad" with id "42" gives
        // mDirPath + "Love_Sad_42.mp4". Only "/" is replaced, so it cannot split the name into
        // folders.
        File file = new File(mDirPath + title.replace("/", "_") + "_" + id + "." + extension);

        // A file found on disk is recorded both in the shared Video and in local. Later shares can
        // then use it even if the next download attempt fails.
        if (file.exists()) {
            videoStatus.setLocal(file.getAbsolutePath());
            local = file.getAbsolutePath();
        }

        if (local != null) {
            Log.v("this is path", local);
            Uri uri = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", new File(local));
            } else {
                uri = Uri.fromFile(new File(local));
            }

            mVideoSource = new ExtractorMediaSource(uri, mMediaDataSourceFactory, defaultExtractorsFactory, null, null);
        }

        // Starts loading the chosen source. Playback begins when it is ready only if
        // mShouldAutoPlay was true.
        mPlayer.prepare(mVideoSource);

        mPlayer.addVideoListener(new VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            }

            @Override
            public void onRenderedFirstFrame() {
                // The first rendered frame removes the loading spinner and the thumbnail image
                // that initStatus made visible.
                simple_arc_loader_lang_player.setVisibility(View.GONE);
                image_view_video_fragement_video.setVisibility(View.GONE);
                Log.d("onRenderFF", "called");
            }
        });
        mPlayer.addListener(new Player.DefaultEventListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.d("onRenderFF", "called");
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // 3 and 2 are ExoPlayer's READY and BUFFERING states. The spinner appears while
                // buffering and disappears when ready. Other states leave it as it is.
                if (playbackState == 3) {
                    // ready
                    simple_arc_loader_lang_player.setVisibility(View.GONE);
                }
                if (playbackState == 2) {
                    // buffering
                    simple_arc_loader_lang_player.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                super.onTimelineChanged(timeline, manifest, reason);
            }
        });

        // Opens full screen with the current position in milliseconds, passed as a string, and the
        // remote URL, even when a local copy is playing here.
        ivHideControllerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, FullSActivity.class);
                intent.putExtra("duration", "" + mPlayer.getContentPosition());
                intent.putExtra("video", video);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Does nothing when no player exists. It nulls the player and selector, so repeated calls, as
     * from onPause then onStop or from initializePlayer's own first step, are harmless.
     */
    private void releasePlayer() {
        if (mPlayer != null) {
            // The play/pause state is saved before release, so the next initializePlayer restores
            // it.
            mShouldAutoPlay = mPlayer.getPlayWhenReady();
            mPlayer.release();
            mPlayer = null;
            mTrackSelector = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is built on each resume and torn down in onPause and onStop below. The second
        // release is a no-op.
        initializePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    /**
     * Puts the thumbnail overlay, image and spinner on screen until the player renders its first
     * frame, then fills the title and counts.
     */
    private void initStatus() {
        relative_layout_fragement_video_thum.setVisibility(View.VISIBLE);
        image_view_video_fragement_video.setVisibility(View.VISIBLE);
        simple_arc_loader_lang_player.setVisibility(View.VISIBLE);

        // The thumbnail URL is the stored "baseUrlImage" prefix joined with the Video's relative
        // thumb path.
        String baseImagePath = SharedPreferencesCustom.getInstance().getString("baseUrlImage", "");

        // thumbnail(0.5f) shows a half-size load first. DiskCacheStrategy.ALL caches both the
        // original and the resized image, and dontAnimate avoids a cross-fade over the
        // placeholder.
        Glide.with(mActivity)
                .load(baseImagePath + thumb)
                .placeholder(R.drawable.bg_transparant)
                .dontAnimate()
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image_view_video_fragement_video);

        text_view_fragement_video_title.setText(title);
        // Likes, downloads and shares go through format(), for example 1500 becomes "1.5k". The
        // view count is shown as its raw string.
        text_view_reaction_count.setText(format(like_count));

        tv_download_count.setText(format(download_count));
        tv_share_count.setText(format(share_count));
        tv_view_count_video.setText("" + views);
    }

    /**
     * Loads a Facebook native ad only when MyAppClass reports a connection. onAdLoaded ignores
     * callbacks for any ad other than the one in mNativeAd, then refreshes mVideosAdapter if one
     * is set.
     */
    public void loadNativeAdsListener() {
        if (MyAppClass.checkConnection(mActivity)) {

            mNativeAd = new NativeAd(mActivity, mActivity.getString(R.string.facebook_native_search));

            mNativeAd.loadAd();
            mNativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    if (mNativeAd == null || mNativeAd != ad) {
                        return;
                    }
                    if (mVideosAdapter != null) {
                        mVideosAdapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
        }
    }

    /**
     * Requests Google native ads only while mNativeAds is empty. loadAds with a count of 1 asks
     * for a single ad. Each loaded ad is appended and the adapter, if set, is notified. A failure
     * is only logged.
     */
    private void loadNativeAdsGoogle() {
        if (mNativeAds == null || mNativeAds.size() <= 0) {
            AdLoader.Builder builder = new AdLoader.Builder(mActivity, getString(R.string.ad_unit_id_native));
            adLoader = builder.forUnifiedNativeAd(
                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            mNativeAds.add(unifiedNativeAd);

                            if (mNativeAds == null) {
                                return;
                            }

                            if (mVideosAdapter != null) {
                                mVideosAdapter.notifyDataSetChanged();
                            }
                        }
                    })
                    .withAdListener(
                            new AdListener() {
                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                            + " load another.");
                                }
                            })
                    .build();

            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        }
    }

    /**
     * Chooses the native ad network ("0" for Google, "1" for Facebook; other values load none) and
     * looks up every view the listeners and initStatus use. It also sets the favorite state and
     * creates the bandwidth meter and data source factory that initializePlayer depends on.
     */
    private void initializeView() {

        if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
            loadNativeAdsGoogle();
        } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
            loadNativeAdsListener();
        }

        simple_arc_loader_lang_player = view.findViewById(R.id.simple_arc_loader_lang_player);

        image_view_video_fragement_video = view.findViewById(R.id.image_view_video_fragement_video);
        image_view_load_video_item = view.findViewById(R.id.image_view_load_video_item);
        relative_layout_fragement_video_thum = view.findViewById(R.id.relative_layout_fragement_video_thum);

        ivHideControllerButton = view.findViewById(R.id.exo_controller);

        text_view_reaction_count = view.findViewById(R.id.text_view_reaction_count);
        tv_download_count = view.findViewById(R.id.tv_download_count);
        tv_share_count = view.findViewById(R.id.tv_share_count);
        tv_view_count_video = view.findViewById(R.id.tv_view_count_video);

        rel_share_download = view.findViewById(R.id.rel_share_download);
        rel_all_option = view.findViewById(R.id.rel_all_option);

        ripple_view_wallpaper_download = view.findViewById(R.id.ripple_view_wallpaper_download);
        like_button_download_fragement_video = view.findViewById(R.id.like_button_download_fragement_video);
        iv_view = view.findViewById(R.id.iv_view);
        progress_bar_fragement_video = view.findViewById(R.id.progress_bar_fragement_video);
        text_view_progress_fragement_video = view.findViewById(R.id.text_view_progress_fragement_video);
        relative_layout_progress_fragement_video = view.findViewById(R.id.relative_layout_progress_fragement_video);

        relative_layout_main = view.findViewById(R.id.relative_layout_main);

        like_button_fav_fragement_video = view.findViewById(R.id.like_button_fav_fragement_video);
        like_botton_share_fragement_video = view.findViewById(R.id.like_botton_share_fragement_video);
        share_video = view.findViewById(R.id.share_video);

        text_view_fragement_video_title = view.findViewById(R.id.text_view_fragement_video_title);

        // The favorite button state comes from the stored LikeList. A null list counts as empty,
        // so the button starts unliked.
        LikeList storage = new LikeList(mActivity);
        List<Video> storedVideos = storage.loadVideos();

        if (storedVideos == null) {
            storedVideos = new ArrayList<>();
        }
        Boolean isFav = false;
        // The scan runs through the whole list. Duplicate entries for the same id only set the
        // flag again.
        for (int i = 0; i < storedVideos.size(); i++) {
            if (storedVideos.get(i).getId().equalsIgnoreCase(id)) {
                isFav = true;
            }
        }

        if (!isFav) {
            like_button_fav_fragement_video.setLiked(false);
        } else {
            like_button_fav_fragement_video.setLiked(true);
        }

        // The first player of a fragment starts playing as soon as it is ready. releasePlayer
        // later overwrites this with the user's choice.
        mShouldAutoPlay = true;

        mBandwidthMeter = new DefaultBandwidthMeter();
        // The bandwidth meter is passed as the transfer listener so it sees every byte the
        // factory's data sources read. The cast relies on DefaultBandwidthMeter implementing
        // TransferListener.
        mMediaDataSourceFactory = new DefaultDataSourceFactory(mActivity,
                Util.getUserAgent(mActivity, "mediaPlayerSample"), (TransferListener) mBandwidthMeter);
        window = new Timeline.Window();
        ivHideControllerButton = view.findViewById(R.id.exo_controller);
    }

    /**
     * Every download and share entry point below runs the same ad gate. Ads type "0" calls
     * fullScreenAdViewChecks and does the action in returnAction. Type "1" asks checkFBAds whether
     * to show a Facebook interstitial; if so, the action runs when it is dismissed or fails to
     * load, otherwise it runs at once. Any other type does nothing.
     */
    private void initializeListener() {
        // A thumbnail tap hides the overlay and builds the player. Any player already running from
        // onResume is released first.
        image_view_load_video_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relative_layout_fragement_video_thum.setVisibility(View.GONE);
                initializePlayer();
            }
        });

        image_view_load_video_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relative_layout_fragement_video_thum.setVisibility(View.GONE);
                initializePlayer();
            }
        });

        // When the video is not downloaded yet, the button is disabled and its click is triggered
        // here, which runs the download listener below. When it is downloaded, the button is only
        // re-enabled.
        ripple_view_wallpaper_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isDownload) {
                    like_button_download_fragement_video.setEnabled(true);
                } else {
                    like_button_download_fragement_video.setEnabled(false);
                    like_button_download_fragement_video.performClick();
                }

            }
        });

        // Already-downloaded videos are ignored. Otherwise the ad gate runs the download task with
        // DOWNLOAD_ID, which ends in download() and marks the video as saved.
        like_button_download_fragement_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isDownload) {
                    if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                        FullScreenAdsManagerClass.fullScreenAdViewChecks(mActivity,
                                FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS,
                                new FullScreenAdsManagerClass.GetBackPointer() {
                                    @Override
                                    public void returnAction() {
                                        if (!downloading) {
                                            // On API 11 and above the task runs on the thread
                                            // pool, so it does not queue behind other AsyncTasks
                                            // on the serial executor. The arguments are URL,
                                            // title, extension, position and routing key, in the
                                            // order that doInBackground casts them.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                                new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, DOWNLOAD_ID);
                                            else
                                                new DownloadFileFromURL().execute(video, title, extension, 0, DOWNLOAD_ID);
                                        }
                                    }
                                });
                    } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
                        // This button checks the Facebook ad frequency under ATTR_ON_FBADS_CLICKS,
                        // like the WhatsApp, Facebook and Instagram buttons.
                        if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_FBADS_CLICKS)) {

                            final InterstitialAd interstitialAdFb = new InterstitialAd(mActivity, mActivity.getString(R.string.facebook_interstitial_id));

                            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

                            interstitialAdFb.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                // Dismissing the interstitial and failing to load one both start
                                // the download, so the user gets the file either way.
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    if (!downloading) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                            new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, DOWNLOAD_ID);
                                        else
                                            new DownloadFileFromURL().execute(video, title, extension, 0, DOWNLOAD_ID);
                                    }
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {

                                    Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                                    if (!downloading) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                            new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, DOWNLOAD_ID);
                                        else
                                            new DownloadFileFromURL().execute(video, title, extension, 0, DOWNLOAD_ID);
                                    }
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // The interstitial is shown as soon as it loads. The download
                                    // then waits for its dismissal.
                                    interstitialAdFb.show();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            });

                            interstitialAdFb.loadAd();

                        } else {
                            if (!downloading) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                    new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, DOWNLOAD_ID);
                                else
                                    new DownloadFileFromURL().execute(video, title, extension, 0, DOWNLOAD_ID);
                            }
                        }
                    }
                }
            }
        });

        // WhatsApp share: the same ad gate, with WHATSAPP_ID as the routing key, so onPostExecute
        // calls shareWhatsapp with the saved file.
        imgWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                    FullScreenAdsManagerClass.fullScreenAdViewChecks(mActivity,
                            FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS,
                            new FullScreenAdsManagerClass.GetBackPointer() {
                                @Override
                                public void returnAction() {
                                    if (!downloading) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                            new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, WHATSAPP_ID);
                                        else
                                            new DownloadFileFromURL().execute(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, WHATSAPP_ID);
                                    }
                                }
                            });

                } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {

                    if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_FBADS_CLICKS)) {

                        final InterstitialAd interstitialAdFb = new InterstitialAd(mActivity, mActivity.getString(R.string.facebook_interstitial_id));

                        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

                        interstitialAdFb.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                if (!downloading) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                        new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, WHATSAPP_ID);
                                    else
                                        new DownloadFileFromURL().execute(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, WHATSAPP_ID);
                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                                if (!downloading) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                        new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, WHATSAPP_ID);
                                    else
                                        new DownloadFileFromURL().execute(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, WHATSAPP_ID);
                                }
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                interstitialAdFb.show();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });

                        interstitialAdFb.loadAd();
                    } else {
                        if (!downloading) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, WHATSAPP_ID);
                            else
                                new DownloadFileFromURL().execute(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, WHATSAPP_ID);
                        }
                    }
                }
            }
        });

        // Facebook share: the same ad gate. FACEBOOK_ID routes the finished file to shareFacebook.
        imgFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                    FullScreenAdsManagerClass.fullScreenAdViewChecks(mActivity,
                            FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS,
                            new FullScreenAdsManagerClass.GetBackPointer() {
                                @Override
                                public void returnAction() {
                                    if (!downloading) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                            new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, FACEBOOK_ID);
                                        else
                                            new DownloadFileFromURL().execute(video, title, extension, 0, FACEBOOK_ID);
                                    }
                                }
                            });

                } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {

                    if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_FBADS_CLICKS)) {

                        final InterstitialAd interstitialAdFb = new InterstitialAd(mActivity, mActivity.getString(R.string.facebook_interstitial_id));

                        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

                        interstitialAdFb.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                if (!downloading) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                        new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, FACEBOOK_ID);
                                    else
                                        new DownloadFileFromURL().execute(video, title, extension, 0, FACEBOOK_ID);
                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                                Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());

                                if (!downloading) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                        new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, FACEBOOK_ID);
                                    else
                                        new DownloadFileFromURL().execute(video, title, extension, 0, FACEBOOK_ID);
                                }
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                interstitialAdFb.show();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });

                        interstitialAdFb.loadAd();

                    } else {
                        if (!downloading) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, FACEBOOK_ID);
                            else
                                new DownloadFileFromURL().execute(video, title, extension, 0, FACEBOOK_ID);
                        }
                    }
                }
            }
        });

        // Instagram share: the same ad gate. INSTAGRAM_ID routes the finished file to
        // shareInstagram.
        imgInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                    FullScreenAdsManagerClass.fullScreenAdViewChecks(mActivity,
                            FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS,
                            new FullScreenAdsManagerClass.GetBackPointer() {
                                @Override
                                public void returnAction() {
                                    if (!downloading) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                            new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, INSTAGRAM_ID);
                                        else
                                            new DownloadFileFromURL().execute(video, title, extension, 0, INSTAGRAM_ID);
                                    }
                                }
                            });

                } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {

                    if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_FBADS_CLICKS)) {

                        final InterstitialAd interstitialAdFb = new InterstitialAd(mActivity, mActivity.getString(R.string.facebook_interstitial_id));

                        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

                        interstitialAdFb.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                if (!downloading) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                        new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, INSTAGRAM_ID);
                                    else
                                        new DownloadFileFromURL().execute(video, title, extension, 0, INSTAGRAM_ID);
                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                                Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());


                                if (!downloading) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                        new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, INSTAGRAM_ID);
                                    else
                                        new DownloadFileFromURL().execute(video, title, extension, 0, INSTAGRAM_ID);
                                }
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                interstitialAdFb.show();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });

                        interstitialAdFb.loadAd();

                    } else {
                        if (!downloading) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, INSTAGRAM_ID);
                            else
                                new DownloadFileFromURL().execute(video, title, extension, 0, INSTAGRAM_ID);
                        }
                    }
                }
            }
        });

        // Generic share through a system chooser with SHARE_ID. In the Facebook branch, the
        // frequency check uses ATTR_ON_TAG1_CLICKS rather than ATTR_ON_FBADS_CLICKS.
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                    FullScreenAdsManagerClass.fullScreenAdViewChecks(mActivity,
                            FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS,
                            new FullScreenAdsManagerClass.GetBackPointer() {
                                @Override
                                public void returnAction() {
                                    if (!downloading) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                            new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, SHARE_ID);
                                        else
                                            new DownloadFileFromURL().execute(video, title, extension, 0, SHARE_ID);
                                    }
                                }
                            });

                } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {

                    if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS)) {

                        final InterstitialAd interstitialAdFb = new InterstitialAd(mActivity, mActivity.getString(R.string.facebook_interstitial_id));

                        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

                        interstitialAdFb.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                if (!downloading) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                        new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, SHARE_ID);
                                    else
                                        new DownloadFileFromURL().execute(video, title, extension, 0, SHARE_ID);
                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                                Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());

                                if (!downloading) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                        new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, SHARE_ID);
                                    else
                                        new DownloadFileFromURL().execute(video, title, extension, 0, SHARE_ID);
                                }
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                interstitialAdFb.show();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });

                        interstitialAdFb.loadAd();

                    } else {
                        if (!downloading) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, SHARE_ID);
                            else
                                new DownloadFileFromURL().execute(video, title, extension, 0, SHARE_ID);
                        }
                    }
                }
            }
        });


        // This LikeButton acts as a plain share button. When its animation ends it is set back to
        // unliked, then the SHARE_ID flow runs through the ad gate.
        like_botton_share_fragement_video.setOnAnimationEndListener(new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(LikeButton likeButton) {
                like_botton_share_fragement_video.setLiked(false);
                if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                    FullScreenAdsManagerClass.fullScreenAdViewChecks(mActivity,
                            FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS,
                            new FullScreenAdsManagerClass.GetBackPointer() {
                                @Override
                                public void returnAction() {
                                    if (!downloading) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                            new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, SHARE_ID);
                                        else
                                            new DownloadFileFromURL().execute(video, title, extension, 0, SHARE_ID);
                                    }
                                }
                            });

                } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {

                    if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS)) {

                        final InterstitialAd interstitialAdFb = new InterstitialAd(mActivity, mActivity.getString(R.string.facebook_interstitial_id));

                        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

                        interstitialAdFb.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                if (!downloading) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                        new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, SHARE_ID);
                                    else
                                        new DownloadFileFromURL().execute(video, title, extension, 0, SHARE_ID);
                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                                Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());

                                if (!downloading) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                        new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, SHARE_ID);
                                    else
                                        new DownloadFileFromURL().execute(video, title, extension, 0, SHARE_ID);
                                }
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                interstitialAdFb.show();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });

                        interstitialAdFb.loadAd();

                    } else {
                        if (!downloading) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, SHARE_ID);
                            else
                                new DownloadFileFromURL().execute(video, title, extension, 0, SHARE_ID);
                        }
                    }
                }
            }
        });

        // The second share button works the same way. It resets itself to unliked and sends the
        // file to the system chooser after the ad gate.
        share_video.setOnAnimationEndListener(new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(LikeButton likeButton) {

                share_video.setLiked(false);
                if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                    FullScreenAdsManagerClass.fullScreenAdViewChecks(mActivity,
                            FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS,
                            new FullScreenAdsManagerClass.GetBackPointer() {
                                @Override
                                public void returnAction() {
                                    if (!downloading) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                            new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, SHARE_ID);
                                        else
                                            new DownloadFileFromURL().execute(video, title, extension, 0, SHARE_ID);
                                    }
                                }
                            });

                } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {

                    if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS)) {

                        final InterstitialAd interstitialAdFb = new InterstitialAd(mActivity, mActivity.getString(R.string.facebook_interstitial_id));

                        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

                        interstitialAdFb.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                if (!downloading) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                        new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, SHARE_ID);
                                    else
                                        new DownloadFileFromURL().execute(video, title, extension, 0, SHARE_ID);
                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());

                                if (!downloading) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                        new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, SHARE_ID);
                                    else
                                        new DownloadFileFromURL().execute(video, title, extension, 0, SHARE_ID);
                                }
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                interstitialAdFb.show();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });

                        interstitialAdFb.loadAd();

                    } else {
                        if (!downloading) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video, title, extension, 0, SHARE_ID);
                            else
                                new DownloadFileFromURL().execute(video, title, extension, 0, SHARE_ID);
                        }
                    }
                }

            }
        });


        // Liking runs through the ad gate, then toggles the LikeList entry, reports action code
        // "4" and adds one to the shown likes. For example, 999 becomes 1000, shown as "1k". The
        // button shows its new state at once, while the stored list changes only when the gate
        // lets the action through.
        like_button_fav_fragement_video.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {

                if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                    FullScreenAdsManagerClass.fullScreenAdViewChecks(mActivity,
                            FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS,
                            new FullScreenAdsManagerClass.GetBackPointer() {
                                @Override
                                public void returnAction() {
                                    // doFavoriteVideo toggles by what is stored, not by the button
                                    // state. Here it adds the entry because the id was absent when
                                    // the button was unliked.
                                    doFavoriteVideo();
                                    addLike(id, "4");
                                    like_count = like_count + 1;
                                    text_view_reaction_count.setText(format(like_count));
                                    videoStatus.setLikes("" + like_count);
                                }
                            });

                } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {

                    if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS)) {

                        final InterstitialAd interstitialAdFb = new InterstitialAd(mActivity, mActivity.getString(R.string.facebook_interstitial_id));

                        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

                        interstitialAdFb.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                doFavoriteVideo();
                                addLike(id, "4");
                                like_count = like_count + 1;
                                text_view_reaction_count.setText(format(like_count));
                                videoStatus.setLikes("" + like_count);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                                doFavoriteVideo();
                                addLike(id, "4");
                                like_count = like_count + 1;
                                text_view_reaction_count.setText(format(like_count));
                                videoStatus.setLikes("" + like_count);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                interstitialAdFb.show();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });

                        interstitialAdFb.loadAd();

                    } else {
                        doFavoriteVideo();
                        addLike(id, "4");
                        like_count = like_count + 1;
                        text_view_reaction_count.setText(format(like_count));
                        videoStatus.setLikes("" + like_count);
                    }
                }
            }

            // Unliking also toggles the stored entry, which removes it here, and subtracts one
            // from the shown likes, for example 1001 becomes 1000 and is shown as "1k". No server
            // call is made for an unlike.
            @Override
            public void unLiked(LikeButton likeButton) {
                if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                    FullScreenAdsManagerClass.fullScreenAdViewChecks(mActivity,
                            FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS,
                            new FullScreenAdsManagerClass.GetBackPointer() {
                                @Override
                                public void returnAction() {
                                    doFavoriteVideo();
                                    like_count = like_count - 1;
                                    text_view_reaction_count.setText(format(like_count));
                                    videoStatus.setLikes("" + like_count);
                                }
                            });

                } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {

                    if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS)) {

                        final InterstitialAd interstitialAdFb = new InterstitialAd(mActivity, mActivity.getString(R.string.facebook_interstitial_id));

                        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

                        interstitialAdFb.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                doFavoriteVideo();
                                like_count = like_count - 1;
                                text_view_reaction_count.setText(format(like_count));
                                videoStatus.setLikes("" + like_count);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                                doFavoriteVideo();
                                like_count = like_count - 1;
                                text_view_reaction_count.setText(format(like_count));
                                videoStatus.setLikes("" + like_count);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                interstitialAdFb.show();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });

                        interstitialAdFb.loadAd();

                    } else {
                        doFavoriteVideo();
                        like_count = like_count - 1;
                        text_view_reaction_count.setText(format(like_count));
                        videoStatus.setLikes("" + like_count);
                    }
                }
            }
        });
    }

    /**
     * The local count goes up before the request is sent. The label and the shared Video are
     * updated only in onResponse, which Retrofit also calls for HTTP error statuses. On a network
     * failure the count stays raised in memory while the label keeps the old value.
     */
    public void addViewCountDownload(String last_id, String action_type) {
        download_count++;
        apiClientApp.getClient().create(apiRestCall.class).callCountApi(last_id, action_type).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                // The int is turned into a long through a string because format() takes a long.
                // For example, 1250 is shown as "1.2k".
                tv_download_count.setText(format(Long.parseLong("" + download_count)));
                videoStatus.setDownloads("" + download_count);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Counterpart of addViewCountDownload for shares, using the same pre-increment and
     * response-only update. The label here shows the plain number rather than format()'s short
     * form.
     */
    public void addViewCountShare(String last_id, String action_type) {
        share_count++;
        apiClientApp.getClient().create(apiRestCall.class).callCountApi(last_id, action_type).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                tv_share_count.setText("" + share_count);
                videoStatus.setShare("" + share_count);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Sends a count event with the given action code and ignores both the response and any
     * failure. onCreateView uses code "1".
     */
    public void addViewCount(String last_id, String action_type) {
        apiClientApp.getClient().create(apiRestCall.class).callCountApi(last_id, action_type).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Toggles this video in the favorites list. If the id is absent, a snapshot Video is appended.
     * If it is present, every entry with that id is removed. The snapshot copies the string fields
     * read in onCreateView, so its likes and views are the values from when the view was created,
     * not like_count.
     */
    public void doFavoriteVideo() {

        LikeList storage = new LikeList(mActivity);
        List<Video> storedVideos = storage.loadVideos();

        int c = 0;
        Boolean isFav = false;

        if (storedVideos == null) {
            storedVideos = new ArrayList<>();
        }

        for (int i = 0; i < storedVideos.size(); i++) {
            if (storedVideos.get(i).getId().equalsIgnoreCase(id)) {
                isFav = true;
            }
        }

        if (!isFav) {

            // The stored list is copied into a fresh ArrayList before the new entry is appended
            // and the whole list is written back.
            ArrayList<Video> files = new ArrayList<>();

            c = 0;
            while (c < storedVideos.size()) {
                files.add(storedVideos.get(c));
                c = c + 1;
            }

            Video video = new Video();
            video.setId(id);
            video.setTitle(title);
            video.setCreated(created);
            video.setLikes(likes);
            video.setViews(views);
            video.setShare(share);
            video.setDownloads(downloads);
            video.setDescription(description);
            video.setThumb(thumb);
            video.setCat_id(cat_id);
            video.setCategory(category);
            video.setLanguage(language);
            video.setLanguage_id(language_id);
            video.setDownloads(downloads);
            // The Video keeps the relative video path, not the full URL built in onCreateView.
            // Whoever reads the list has to add the base URL again.
            video.setVideo(videoStatus.getVideo());
            video.setType(type);
            files.add(video);

            storage.storeVideos(files);

        } else {

            ArrayList<Video> files = new ArrayList<>();

            // The filter drops every entry whose id matches, ignoring case, so duplicates are
            // removed as well.
            for (c = 0; c < storedVideos.size(); c++) {

                if (!storedVideos.get(c).getId().equalsIgnoreCase(id)) {
                    files.add(storedVideos.get(c));
                }
            }
            storage.storeVideos(files);
        }
    }

    /**
     * Records a finished download with its local path, only if the id is not already in
     * DownloadLikeList. Entries are never removed here. onCreateView reads this list to disable
     * the download button the next time the video is opened.
     */
    public void addDownloadLocal(String local) {

        DownloadLikeList storage = new DownloadLikeList(mActivity);
        List<Video> storedVideos = storage.loadVideos();

        int c = 0;
        Boolean isRecorded = false;

        if (storedVideos == null) {
            storedVideos = new ArrayList<>();
        }

        for (int i = 0; i < storedVideos.size(); i++) {
            if (storedVideos.get(i).getId().equalsIgnoreCase(id)) {
                isRecorded = true;
            }
        }

        if (!isRecorded) {

            ArrayList<Video> files = new ArrayList<>();

            c = 0;
            while (c < storedVideos.size()) {
                files.add(storedVideos.get(c));
                c = c + 1;
            }

            Video video = new Video();
            video.setId(id);
            video.setTitle(title);
            video.setCreated(created);
            video.setLikes(likes);
            video.setViews(views);
            video.setShare(share);
            video.setDownloads(downloads);
            video.setDescription(description);
            video.setThumb(thumb);
            video.setCat_id(cat_id);
            video.setCategory(category);
            video.setLanguage(language);
            video.setLanguage_id(language_id);
            video.setVideo(videoStatus.getVideo());
            video.setType(type);
            video.setCreated(created);
            video.setLocal(local);

            files.add(video);

            storage.storeVideos(files);
        }
    }

    /**
     * Sends the like event with the given action code. The listeners pass "4". The response is
     * ignored and the local like count is changed by the caller.
     */
    public void addLike(String last_id, String action_type) {
        apiClientApp.getClient().create(apiRestCall.class).callCountApi(last_id, action_type).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Shows or hides the progress overlay and sets the flag that every launch site checks.
     * onPreExecute sets it, each progress update sets it again, and onPostExecute clears it.
     */
    public void setDownloading(Boolean is_downloading) {
        if (is_downloading) {
            relative_layout_progress_fragement_video.setVisibility(View.VISIBLE);
        } else {
            relative_layout_progress_fragement_video.setVisibility(View.GONE);
        }
        downloading = is_downloading;
    }

    public void setProgressValue(int value) {
        progress_bar_fragement_video.setProgress(value);
        // The label is the downloading string resource followed by the number and " %". For
        // example, value 42 gives "<downloading> 42 %".
        text_view_progress_fragement_video.setText(getResources().getString(R.string.downloading) + " " + value + " %");
    }

    /**
     * For request code 999, both an OK and a cancelled result add one to the view count of the
     * videoList item at the returned "position" (default 0), then refresh that adapter row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 999) {

            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    int pos = data.getIntExtra("position", 0);
                    videoList.get(pos).setViews("" + (Integer.parseInt(videoList.get(pos).getViews()) + 1));
                    mVideosAdapter.notifyItemChanged(pos);

                }
            }

            if (resultCode == Activity.RESULT_CANCELED) {
                int pos = data.getIntExtra("position", 0);
                videoList.get(pos).setViews("" + (Integer.parseInt(videoList.get(pos).getViews()) + 1));
                mVideosAdapter.notifyItemChanged(pos);
            }
        }
    }

    /**
     * Downloads the video on a background thread and then acts on it on the UI thread. The
     * parameters are URL, title, extension, an int position and a routing key. Progress arrives as
     * percent strings. The String result is always null, so the outcome reaches onPostExecute only
     * through the fragment's path field.
     */
    class DownloadFileFromURL extends AsyncTask<Object, String, String> {

        /**
         * Last shown percent. It starts at a value no real download reports, so the first update
         * is always applied.
         */
        private String old = "-100";
        private int position;
        private boolean running = true;
        /**
         * Routing key from the fifth argument. onPostExecute switches on it to pick the share
         * target or download().
         */
        private String share_app;

        /**
         * Runs on the UI thread before any background work. The downloading flag is therefore
         * already set when a quick second tap checks it.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            setDownloading(true);
            Log.v("prepost", "ok");
        }

        public boolean dir_exists(String dir_path) {
            File dir = new File(dir_path);
            return dir.exists() && dir.isDirectory();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // running is only read for logging inside the copy loop. Cancelling the task does not
            // stop the copy.
            running = false;
        }

        @SuppressWarnings("SpellCheckingInspection")
        @Override
        protected String doInBackground(Object... f_url) {
            try {

                // Each cast must match the argument order used at the launch sites. A wrong type
                // throws, lands in the catch below and leaves path unchanged.
                URL url = new URL((String) f_url[0]);
                String video_title = (String) f_url[1];
                String extension = (String) f_url[2];
                position = (int) f_url[3];
                share_app = (String) f_url[4];

                Log.v("v", (String) f_url[0]);

                URLConnection connection = url.openConnection();
                // Asks the server not to compress the body, so the reported content length matches
                // the bytes read and the percentages add up to 100.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();

                // The length is -1 when the server sends none. The percentages computed in the
                // loop are then negative.
                int lengthOfFile = connection.getContentLength();

                Log.v("lenghtOfFile", "" + lengthOfFile);
                InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);

                // mkdirs creates any missing parent folders. The mkdir after it usually returns
                // false because the folder already exists. Both results are only logged.
                if (!dir_exists(mDirPath)) {
                    File dir = new File(mDirPath);
                    if (dir.mkdirs()) {
                        Log.v("dir", "is created 1");
                    } else {
                        Log.v("dir", "not created 1");
                    }

                    if (dir.mkdir()) {
                        Log.v("dir", "is created 2");
                    } else {
                        Log.v("dir", "not created 2");
                    }
                } else {

                    Log.v("dir", "is exist");
                }

                // Built with the same pattern as initializePlayer, for example "Love_Sad_42.mp4",
                // so a finished download is found there on the next playback.
                File file = new File(mDirPath + video_title.replace("/", "_") + "_" + id + "." + extension);

                // An existing file is not downloaded again. The scan, the broadcast and the path
                // assignment below still run, so sharing an earlier download works without network
                // traffic for the body. The connection above has still been opened, though.
                // The body goes to a ".part" file that takes the final name only once complete, so
                // an interrupted download never passes for a finished one.
                if (!file.exists()) {
                    Log.v("dir", "file is exist");

                    File part = new File(file.getPath() + ".part");
                    OutputStream output = new FileOutputStream(part);

                    // The body is read in 1 KB chunks. With a length of 2,048,000 bytes, after 500
                    // chunks the total is 512,000 and the published value is 25. The same percent
                    // repeats for many chunks, and onProgressUpdate filters the repeats.
                    byte[] data = new byte[1024];
                    long total = 0;
                    int count;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // total is a long, so total * 100 does not overflow for files above about
                        // 21 MB as an int product would.
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));
                        output.write(data, 0, count);
                        if (!running)
                            Log.v("v", "not rurning");
                    }

                    output.flush();
                    output.close();
                    part.renameTo(file);
                }
                // The input stream is closed on both branches, including when the body was never
                // read because the file already existed.
                input.close();

                // Let the media scanner index the downloaded file
                MediaScannerConnection.scanFile(mActivity,
                        new String[]{file.getPath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });

                // From API 19 a per-file scan broadcast is sent. Older versions broadcast a
                // media-mounted event for the whole external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file);
                    intent.setData(contentUri);
                    mActivity.sendBroadcast(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                    mActivity.sendBroadcast(intent);
                }

                // Set only after the copy, scan and broadcast all returned. Any exception skips
                // it, and the empty catch hides the cause, so onPostExecute sees only a null or
                // unchanged path.
                path = file.getPath();

            } catch (Exception e) {
            }
            return null;
        }

        /**
         * Runs on the UI thread. A percent equal to the last shown one is skipped, and a value
         * that does not parse is ignored.
         */
        protected void onProgressUpdate(String... progress) {
            try {
                if (!progress[0].equals(old)) {
                    old = progress[0];
                    Log.v("download", progress[0] + "%");
                    setDownloading(true);
                    setProgressValue(Integer.parseInt(progress[0]));
                }
            } catch (Exception e) {
            }
        }

        /**
         * Hides the overlay, then picks the file. If path is null, a known local copy is used;
         * without one, a failure toast is shown. If path is set, the download is also counted and
         * recorded. In every case with a file, action code "2" is reported and the routing key
         * selects the next step.
         */
        @Override
        protected void onPostExecute(final String file_url) {

            setDownloading(false);

            if (path == null) {

                if (local != null) {
                    addViewCountDownload(id, "2");


                    // An unknown routing key only reports the download count.
                    switch (share_app) {
                        default:
                            break;
                        case SHARE_ID:
                            share(local);
                            break;
                        case DOWNLOAD_ID:
                            download();
                            break;
                        case WHATSAPP_ID:
                            shareWhatsapp(local);
                            break;
                        case FACEBOOK_ID:
                            shareFacebook(local);
                            break;
                        case MESSENGER_ID:
                            shareMessenger(local);
                            break;
                        case INSTAGRAM_ID:
                            shareInstagram(local);
                            break;
                        case TWITTER_ID:
                            shareTwitter(local);
                            break;
                        case SNAPCHAT_ID:
                            shareSnapshat(local);
                            break;
                        case HIKE_ID:
                            shareHike(local);
                            break;
                    }
                } else {
                    try {
                        // The toast uses the application instance from MainAppClass. Any exception
                        // while showing it is ignored.
                        Toasty.error(MainAppClass.getInstance(), mActivity.getString(R.string.download_failed), Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                    }
                }

            } else {
                // Reports action code "2", then records the path in DownloadLikeList before
                // handing the file on.
                addViewCountDownload(id, "2");
                addDownloadLocal(path);

                switch (share_app) {
                    case WHATSAPP_ID:
                        shareWhatsapp(path);
                        break;
                    case SHARE_ID:
                        share(path);
                        break;
                    case DOWNLOAD_ID:
                        download();
                        break;
                    default:
                        break;
                    case FACEBOOK_ID:
                        shareFacebook(path);
                        break;
                    case MESSENGER_ID:
                        shareMessenger(path);
                        break;
                    case INSTAGRAM_ID:
                        shareInstagram(path);
                        break;
                    case TWITTER_ID:
                        shareTwitter(path);
                        break;
                    case SNAPCHAT_ID:
                        shareSnapshat(path);
                        break;
                    case HIKE_ID:
                        shareHike(path);
                        break;
                }
            }
        }

        /**
         * Marks the video as saved. The checked button and isDownload stop the download listener
         * from starting it again while this fragment lives.
         */
        private void download() {
            like_button_download_fragement_video.setChecked(true);
            isDownload = true;
            Toasty.success(mActivity, mActivity.getString(R.string.images_downloaded), Toast.LENGTH_SHORT, true).show();
        }

        /**
         * Each share method reports action code "3" and builds a file or content URI the same way
         * initializePlayer does. It sends a SEND intent to the named package with a text line and
         * the file as a stream. The MIME type comes from the Video's type field, and the read-URI
         * grant lets the receiver open the content URI. A missing target app raises
         * ActivityNotFoundException, which becomes an error toast.
         */
        public void shareWhatsapp(String path) {
            addViewCountShare(id, "3");

            Uri uri = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", new File(path));
            else
                uri = Uri.fromFile(new File(path));

            Intent whatsapp = new Intent();
            whatsapp.setAction("android.intent.action.SEND");
            whatsapp.setPackage(WHATSAPP_ID);
            whatsapp.putExtra(Intent.EXTRA_TEXT, mActivity.getString(R.string.download_more_from_link));
            whatsapp.putExtra(Intent.EXTRA_STREAM, uri);
            whatsapp.setType(type);
            whatsapp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                mActivity.startActivity(whatsapp);
            } catch (ActivityNotFoundException ex) {
                Toasty.error(mActivity, mActivity.getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }

        /**
         * Same steps as shareWhatsapp, aimed at the Facebook app package.
         */
        public void shareFacebook(String path) {
            addViewCountShare(id, "3");

            Uri uri = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", new File(path));
            else
                uri = Uri.fromFile(new File(path));

            Intent facebook = new Intent();
            facebook.setAction("android.intent.action.SEND");
            facebook.setPackage(FACEBOOK_ID);
            facebook.putExtra(Intent.EXTRA_TEXT, mActivity.getString(R.string.download_more_from_link));
            facebook.putExtra(Intent.EXTRA_STREAM, uri);
            facebook.setType(type);
            facebook.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                mActivity.startActivity(facebook);
            } catch (ActivityNotFoundException ex) {
                Toasty.error(mActivity, mActivity.getString(R.string.facebook_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }

        /**
         * Same steps, aimed at the Messenger package. It is reached only through MESSENGER_ID,
         * which none of this fragment's buttons pass.
         */
        public void shareMessenger(String path) {
            addViewCountShare(id, "3");

            Uri uri = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", new File(path));
            else
                uri = Uri.fromFile(new File(path));

            Intent messenger = new Intent();
            messenger.setAction("android.intent.action.SEND");
            messenger.setPackage(MESSENGER_ID);
            messenger.putExtra(Intent.EXTRA_TEXT, mActivity.getString(R.string.download_more_from_link));
            messenger.putExtra(Intent.EXTRA_STREAM, uri);
            messenger.setType(type);
            messenger.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                mActivity.startActivity(messenger);
            } catch (ActivityNotFoundException ex) {
                Toasty.error(mActivity, mActivity.getString(R.string.messenger_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }

        /**
         * Same steps, aimed at the Snapchat package, and reached only when the routing key is
         * SNAPCHAT_ID.
         */
        public void shareSnapshat(String path) {
            addViewCountShare(id, "3");

            Uri uri = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", new File(path));
            else
                uri = Uri.fromFile(new File(path));

            Intent snapchat = new Intent();
            snapchat.setAction("android.intent.action.SEND");
            snapchat.setPackage(SNAPCHAT_ID);
            snapchat.putExtra(Intent.EXTRA_TEXT, mActivity.getString(R.string.download_more_from_link));
            snapchat.putExtra(Intent.EXTRA_STREAM, uri);
            snapchat.setType(type);
            snapchat.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                mActivity.startActivity(snapchat);
            } catch (ActivityNotFoundException ex) {
                Toasty.error(mActivity, mActivity.getString(R.string.snapchat_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }

        /**
         * Same steps, aimed at the Hike package, and reached only when the routing key is HIKE_ID.
         */
        public void shareHike(String path) {
            addViewCountShare(id, "3");

            Uri uri = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", new File(path));
            else
                uri = Uri.fromFile(new File(path));

            Intent hike = new Intent();
            hike.setAction("android.intent.action.SEND");
            hike.setPackage(HIKE_ID);
            hike.putExtra(Intent.EXTRA_TEXT, mActivity.getString(R.string.download_more_from_link));
            hike.putExtra(Intent.EXTRA_STREAM, uri);
            hike.setType(type);
            hike.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                mActivity.startActivity(hike);
            } catch (ActivityNotFoundException ex) {
                Toasty.error(mActivity, mActivity.getString(R.string.hike_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }

        /**
         * Same steps, aimed at the Instagram package. It is used by the Instagram icon.
         */
        public void shareInstagram(String path) {
            addViewCountShare(id, "3");

            Uri uri = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", new File(path));
            else
                uri = Uri.fromFile(new File(path));

            Intent instagram = new Intent();
            instagram.setAction("android.intent.action.SEND");
            instagram.setPackage(INSTAGRAM_ID);
            instagram.putExtra(Intent.EXTRA_TEXT, mActivity.getString(R.string.download_more_from_link));
            instagram.putExtra(Intent.EXTRA_STREAM, uri);
            instagram.setType(type);
            instagram.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                mActivity.startActivity(instagram);
            } catch (ActivityNotFoundException ex) {
                Toasty.error(mActivity, mActivity.getString(R.string.instagram_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }

        /**
         * Same steps, aimed at the Twitter package, and reached only when the routing key is
         * TWITTER_ID.
         */
        public void shareTwitter(String path) {
            addViewCountShare(id, "3");

            Uri uri = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", new File(path));
            else
                uri = Uri.fromFile(new File(path));

            Intent twitter = new Intent();
            twitter.setAction("android.intent.action.SEND");
            twitter.setPackage(TWITTER_ID);
            twitter.putExtra(Intent.EXTRA_TEXT, mActivity.getString(R.string.download_more_from_link));
            twitter.putExtra(Intent.EXTRA_STREAM, uri);
            twitter.setType(type);
            twitter.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                mActivity.startActivity(twitter);
            } catch (ActivityNotFoundException ex) {
                Toasty.error(mActivity, mActivity.getString(R.string.twitter_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }

        /**
         * Sends the file with no target package, wrapped in a chooser titled with the share_via
         * text and the app name, so the user picks the receiving app.
         */
        public void share(String path) {
            addViewCountShare(id, "3");

            Uri uri = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", new File(path));
            else
                uri = Uri.fromFile(new File(path));

            Intent share = new Intent();
            share.setAction("android.intent.action.SEND");
            share.putExtra(Intent.EXTRA_TEXT, mActivity.getString(R.string.download_more_from_link));
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType(type);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                mActivity.startActivity(Intent.createChooser(share, mActivity.getString(R.string.share_via) + " " + mActivity.getString(R.string.app_name)));
            } catch (ActivityNotFoundException ex) {
                Toasty.error(mActivity, mActivity.getString(R.string.app_not_installed), Toast.LENGTH_SHORT, true).show();
            }
        }
    }
}
