/*
 * Shows the watch history kept in preferences as a paged, ad-interleaved list and opens the player
 * for a tapped entry. onCreate sets up the toolbar and calls initializeView. initializeView starts
 * native ad loading, builds the adapter around VideoList and reads the history string for the
 * current orientation. It reverses that history into VideoListMainList and lets setCustomLayout
 * show the first page. Downward scrolling then calls loadNextStatus, which appends later pages;
 * mViewPage, mLoading and item carry the paging state between these calls. Taps pass through an
 * interstitial step before launching the player with request code 888, and onActivityResult merges
 * the values it returns back into the list.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.peekandpop.shalskar.peekandpop.PeekAndPop;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.FullScreenAdsManagerClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiClientApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater.StatusVideoListAdapter;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppConstants;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.CustomVideoClickListener;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.MyAppClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.PrefManagerApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WatchActivity extends BaseActivity {

    private LinearLayoutManager mLinearLayoutManager;
    private PrefManagerApp mPrefManager;
    /**
     * Full history after parsing and reversal. Each load replaces the reference, and only the
     * paging methods read it; nothing binds it to a view directly.
     */
    public List<Video> VideoListMainList = new ArrayList<>();
    StatusVideoListAdapter mVideosAdapter;

    String fromFragment = "";
    private LinearLayout mlinLoadPopularFragment, mLinearLayoutPageError;
    private SwipeRefreshLayout mSwipeRefreshPopularFragment;
    private RelativeLayout mRelMoveUp;
    private RecyclerView recycler_view_watch_history;
    private RelativeLayout mRelativeLayoutLoadMore;

    /**
     * Rows the adapter binds: history entries mixed with placeholder Video objects of view type 3
     * that mark ad positions. The adapter gets this same instance, so paging fills it in place
     * with clear and add rather than reassigning it.
     */
    private List<Video> VideoList = new ArrayList<>();
    /**
     * History entries added since the last ad slot. It is reset at each slot and at the start of
     * each page, so a partial count never carries over to the next page.
     */
    private Integer item = 0;
    /**
     * Private and never reassigned, so ad slots are always inserted while paging.
     */
    private Boolean mNativeAdsEnabled = true;
    /**
     * Pages of pageLimit entries already copied into VideoList; page n starts at index pageLimit *
     * n of VideoListMainList.
     */
    private Integer mViewPage = 0;
    private Integer pageLimit = 10;
    /**
     * Gate for scroll-driven paging. It is cleared just before loadNextStatus runs and set again
     * only when more history remains, so reaching the end stops further calls.
     */
    private boolean mLoading = true;
    private int mTotalItemAppCount, mVisibleCount, mPastVisibleItemCount;
    private PeekAndPop mPeekAndPopView;
    /**
     * Google native ads shared with the adapter; filled asynchronously by the loader callback.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    NativeAd mNativeAd;
    private AdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.historyactivity);
        mPrefManager = new PrefManagerApp(getApplicationContext());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initAppToolbar(getString(R.string.action_watch_history), true);
        initializeView();
    }

    /**
     * Requests Google native ads only when none are held yet, so a refresh reuses ads already
     * loaded. Each arriving ad is appended to the shared mNativeAds list and the adapter, if
     * built, is told to rebind.
     */
    private void loadNativeAdsGoogle() {

        if (mNativeAds == null || mNativeAds.size() <= 0) {
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ad_unit_id_native));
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
                    }).withAdListener(
                    new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
                        }
                    }).build();
            // The second argument asks the loader for a single ad.
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        }
    }

    private void initializeView() {

        // Ad type "0" selects Google and "1" selects Facebook; any other value loads no native ad.
        // The same switch decides the click flow below.
        if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
            loadNativeAdsGoogle();
        } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
            loadNativeAdsListener();
        }

        recycler_view_watch_history = this.findViewById(R.id.recycler_view_watch_history);
        mLinearLayoutPageError = findViewById(R.id.lin_page_error);

        mLinearLayoutManager = MyAppClass.getLayoutMangerForOrientation(WatchActivity.this);
        mlinLoadPopularFragment = findViewById(R.id.mlinLoadPopularFragment);
        mRelativeLayoutLoadMore = findViewById(R.id.mRelativeLayoutLoadMore);
        // The loading view stays visible until one of the history branches below hides it. If the
        // orientation is neither landscape nor portrait, no branch runs and it stays shown.
        mlinLoadPopularFragment.setVisibility(View.VISIBLE);

        mRelMoveUp = findViewById(R.id.mRelMoveUp);
        mSwipeRefreshPopularFragment = findViewById(R.id.mSwipeRefreshPopularFragment);

        mPeekAndPopView = new PeekAndPop.Builder(this)
                .parentViewGroupToDisallowTouchEvents(recycler_view_watch_history)
                .peekLayout(R.layout.dialog_view)
                .build();

        // The adapter is built after the ad loaders start, which is why their callbacks check it
        // for null. It receives mNativeAd as it is at this moment, which is still null on the
        // Google path. The click position indexes VideoList, ad slots included.
        mVideosAdapter = new StatusVideoListAdapter(VideoList, mNativeAd, mNativeAds, WatchActivity.this, mPeekAndPopView, new CustomVideoClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {

                // Every branch ends in the same launch. Landscape uses callClickMethod, sets
                // fromFragment and adds a FROM extra; portrait uses callClickMethodPortrait
                // without them. Request code 888 is what onActivityResult matches.
                if (AppHelper.getAdsType().equalsIgnoreCase("0")) {

                    FullScreenAdsManagerClass.fullScreenAdViewChecks(WatchActivity.this, FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS, new FullScreenAdsManagerClass.GetBackPointer() {
                        @Override
                        public void returnAction() {
                            if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                                Intent mIntent = apiClientApp.callClickMethod(WatchActivity.this, VideoList, position);
                                // fromFragment is set only on landscape launches, and the
                                // landscape branch of onActivityResult requires this value.
                                fromFragment = getString(R.string.action_watch_history);
                                mIntent.putExtra("FROM", fromFragment);
                                startActivityForResult(mIntent, 888);
                                overridePendingTransition(R.anim.app_enter, R.anim.exit);
                            } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                                Intent mIntent = apiClientApp.callClickMethodPortrait(WatchActivity.this, VideoList, position);
                                startActivityForResult(mIntent, 888);
                                overridePendingTransition(R.anim.app_enter, R.anim.exit);
                            }
                        }
                    });
                } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
                    // checkFBAds decides whether this click shows an interstitial first. When it
                    // returns false, the else branch launches the player at once.
                    if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_FBADS_CLICKS)) {
                        // A new interstitial is created on each click. The player opens only from
                        // onInterstitialDismissed or onError, that is, after the ad is closed or
                        // fails to load.
                        final InterstitialAd interstitialAdFb = new InterstitialAd(WatchActivity.this, getString(R.string.facebook_interstitial_id));
                        InterstitialAdListener listener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                                    Intent mIntent = apiClientApp.callClickMethod(WatchActivity.this, VideoList, position);
                                    fromFragment = getString(R.string.action_watch_history);
                                    mIntent.putExtra("FROM", fromFragment);
                                    startActivityForResult(mIntent, 888);
                                    overridePendingTransition(R.anim.app_enter, R.anim.exit);
                                } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                                    Intent mIntent = apiClientApp.callClickMethodPortrait(WatchActivity.this, VideoList, position);
                                    startActivityForResult(mIntent, 888);
                                    overridePendingTransition(R.anim.app_enter, R.anim.exit);
                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                                if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                                    Intent mIntent = apiClientApp.callClickMethod(WatchActivity.this, VideoList, position);
                                    fromFragment = getString(R.string.action_watch_history);
                                    mIntent.putExtra("FROM", fromFragment);
                                    startActivityForResult(mIntent, 888);
                                    overridePendingTransition(R.anim.app_enter, R.anim.exit);
                                } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                                    Intent mIntent = apiClientApp.callClickMethodPortrait(WatchActivity.this, VideoList, position);
                                    startActivityForResult(mIntent, 888);
                                    overridePendingTransition(R.anim.app_enter, R.anim.exit);
                                }
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Shown as soon as it loads; navigation waits for the dismiss
                                // callback.
                                interstitialAdFb.show();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        };
                        interstitialAdFb.setAdListener(listener);
                        interstitialAdFb.loadAd();
                    } else {
                        if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                            Intent mIntent = apiClientApp.callClickMethod(WatchActivity.this, VideoList, position);
                            fromFragment = getString(R.string.action_watch_history);
                            mIntent.putExtra("FROM", fromFragment);
                            startActivityForResult(mIntent, 888);
                            overridePendingTransition(R.anim.app_enter, R.anim.exit);
                        } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                            Intent mIntent = apiClientApp.callClickMethodPortrait(WatchActivity.this, VideoList, position);
                            startActivityForResult(mIntent, 888);
                            overridePendingTransition(R.anim.app_enter, R.anim.exit);
                        }
                    }
                }
            }
        });
        // Item changes do not alter the recycler's own size, so layout can skip remeasuring it.
        recycler_view_watch_history.setHasFixedSize(true);
        recycler_view_watch_history.setAdapter(mVideosAdapter);
        recycler_view_watch_history.setLayoutManager(mLinearLayoutManager);

        // Each orientation keeps its own history key. An empty string or a list that fails to
        // parse both lead to the error layout with the refresh spinner stopped.
        if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
            String GetList = mPrefManager.getString("LandscapeWatchHistory");
            if (GetList.isEmpty()) {
                recycler_view_watch_history.setVisibility(View.GONE);
                mLinearLayoutPageError.setVisibility(View.VISIBLE);
                mlinLoadPopularFragment.setVisibility(View.GONE);
                mSwipeRefreshPopularFragment.setRefreshing(false);
            } else if (!GetList.isEmpty()) {
                // Set history data
                List<Video> list = MyAppClass.getVideoListFromPref(GetList);
                if (list != null) {
                    // Reversed in place before it becomes the main list, so the first page starts
                    // with the stored list's last entries.
                    Collections.reverse(list);
                    VideoListMainList = list;
                    setCustomLayout();
                } else {
                    recycler_view_watch_history.setVisibility(View.GONE);
                    mLinearLayoutPageError.setVisibility(View.VISIBLE);
                    mlinLoadPopularFragment.setVisibility(View.GONE);
                    mSwipeRefreshPopularFragment.setRefreshing(false);
                }
            }
        } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
            String GetList = mPrefManager.getString("PortraitWatchHistory");
            if (GetList.isEmpty()) {
                recycler_view_watch_history.setVisibility(View.GONE);
                mLinearLayoutPageError.setVisibility(View.VISIBLE);
                mlinLoadPopularFragment.setVisibility(View.GONE);
                mSwipeRefreshPopularFragment.setRefreshing(false);
            } else if (!GetList.isEmpty()) {
                List<Video> history = MyAppClass.getVideoListFromPref(GetList);
                if (history != null) {
                    Collections.reverse(history);
                    VideoListMainList = history;
                    setCustomLayout();
                } else {
                    recycler_view_watch_history.setVisibility(View.GONE);
                    mLinearLayoutPageError.setVisibility(View.VISIBLE);
                    mlinLoadPopularFragment.setVisibility(View.GONE);
                    mSwipeRefreshPopularFragment.setRefreshing(false);
                }
            }
        }

        // refreshList runs this again: the listener of the earlier run goes first.
        recycler_view_watch_history.clearOnScrollListeners();
        recycler_view_watch_history.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging is checked only on downward scrolls. The item count includes ad slots:
                // with 12 rows, first visible position 5 and 7 visible rows, 7 + 5 >= 12 triggers
                // the next page.
                if (dy > 0) //check for scroll down
                {
                    mVisibleCount = mLinearLayoutManager.getChildCount();
                    mTotalItemAppCount = mLinearLayoutManager.getItemCount();
                    mPastVisibleItemCount = mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (mLoading) {
                        if ((mVisibleCount + mPastVisibleItemCount) >= mTotalItemAppCount) {
                            // Cleared before the call, so scroll events that arrive while the page
                            // loads cannot start a second load.
                            mLoading = false;
                            loadNextStatus();
                        }
                    }
                }
                // The button appears once the first fully visible row is past 3 and hides only at
                // row 0. Rows 1 to 3 leave it as it is, and the visibility checks stop the
                // animation from replaying on every scroll event.
                if (mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() > 3) {
                    if (mRelMoveUp.getVisibility() != View.VISIBLE) {
                        mRelMoveUp.setVisibility(View.VISIBLE);
                        mRelMoveUp.startAnimation(mAnimUp);
                    }
                } else if (mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    if (mRelMoveUp.getVisibility() == View.VISIBLE) {
                        mRelMoveUp.startAnimation(mAnimDown);
                        mRelMoveUp.setVisibility(View.GONE);
                    }
                }
            }
        });

        mRelMoveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Smooth scroll back to the first row, which also hides the button through the
                // listener above.
                recycler_view_watch_history.smoothScrollToPosition(0);
            }
        });

        mSwipeRefreshPopularFragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
    }

    /**
     * Resets the paging state, then reruns initializeView, which rebuilds the adapter and rereads
     * preferences. Resetting mViewPage matters because setCustomLayout increments it rather than
     * assigning it.
     */
    private void refreshList() {
        mViewPage = 0;
        mLoading = true;
        item = 0;
        initializeView();
    }

    /**
     * Appends the next page from VideoListMainList to VideoList. Example with pageLimit 10,
     * mViewPage 1 and 25 entries: currentLimit 20, beginIndex 10. Since 25 > 20, entries 10 to 19
     * are added, mViewPage becomes 2 and paging stays on. The next call has currentLimit 30 and
     * adds entries 20 to 24, then turns paging off.
     */
    public void loadNextStatus() {
        mRelativeLayoutLoadMore.setVisibility(View.VISIBLE);
        mSwipeRefreshPopularFragment.setRefreshing(true);

        // mViewPage counts the pages already shown
        int currentLimit = (int) (pageLimit * (mViewPage + 1));
        int mainListSize = VideoListMainList.size();

        int beginIndex = pageLimit * mViewPage;
        item = 0;
        // The comparison is strictly greater, so a list of exactly currentLimit entries takes the
        // else branch: it adds the final page and turns paging off instead of leaving an empty
        // page to load.
        if (mainListSize > currentLimit) {
            for (int pos = beginIndex; pos < currentLimit; pos++) {
                VideoList.add(VideoListMainList.get(pos));
                if (mNativeAdsEnabled) {
                    item++;
                    // Inserts an ad slot after every getFbNativeAdCount entries. With a count of 4
                    // and a page of 10, slots follow the 4th and 8th entries; the last 2 are
                    // forgotten when item resets on the next page.
                    if (item == AppConstants.getFbNativeAdCount()) {
                        item = 0;
                        Video adSlot = new Video();
                        adSlot.setViewType(3);
                        VideoList.add(adSlot);
                    }
                }
            }
            mViewPage++;
            mLoading = true;
        } else {
            for (int pos = beginIndex; pos < VideoListMainList.size(); pos++) {
                VideoList.add(VideoListMainList.get(pos));
                if (mNativeAdsEnabled) {
                    item++;
                    if (item == AppConstants.getFbNativeAdCount()) {
                        item = 0;
                        Video adSlot = new Video();
                        adSlot.setViewType(3);
                        VideoList.add(adSlot);
                    }
                }
            }
            mLoading = false;
        }
        // A full rebind is needed because rows were appended, ad slots included.
        mVideosAdapter.notifyDataSetChanged();
        mRelativeLayoutLoadMore.setVisibility(View.GONE);
        mSwipeRefreshPopularFragment.setRefreshing(false);
    }

    /**
     * Builds the first page from scratch: clears VideoList, then copies up to pageLimit entries.
     * The first ad slot follows the second entry, then one every getFbNativeAdCount entries. With
     * a count of 4, slots follow positions 1, 5 and 9: item hits 2 at position 1, resets, then
     * reaches 4 at positions 5 and 9.
     */
    public void setCustomLayout() {
        mSwipeRefreshPopularFragment.setRefreshing(false);
        VideoList.clear();
        if (VideoListMainList.size() != 0) {
            boolean isEnableAddFirst = true;
            item = 0;
            // With more than pageLimit entries, only the first page is shown, mViewPage becomes 1
            // after a reset, and paging stays on. Otherwise every entry fits, including exactly
            // pageLimit, and paging is turned off.
            if (VideoListMainList.size() > pageLimit) {
                for (int pos = 0; pos < pageLimit; pos++) {
                    VideoList.add(VideoListMainList.get(pos));
                    if (mNativeAdsEnabled) {
                        item++;
                        if ((isEnableAddFirst && pos == 1) || item == AppConstants.getFbNativeAdCount()) {
                            item = 0;
                            isEnableAddFirst = false;
                            Video adSlot = new Video();
                            adSlot.setViewType(3);
                            VideoList.add(adSlot);
                        }
                    }
                }
                mLoading = true;
                mViewPage++;
            } else {
                for (int pos = 0; pos < VideoListMainList.size(); pos++) {
                    VideoList.add(VideoListMainList.get(pos));
                    if (mNativeAdsEnabled) {
                        item++;
                        if ((isEnableAddFirst && pos == 1) || item == AppConstants.getFbNativeAdCount()) {
                            item = 0;
                            isEnableAddFirst = false;
                            Video adSlot = new Video();
                            adSlot.setViewType(3);
                            VideoList.add(adSlot);
                        }
                    }
                }
                mLoading = false;
            }
            mVideosAdapter.notifyDataSetChanged();
            recycler_view_watch_history.setVisibility(View.VISIBLE);
            mLinearLayoutPageError.setVisibility(View.GONE);
            mlinLoadPopularFragment.setVisibility(View.GONE);
            mSwipeRefreshPopularFragment.setRefreshing(false);
        } else {
            // An empty parsed history turns paging off and shows the error layout in place of the
            // list.
            mLoading = false;
            recycler_view_watch_history.setVisibility(View.GONE);
            mLinearLayoutPageError.setVisibility(View.VISIBLE);
            mlinLoadPopularFragment.setVisibility(View.GONE);
            mSwipeRefreshPopularFragment.setRefreshing(false);
        }
    }

    /**
     * Loads a Facebook native ad only when a connection is present. Each call creates a new
     * NativeAd and replaces mNativeAd, so an ad from an earlier call no longer matches it.
     */
    public void loadNativeAdsListener() {
        if (MyAppClass.checkConnection(this)) {
            mNativeAd = new NativeAd(this, getString(R.string.facebook_native_search));
            AdSettings.addTestDevice("45759df1-f7fd-43f9-b776-5e2911320cd1");
            mNativeAd.loadAd();
            mNativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(final Ad ad) {
                    // Rebinds only when the loaded ad is the current mNativeAd; a callback for a
                    // replaced or cleared ad does nothing.
                    if (mNativeAd == null || mNativeAd != ad) {

                    } else {
                        if (mVideosAdapter != null) {
                            mVideosAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });
        }
    }

    /**
     * The toolbar's home button leaves through super.onBackPressed and plays the reverse
     * transition.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.back_exit);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Handles only results from player launches with request code 888, and only when they end with
     * RESULT_OK and carry data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 888) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                        // Landscape results apply only when the launch came from this screen and
                        // the result has BACK_FRAGMENT. The four counters from the returned MODEl
                        // object are copied into the row at "position", which defaults to 0, and
                        // only that row is rebound; the row's Video object itself is kept.
                        if (fromFragment.equalsIgnoreCase(getString(R.string.action_watch_history))) {
                            if (data.hasExtra("BACK_FRAGMENT")) {
                                mVideosAdapter.defineFavouriteStorage();
                                int pos = data.getIntExtra("position", 0);
                                Video video = new Video();
                                video = (Video) data.getSerializableExtra("MODEl");
                                VideoList.get(pos).setViews(video.getViews());
                                VideoList.get(pos).setDownloads(video.getDownloads());
                                VideoList.get(pos).setShare(video.getShare());
                                VideoList.get(pos).setLikes(video.getLikes());
                                mVideosAdapter.notifyItemChanged(pos);
                            }
                        }
                    } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                        // Portrait results carry the whole list back as ArrayVideo. It replaces
                        // VideoList and is handed to the adapter through setNewUpdateData, since
                        // the adapter still holds the old instance.
                        VideoList = (List<Video>) data.getSerializableExtra("ArrayVideo");
                        mVideosAdapter.defineFavouriteStorage();
                        mVideosAdapter.setNewUpdateData(VideoList);
                    }
                }
            }
        }
    }
}
