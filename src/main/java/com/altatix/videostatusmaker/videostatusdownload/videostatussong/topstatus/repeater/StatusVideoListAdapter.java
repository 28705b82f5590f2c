/*
 * Feeds a RecyclerView from a list of Video entries, where each entry's own view type picks one of
 * four row kinds: an empty row, a horizontal categories strip, a video card, or a native ad row.
 * Ad rows use either the Google or the Facebook ad library, chosen by AppHelper.getAdsType().
 * Video cards keep favourites in step between the in-memory id list favouriteVideos and LikeList
 * storage; in downloads mode they offer deletion of the local file instead. Long-pressing a card
 * thumbnail goes through PeekAndPop: onPeek builds the bandwidth meter and data source factory and
 * then calls initializePlayer to play the clip inside the peek view, and onPop calls
 * releasePlayer. The player fields are therefore shared state that is only valid between those two
 * callbacks. Taps on category, language or tag items may first show an interstitial and then open
 * a search screen.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.JsonObject;
import com.leo.simplearcloader.SimpleArcLoader;
import com.like.LikeButton;
import com.like.OnAnimationEndListener;
import com.like.OnLikeListener;
import com.peekandpop.shalskar.peekandpop.PeekAndPop;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.FullScreenAdsManagerClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.SharedPreferencesCustom;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.FindActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.TagsSearchActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiClientApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiRestCall;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.customview.CustomText;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Category;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.CustomDeleteVideoCallback;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.CustomVideoClickListener;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.DownloadLikeList;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.LikeList;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusVideoListAdapter extends RecyclerView.Adapter {

    /**
     * Passed to setPlayWhenReady in initializePlayer; onPeek sets it to true before every preview,
     * and releasePlayer copies the player's current value back into it.
     */
    private boolean mShouldAutoPlay;
    /**
     * These player fields and the peek-view references below are filled in onPeek and
     * initializePlayer and cleared by releasePlayer and onPop. Each is a single field, so this
     * adapter drives one preview player at a time.
     */
    private SimpleExoPlayer mPlayer;
    private DefaultTrackSelector mTrackSelector;
    private PlayerView mSimpleExoPlayerApp;
    private BandwidthMeter mBandwidthMeter;
    private DataSource.Factory mMediaDataSourceFactory;
    private Timeline.Window window;
    /**
     * The view with id exo_controller inside the peek layout; initializePlayer makes a click on it
     * hide the player controls.
     */
    private ImageView ivHideControllerButton;
    private SimpleArcLoader mLoader;


    /**
     * Persistent favourites store, created in defineFavouriteStorage; addNewVideoToFav and
     * removeNewVideoToFav depend on it, so that method must run first (the base constructor calls
     * it).
     */
    private LikeList storageFavorites;
    /**
     * Screen width in pixels, read from the default display in defineFavouriteStorage.
     */
    public int width;
    /**
     * Backing rows: getItemCount and getItemViewType both read this list, and every position taken
     * from a holder indexes straight into it, so ads and the categories strip are Video entries
     * here as well.
     */
    public List<Video> VideoList = new ArrayList<>();
    public Activity activity;
    /**
     * Every constructor passes through the base constructor, which sets this to true.
     */
    boolean isHomeFragment = false;
    CustomVideoClickListener mListener;
    CustomDeleteVideoCallback listenerRemove;
    /**
     * One Facebook native ad shared by all Facebook ad rows; it is bound only after isAdLoaded()
     * returns true.
     */
    NativeAd mAdNative = null;
    /**
     * Only element 0 of this list is shown, in every Google ad row; a null or empty list makes
     * those rows show their placeholder view instead.
     */
    List<UnifiedNativeAd> mNativeAdsGoogle;
    private PeekAndPop mPeekAndPopView;
    private List<Category> mCategoryList = new ArrayList<>();
    /**
     * When true, cards show the delete button instead of the favourite button, hide the views
     * count, and the preview plays the local file from getLocal().
     */
    private Boolean downloads = false;
    /**
     * When true, un-liking a card also calls listenerRemove.onRemoveClick so the favourites screen
     * can drop that row.
     */
    private Boolean favorites = false;
    /**
     * Ids of favourited videos, mirroring LikeList so that binding can call contains() without
     * reading storage; defineFavouriteStorage fills it without duplicates, and the like and unlike
     * handlers keep it current.
     */
    private List<String> favouriteVideos = new ArrayList<>();

    /**
     * Thresholds for format(); floorEntry returns the largest threshold that is not above the
     * value, which selects the suffix.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();
    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Shortens a count to at most one decimal and a suffix, truncating rather than rounding: 999
     * gives "999", 1000 gives "1k", 1250 gives "1.2k", 15300 gives "15k", 2500000 gives "2.5M".
     * Negative values get a leading minus sign.
     */
    public static String format(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + format(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        // Values below 1000 have already returned, and the smallest key is 1000, so floorEntry
        // never returns null here.
        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Dividing by a tenth of the threshold keeps one extra digit: for 1250 with threshold 1000
        // this is 1250 / 100 = 12, which means 1.2 units of "k".
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal is shown only below 10 units (truncated under 100) and only when it is
        // non-zero: 12 gives "1.2k", 10 gives "1k", and 153 gives "15k" because the decimal is
        // dropped at 10 units and above.
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * activity must be assigned before defineFavouriteStorage runs, because that method reads the
     * display and storage through it. The listeners registered here are what drive the preview
     * player.
     */
    public StatusVideoListAdapter(List<Video> VideoList, NativeAd adNative, List<UnifiedNativeAd> mNativeAdsGoogle, Activity activity, PeekAndPop mPeekAndPopView, CustomVideoClickListener listener) {
        mAdNative = adNative;
        this.VideoList = VideoList;
        mListener = listener;
        this.activity = activity;
        this.mPeekAndPopView = mPeekAndPopView;
        this.mNativeAdsGoogle = mNativeAdsGoogle;
        defineFavouriteStorage();

        isHomeFragment = true;
        // Gives haptic feedback when a long press turns into a peek; release and leave need no
        // action.
        mPeekAndPopView.setOnHoldAndReleaseListener(new PeekAndPop.OnHoldAndReleaseListener() {
            @Override
            public void onHold(View rootView, int position) {
                final Vibrator vibe = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                vibe.vibrate(40);
            }

            @Override
            public void onRelease(View rootView, int position) {

            }

            @Override
            public void onLeave(View rootView, int position) {

            }
        });


        // onPeek sets up and starts the preview player for the pressed position; onPop tears it
        // down.
        mPeekAndPopView.setOnGeneralActionListener(new PeekAndPop.OnGeneralActionListener() {
            @Override
            public void onPeek(View rootView, int position) {
                // Views are looked up on every peek from the PeekAndPop peek view, which hosts the
                // player, its title and the loading indicator.
                mSimpleExoPlayerApp = mPeekAndPopView.getPeekView().findViewById(R.id.video_view_dialog_image);
                CustomText tvTitle = mPeekAndPopView.getPeekView().findViewById(R.id.text_view_view_dialog_title);
                mLoader = mPeekAndPopView.getPeekView().findViewById(R.id.mLoader);

                tvTitle.setText(VideoList.get(position).getTitle());
                mShouldAutoPlay = true;
                mBandwidthMeter = new DefaultBandwidthMeter();
                // The meter is passed as the TransferListener, so it measures the bytes this data
                // source loads; AdaptiveTrackSelection in initializePlayer then reads its
                // bandwidth estimate. The cast relies on DefaultBandwidthMeter also implementing
                // TransferListener.
                mMediaDataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity.getApplication(), "mediaPlayerSample"), (TransferListener) mBandwidthMeter);
                window = new Timeline.Window();

                ivHideControllerButton = mPeekAndPopView.getPeekView().findViewById(R.id.exo_controller);
                // The loader stays visible until onRenderedFirstFrame in initializePlayer hides
                // it.
                mLoader.setVisibility(View.VISIBLE);
                // Must run last, because initializePlayer reads the meter, data source factory,
                // autoplay flag and views that were just set.
                initializePlayer(position);
            }

            @Override
            public void onPop(View rootView, int position) {
                // Releases the player and drops the per-peek objects so the next onPeek builds
                // fresh ones; any exception thrown while doing so is swallowed.
                try {
                    releasePlayer();
                    mBandwidthMeter = null;
                    mMediaDataSourceFactory = null;
                    window = null;
                } catch (Exception e) {

                }

            }
        });

    }

    /**
     * Variant for favourites screens: favorites=true makes unliking report the row to
     * listenerRemove.
     */
    public StatusVideoListAdapter(List<Video> VideoList, NativeAd adNative, List<UnifiedNativeAd> mNativeAdsGoogle, Activity activity, PeekAndPop mPeekAndPopView, Boolean favorites, CustomVideoClickListener listener, CustomDeleteVideoCallback listenerRemove) {
        this(VideoList, adNative,mNativeAdsGoogle, activity, mPeekAndPopView, listener);
        this.favorites = favorites;
        this.listenerRemove = listenerRemove;
        this.mNativeAdsGoogle = mNativeAdsGoogle;
    }

    /**
     * Variant for the downloads screen: downloads=true switches cards to the delete button and
     * previews to local files.
     */
    public StatusVideoListAdapter(List<Video> VideoList, NativeAd adNative, List<UnifiedNativeAd> mNativeAdsGoogle, Activity activity, PeekAndPop mPeekAndPopView, Boolean favorites, Boolean downloads, CustomVideoClickListener listener, CustomDeleteVideoCallback listenerRemove) {
        this(VideoList, adNative, mNativeAdsGoogle, activity, mPeekAndPopView, listener);
        this.favorites = favorites;
        this.downloads = downloads;
        this.listenerRemove = listenerRemove;
        this.mNativeAdsGoogle = mNativeAdsGoogle;
    }

    /**
     * Replaces the list reference and rebinds every row; favouriteVideos is not reloaded here, so
     * liked states still come from the ids already held.
     */
    public void setNewUpdateData(List<Video> videoList) {
        VideoList = videoList;
        notifyDataSetChanged();
    }

    /**
     * Captures the screen width and rebuilds favouriteVideos from storage. Because the list is
     * cleared first, calling this again reloads the ids instead of appending to them.
     */
    public void defineFavouriteStorage() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        storageFavorites = new LikeList(activity);
        List<Video> favList = storageFavorites.loadVideos();
        favouriteVideos.clear();
        if (favList != null) {
            for (int i = 0; i < favList.size(); i++) {
                // Skips ids already collected, so a stored list holding the same video twice still
                // produces one id.
                if (!favouriteVideos.contains(favList.get(i).getId())) {
                    favouriteVideos.add(favList.get(i).getId());
                }
            }
        }
    }

    /**
     * Appends to the stored list without its own duplicate check; the liked handler checks
     * favouriteVideos before calling this.
     */
    private void addNewVideoToFav(Video video) {
        ArrayList<Video> favorites = storageFavorites.loadVideos();
        favorites.add(video);
        storageFavorites.storeVideos(favorites);
    }

    private void removeNewVideoToFav(String id) {
        // The list is read fresh from storage and walked from the end, so remove(i) only shifts
        // entries the loop has already visited.
        ArrayList<Video> favorites = storageFavorites.loadVideos();
        // Every stored entry with this id goes, compared ignoring case, wherever it stands in the
        // stored list.
        for (int i = favorites.size() - 1; i >= 0; i--) {
            if (favorites.get(i).getId().equalsIgnoreCase(id))
                favorites.remove(i);
        }
        storageFavorites.storeVideos(favorites);
    }

    /**
     * Preconditions: onPeek has set mSimpleExoPlayerApp, mLoader, ivHideControllerButton,
     * mBandwidthMeter and mMediaDataSourceFactory, and position indexes VideoList.
     */
    private void initializePlayer(Integer position) {
        mSimpleExoPlayerApp.requestFocus();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(mBandwidthMeter);
        mTrackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        mPlayer = ExoPlayerFactory.newSimpleInstance(activity, mTrackSelector);
        mSimpleExoPlayerApp.setPlayer(mPlayer);
        // Uses mShouldAutoPlay, which onPeek sets to true, so playback starts as soon as the
        // source is ready.
        mPlayer.setPlayWhenReady(mShouldAutoPlay);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The stored base URL defaults to empty, in which case the URI is only the video path from
        // the entry.
        String baseUrlVideo = SharedPreferencesCustom.getInstance().getString("baseUrlVideo", "");
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(baseUrlVideo + VideoList.get(position).getVideo()), mMediaDataSourceFactory, extractorsFactory, null, null);
        // In downloads mode the remote source built above is replaced by one that reads the
        // downloaded file.
        if (downloads){
            Uri videoUri;
            // On API 24 and above a FileProvider content URI is used, with authority packageName +
            // ".provider"; getUriForFile throws IllegalArgumentException if no provider with that
            // authority is declared. Older versions use a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                videoUri = FileProvider.getUriForFile( activity,
                        activity.getPackageName()+".provider",
                        new File(VideoList.get(position).getLocal()));
            }else{
                 videoUri = Uri.fromFile(new File(VideoList.get(position).getLocal()));
            }
            mediaSource = new ExtractorMediaSource((videoUri), mMediaDataSourceFactory, extractorsFactory, null, null);
        }
        // Starts loading the source asynchronously; the loader keeps showing until the first frame
        // arrives.
        mPlayer.prepare(mediaSource);
        mSimpleExoPlayerApp.hideController();
        // Tapping the exo_controller view hides the controls again, and the controls also start
        // hidden.
        ivHideControllerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSimpleExoPlayerApp.hideController();
            }
        });

        // Only the first-frame callback is used, to hide the loading indicator once video is
        // actually on screen.
        mPlayer.addVideoListener(new VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

            }

            @Override
            public void onRenderedFirstFrame() {
                mLoader.setVisibility(View.GONE);
                Log.d("onRenderFF", "called");
            }
        });
    }

    /**
     * Stores the play-when-ready state before release and nulls the player, so a second call does
     * nothing.
     */
    private void releasePlayer() {
        if (mPlayer != null) {
            mShouldAutoPlay = mPlayer.getPlayWhenReady();
            mPlayer.release();
            mPlayer = null;
            mTrackSelector = null;
        }
    }

    /**
     * Replaces the category list and rebinds only position 0, which assumes the categories strip
     * is the first row.
     */
    public void addCategories(List<Category> categories) {
        mCategoryList = categories;
        notifyItemChanged(0);
    }

    /**
     * viewType values are 0 empty, 1 categories, 2 video card, 3 ad. Layouts are picked by the
     * "landscape" or "portrait" orientation setting, and ads by ads type "0" (Google unified
     * native) or "1" (Facebook native).
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewItem;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case 0:
                viewItem = inflater.inflate(R.layout.item_empty, viewGroup, false);
                viewHolder = new EmptyHolder(viewItem);
                break;
            case 1:
                viewItem = inflater.inflate(R.layout.category_recycleview, viewGroup, false);
                viewHolder = new CategoriesHolder(viewItem);
                break;
            case 2:
                if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                    viewItem = inflater.inflate(R.layout.item_video_landscape, viewGroup, false);
                    viewHolder = new VideoHolder(viewItem);
                } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                    viewItem = inflater.inflate(R.layout.item_video_portrait, viewGroup, false);
                    viewHolder = new VideoHolder(viewItem);
                }
                break;
            case 3:
                // Ad holders are returned immediately; the ads type chosen here must match the one
                // checked in onBindViewHolder, because the holder is cast there by that same test.
                if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                    if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                        viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified_landscape, viewGroup, false);
                        return new UnifiedNativeAdViewHolder(viewItem);
                    } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                        viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified_portrait, viewGroup, false);
                        return new UnifiedNativeAdViewHolder(viewItem);
                    }
                } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
                    if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                        viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad_horizontal, viewGroup, false);
                        return new FbNativeAdHolder(viewItem);
                    } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                        viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_layout_vertical, viewGroup, false);
                        return new FbNativeAdHolder(viewItem);
                    }
                }
                break;
        }
        return viewHolder;
    }

    /**
     * Binds by the row's view type again and casts the holder to the class that onCreateViewHolder
     * built for that type.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                break;
            case 1:
                if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                    // In portrait the list must use a StaggeredGridLayoutManager, otherwise this
                    // cast throws; full span makes the categories strip cross every column.
                    final StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
                    layoutParams.setFullSpan(true);
                }
                CategoriesHolder categoriesHolder = (CategoriesHolder) viewHolder;
                // A new inner adapter is built on every bind, so it always reflects the current
                // mCategoryList.
                PopularVideoAdapter popularVideoAdapter = new PopularVideoAdapter(activity, mCategoryList, new CustomVideoClickListener() {
                    @Override
                    public void onItemClick(View v, int viewType) {
                        if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                            // The ad manager calls returnAction when it is done, and only then is
                            // TagsSearchActivity opened with the category id and title.
                            FullScreenAdsManagerClass.fullScreenAdViewChecks(activity, FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS, new FullScreenAdsManagerClass.GetBackPointer() {
                                @Override
                                public void returnAction() {
                                    Intent intent = new Intent(activity, TagsSearchActivity.class);
                                    intent.putExtra("id", mCategoryList.get(viewType).getId());
                                    intent.putExtra("title", mCategoryList.get(viewType).getTitle());
                                    activity.startActivity(intent);
                                }
                            });
                        } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
                            // When the Facebook check passes, an interstitial is loaded and shown;
                            // navigation happens when it is dismissed or fails, otherwise
                            // navigation is immediate.
                            if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_FBADS_CLICKS)) {
                                final InterstitialAd interstitialAdFb = new InterstitialAd(activity, activity.getString(R.string.facebook_interstitial_id));
                                interstitialAdFb.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        Intent intent = new Intent(activity, TagsSearchActivity.class);
                                        intent.putExtra("id", mCategoryList.get(viewType).getId());
                                        intent.putExtra("title", mCategoryList.get(viewType).getTitle());
                                        activity.startActivity(intent);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                                        Intent intent = new Intent(activity, TagsSearchActivity.class);
                                        intent.putExtra("id", mCategoryList.get(viewType).getId());
                                        intent.putExtra("title", mCategoryList.get(viewType).getTitle());
                                        activity.startActivity(intent);
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // Shows the interstitial as soon as loading finishes;
                                        // navigation waits for dismissal.
                                        interstitialAdFb.show();
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                });
                                // Loading is asynchronous; all further work happens in the
                                // listener above.
                                interstitialAdFb.loadAd();
                            } else {
                                Intent intent = new Intent(activity, TagsSearchActivity.class);
                                intent.putExtra("id", mCategoryList.get(viewType).getId());
                                intent.putExtra("title", mCategoryList.get(viewType).getTitle());
                                activity.startActivity(intent);
                            }
                        }
                    }
                });
                categoriesHolder.recycler_view_item_categories.setAdapter(popularVideoAdapter);
                break;
            case 2:
                VideoHolder videoHolder = (VideoHolder) viewHolder;
                // Registers the thumbnail for long-press peeking at this adapter position; onPeek
                // later gets this position back.
                mPeekAndPopView.addLongClickView(videoHolder.mImageViewImageItemImage, position);

                // Downloads mode swaps the favourite button for the delete button and hides the
                // views row.
                if (downloads){
                    videoHolder.mLikeButtonDeleteImageItem.setVisibility(View.VISIBLE);
                    videoHolder.mLikeButtonFavImageItem.setVisibility(View.GONE);
                    videoHolder.linViews.setVisibility(View.GONE);
                }else {
                    videoHolder.mLikeButtonDeleteImageItem.setVisibility(View.GONE);
                    videoHolder.mLikeButtonFavImageItem.setVisibility(View.VISIBLE);
                    videoHolder.linViews.setVisibility(View.VISIBLE);
                }


                // Liked state is set on every bind because holders are recycled and may still
                // carry the previous row's state.
                if (!favouriteVideos.contains(VideoList.get(position).getId())) {
                    videoHolder.mLikeButtonFavImageItem.setLiked(false);
                } else {
                    videoHolder.mLikeButtonFavImageItem.setLiked(true);
                }


                String baseUrlImage = SharedPreferencesCustom.getInstance().getString("baseUrlImage", "");
                Log.d("baseUrlImage", baseUrlImage);
                if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                    // thumbnail(0.5f) shows a half-resolution version first, and
                    // DiskCacheStrategy.ALL caches both the original and the resized image.
                    Glide.with(activity)
                            .load(baseUrlImage + VideoList.get(position).getThumb())
                            .placeholder(R.drawable.ic_placeholder_landscape)
                            .dontAnimate()
                            .thumbnail(0.5f)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(videoHolder.mImageViewImageItemImage);
                } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                    Glide.with(activity)
                            .load(baseUrlImage + VideoList.get(position).getThumb())
                            .placeholder(R.drawable.ic_placeholder_portrait)
                            .dontAnimate()
                            .thumbnail(0.5f)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(videoHolder.mImageViewImageItemImage);
                }

                videoHolder.mTextViewImageItemTitle.setText(VideoList.get(position).getTitle());


                // The views string goes through Long.parseLong, which throws NumberFormatException
                // if it is not a plain integer; format then gives, for example, 1250 as "1.2k".
                videoHolder.mTextViewsVideo.setText(format(Long.parseLong(VideoList.get(position).getViews())) + " " + activity.getString(R.string.txt_views));
                videoHolder.mTvLanguage.setVisibility(View.VISIBLE);
                videoHolder.mTvLanguage.setText(VideoList.get(position).getLanguage());
                videoHolder.mTvCategory.setVisibility(View.VISIBLE);
                videoHolder.mTvCategory.setText(VideoList.get(position).getCategory());

                break;
            case 3:
                // Google path: the placeholder shows when there are no ads; otherwise the first
                // loaded ad fills the unified ad view.
                if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                    UnifiedNativeAdViewHolder unifiedNativeAdViewHolder = (UnifiedNativeAdViewHolder) viewHolder;
                    if (mNativeAdsGoogle == null) {
                        unifiedNativeAdViewHolder.getEmptyAdView().setVisibility(View.VISIBLE);
                        unifiedNativeAdViewHolder.getAdView().setVisibility(View.GONE);
                    } else {
                        if (mNativeAdsGoogle.size() == 0) {
                            unifiedNativeAdViewHolder.getEmptyAdView().setVisibility(View.VISIBLE);
                            unifiedNativeAdViewHolder.getAdView().setVisibility(View.GONE);
                        } else {
                            unifiedNativeAdViewHolder.getEmptyAdView().setVisibility(View.GONE);
                            unifiedNativeAdViewHolder.getAdView().setVisibility(View.VISIBLE);
                            UnifiedNativeAd unifiedNativeAd = mNativeAdsGoogle.get(0);
                            populateNativeAdView(unifiedNativeAd, unifiedNativeAdViewHolder.getAdView());
                        }
                    }
                } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
                    FbNativeAdHolder fbAdHolder = (FbNativeAdHolder) viewHolder;
                    // Facebook path: a loaded ad is bound. Without one, landscape rows only hide
                    // emptyView, while other orientations call bindView(null), which shows
                    // emptyView and hides the ad layout.
                    if (mAdNative != null && mAdNative.isAdLoaded()) {
                        fbAdHolder.bindView(mAdNative);
                    } else {
                        if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                            fbAdHolder.emptyView.setVisibility(View.GONE);
                        } else {
                            fbAdHolder.bindView(null);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Fills the asset views that the holder registered, then attaches the ad; setNativeAd comes
     * last so the ad is attached to views whose content is already set.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        com.google.android.gms.ads.formats.NativeAd.Image icon = nativeAd.getIcon();

        // The icon is optional in an ad, so its view is hidden when the ad has none.
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

    }

    /**
     * Posts a count update for the given id and type and ignores both the response and any
     * failure.
     */
    public void addLike(String id, String type) {
        apiRestCall apiRestCall = apiClientApp.getClient().create(apiRestCall.class);
        final Call<JsonObject> countCall = apiRestCall.callCountApi(id, type);
        countCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return VideoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each Video carries its own row kind, so the caller decides where ads and the categories
        // strip appear by placing entries in the list.
        return VideoList.get(position).getViewType();
    }

    /**
     * Registers the asset views on the UnifiedNativeAdView once per holder, so
     * populateNativeAdView only has to fill them and attach the ad.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
        private UnifiedNativeAdView adView;
        private LinearLayout ivEmptyAdsView;

        UnifiedNativeAdViewHolder(View view) {
            super(view);
            ivEmptyAdsView = view.findViewById(R.id.ivEmptyAdsView);
            adView = view.findViewById(R.id.ad_view);
            // The MediaView will display a video asset if one is present in the ad, and the
            // first image asset otherwise.
            final com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
            mediaView.setOnHierarchyChangeListener(
                    new ViewGroup.OnHierarchyChangeListener() {
                        @Override
                        public void onChildViewAdded(View parent, View child) {
                            // Lets images added by the MediaView resize their bounds to keep the
                            // image's aspect ratio.
                            if (child instanceof ImageView) {
                                ImageView imageView = (ImageView) child;
                                imageView.setAdjustViewBounds(true);
                            }
                        }

                        @Override
                        public void onChildViewRemoved(View parent, View child) {
                        }
                    });
            adView.setMediaView(mediaView);
            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
        }

        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        public LinearLayout getEmptyAdView() {
            return ivEmptyAdsView;
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Hosts the horizontal categories strip; its adapter is set on each bind in onBindViewHolder.
     */
    public class CategoriesHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler_view_item_categories;
        private final LinearLayoutManager mLinearLayoutManager;

        public CategoriesHolder(final View itemView) {
            super(itemView);
            mLinearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recycler_view_item_categories = itemView.findViewById(R.id.recyclerViewCategory);
            // The strip's size does not change with its content, so RecyclerView can skip relayout
            // when items change.
            recycler_view_item_categories.setHasFixedSize(true);
            recycler_view_item_categories.setLayoutManager(mLinearLayoutManager);
        }
    }


    /**
     * A video card: the title, thumbnail, language and category route to onClick, the favourite
     * button toggles favourites, and the delete button removes a download.
     */
    public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CustomText mTextViewImageItemTitle;
        private ImageView mImageViewImageItemImage;
        private CustomText mTvLanguage;
        private CustomText mTextViewsVideo;
        private CustomText mTvCategory;
        private LinearLayout linViews;
        private final LikeButton mLikeButtonFavImageItem;
        private final LikeButton mLikeButtonDeleteImageItem;

        public VideoHolder(final View itemView) {
            super(itemView);
            mLikeButtonDeleteImageItem = itemView.findViewById(R.id.mLikeButtonDeleteImageItem);
            mLikeButtonFavImageItem = itemView.findViewById(R.id.mLikeButtonFavImageItem);
            mTextViewImageItemTitle = itemView.findViewById(R.id.mTextViewImageItemTitle);
            mImageViewImageItemImage = itemView.findViewById(R.id.mImageViewImageItemImage);
            mTvLanguage = itemView.findViewById(R.id.mTvLanguage);
            mTextViewsVideo = itemView.findViewById(R.id.mTextViewsVideo);
            linViews = itemView.findViewById(R.id.linViews);
            mTvCategory = itemView.findViewById(R.id.mTvCategory);
            mTvCategory.setOnClickListener(this);
            mTvLanguage.setOnClickListener(this);
            mImageViewImageItemImage.setOnClickListener(this);
            mTextViewImageItemTitle.setOnClickListener(this);


            // Liking adds the id in memory, adds the video to storage, rebinds the row, posts the
            // count and bumps the local likes; unliking undoes the memory and storage part.
            mLikeButtonFavImageItem.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    // The position is read when the event fires, because the holder may have been
                    // rebound since it was created.
                    final int fixedPosition = getAdapterPosition();
                    // The contains check stops a repeated like from storing the same video twice.
                    if (!favouriteVideos.contains(VideoList.get(fixedPosition).getId())) {
                        favouriteVideos.add(VideoList.get(fixedPosition).getId());
                        addNewVideoToFav(VideoList.get(fixedPosition));
                        notifyItemChanged(fixedPosition);
                        // Reports the like with type "4" through addLike, which does not wait for
                        // or read the reply.
                        addLike(VideoList.get(fixedPosition).getId(), "4");
                        // Likes are a string; the local count is parsed, increased by one and
                        // stored back, so a non-numeric value throws NumberFormatException here.
                        VideoList.get(fixedPosition).setLikes("" + (Integer.parseInt(VideoList.get(fixedPosition).getLikes()) + 1));
                    }
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    int positions = getLayoutPosition();
                    int position = -1;
                    // Finds the index of the matching id, ignoring case; favouriteVideos holds
                    // each id at most once, so at most one index matches.
                    for (int i = 0; i < favouriteVideos.size(); i++) {
                        if (favouriteVideos.get(i).equalsIgnoreCase(VideoList.get(positions).getId())) {
                            position = i;
                        }
                    }
                    if (position != -1) {
                        favouriteVideos.remove(position);
                        // The stored list is matched by id, since another screen may have changed
                        // it after favouriteVideos was filled.
                        removeNewVideoToFav(VideoList.get(positions).getId());
                        // Only the favourites screen is told to drop the row; other screens only
                        // rebind it.
                        if (favorites) {
                            if (listenerRemove != null) {
                                listenerRemove.onRemoveClick(positions);
                            }
                        }
                    }
                    // Rebinds even when the id was not found, so the button shows the state held
                    // in favouriteVideos.
                    notifyItemChanged(positions);
                }
            });

            // The delete runs after the button's animation ends, so the animation plays before the
            // row changes.
            mLikeButtonDeleteImageItem.setOnAnimationEndListener(new OnAnimationEndListener() {
                @Override
                public void onAnimationEnd(LikeButton likeButton) {
                    final int position = getAdapterPosition();
                    DownloadLikeList downloadLikeList = new DownloadLikeList(activity.getApplicationContext());
                    // This local list holds the DownloadLikeList entries, not the adapter's
                    // favouriteVideos ids that it shadows.
                    List<Video> favouriteVideos = downloadLikeList.loadVideos();
                    Boolean isAlreadyExists = false;
                    // Missing storage is treated as an empty list, so nothing is found and only
                    // the row is rebound.
                    if (favouriteVideos == null) {
                        favouriteVideos = new ArrayList<Video>();
                    }
                    if (favouriteVideos != null) {
                        for (int i = 0; i < favouriteVideos.size(); i++) {
                            if (favouriteVideos.get(i).getId().equalsIgnoreCase(VideoList.get(position).getId())) {
                                isAlreadyExists = true;
                            }
                        }
                    }
                    if (isAlreadyExists) {
                        // The path is read before onRemoveClick runs, so the file to delete is
                        // fixed even if that callback changes VideoList.
                        String localPath = VideoList.get(position).getLocal();
                        // The stored list is rebuilt without every entry whose id matches,
                        // ignoring case.
                        ArrayList<Video> newFav = new ArrayList<>();
                        for (int i = 0; i < favouriteVideos.size(); i++) {
                            if (!favouriteVideos.get(i).getId().equalsIgnoreCase(VideoList.get(position).getId())) {
                                newFav.add(favouriteVideos.get(i));
                            }
                        }
                        // Only the downloads screen is told to drop the row.
                        if (downloads){
                            if (listenerRemove != null) {
                                listenerRemove.onRemoveClick(position);
                            }
                        }
                        downloadLikeList.storeVideos(newFav);
                        // The file is deleted only if it exists; the scan broadcast then tells the
                        // media scanner that the file at this URI has changed.
                        File file = new File(localPath);
                        if (file.exists()) {
                            file.delete();
                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        }
                    }
                    // Rebinds the row at the position read when the animation ended.
                    notifyItemChanged(position);
                }
            });


        }


        @Override
        public void onClick(final View v) {
            if (v == mTvCategory || v == mTvLanguage) {
                if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                    FullScreenAdsManagerClass.fullScreenAdViewChecks(activity, FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS, new FullScreenAdsManagerClass.GetBackPointer() {
                        @Override
                        public void returnAction() {
                            Intent i = new Intent(activity, FindActivity.class);
                            // Language taps send the language id as query with SearchFrom
                            // "Language"; category taps send the category id with SearchFrom
                            // "Category".
                            if (v == mTvLanguage) {
                                i.putExtra("query", "" + VideoList.get(getLayoutPosition()).getLanguage_id());
                                i.putExtra("title", VideoList.get(getLayoutPosition()).getLanguage());
                                i.putExtra("SearchFrom", "Language");
                            } else {
                                i.putExtra("query", "" + VideoList.get(getLayoutPosition()).getCat_id());
                                i.putExtra("SearchFrom", "Category");
                                i.putExtra("title", VideoList.get(getLayoutPosition()).getCategory());
                            }
                            activity.startActivity(i);
                            activity.overridePendingTransition(R.anim.app_enter, R.anim.exit);
                        }
                    });
                } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
                    // Same interstitial flow as the categories strip: load, show when loaded, then
                    // open FindActivity on dismiss or error, or open it at once when the check
                    // fails.
                    if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_FBADS_CLICKS)) {
                        final InterstitialAd interstitialAdFb = new InterstitialAd(activity, activity.getString(R.string.facebook_interstitial_id));
                        interstitialAdFb.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                Intent i = new Intent(activity, FindActivity.class);
                                if (v == mTvLanguage) {
                                    i.putExtra("query", "" + VideoList.get(getLayoutPosition()).getLanguage_id());
                                    i.putExtra("title", VideoList.get(getLayoutPosition()).getLanguage());
                                    i.putExtra("SearchFrom", "Language");
                                } else {
                                    i.putExtra("query", "" + VideoList.get(getLayoutPosition()).getCat_id());
                                    i.putExtra("SearchFrom", "Category");
                                    i.putExtra("title", VideoList.get(getLayoutPosition()).getCategory());
                                }
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.app_enter, R.anim.exit);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());

                                Intent i = new Intent(activity, FindActivity.class);
                                if (v == mTvLanguage) {
                                    i.putExtra("query", "" + VideoList.get(getLayoutPosition()).getLanguage_id());
                                    i.putExtra("title", VideoList.get(getLayoutPosition()).getLanguage());
                                    i.putExtra("SearchFrom", "Language");
                                } else {
                                    i.putExtra("query", "" + VideoList.get(getLayoutPosition()).getCat_id());
                                    i.putExtra("SearchFrom", "Category");
                                    i.putExtra("title", VideoList.get(getLayoutPosition()).getCategory());
                                }
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.app_enter, R.anim.exit);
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
                        Intent i = new Intent(activity, FindActivity.class);
                        if (v == mTvLanguage) {
                            i.putExtra("query", "" + VideoList.get(getLayoutPosition()).getLanguage_id());
                            i.putExtra("title", VideoList.get(getLayoutPosition()).getLanguage());
                            i.putExtra("SearchFrom", "Language");
                        } else {
                            i.putExtra("query", "" + VideoList.get(getLayoutPosition()).getCat_id());
                            i.putExtra("SearchFrom", "Category");
                            i.putExtra("title", VideoList.get(getLayoutPosition()).getCategory());
                        }
                        activity.startActivity(i);
                        activity.overridePendingTransition(R.anim.app_enter, R.anim.exit);

                    }
                }
            } else {
                // The thumbnail and title taps pass the layout position to the screen's listener.
                mListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Holds the Facebook native ad views; bindView either fills them or shows the empty view.
     */
    public class FbNativeAdHolder extends RecyclerView.ViewHolder {

        LinearLayout mNativeAdLayout;
        AdIconView mNativeAdIcon;
        TextView mNativeAdTitle;
        TextView mNativeAdBody;
        MediaView mNativeAdMedia;
        Button mNativeAdCallToAction;
        TextView mNativeAdSocialContext;
        LinearLayout adChoicesContainer;
        LinearLayout adViewLayout;
        View emptyView;


        FbNativeAdHolder(View adView) {
            super(adView);
            adViewLayout = adView.findViewById(R.id.adViewLayout);
            emptyView = adView.findViewById(R.id.emptyView);
            mNativeAdLayout = adView.findViewById(R.id.native_ad_layout);
            adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            mNativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            mNativeAdTitle = adView.findViewById(R.id.native_ad_title);
            mNativeAdMedia = adView.findViewById(R.id.native_ad_media);
            mNativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            mNativeAdBody = adView.findViewById(R.id.native_ad_body);
            mNativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        }

        /**
         * A null ad shows emptyView and hides the ad layout; a loaded ad fills its text, the
         * AdChoices icon and click registration.
         */
        public void bindView(NativeAd mNativeAd) {

            if (mNativeAd == null) {
                emptyView.setVisibility(View.VISIBLE);
                adViewLayout.setVisibility(View.GONE);
            } else {
                adViewLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // Set the Text.
                mNativeAdTitle.setText(mNativeAd.getAdvertiserName());
                mNativeAdSocialContext.setText(mNativeAd.getAdSocialContext());
                mNativeAdBody.setText(mNativeAd.getAdBodyText());
                mNativeAdCallToAction.setText(mNativeAd.getAdCallToAction());

                mNativeAd.getAdIcon();

                // Add adChoices icon
                adChoicesContainer.removeAllViews();
                // The container was emptied just above, so a recycled holder still carries only
                // one AdChoicesView after each bind.
                AdChoicesView adChoicesView = new AdChoicesView(activity, mNativeAd, true);
                adChoicesContainer.addView(adChoicesView);


                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(mNativeAdTitle);
                clickableViews.add(mNativeAdCallToAction);
                // Registers the title and call-to-action as the clickable views; the second call
                // registers the layout, media and icon with the same two clickable views.
                mNativeAd.registerViewForInteraction(adChoicesContainer, mNativeAdMedia, clickableViews);
                mNativeAd.registerViewForInteraction(
                        mNativeAdLayout,
                        mNativeAdMedia,
                        mNativeAdIcon,
                        Arrays.asList(mNativeAdTitle, mNativeAdCallToAction));
            }
        }
    }

}
