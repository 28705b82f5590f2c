/*
 * Shows a pull-to-refresh grid of status videos for one orientation, with a category header row,
 * native ad slots between the videos, and more pages loaded as the user scrolls. Setup runs after
 * a delay: `initializeView` builds the adapter over the shared `mVideoList`, and then the category
 * and video loaders each read a cached JSON string from `PrefManagerApp` or fetch from the server.
 * The scroll listener calls `loadNextStatus`, which appends further pages, gated by `mLoading` and
 * paged by `mViewPage`. A tapped video passes through a Google or Facebook interstitial step
 * before a player activity opens with request code 111, and `onActivityResult` writes its counters
 * back into the list. A receiver registered in `onResume` and removed in `onPause` clears the
 * caches and reloads from the server.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peekandpop.shalskar.peekandpop.PeekAndPop;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.FullScreenAdsManagerClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.ResponseParserApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiClientApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiRestCall;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Category;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.CategoryHomeListModel;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.ResponseModel;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.VideoListModel;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater.StatusVideoListAdapter;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppConstants;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.CustomVideoClickListener;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.MyAppClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.PrefManagerApp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment {

    /**
     * Language code sent as the last argument of every video request. `initializeView` and the
     * broadcast handler overwrite it from the `LANGUAGE_DEFAULT` preference.
     */
    public String language =  "0";

    /**
     * Set to the recent-tab string only when a landscape video is opened. `onActivityResult`
     * applies a landscape result only while this still matches that string.
     */
    String fromFragment = "";

    /**
     * A new instance is created and registered in every `onResume`, and the same instance is
     * unregistered in `onPause`.
     */
    MyReceiver receiver;

    private RecyclerView mRecyclerStatusFragment;
    private StatusVideoListAdapter mVideosAdapter;
    private SwipeRefreshLayout mSwipeRefreshStatusFragment;
    private LinearLayout mLinearLayoutPageError;
    private Button mButtonTry;
    /**
     * `mRelativeLayoutLoadMore` is the footer shown while `loadNextStatus` is running.
     * `mRelMoveUp` is the scroll-to-top button, shown once the grid has scrolled past position 3.
     */
    private RelativeLayout mRelativeLayoutLoadMore, mRelMoveUp;

    private View view;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private PeekAndPop mPeekAndPopView;

    /**
     * Page index sent to the server. It starts at 0, goes up by one after each page that is shown,
     * and is reset to 0 by a refresh or a broadcast.
     */
    private Integer mViewPage = 0;
    private boolean loaded = false;
    /**
     * Gate for scroll paging. While true, reaching the end of the grid starts `loadNextStatus`,
     * which sets it to false at once so that further scroll events can't send duplicate requests.
     * It stays false after an empty page.
     */
    private boolean mLoading = true;
    /**
     * Filled on each downward scroll from the layout manager and used only in the end-of-list
     * test.
     */
    private int mTotalItemAppCount, mVisibleCount, mPastVisibleItemCount;

    public PrefManagerApp mPrefManager;

    /**
     * Rows shared with the adapter, which receives this list at construction. Index 0 is a header
     * item of view type 1, ad slots are items of view type 3, and every other item is a video.
     * Click positions and the position returned in `onActivityResult` index into this list.
     */
    private List<Video> mVideoList = new ArrayList<>();
    String mCurrentOrientation;
    /**
     * Counts videos since the last ad slot. It is reset at the start of each page, so ad spacing
     * restarts on every page.
     */
    private Integer item = 0;

    /**
     * While true, the page builders insert view-type-3 ad slots between the videos.
     */
    private Boolean mNativeAdsEnabled = true;
    private AdLoader adLoader;
    /**
     * Google native ads loaded so far. The adapter holds this same list, and each ad that loads is
     * appended and then followed by a refresh of the adapter.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    public Handler handler;
    /**
     * Facebook native ad handed to the adapter. `initializeView` starts loading it before the
     * adapter is built, so the adapter receives the instance created by that call.
     */
    NativeAd mNativeAd;
    /**
     * Stores the orientation in the arguments. Only the values `landscape` and `portrait` lead to
     * any loading, clicking or result handling below.
     */
    public static HomeFragment getInstance(String orientation) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("orientation", orientation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the layout and returns it at once. All lookups, listeners and loads run in the
     * delayed runnable below.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.main_fragment, container, false);

        // Views are looked up and data is loaded 400 ms after inflation. Anything that touches the
        // view fields before that delay ends, such as a broadcast or onActivityResult, finds them
        // still null. A screen left within those 400 ms has no view left to set up.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isAdded() || getView() == null) {
                    return;
                }
                // `initializeView` must run first: it creates `mPrefManager`, reads the
                // orientation and builds the adapter, and both loaders use all three. Listeners
                // are attached last, once the views they use exist.
                initializeView();
                loadDataVIdeo();
                loadARStatusVideo();
                initializeListener();
            }
        }, AppConstants.KEY_DURATION);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Returns false, so no menu item is handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Returns the list to just the header row, restarts paging at page 0, and clears the three
     * cache keys. Clearing them matters because `loadDataVIdeo` and `loadARStatusVideo` read the
     * caches first, and with data still cached a refresh would show the same content again.
     */
    private void refreshList() {
        mVideoList.clear();
        mVideoList.add(new Video().setViewType(1));
        mVideosAdapter.notifyDataSetChanged();
        item = 0;
        mViewPage = 0;
        mLoading = true;
        mPrefManager.setString("homeCategory", "");
        mPrefManager.setString("homeLatestDataLandscape", "");
        mPrefManager.setString("homeLatestDataPortrait", "");
        loadDataVIdeo();
        loadARStatusVideo();
    }

    /**
     * Swipe-to-refresh and the error screen's retry button both run the same full reset in
     * `refreshList`.
     */
    private void initializeListener() {
        mSwipeRefreshStatusFragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        mButtonTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshList();
            }
        });
    }
    /**
     * Ads type `"0"` loads Google native ads and `"1"` loads a Facebook native ad. Any other value
     * loads neither.
     */
    private void initializeView() {
        if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
            loadNativeAdsGoogle();
        }else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
            loadNativeAdsListener();
        }
        mPrefManager = new PrefManagerApp(mActivity);
        // Assumes arguments were set through `getInstance`. The broadcast handler reads the
        // orientation again from the same key.
        mCurrentOrientation = getArguments().getString("orientation");
        language = mPrefManager.getString("LANGUAGE_DEFAULT");

        mRelativeLayoutLoadMore = view.findViewById(R.id.mRelativeLayoutLoadMore);
        mButtonTry = view.findViewById(R.id.btn_try_again);
        mSwipeRefreshStatusFragment = view.findViewById(R.id.swipe_refresh);
        mLinearLayoutPageError = view.findViewById(R.id.lin_page_error);
        mRecyclerStatusFragment = view.findViewById(R.id.recycler_fragment);
        staggeredGridLayoutManager = MyAppClass.getLayoutMangerForOrientation1(mActivity);
        mRelMoveUp = view.findViewById(R.id.mRelMoveUp);
        mRelMoveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerStatusFragment.smoothScrollToPosition(0);
            }
        });

        mPeekAndPopView = new PeekAndPop.Builder(mActivity)
                .parentViewGroupToDisallowTouchEvents(mRecyclerStatusFragment)
                .peekLayout(R.layout.dialog_view).build();

        // The header row is added only to an empty list, so rows that survive a recreated view are
        // kept without getting a second header.
        if (mVideoList.size() == 0) {
            mVideoList.add(new Video().setViewType(1));
        }
        // Each click opens the player, but the route depends on the ads type. Type `"0"` waits for
        // the Google full-screen check to call back. Type `"1"` may first load and show a Facebook
        // interstitial. Any other type does nothing.
        mVideosAdapter = new StatusVideoListAdapter(mVideoList, mNativeAd,mNativeAds, mActivity, mPeekAndPopView, new CustomVideoClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                    FullScreenAdsManagerClass.fullScreenAdViewChecks(mActivity, FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS, new FullScreenAdsManagerClass.GetBackPointer() {
                        @Override
                        public void returnAction() {
                            // Landscape opens the player through `callClickMethod` and tags the
                            // intent with `FROM`. Portrait uses `callClickMethodPortrait` without
                            // a tag. Any other orientation opens nothing.
                            if (mCurrentOrientation.equalsIgnoreCase("landscape")) {

                                Intent intent = apiClientApp.callClickMethod(getContext(), mVideoList, position);
                                fromFragment = getString(R.string.txt_recent);
                                intent.putExtra("FROM", fromFragment);
                                // Request code 111 is the only code that `onActivityResult`
                                // handles.
                                startActivityForResult(intent, 111);
                                mActivity.overridePendingTransition(R.anim.app_enter, R.anim.exit);

                            } else if (mCurrentOrientation.equalsIgnoreCase("portrait")) {
                                Intent intent = apiClientApp.callClickMethodPortrait(getContext(), mVideoList, position);
                                startActivityForResult(intent, 111);
                                mActivity.overridePendingTransition(R.anim.app_enter, R.anim.exit);

                            }
                        }
                    });
                }else if (AppHelper.getAdsType().equalsIgnoreCase("1")){
                    // When `checkFBAds` allows an ad, the video opens only after the interstitial
                    // is dismissed or fails to load. Otherwise it opens straight away in the else
                    // branch.
                    if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_FBADS_CLICKS)){

                        final com.facebook.ads.InterstitialAd interstitialAdFb = new com.facebook.ads.InterstitialAd(mActivity, mActivity.getString(R.string.facebook_interstitial_id));

                        AdSettings.addTestDevice("45759df1-f7fd-43f9-b776-5e2911320cd1");
                        interstitialAdFb.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                if (mCurrentOrientation.equalsIgnoreCase("landscape")) {

                                    Intent intent = apiClientApp.callClickMethod(getContext(), mVideoList, position);
                                    fromFragment = getString(R.string.txt_recent);
                                    intent.putExtra("FROM", fromFragment);
                                    startActivityForResult(intent, 111);
                                    mActivity.overridePendingTransition(R.anim.app_enter, R.anim.exit);

                                } else if (mCurrentOrientation.equalsIgnoreCase("portrait")) {
                                    Intent intent = apiClientApp.callClickMethodPortrait(getContext(), mVideoList, position);
                                    startActivityForResult(intent, 111);
                                    mActivity.overridePendingTransition(R.anim.app_enter, R.anim.exit);

                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                                if (mCurrentOrientation.equalsIgnoreCase("landscape")) {

                                    Intent intent = apiClientApp.callClickMethod(getContext(), mVideoList, position);
                                    fromFragment = getString(R.string.txt_recent);
                                    intent.putExtra("FROM", fromFragment);
                                    startActivityForResult(intent, 111);
                                    mActivity.overridePendingTransition(R.anim.app_enter, R.anim.exit);

                                } else if (mCurrentOrientation.equalsIgnoreCase("portrait")) {
                                    Intent intent = apiClientApp.callClickMethodPortrait(getContext(), mVideoList, position);
                                    startActivityForResult(intent, 111);
                                    mActivity.overridePendingTransition(R.anim.app_enter, R.anim.exit);

                                }
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Shown as soon as it loads; the video itself opens in
                                // `onInterstitialDismissed`.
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
                    }else {
                        if (mCurrentOrientation.equalsIgnoreCase("landscape")) {

                            Intent intent = apiClientApp.callClickMethod(getContext(), mVideoList, position);
                            fromFragment = getString(R.string.txt_recent);
                            intent.putExtra("FROM", fromFragment);
                            startActivityForResult(intent, 111);
                            mActivity.overridePendingTransition(R.anim.app_enter, R.anim.exit);

                        } else if (mCurrentOrientation.equalsIgnoreCase("portrait")) {
                            Intent intent = apiClientApp.callClickMethodPortrait(getContext(), mVideoList, position);
                            startActivityForResult(intent, 111);
                            mActivity.overridePendingTransition(R.anim.app_enter, R.anim.exit);

                        }
                    }
                }
            }
        });
        // The list, adapter and layout manager are attached only here, so the loaders must not run
        // before `initializeView`.
        mRecyclerStatusFragment.setHasFixedSize(true);
        mRecyclerStatusFragment.setAdapter(mVideosAdapter);
        mRecyclerStatusFragment.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerStatusFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Paging is checked only on downward scrolls. The scroll-to-top button below is
                // updated on every scroll.
                if (dy > 0) {
                    mVisibleCount = staggeredGridLayoutManager.getChildCount();
                    mTotalItemAppCount = staggeredGridLayoutManager.getItemCount();
                    // Uses the first visible position of the first span only.
                    mPastVisibleItemCount = staggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];

                    if (mLoading) {
                        // With 6 children attached, a first visible position of 14 and 20 items in
                        // total, 6 + 14 = 20 ≥ 20, so the next page is requested.
                        if ((mVisibleCount + mPastVisibleItemCount) >= mTotalItemAppCount) {
                            mLoading = false;
                            loadNextStatus();
                        }
                    }
                }
                // Positions 1 to 3 leave the button as it is. It appears only past position 3 and
                // hides only at 0, so it doesn't flicker near the top.
                if (staggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0] > 3) {
                    if (mRelMoveUp.getVisibility() != View.VISIBLE) {
                        mRelMoveUp.setVisibility(View.VISIBLE);
                        mRelMoveUp.startAnimation(mAnimUp);
                    }
                }else if (staggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0] == 0){
                    if (mRelMoveUp.getVisibility() == View.VISIBLE) {
                        mRelMoveUp.startAnimation(mAnimDown);
                        mRelMoveUp.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Does nothing once any Google ad is held; the list is a field, so it survives a recreated
     * view. Otherwise it requests one ad and appends it when it arrives.
     */
    private void loadNativeAdsGoogle() {
        if (mNativeAds != null && mNativeAds.size() > 0) {
        } else {
            AdLoader.Builder builder = new AdLoader.Builder(mActivity, getString(R.string.ad_unit_id_native));
            adLoader = builder.forUnifiedNativeAd(
                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            mNativeAds.add(unifiedNativeAd);
                            if (mNativeAds == null) {
                                return;
                            }
                            // This loader runs from `initializeView` before the adapter exists, so
                            // an early callback only stores the ad.
                            if (mVideosAdapter != null) {
                                mVideosAdapter.notifyDataSetChanged();
                            }
                        }
                    }).withAdListener(
                    new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.e("MainActivity", "The previous native ad failed to load. Attempting to" + " load another.");
                        }
                    }).build();
            adLoader.loadAds(
                    new AdRequest.Builder()
                            .build(), 1);
        }

    }

    /**
     * Runs only when a connection is present and the fragment is attached. Each call replaces
     * `mNativeAd` with a new instance.
     */
    public void loadNativeAdsListener() {

        if (MyAppClass.checkConnection(mActivity)) {
            if (isAdded()) {
                mNativeAd = new com.facebook.ads.NativeAd(mActivity, mActivity.getString(R.string.facebook_native_home));
                AdSettings.addTestDevice("45759df1-f7fd-43f9-b776-5e2911320cd1");
                mNativeAd.loadAd();
                mNativeAd.setAdListener(new NativeAdListener() {

                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed

                        if (mNativeAd == null || mNativeAd != ad) {
                            // Skips callbacks from an ad that a later call has since replaced.
                            return;
                        }
                        if (mVideosAdapter != null) {
                            mVideosAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression

                    }
                });

            }
        }
    }

    /**
     * Hides the grid and the error view and shows the spinner. The category header comes from the
     * `homeCategory` cache when that is non-empty, or else from the server. The grid stays hidden
     * until a video loader shows it.
     */
    public void loadDataVIdeo() {
        this.mRecyclerStatusFragment.setVisibility(View.GONE);
        this.mLinearLayoutPageError.setVisibility(View.GONE);
        mSwipeRefreshStatusFragment.setRefreshing(true);
        String categoryList = this.mPrefManager.getString("homeCategory");
        if (categoryList.isEmpty()) {
            loadRecentCategoryFromServer();
        } else if (!categoryList.isEmpty()) {
            setCustomLayoutCategory(MyAppClass.getCategoryHomeListFromPref(categoryList));
        }
    }

    /**
     * Same as `loadDataVIdeo` but always goes to the server; the broadcast handler uses it.
     */
    public void loadData1() {
        this.mRecyclerStatusFragment.setVisibility(View.GONE);
        this.mLinearLayoutPageError.setVisibility(View.GONE);
        mSwipeRefreshStatusFragment.setRefreshing(true);
        loadRecentCategoryFromServer();
    }

    /**
     * Copies the categories into a new list, hands them to the adapter's header and stops the
     * spinner.
     */
    public void setCustomLayoutCategory(List<Category> mList) {
        List<Category> homeMainList = new ArrayList<>();
        mSwipeRefreshStatusFragment.setRefreshing(false);

        for (int j = 0; j < mList.size(); j++) {
            homeMainList.add(mList.get(j));
        }
        mVideosAdapter.addCategories(homeMainList);
    }

    /**
     * Success requires both status `"1"` and message `"Success"`. The parsed list is saved as JSON
     * of a `CategoryHomeListModel`, which is the form `loadDataVIdeo` reads back through
     * `getCategoryHomeListFromPref`.
     */
    public void loadRecentCategoryFromServer() {
        apiClientApp.getClient().create(apiRestCall.class).getCategory().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ResponseModel responseModel = ResponseParserApp.parseJsonResponse(response.body());
                if (responseModel.getStatus().equalsIgnoreCase("1") && responseModel.getMessage().equalsIgnoreCase("Success")) {
                    // Counts the top-level members of the response object, not the categories. An
                    // empty body only stops the spinner.
                    if (response.body().size() != 0) {
                        List<Category> mResultGetCategoryMainList = ResponseParserApp.parseGetAllCategoriesList(response.body());
                        CategoryHomeListModel categoryHomeListModel = new CategoryHomeListModel();
                        categoryHomeListModel.setCategoryList(mResultGetCategoryMainList);
                        String categoryList = new Gson().toJson(categoryHomeListModel);
                        mPrefManager.setString("homeCategory", categoryList);
                        setCustomLayoutCategory(mResultGetCategoryMainList);
                        mSwipeRefreshStatusFragment.setRefreshing(false);
                    } else {
                        mSwipeRefreshStatusFragment.setRefreshing(false);
                    }

                } else {
                    // A failed status hides the whole grid behind the error view, including any
                    // videos already shown.
                    mSwipeRefreshStatusFragment.setRefreshing(false);
                    mRecyclerStatusFragment.setVisibility(View.GONE);
                    mLinearLayoutPageError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mRecyclerStatusFragment.setVisibility(View.GONE);
                mLinearLayoutPageError.setVisibility(View.VISIBLE);
                mSwipeRefreshStatusFragment.setRefreshing(false);
            }
        });

    }

    /**
     * Each orientation has its own cache key. A non-empty cache builds the grid without a request,
     * and an empty one fetches page `mViewPage` from the server. Any other orientation leaves the
     * spinner running.
     */
    public void loadARStatusVideo() {
        mSwipeRefreshStatusFragment.setRefreshing(true);
        if (mCurrentOrientation.equalsIgnoreCase("landscape")) {

            String latestVideo = this.mPrefManager.getString("homeLatestDataLandscape");
            if (latestVideo.isEmpty()) {
                loadStatusFromServer();
            } else if (!latestVideo.isEmpty()) {
                setCustomLayout(MyAppClass.getVideoListFromPref(latestVideo));
            }

        } else if (mCurrentOrientation.equalsIgnoreCase("portrait")) {

            String latestVideo = this.mPrefManager.getString("homeLatestDataPortrait");
            if (latestVideo.isEmpty()) {
                loadStatusFromServer();
            } else if (!latestVideo.isEmpty()) {
                setCustomLayout(MyAppClass.getVideoListFromPref(latestVideo));
            }

        }
    }

    /**
     * Skips the cache. Both orientation branches make the same call, because
     * `loadStatusFromServer` picks the orientation parameter itself.
     */
    public void loadStatus1() {
        mSwipeRefreshStatusFragment.setRefreshing(true);
        if (mCurrentOrientation.equalsIgnoreCase("landscape")) {
            loadStatusFromServer();
        } else if (mCurrentOrientation.equalsIgnoreCase("portrait")) {
            loadStatusFromServer();
        }
    }

    /**
     * Rebuilds the list from scratch as the header, then the videos with ad slots. If
     * `getFbNativeAdCount()` returned 4, the rows would be: header, v0, v1, ad (the special slot
     * after the second video), v2, v3, v4, v5, ad, and so on every 4 videos.
     */
    public void setCustomLayout(List<Video> mList) {
        mSwipeRefreshStatusFragment.setRefreshing(false);
        mVideoList.clear();
        mVideoList.add(new Video().setViewType(1));

        if (mList.size() != 0) {
            boolean isNativeAdsAtEven = true;
            item = 0;
            for (int i = 0; i < mList.size(); i++) {
                mVideoList.add(mList.get(i));
                if (mNativeAdsEnabled) {
                    item++;
                    // An ad slot goes after the second video, then after every getFbNativeAdCount() videos
                    if ((isNativeAdsAtEven && i == 1) || item == AppConstants.getFbNativeAdCount()) {
                        item = 0;
                        Video video = new Video();
                        video.setViewType(3);
                        mVideoList.add(video);
                        isNativeAdsAtEven = false;
                    }
                }
            }
            startPrefetching(mVideoList);
            mVideosAdapter.notifyDataSetChanged();
            // Moves paging past the first page, even when that page came from the cache, so the
            // next scroll asks for the following page.
            mViewPage++;
            loaded = true;
            mRecyclerStatusFragment.setVisibility(View.VISIBLE);
            mLinearLayoutPageError.setVisibility(View.GONE);
        } else {
            mRecyclerStatusFragment.setVisibility(View.GONE);
            mLinearLayoutPageError.setVisibility(View.VISIBLE);
        }
    }

    public void startPrefetching(List<Video> homeVideos) {
    }

    /**
     * Requests page `mViewPage` with size 10, passing 0 for landscape or 1 for portrait, plus the
     * language.
     */
    public void loadStatusFromServer() {
        apiRestCall apiService = apiClientApp.getClient().create(apiRestCall.class);
        Call<JsonObject> call = null;
        if (mCurrentOrientation.equalsIgnoreCase("landscape")) {
            call = apiService.getLanguageVideoCall(mViewPage,
                    10, 0, language);
        } else if (mCurrentOrientation.equalsIgnoreCase("portrait")) {
            call = apiService.getLanguageVideoCall(mViewPage,
                    10, 1, language);
        }

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ResponseModel responseModel = ResponseParserApp.parseJsonResponse(response.body());
                if (responseModel.getStatus().equalsIgnoreCase("1") && responseModel.getMessage().equalsIgnoreCase("Success")) {

                    List<Video> mResultGetRecentUploadsList = ResponseParserApp.parseGetRecentUploadsList(response.body());
                    if (mResultGetRecentUploadsList.size() != 0) {
                        VideoListModel videoListModel = new VideoListModel();
                        videoListModel.setVideos(mResultGetRecentUploadsList);
                        String homeVideoList = new Gson().toJson(videoListModel);

                        // The cache key is chosen from `AppHelper.getOrientationApp()`, not from
                        // this fragment's `mCurrentOrientation`.
                        if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                            mPrefManager.setString("homeLatestDataLandscape", homeVideoList);

                        } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                            mPrefManager.setString("homeLatestDataPortrait", homeVideoList);
                        }

                        setCustomLayout(mResultGetRecentUploadsList);
                    }
                    // A successful but empty page still shows the grid, with whatever rows it
                    // already has.
                    mRecyclerStatusFragment.setVisibility(View.VISIBLE);
                    mLinearLayoutPageError.setVisibility(View.GONE);
                    mSwipeRefreshStatusFragment.setRefreshing(false);
                } else {
                    mSwipeRefreshStatusFragment.setRefreshing(false);
                    mRecyclerStatusFragment.setVisibility(View.GONE);
                    mLinearLayoutPageError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mRecyclerStatusFragment.setVisibility(View.GONE);
                mLinearLayoutPageError.setVisibility(View.VISIBLE);
                mSwipeRefreshStatusFragment.setRefreshing(false);
            }
        });

    }

    /**
     * Handles only request 111 with `RESULT_OK` and non-null data. Landscape copies four counters
     * into the returned position, which defaults to 0, the header row. Portrait takes the whole
     * list that comes back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (mCurrentOrientation.equalsIgnoreCase("landscape")) {
                        if (fromFragment.equalsIgnoreCase(mActivity.getString(R.string.txt_recent))) {
                            if (data.hasExtra("BACK_FRAGMENT")) {
                                mVideosAdapter.defineFavouriteStorage();
                                int position = data.getIntExtra("position", 0);
                                Video videoDataModel = new Video();
                                videoDataModel = (Video) data.getSerializableExtra("MODEl");
                                mVideoList.get(position).setViews(videoDataModel.getViews());
                                mVideoList.get(position).setDownloads(videoDataModel.getDownloads());
                                mVideoList.get(position).setShare(videoDataModel.getShare());
                                mVideoList.get(position).setLikes(videoDataModel.getLikes());
                                mVideosAdapter.notifyItemChanged(position);

                            }
                        }
                    } else if (mCurrentOrientation.equalsIgnoreCase("portrait")) {
                        // Replaces the field with the returned list, so later page appends go into
                        // it. That is why the same list is handed to the adapter on the next
                        // lines.
                        mVideoList = (List<Video>) data.getSerializableExtra("ArrayVideo");
                        mVideosAdapter.defineFavouriteStorage();
                        mVideosAdapter.setNewUpdateData(mVideoList);
                    }
                }
            }
        }
    }

    /**
     * Shows the footer and requests page `mViewPage`. The new rows, with ad slots, are appended
     * after the current ones, and only that range is reported to the adapter.
     */
    public void loadNextStatus() {
        mRelativeLayoutLoadMore.setVisibility(View.VISIBLE);
        apiRestCall apiService = apiClientApp.getClient().create(apiRestCall.class);

        Call<JsonObject> call = null;
        if (mCurrentOrientation.equalsIgnoreCase("landscape")) {

            call = apiService.getLanguageVideoCall(mViewPage,
                    10, 0, language);

        } else if (mCurrentOrientation.equalsIgnoreCase("portrait")) {

            call = apiService.getLanguageVideoCall(mViewPage,
                    10, 1, language);
        }

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ResponseModel responseModel = ResponseParserApp.parseJsonResponse(response.body());
                if (responseModel.getStatus().equalsIgnoreCase("1") && responseModel.getMessage().equalsIgnoreCase("Success")) {

                    List<Video> mResultGetRecentUploadsList = ResponseParserApp.parseGetRecentUploadsList(response.body());

                    List<Video> homeVideos = new ArrayList<Video>();
                    if (mResultGetRecentUploadsList.size() != 0) {
                        // Unlike `setCustomLayout`, there is no extra ad after the second video
                        // here. If the count were 4, ten videos would get ads after the 4th and
                        // 8th, inserting 12 rows.
                        item = 0;
                        for (int i = 0; i < mResultGetRecentUploadsList.size(); i++) {
                            homeVideos.add(mResultGetRecentUploadsList.get(i));
                            if (mNativeAdsEnabled) {
                                item++;
                                if (item == AppConstants.getFbNativeAdCount()) {
                                    item = 0;
                                    Video adSlot = new Video();
                                    adSlot.setViewType(3);
                                    homeVideos.add(adSlot);
                                }
                            }
                        }

                        // The size is taken before appending, so that `notifyItemRangeInserted`
                        // receives the start index of the new rows.
                        int previousSize = mVideoList.size();
                        mVideoList.addAll(homeVideos);
                        startPrefetching(homeVideos);
                        mVideosAdapter.notifyItemRangeInserted(previousSize, homeVideos.size());
                        Log.d("scroll mViewPage-> ", "" + String.valueOf(mViewPage));
                        mViewPage++;
                        mLoading = true;
                    } else {
                        // An empty page ends scroll paging until a refresh or broadcast sets the
                        // gate back to true.
                        mLoading = false;
                    }
                    mRelativeLayoutLoadMore.setVisibility(View.GONE);
                } else {
                    // The next scroll asks for the same page again.
                    mLoading = true;
                    mRelativeLayoutLoadMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Re-enables the gate without advancing the page, so the next scroll retries the
                // same page.
                mLoading = true;
                mRelativeLayoutLoadMore.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Acts only on intents that carry the `UpDateBroadCast` extra. It reads the orientation and
     * language again, resets the list and paging as `refreshList` does, and then reloads both
     * parts directly from the server.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // A `Handler` created here is bound to the thread running `onReceive`. That is the
            // main thread for a receiver registered without a handler, so the reset runs after the
            // current message.
            handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (intent.hasExtra("UpDateBroadCast")) {

                        mCurrentOrientation = getArguments().getString("orientation");
                        language = mPrefManager.getString("LANGUAGE_DEFAULT");

                        mVideoList.clear();
                        mVideoList.add(new Video().setViewType(1));
                        mVideosAdapter.notifyDataSetChanged();
                        item = 0;
                        mViewPage = 0;
                        mLoading = true;
                        mPrefManager.setString("homeCategory", "");
                        mPrefManager.setString("homeLatestDataLandscape", "");
                        mPrefManager.setString("homeLatestDataPortrait", "");
                        // These two loaders go straight to the server; clearing the caches above
                        // only affects later cached loads.
                        loadData1();
                        loadStatus1();
                    }

                }
            };
            handler.postDelayed(runnable, 0);
        }
    }

    /**
     * Removes the receiver registered in the matching `onResume`, so one registration exists only
     * while the fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        receiver = new MyReceiver();
        // The filter action has the same name as the extra that `onReceive` checks, so a matching
        // broadcast also needs that extra to reload.
        getActivity().registerReceiver(receiver, new IntentFilter("UpDateBroadCast"));
    }
}
