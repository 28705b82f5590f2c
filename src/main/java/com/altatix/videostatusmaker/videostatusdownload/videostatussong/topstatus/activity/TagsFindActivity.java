/*
 * Shows a paged list of status videos for the id passed in the launching intent, with native ad
 * placeholder rows mixed in, and keeps it in step with what the player screen reports back.
 * onCreate reads the extras, builds the views and adapter in initializeView, requests the first
 * page with loadARStatusVideo, then wires swipe-to-refresh. The first page replaces VideoList,
 * while the scroll listener calls loadNextStatus to append later pages. Both loaders share
 * mViewPage, the ad counter item and the mLoading gate, so a refresh or sort change must reset
 * them before reloading. onActivityResult then patches counters, or swaps in the whole list, after
 * the player returns.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.JsonObject;
import com.peekandpop.shalskar.peekandpop.PeekAndPop;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.ResponseParserApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiClientApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiRestCall;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.customview.CustomText;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.ResponseModel;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;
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

public class TagsFindActivity extends BaseActivity  {

    /**
     * Set to the category label on every item click and checked in onActivityResult, where an
     * empty value means no click has started the player yet.
     */
    String fromFragment = "";

    private PrefManagerApp mPrefManager;
    private StatusVideoListAdapter mVideosAdapter;
    private RecyclerView mRecyclerViewVideo;
    private Button mButtonTry;

    private LinearLayout mLinearLayoutPageError;

    private RelativeLayout mRelativeLayoutLoadMore, mRelMoveUp;

    private SwipeRefreshLayout mSwipeRefresh;
    private String id, title, image;
    private ImageView imageView_empty_category;

    /**
     * Zero-based page index sent to the API; each successful non-empty load increments it, so
     * after the first page the next request asks for page 1.
     */
    private Integer mViewPage = 0;
    private String language = "0";
    private Boolean loaded = false;

    private List<Video> VideoList = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Gate for infinite scroll: cleared before a next-page request so repeated scroll events
     * cannot fire duplicates, and set again after a non-empty page, an error or a failure. After
     * an empty page it stays false until a swipe refresh or a sort change sets it true again.
     */
    private boolean mLoading = true;
    private int mTotalItemAppCount;
    private int mVisibleCount, mPastVisibleItemCount;

    private AdLoader adLoader;
    /**
     * The same list instance is handed to the adapter, so ads added to it later by the Google
     * loader appear once the adapter is notified.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    private PeekAndPop mPeekAndPopView;
    /**
     * Counts videos since the last ad placeholder across both loaders; it is reset by refresh but
     * not by a sort change, so ad spacing carries over between pages.
     */
    private Integer item = 0;

    //Facebook Native
    private Boolean mNativeAdsEnabled = true;
    NativeAd mNativeAd;


    LinearLayout mLinShort;
    CustomText mtvShort;

    /**
     * Sort choice sent with every page request; the popup sets 1 for "New" and 2 for "Old".
     */
    int mShortId = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() must be non-null, so this screen can only be started with an intent carrying
        // these extras.
        id = getIntent().getExtras().getString("id");
        title = getIntent().getExtras().getString("title");
        image = getIntent().getExtras().getString("image");

        mPrefManager = new PrefManagerApp(getApplicationContext());
        language = mPrefManager.getString("LANGUAGE_DEFAULT");

        //init our  content view
        setMyContentView(R.layout.category_activity);
        // Init our toolbar
        initAppToolbar(title, true);

        // init our UI components
        initializeView();

        // Runs after initializeView because the loader immediately touches mSwipeRefresh, the
        // recycler and the empty and error views found there.
        loadARStatusVideo(mShortId);

        // init our listener
        initializeListener();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same exit animation as the toolbar home button below.
        overridePendingTransition(R.anim.enter, R.anim.back_exit);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Calls the superclass directly, which skips this class's onBackPressed, so the
                // transition is repeated here.
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.back_exit);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void initializeView() {

        imageView_empty_category = findViewById(R.id.imageView_empty_category);
        mRelativeLayoutLoadMore = findViewById(R.id.mRelativeLayoutLoadMore);
        mButtonTry = findViewById(R.id.btn_try_again);
        mSwipeRefresh = findViewById(R.id.mSwipeRefresh);
        mLinearLayoutPageError = findViewById(R.id.lin_page_error);
        mRecyclerViewVideo = findViewById(R.id.mRecyclerViewVideo);
        mRelMoveUp = findViewById(R.id.mRelMoveUp);

        mRelMoveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerViewVideo.smoothScrollToPosition(0);
            }
        });

        mLinearLayoutManager = MyAppClass.getLayoutMangerForOrientation(this);

        mLinShort = findViewById(R.id.mLinShort);
        mtvShort = findViewById(R.id.mtvShort);

        mPeekAndPopView = new PeekAndPop.Builder(this)
                .parentViewGroupToDisallowTouchEvents(mRecyclerViewVideo)
                .peekLayout(R.layout.dialog_view)
                .build();


        // The click listener picks an orientation-specific intent builder and starts the player
        // with request code 503, which onActivityResult matches. If the orientation is neither
        // landscape nor portrait, nothing starts.
        mVideosAdapter = new StatusVideoListAdapter(VideoList, mNativeAd, mNativeAds, this, mPeekAndPopView, new CustomVideoClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                    Intent mIntent = apiClientApp.callClickMethod(TagsFindActivity.this, VideoList, position);
                    fromFragment = getString(R.string.txt_category1);
                    mIntent.putExtra("FROM", fromFragment);
                    startActivityForResult(mIntent, 503);
                    overridePendingTransition(R.anim.app_enter, R.anim.exit);
                } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                    Intent mIntent = apiClientApp.callClickMethodPortrait(TagsFindActivity.this, VideoList, position);
                    fromFragment = getString(R.string.txt_category1);
                    mIntent.putExtra("FROM", fromFragment);
                    startActivityForResult(mIntent, 503);
                    overridePendingTransition(R.anim.app_enter, R.anim.exit);
                }
            }
        });

        // The adapter is attached before any data arrives, so both loaders update VideoList in
        // place and notify it rather than creating a new adapter.
        mRecyclerViewVideo.setHasFixedSize(true);
        mRecyclerViewVideo.setAdapter(mVideosAdapter);
        mRecyclerViewVideo.setLayoutManager(mLinearLayoutManager);

        //Loading More
        mRecyclerViewVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging; upward scrolls still reach the move-up
                // button logic below.
                if (dy > 0) {
                    mVisibleCount = mLinearLayoutManager.getChildCount();
                    mTotalItemAppCount = mLinearLayoutManager.getItemCount();

                    mPastVisibleItemCount = mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (mLoading) {
                        // Fires when the last loaded row is on screen. For example, 5 visible rows
                        // starting at position 15 with 20 rows total gives 5 + 15 = 20 >= 20, so
                        // the next page is requested.
                        if ((mVisibleCount + mPastVisibleItemCount) >= mTotalItemAppCount) {
                            mLoading = false;
                            loadNextStatus();
                        }
                    }
                }

                // Shown once the first fully visible row is past position 3 and hidden only back
                // at position 0. Positions 1 to 3 leave it unchanged, and the visibility checks
                // stop the animations from restarting on every scroll event.
                if (mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() > 3) {
                    //Show Here relative Layout
                    if (mRelMoveUp.getVisibility() != View.VISIBLE) {
                        mRelMoveUp.setVisibility(View.VISIBLE);
                        mRelMoveUp.startAnimation(mAnimUp);
                    }
                } else if (mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    //Hide Here relative Layout
                    if (mRelMoveUp.getVisibility() == View.VISIBLE) {
                        mRelMoveUp.startAnimation(mAnimDown);
                        mRelMoveUp.setVisibility(View.GONE);
                    }
                }
            }
        });


        //Filter the Short Status Video
        mLinShort.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });


        // Ad type "0" loads a Google native ad and "1" a Facebook one. With any other value no ad
        // is requested, although placeholder rows are still inserted because mNativeAdsEnabled is
        // true.
        if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
            //GoogleNative Ads
            loadNativeAdsGoogle();

        } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
            // Facebook Native Ads
            loadNativeAdsListener();
        }

    }

    @SuppressWarnings("deprecation")
    private void loadNativeAdsGoogle() {

        // Skips a new request when an ad is already held, so re-running initializeView does not
        // stack more Google ads.
        if (mNativeAds != null && mNativeAds.size() > 0) {
            return;
        }

        adLoader = new AdLoader.Builder(this, getString(R.string.ad_unit_id_native))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        // Each loaded ad is appended to the shared list and the whole adapter is
                        // redrawn so placeholder rows can bind it.
                        mNativeAds.add(ad);
                        if (mNativeAds == null) {
                            return;
                        }


                        if (mVideosAdapter != null) {
                            mVideosAdapter.notifyDataSetChanged();
                        }

                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                    }
                }).build();

        // Requests a single ad; onAdFailedToLoad only logs, so a failed load leaves mNativeAds
        // empty.
        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }

    public void loadNativeAdsListener() {

        // No Facebook ad is requested without a connection, which leaves mNativeAd as it was.
        if (MyAppClass.checkConnection(this)) {
            mNativeAd = new NativeAd(this, getString(R.string.facebook_native_search));
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_HASH");
            mNativeAd.loadAd();
            mNativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignore ads that are not the current one
                    if ((mNativeAd == null) || (mNativeAd != ad)) {
                        // A callback for an ad object other than the current mNativeAd is ignored,
                        // so an older request cannot trigger a redraw.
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
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

        }
    }



    //filter menu implementation
    private void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.filter_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // The label shows the chosen title before the reload, even when the title matches
                // neither case below.
                mtvShort.setText(item.getTitle().toString());
                // Matching is on the visible menu title text. Any other title leaves mViewPage and
                // mShortId unchanged but still reloads.
                switch (item.getTitle().toString()) {
                    case "New":
                        mViewPage = 0;
                        mShortId = 1;
                        break;
                    case "Old":
                        mViewPage = 0;
                        mShortId = 2;
                        break;
                }

                // With mViewPage back at 0 this fetches the first page again and, if it is
                // non-empty, replaces the list in the new order; paging starts again.
                mLoading = true;
                loadARStatusVideo(mShortId);
                return true;
            }
        });
        popup.show();
    }

    public void initializeListener() {

        final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The list is emptied before the reload so the first-page loader rebuilds it from
                // scratch. Resetting item and mLoading restores ad spacing and re-enables scroll
                // paging.
                VideoList.clear();
                mViewPage = 0;
                item = 0;
                mLoading = true;
                loadARStatusVideo(mShortId);

            }
        };
        mSwipeRefresh.setOnRefreshListener(refreshListener);
        mButtonTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefresh.setRefreshing(true);
                refreshListener.onRefresh();
            }
        });
    }

    public void loadNextStatus() {
        mRelativeLayoutLoadMore.setVisibility(View.VISIBLE);
        // Shows the footer spinner first; every path of the callback hides it again.
        apiRestCall requestInterface = apiClientApp.getClient().create(apiRestCall.class);

        Call<JsonObject> call;
        if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
            // Same request as the first-page loader: 10 items per page, with 0 for landscape or 1
            // for portrait, plus the current page and sort.
            call = requestInterface.getLanguageWiseVideo(mViewPage, 10, id, 0, mShortId);
        } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
            call = requestInterface.getLanguageWiseVideo(mViewPage, 10, id, 1, mShortId);
        } else {
            call = null;
        }
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A response counts as successful only when status is "1" and message is "Success"
                // (case-insensitive); anything else hides the footer and lets the next scroll ask
                // again.
                ResponseModel responseModel = ResponseParserApp.parseJsonResponse(response.body());
                if (responseModel.getStatus().equalsIgnoreCase("1") && responseModel.getMessage().equalsIgnoreCase("Success")) {

                    List<Video> VideoCurrentList = ResponseParserApp.parseGetRecentUploadsList(response.body());
                    List<Video> VideoListNew = new ArrayList<>();

                    // An empty page keeps mLoading false, which stops further paging, so reaching
                    // the end of the data ends scrolling loads.
                    if (VideoCurrentList.size() != 0) {

                        for (int i = 0; i < VideoCurrentList.size(); i++) {

                            VideoListNew.add(VideoCurrentList.get(i));

                            //Native Ads
                            if (mNativeAdsEnabled) {
                                // Unlike the first page, only the running count places ads here.
                                // With an ad count of 5 and 3 videos left over from page one, the
                                // ad goes after the second video of this page.
                                item++;
                                if (item == AppConstants.getFbNativeAdCount()) {
                                    item = 0;
                                    VideoListNew.add(new Video().setViewType(3));
                                }
                            }
                        }

                        // The insertion range starts at the adapter's old count, so this relies on
                        // the adapter's item count matching VideoList's size before addAll.
                        int previousDataSize = mVideosAdapter.getItemCount();
                        VideoList.addAll(VideoListNew);
                        mVideosAdapter.notifyItemRangeInserted(previousDataSize, VideoListNew.size());

                        // The page advances only after a non-empty page is appended, so a failed
                        // request retries the same page on the next trigger.
                        mViewPage++;
                        mLoading = true;
                    } else {
                        // Marks the end of data; the scroll listener will not call again until a
                        // refresh.
                        mLoading = false;
                    }

                    mRelativeLayoutLoadMore.setVisibility(View.GONE);

                } else {
                    mLoading = true;
                    mRelativeLayoutLoadMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mLoading = true;
                mRelativeLayoutLoadMore.setVisibility(View.GONE);
            }
        });
    }

    public void loadARStatusVideo(int shortId) {

        // Content, empty and error views are all hidden while the spinner shows; exactly one is
        // made visible again by the outcome.
        mSwipeRefresh.setRefreshing(true);

        imageView_empty_category.setVisibility(View.GONE);
        mRecyclerViewVideo.setVisibility(View.GONE);
        mLinearLayoutPageError.setVisibility(View.GONE);

        apiRestCall requestInterface = apiClientApp.getClient().create(apiRestCall.class);
        Call<JsonObject> call;
        if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
            // The 0 or 1 argument follows the app orientation; the page size is 10 and the sort
            // comes from the shortId parameter.
            call = requestInterface.getLanguageWiseVideo(mViewPage, 10, id, 0, shortId);
        } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
            call = requestInterface.getLanguageWiseVideo(mViewPage, 10, id, 1, shortId);
        } else {
            call = null;
        }

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                mSwipeRefresh.setRefreshing(false);
                ResponseModel responseModel = ResponseParserApp.parseJsonResponse(response.body());
                if (responseModel.getStatus().equalsIgnoreCase("1") && responseModel.getMessage().equalsIgnoreCase("Success")) {

                    // When this page is empty, VideoList is not cleared and only the empty image
                    // is shown, with the recycler hidden.
                    List<Video> VideoListNew = ResponseParserApp.parseGetRecentUploadsList(response.body());

                    if (VideoListNew.size() != 0) {
                        // Clearing happens only once new data is in hand, so a sort change keeps
                        // the old rows until replacements arrive.
                        VideoList.clear();
                        for (int i = 0; i < VideoListNew.size(); i++) {
                            VideoList.add(VideoListNew.get(i));

                            //Native Ads
                            if (mNativeAdsEnabled) {
                                item++;
                                // The first ad goes after the second video, then after every
                                // getFbNativeAdCount() videos. With a count of 5 and 10 videos,
                                // ads follow video indexes 1 and 6, and item ends at 3 and carries
                                // into the next page.
                                if (i == 1 || item == AppConstants.getFbNativeAdCount()) {
                                    item = 0;
                                    VideoList.add(new Video().setViewType(3));
                                }
                            }
                        }

                        mVideosAdapter.notifyDataSetChanged();

                        // Moves to page 1 so the first scroll-triggered load does not fetch this
                        // page again.
                        mViewPage++;
                        loaded = true;
                        imageView_empty_category.setVisibility(View.GONE);
                        mRecyclerViewVideo.setVisibility(View.VISIBLE);
                        mLinearLayoutPageError.setVisibility(View.GONE);

                    } else {
                        // Empty result with a success status: only the empty image is shown.
                        imageView_empty_category.setVisibility(View.VISIBLE);
                        mRecyclerViewVideo.setVisibility(View.GONE);
                        mLinearLayoutPageError.setVisibility(View.GONE);
                    }

                } else {

                    // A non-success status shows the error layout, which holds the try-again
                    // button found in initializeView.
                    mRelativeLayoutLoadMore.setVisibility(View.GONE);
                    imageView_empty_category.setVisibility(View.GONE);
                    mRecyclerViewVideo.setVisibility(View.GONE);
                    mLinearLayoutPageError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mSwipeRefresh.setRefreshing(false);
                imageView_empty_category.setVisibility(View.GONE);
                mRecyclerViewVideo.setVisibility(View.GONE);
                mLinearLayoutPageError.setVisibility(View.VISIBLE);
            }
        });
    }

    // Syncs counters or the whole list back from the video player
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the player started by the item click with code 503 and RESULT_OK are
        // handled.
        if (requestCode == 503 && (resultCode == RESULT_OK)) {
            if (data != null) {
                if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                    // Landscape results carry one updated video; they are applied only when a
                    // click set fromFragment and the result includes "BACK_FRAGMENT".
                    if (!fromFragment.isEmpty()) {
                        if (data.hasExtra("BACK_FRAGMENT")) {
                            mVideosAdapter.defineFavouriteStorage();
                            // The position defaults to 0 when absent, so a result without it
                            // updates the first row's counters.
                            int pos = data.getIntExtra("position", 0);
                            Video mVideo = new Video();
                            mVideo = (Video) data.getSerializableExtra("MODEl");
                            VideoList.get(pos).setViews(mVideo.getViews());
                            VideoList.get(pos).setDownloads(mVideo.getDownloads());
                            VideoList.get(pos).setShare(mVideo.getShare());
                            VideoList.get(pos).setLikes(mVideo.getLikes());
                            mVideosAdapter.notifyItemChanged(pos);
                        }
                    }
                } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                    // Portrait results replace the field with the player's list; later pages are
                    // then appended to this new list, and the adapter receives it through
                    // setNewUpdateData.
                    VideoList = (List<Video>) data.getSerializableExtra("ArrayVideo");
                    mVideosAdapter.defineFavouriteStorage();
                    mVideosAdapter.setNewUpdateData(VideoList);
                }
            }
        }
    }
}
