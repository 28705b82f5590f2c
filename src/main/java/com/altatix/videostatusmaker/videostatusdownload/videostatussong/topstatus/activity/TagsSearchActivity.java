/*
 * Shows a paged, sortable list of videos for the category id passed in the launching intent, with
 * native ad rows mixed in. onCreate builds the views and adapter, asks for the first page, then
 * wires refresh and retry. Scrolling near the end calls loadNextStatus, which appends the next
 * page. The mViewPage, item and mLoading fields are shared by both loaders, the refresh listener
 * and the sort popup. Results from the opened video screen (request 502) update the counters of
 * one row, or replace the whole list in portrait mode.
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
import retrofit2.Response;

public class TagsSearchActivity extends BaseActivity {
    private Button mButtonTry;
    private String id;
    private String title;
    private String image;
    LinearLayout mLinShort;
    /**
     * Sort order sent to the server: the popup sets 1 for "New" and 2 for "Old".
     */
    int mShortId = 1;
    CustomText mtvShort;
    String fromFragment = "";
    private PrefManagerApp mPrefManager;
    /**
     * Zero-based page index for the next request; it goes up by one after each page that returns
     * at least one video.
     */
    private Integer mViewPage = 0;
    private String language = "0";
    private RelativeLayout mRelativeLayoutLoadMore, mRelMoveUp;
    private SwipeRefreshLayout mSwipeRefresh;
    private ImageView imageView_empty_category;
    private RecyclerView mRecyclerViewVideo;
    private Boolean loaded = false;
    private StatusVideoListAdapter mVideosAdapter;
    private List<Video> mVideoList = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Gate for paging: the scroll listener starts a load only while this is true, and clears it at
     * once so a fast fling cannot queue the same page twice.
     */
    private boolean mLoading = true;
    private LinearLayout mLinearLayoutPageError;
    /**
     * Videos added since the last ad row; it carries over between pages so ad spacing continues
     * across page boundaries.
     */
    private Integer item = 0;
    private PeekAndPop mPeekAndPopView;
    /**
     * Starts true and nothing in this class changes it, so ad rows are always inserted.
     */
    private Boolean mNativeAdsEnabled = true;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    private AdLoader adLoader;
    private int mVisibleCount;
    private int mTotalItemAppCount;
    private int mPastVisibleItemCount;
    NativeAd mNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry extras; id is sent as the category filter on every request and
        // title becomes the toolbar text.
        Bundle extras = getIntent().getExtras();
        id = extras.getString("id");
        title = extras.getString("title");
        image = extras.getString("image");
        mPrefManager = new PrefManagerApp(getApplicationContext());
        language = mPrefManager.getString("LANGUAGE_DEFAULT");
        setMyContentView(R.layout.category_activity);
        initAppToolbar(title, true);
        // initializeView has to run before the first load, because loadARStatusVideo touches the
        // swipe layout, the recycler view and the adapter created there.
        initializeView();
        loadARStatusVideo(mShortId);
        initializeListener();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the back animation pair instead of the default transition.
        overridePendingTransition(R.anim.enter, R.anim.back_exit);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.back_exit);
        }
        return true;
    }

    private void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.filter_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // The menu item title is both the label shown and the key that picks the sort. A
                // title other than "New" or "Old" keeps the current sort and page but still
                // reloads.
                mtvShort.setText(item.getTitle().toString());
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
                // Re-arms paging in case an earlier empty page had disabled it; the list itself is
                // replaced only when the reload returns videos.
                mLoading = true;
                loadARStatusVideo(mShortId);
                return true;
            }
        });
        popup.show();
    }

    private void loadNativeAdsGoogle() {
        // Requests one ad, and only when no Google ad is held yet, so calling this again does not
        // stack requests once an ad has arrived.
        if (mNativeAds == null || mNativeAds.size() <= 0) {
            adLoader = new AdLoader.Builder(this, getString(R.string.ad_unit_id_native))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // Each loaded ad is added to the list handed to the adapter, and the
                            // full refresh lets ad rows that are already placed show it.
                            mNativeAds.add(unifiedNativeAd);
                            if (mNativeAds == null) {
                                return;
                            }
                            if (mVideosAdapter != null) {
                                mVideosAdapter.notifyDataSetChanged();
                            }
                        }
                    }).withAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.e("MainActivity", "The previous native ad failed to load. Attempting to" + " load another.");
                        }
                    }).build();
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        }
    }

    public void initializeView() {
        // The ads type picks the network: "0" loads a Google native ad, "1" a Facebook one, and
        // any other value loads none. This runs before the adapter is built, so the adapter
        // receives whatever mNativeAd holds at that moment.
        if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
            loadNativeAdsGoogle();
        } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
            loadNativeAdsListener();
        }
        imageView_empty_category = findViewById(R.id.imageView_empty_category);
        mRelativeLayoutLoadMore = findViewById(R.id.mRelativeLayoutLoadMore);
        mButtonTry = findViewById(R.id.btn_try_again);
        mSwipeRefresh = findViewById(R.id.mSwipeRefresh);
        mLinearLayoutPageError = findViewById(R.id.lin_page_error);
        mRecyclerViewVideo = findViewById(R.id.mRecyclerViewVideo);
        mRelMoveUp = findViewById(R.id.mRelMoveUp);
        mRelMoveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerViewVideo.smoothScrollToPosition(0);
            }
        });
        mLinShort = findViewById(R.id.mLinShort);
        mtvShort = findViewById(R.id.mtvShort);
        mLinearLayoutManager = MyAppClass.getLayoutMangerForOrientation(this);
        mPeekAndPopView = new PeekAndPop.Builder(this).parentViewGroupToDisallowTouchEvents(mRecyclerViewVideo).peekLayout(R.layout.dialog_view).build();
        mVideosAdapter = new StatusVideoListAdapter(mVideoList, mNativeAd, mNativeAds, this, mPeekAndPopView, new CustomVideoClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                    // The helper builds the player intent from the whole list and the tapped
                    // position. The "FROM" extra and the stored fromFragment later let
                    // onActivityResult accept a returned row update.
                    Intent intent = apiClientApp.callClickMethod(TagsSearchActivity.this, mVideoList, position);
                    fromFragment = getString(R.string.txt_category);
                    intent.putExtra("FROM", fromFragment);
                    // Request code 502 is the one onActivityResult checks.
                    startActivityForResult(intent, 502);
                    overridePendingTransition(R.anim.app_enter, R.anim.exit);
                } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                    Intent intent = apiClientApp.callClickMethodPortrait(TagsSearchActivity.this, mVideoList, position);
                    fromFragment = getString(R.string.txt_category);
                    intent.putExtra("FROM", fromFragment);
                    startActivityForResult(intent, 502);
                    overridePendingTransition(R.anim.app_enter, R.anim.exit);
                }
            }
        });
        mRecyclerViewVideo.setHasFixedSize(true);
        mRecyclerViewVideo.setAdapter(mVideosAdapter);
        mRecyclerViewVideo.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging is checked only on downward scrolls. Example: 20 rows, first visible
                // position 17 and 3 rows on screen gives 17 + 3 = 20 >= 20, so the next page is
                // requested.
                if (dy > 0) {
                    mVisibleCount = mLinearLayoutManager.getChildCount();
                    mTotalItemAppCount = mLinearLayoutManager.getItemCount();
                    mPastVisibleItemCount = mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (mLoading && ((mVisibleCount + mPastVisibleItemCount) >= mTotalItemAppCount)) {
                        mLoading = false;
                        loadNextStatus();
                    }
                }
                // The move-up button appears past position 3 and hides only at position 0. At
                // positions 1 to 3 it keeps its current state, so it does not flicker near the
                // top.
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
        mLinShort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(view);
            }
        });
    }

    public void loadNativeAdsListener() {
        // The Facebook ad is requested only when a connection is present; otherwise mNativeAd
        // stays null for the adapter.
        if (MyAppClass.checkConnection(TagsSearchActivity.this)) {
            mNativeAd = new NativeAd(this, getString(R.string.facebook_native_search));
            AdSettings.addTestDevice("45759df1-f7fd-43f9-b776-5e2911320cd1");
            mNativeAd.loadAd();
            // The listener is attached after loadAd is called, so it handles callbacks that arrive
            // from this point on.
            mNativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores callbacks for any ad other than the current mNativeAd instance, so a
                    // stale ad does not trigger a redraw.
                    if (mNativeAd == null || mNativeAd != ad) {
                        return;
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

    public void initializeListener() {
        final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts from page 0 with an empty list and a zeroed ad counter, so ad
                // spacing restarts from the top.
                mVideoList.clear();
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
                // The retry button shows the spinner itself, because calling onRefresh directly
                // does not go through the swipe gesture.
                mSwipeRefresh.setRefreshing(true);
                refreshListener.onRefresh();
            }
        });
    }

    public void loadNextStatus() {
        // The footer spinner stays visible until a response or a failure hides it.
        mRelativeLayoutLoadMore.setVisibility(View.VISIBLE);
        apiRestCall apiService = apiClientApp.getClient().create(apiRestCall.class);
        Call<JsonObject> call = null;
        if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
            // Asks for 10 videos on page mViewPage with the current sort. The fifth argument is 0
            // in landscape and 1 in portrait, so each layout gets its own set of videos.
            call = apiService.getCategoryWVideo(mViewPage, 10, id, "0", 0, mShortId);
        } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
            call = apiService.getCategoryWVideo(mViewPage, 10, id, "0", 1, mShortId);
        }
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response != null) {
                    ResponseModel responseData = ResponseParserApp.parseJsonResponse(response.body());
                    // A page counts only when status is "1" and message is "Success", compared
                    // without case.
                    if (responseData.getStatus().equalsIgnoreCase("1") && responseData.getMessage().equalsIgnoreCase("Success")) {
                        List<Video> videoList = ResponseParserApp.parseGetRecentUploadsList(response.body());
                        List<Video> video = new ArrayList<>();
                        if (videoList.size() != 0) {
                            for (int i = 0; i < videoList.size(); i++) {
                                video.add(videoList.get(i));
                                if (mNativeAdsEnabled) {
                                    // Example: if getFbNativeAdCount() returns 5 and the last page
                                    // left item at 3, this page gets an ad row after its second
                                    // video, then after every fifth video.
                                    item++;
                                    // insert a native ad row (view type 3) every getFbNativeAdCount() videos
                                    if (item == AppConstants.getFbNativeAdCount()) {
                                        item = 0;
                                        video.add(new Video().setViewType(3));
                                    }
                                }
                            }
                            // The range insert starts at the adapter's count taken before the add,
                            // so only the new rows are animated in.
                            int currSize = mVideosAdapter.getItemCount();
                            mVideoList.addAll(video);
                            mVideosAdapter.notifyItemRangeInserted(currSize, video.size());
                            mViewPage++;
                            // Paging is re-armed after a non-empty page, a failure or a
                            // non-success status. After an empty page mLoading stays false and
                            // scrolling asks for no more pages until a pull-to-refresh or a sort
                            // change sets it back to true.
                            mLoading = true;
                        } else {
                            mLoading = false;
                        }
                        mRelativeLayoutLoadMore.setVisibility(View.GONE);
                    } else {
                        // On a non-success status paging is re-armed, so the same page is asked
                        // for again on the next scroll past the end.
                        mLoading = true;
                        mRelativeLayoutLoadMore.setVisibility(View.GONE);
                    }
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
        // Hides the list, the empty image and the error panel while the swipe spinner shows, so
        // only the result of this request ends up visible.
        mSwipeRefresh.setRefreshing(true);
        imageView_empty_category.setVisibility(View.GONE);
        mRecyclerViewVideo.setVisibility(View.GONE);
        mLinearLayoutPageError.setVisibility(View.GONE);
        apiRestCall apiService = apiClientApp.getClient().create(apiRestCall.class);
        Call<JsonObject> call = null;
        if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
            // Uses mViewPage as it stands: 0 on first launch and after a refresh or a "New" or
            // "Old" choice, so this normally fetches the first page.
            call = apiService.getCategoryWVideo(mViewPage, 10, id, "0", 0, shortId);
        } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
            call = apiService.getCategoryWVideo(mViewPage, 10, id, "0", 1, shortId);
        }
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                mSwipeRefresh.setRefreshing(false);
                if (response != null) {
                    ResponseModel responseData = ResponseParserApp.parseJsonResponse(response.body());
                    if (responseData.getStatus().equalsIgnoreCase("1") && responseData.getMessage().equalsIgnoreCase("Success")) {
                        List<Video> videoList = ResponseParserApp.parseGetRecentUploadsList(response.body());
                        if (videoList.size() != 0) {
                            // The old list is dropped only when the new page has videos; an empty
                            // result keeps the old rows but hides the list behind the empty image.
                            mVideoList.clear();
                            // the first page gets an extra ad row after its second video
                            Boolean is_native_ads = true;
                            for (int i = 0; i < videoList.size(); i++) {
                                mVideoList.add(videoList.get(i));
                                if (mNativeAdsEnabled) {
                                    item++;
                                    // Example with getFbNativeAdCount() = 5 and item starting at
                                    // 0, 10 videos: an ad goes after the second video (i == 1) and
                                    // item resets. Then item reaches 5 at i == 6, so another ad
                                    // goes after the seventh video. That gives 12 rows, and item
                                    // ends at 3 for the next page.
                                    if ((is_native_ads && i == 1) || item == AppConstants.getFbNativeAdCount()) {
                                        item = 0;
                                        is_native_ads = false;
                                        mVideoList.add(new Video().setViewType(3));
                                    }
                                }
                            }
                            // A full refresh is used because the list was cleared and rebuilt
                            // rather than appended to.
                            mVideosAdapter.notifyDataSetChanged();
                            // Moves to the next page so the first loadNextStatus asks for page 1
                            // after a fresh load.
                            mViewPage++;
                            loaded = true;
                            imageView_empty_category.setVisibility(View.GONE);
                            mRecyclerViewVideo.setVisibility(View.VISIBLE);
                            mLinearLayoutPageError.setVisibility(View.GONE);
                        } else {
                            imageView_empty_category.setVisibility(View.VISIBLE);
                            mRecyclerViewVideo.setVisibility(View.GONE);
                            mLinearLayoutPageError.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-success status shows the error panel, whose try-again button runs
                        // the same refresh path.
                        mRelativeLayoutLoadMore.setVisibility(View.GONE);
                        imageView_empty_category.setVisibility(View.GONE);
                        mRecyclerViewVideo.setVisibility(View.GONE);
                        mLinearLayoutPageError.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure also shows the error panel; mViewPage, item and mLoading are
                // left unchanged.
                mSwipeRefresh.setRefreshing(false);
                imageView_empty_category.setVisibility(View.GONE);
                mRecyclerViewVideo.setVisibility(View.GONE);
                mLinearLayoutPageError.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the player screen started with request code 502, and only when it returns
        // RESULT_OK with data.
        if (requestCode == 502) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                        // Landscape updates a single row. This happens only if a row was opened
                        // from this screen (fromFragment set on click) and the player sent
                        // BACK_FRAGMENT.
                        if (!fromFragment.isEmpty() && data.hasExtra("BACK_FRAGMENT")) {
                            mVideosAdapter.defineFavouriteStorage();
                            // The returned position indexes mVideoList, ad rows included, and
                            // defaults to 0 when the extra is absent.
                            int position = data.getIntExtra("position", 0);
                            Video model = new Video();
                            model = (Video) data.getSerializableExtra("MODEl");
                            // Only the four counters are copied into the existing row; the row
                            // object and its other fields stay in place.
                            mVideoList.get(position).setViews(model.getViews());
                            mVideoList.get(position).setDownloads(model.getDownloads());
                            mVideoList.get(position).setShare(model.getShare());
                            mVideoList.get(position).setLikes(model.getLikes());
                            mVideosAdapter.notifyItemChanged(position);
                        }
                    } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                        // Portrait replaces the field with the returned list, so later pages from
                        // loadNextStatus are appended to that list and not to the one the adapter
                        // was built with.
                        mVideoList = (List<Video>) data.getSerializableExtra("ArrayVideo");
                        mVideosAdapter.defineFavouriteStorage();
                        mVideosAdapter.setNewUpdateData(mVideoList);
                    }
                }
            }
        }
    }
}
