/*
 * Shows a paged, sortable list of videos fetched by search term, language or category, with native
 * ad rows mixed in. onCreate reads the query, title and SearchFrom extras and builds the views and
 * adapter in initializeView. It then calls loadVideo, which fetches the first page and replaces
 * mVideoList. Scrolling to the end calls loadNextVideo, which appends further pages. Both loaders
 * choose the request by orientation and SearchFrom, share mViewPage, mShortId and the ad counter
 * item, and insert view-type-3 placeholder rows as ad slots. Tapping a video opens a player with
 * request code 501, and onActivityResult writes the returned counts or list back into the adapter.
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

public class FindActivity extends BaseActivity {
    /**
     * SearchFrom chooses the request family in both loaders and is matched against Search,
     * Language and Category.
     */
    String SearchFrom, title;
    private String query;
    String fromFragment = "";
    private List<Video> mVideoList = new ArrayList<Video>();
    private StatusVideoListAdapter mVideosAdapter;
    private PeekAndPop mPeekAndPopView;
    private ImageView mImageViewEmptyFavorite;
    private RecyclerView recycler_view_image_search;
    private RelativeLayout mRelativeLayoutLoadMore, mRelMoveUp;
    private LinearLayout mLinearLayoutPageError;
    private Button mButtonTry;
    private SwipeRefreshLayout swipe_refreshl_image_search;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Zero-based page index sent with every list request. Each non-empty page increments it, and a
     * sort change or swipe refresh resets it to 0 before reloading.
     */
    private Integer mViewPage = 0;
    private String language = "0";
    private Boolean loaded = false;
    private int mVisibleCount, mTotalItemAppCount, mPastVisibleItemCount;
    /**
     * Gate for scroll-triggered paging. It is cleared when a next-page request starts and set
     * again when that page returns videos or fails, so the next scroll asks again. An empty page
     * leaves paging off until a swipe refresh or a sort change sets it back to true.
     */
    private boolean mLoading = true;
    //Sort order: 1 = New, 2 = Old
    int mShortId = 1;
    CustomText mtvShort;
    LinearLayout mLinShort;
    private PrefManagerApp mPrefManager;
    /**
     * Counts videos added since the last ad placeholder row. It carries over between loadVideo and
     * loadNextVideo, so ad spacing continues across page boundaries.
     */
    private Integer item = 0;
    private Boolean mNativeAdsEnabled = true;
    /**
     * The adapter receives this same list instance, so ads the loader adds here show up after
     * notifyDataSetChanged without being passed again.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<UnifiedNativeAd>();
    private AdLoader adLoader;
    /**
     * Facebook native ad passed to the adapter when it is built. It stays null when the ads type
     * is not "1" or there is no connection.
     */
    NativeAd mNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the query, title and SearchFrom extras before any view or request uses them.
        Bundle bundle = getIntent().getExtras();
        query = bundle.getString("query");
        title = bundle.getString("title");
        SearchFrom = bundle.getString("SearchFrom");
        mPrefManager = new PrefManagerApp(getApplicationContext());
        language = mPrefManager.getString("LANGUAGE_DEFAULT");
        setMyContentView(R.layout.find_activity);
        initAppToolbar(title, true);
        // initializeView must run before loadVideo, because loadVideo toggles the swipe layout,
        // recycler and error views that initializeView looks up.
        initializeView();
        loadVideo(mShortId);
        initializeListener();
    }

    /*Manage Device back button press*/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the back transition after the default back handling has finished the activity.
        overridePendingTransition(R.anim.enter, R.anim.back_exit);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //if home button press then follow onBackPressed() method
            case android.R.id.home:
                // The toolbar up button behaves like the device back button, with the same exit
                // animation.
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.back_exit);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //AdMob Native Ads
    private void loadNativeAdsGoogle() {
        // Returns early once an ad has been collected, so calling this again does not add more ads
        // to the shared list.
        if (mNativeAds != null) {
            if (mNativeAds.size() > 0) {
                return;
            }
        }
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ad_unit_id_native));
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    //Load Native Ads in array
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        mNativeAds.add(unifiedNativeAd);
                        if (mNativeAds == null) {
                            return;
                        }
                        //Notify to adapter
                        if (mVideosAdapter != null) {
                            mVideosAdapter.notifyDataSetChanged();
                        }
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A failed load is only logged and mNativeAds stays empty, so a later call
                        // to loadNativeAdsGoogle would request again.
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                    }
                }).build();
        // Requests a single ad for the whole list.
        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }

    //initilizeView component of layout
    public void initializeView() {

        //Display AdMob Native Ads
        if (AppHelper.getAdsType().equalsIgnoreCase("0")){
            loadNativeAdsGoogle();
        }

        //Display Facebook Native Ads
        else if (AppHelper.getAdsType().equalsIgnoreCase("1")){
            loadNativeAdsListener();
        }

        mImageViewEmptyFavorite = findViewById(R.id.mImageViewEmptyFavorite);
        mRelativeLayoutLoadMore = findViewById(R.id.mRelativeLayoutLoadMore);
        mButtonTry = findViewById(R.id.btn_try_again);
        swipe_refreshl_image_search = findViewById(R.id.swipe_refreshl_image_search);
        mLinearLayoutPageError = findViewById(R.id.lin_page_error);
        recycler_view_image_search = findViewById(R.id.recycler_view_image_search);
        mRelMoveUp = findViewById(R.id.mRelMoveUp);
        mRelMoveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_view_image_search.smoothScrollToPosition(0);
            }
        });
        // The scroll listener reads paging and move-up positions from this manager, so it must be
        // a LinearLayoutManager.
        mLinearLayoutManager = MyAppClass.getLayoutMangerForOrientation(this);

        mLinShort = findViewById(R.id.mLinShort);
        mtvShort = findViewById(R.id.mtvShort);

        // The peek layout appears over the list, and the recycler is told not to handle touch
        // events while a peek is open.
        mPeekAndPopView = new PeekAndPop.Builder(this)
                .parentViewGroupToDisallowTouchEvents(recycler_view_image_search)
                .peekLayout(R.layout.dialog_view)
                .build();

        // mNativeAd is passed by value, so loadNativeAdsListener must assign it before this point.
        // The AdMob list is shared by reference instead.
        mVideosAdapter = new StatusVideoListAdapter(mVideoList, mNativeAd, mNativeAds, this, mPeekAndPopView, new CustomVideoClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Both branches open the player for the tapped position with request code 501,
                // which onActivityResult matches. An orientation value other than landscape or
                // portrait ignores the tap.
                if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                    Intent mIntent = apiClientApp.callClickMethod(FindActivity.this, mVideoList, position);
                    fromFragment = getString(R.string.txt_search);
                    mIntent.putExtra("FROM", fromFragment);
                    startActivityForResult(mIntent, 501);
                    overridePendingTransition(R.anim.app_enter, R.anim.exit);
                } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                    Intent mIntent = apiClientApp.callClickMethodPortrait(FindActivity.this, mVideoList, position);
                    mIntent.putExtra("FROM", getString(R.string.txt_search));
                    startActivityForResult(mIntent, 501);
                    overridePendingTransition(R.anim.app_enter, R.anim.exit);
                }
            }
        });

        recycler_view_image_search.setHasFixedSize(true);
        recycler_view_image_search.setAdapter(mVideosAdapter);
        recycler_view_image_search.setLayoutManager(mLinearLayoutManager);

        recycler_view_image_search.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging. Example: 5 children visible, first
                // visible position 8 and 13 items in total gives 5 + 8 >= 13, so the next page
                // loads. The counts include ad rows.
                if (dy > 0) {
                    mVisibleCount = mLinearLayoutManager.getChildCount();
                    mTotalItemAppCount = mLinearLayoutManager.getItemCount();
                    mPastVisibleItemCount = mLinearLayoutManager.findFirstVisibleItemPosition();

                    if (mLoading) {
                        if ((mVisibleCount + mPastVisibleItemCount) >= mTotalItemAppCount) {
                            // Cleared before the request so that later scroll events cannot queue
                            // duplicate page requests while this one is in flight.
                            mLoading = false;
                            loadNextVideo();
                        }
                    }
                }

                // Shows the move-up button once the first fully visible row is past index 3, and
                // hides it only at index 0. Rows 1 to 3 leave its state unchanged.
                if (mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() > 3) {
                    // The visibility checks stop the animation from restarting on every scroll
                    // event.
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
            public void onClick(View v) {
                showPopup(v);
            }
        });
    }

    //Display Facebook native Ads
    public void loadNativeAdsListener() {
        // Loads only when there is a connection; otherwise mNativeAd stays null and the adapter
        // gets no Facebook ad.
        if (MyAppClass.checkConnection(FindActivity.this)) {
            mNativeAd = new NativeAd(this, getString(R.string.facebook_native_search));
            AdSettings.addTestDevice("45759df1-f7fd-43f9-b776-5e2911320cd1");
            mNativeAd.loadAd();
            mNativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores callbacks for any ad other than the current mNativeAd, such as one
                    // replaced by a later call.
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

                @Override
                public void onMediaDownloaded(Ad ad) {

                }

            });
        }
    }


    //Popup display
    private void showPopup(View v) {
        PopupMenu popup = new PopupMenu(FindActivity.this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.filter_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mtvShort.setText(item.getTitle().toString());
                // Matches the menu item's title text, so the filter_menu titles must read New and
                // Old exactly. Any other title keeps the current sort and page but still reloads.
                switch (item.getTitle().toString()) {
                    case "New":
                        // Resets to the first page because loadVideo replaces the list with the
                        // page that mViewPage names.
                        mViewPage = 0;
                        mShortId = 1;
                        break;
                    case "Old":
                        mViewPage = 0;
                        mShortId = 2;
                        break;
                }
                // Unlike a swipe refresh, this reload leaves item as it is; paging starts again.
                mLoading = true;
                loadVideo(mShortId);
                return true;
            }
        });
        popup.show();
    }

    //initializeListener of component
    public void initializeListener() {
        final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list and resets the page, ad counter and paging gate, so the reload
                // starts from page 0 with fresh ad spacing.
                mVideoList.clear();
                mViewPage = 0;
                item = 0;
                mLoading = true;
                loadVideo(mShortId);
            }
        };
        swipe_refreshl_image_search.setOnRefreshListener(refreshListener);
        mButtonTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipe_refreshl_image_search.setRefreshing(true);
                refreshListener.onRefresh();
            }
        });
    }

    //loadNextVideo media list
    public void loadNextVideo() {
        // Shows the footer spinner; every response path below hides it again.
        mRelativeLayoutLoadMore.setVisibility(View.VISIBLE);
        apiRestCall requestInterface = apiClientApp.getClient().create(apiRestCall.class);
        Call<JsonObject> mCall = null;
        // Builds the same request as loadVideo, but for the current mViewPage. Landscape passes 0
        // and portrait 1 in the orientation argument. Search and Category send language "0", and
        // Language sends the query with no separate language. Each asks for 10 items in mShortId
        // order.
        if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
            if (SearchFrom.equalsIgnoreCase("Search")) {
                language = "0";
                mCall = requestInterface.getFindVideoCall(mViewPage, 10, query, language, 0, mShortId);
            } else if (SearchFrom.equalsIgnoreCase("Language")) {
                mCall = requestInterface.getLanguageVideoCall(mViewPage, 10, query, 0, mShortId);
            } else if (SearchFrom.equalsIgnoreCase("Category")) {
                language = "0";
                mCall = requestInterface.getCategoryVideoCall(mViewPage, 10, query, language, 0, mShortId);
            }
        } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
            if (SearchFrom.equalsIgnoreCase("Search")) {
                language = "0";
                mCall = requestInterface.getFindVideoCall(mViewPage, 10, query, language, 1, mShortId);
            } else if (SearchFrom.equalsIgnoreCase("Language")) {
                mCall = requestInterface.getLanguageVideoCall(mViewPage, 10, query, 1, mShortId);
            } else if (SearchFrom.equalsIgnoreCase("Category")) {
                language = "0";
                mCall = requestInterface.getCategoryVideoCall(mViewPage, 10, query, language, 1, mShortId);
            }
        }
        mCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The page is parsed only when status is "1" and message is "Success".
                ResponseModel mResponseModel = ResponseParserApp.parseJsonResponse(response.body());

                if (mResponseModel.getStatus().equalsIgnoreCase("1")) {
                    if (mResponseModel.getMessage().equalsIgnoreCase("Success")) {
                        List<Video> mList = ResponseParserApp.parseGetRecentUploadsList(response.body());
                        //check list is empty
                        if (mList.size() != 0) {
                            // Example with an ad count of 5 and item at 3 from the previous page:
                            // ad rows follow the 2nd and 7th videos of this page, giving 12 rows,
                            // and item ends at 3. Unlike loadVideo, there is no extra ad after the
                            // second video.
                            List<Video> pageVideos = new ArrayList<Video>();
                            for (int i = 0; i < mList.size(); i++) {
                                pageVideos.add(mList.get(i));
                                if (mNativeAdsEnabled) {
                                    item++;
                                    if (item == AppConstants.getFbNativeAdCount()) {
                                        item = 0;
                                        Video mVideo = new Video();
                                        mVideo.setViewType(3);
                                        pageVideos.add(mVideo);
                                    }
                                }
                            }
                            // The inserted range starts at the adapter's current count and covers
                            // the videos plus their ad rows, e.g. 12 rows for the page above.
                            int iStartPosition = mVideosAdapter.getItemCount();
                            mVideoList.addAll(pageVideos);
                            mVideosAdapter.notifyItemRangeInserted(iStartPosition, pageVideos.size());
                            // The page index advances only on a non-empty response.
                            mViewPage += 1;
                            mLoading = true;
                        } else {
                            // An empty page marks the end of the results: mLoading stays false, so
                            // scrolling stops sending requests.
                            mLoading = false;
                        }
                        mRelativeLayoutLoadMore.setVisibility(View.GONE);
                    } else {
                        mLoading = true;
                        mRelativeLayoutLoadMore.setVisibility(View.GONE);
                    }
                } else {
                    mLoading = true;
                    mRelativeLayoutLoadMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On network failure the footer is hidden and the next scroll asks again.
                mLoading = true;
                mRelativeLayoutLoadMore.setVisibility(View.GONE);
            }
        });
    }


    /*Get video list from API using Retrofit*/
    public void loadVideo(int shortId) {
        // Hides the list and shows the refresh spinner while the page loads. The callback then
        // shows the list, the empty image or the error layout.
        mImageViewEmptyFavorite.setVisibility(View.GONE);
        swipe_refreshl_image_search.setRefreshing(true);
        mLinearLayoutPageError.setVisibility(View.GONE);
        recycler_view_image_search.setVisibility(View.GONE);
        apiRestCall requestInterface = apiClientApp.getClient().create(apiRestCall.class);
        Call<JsonObject> mCall = null;
        if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
            if (SearchFrom.equalsIgnoreCase("Search")) {
                language = "0";
                mCall = requestInterface.getFindVideoCall(mViewPage, 10, query, language, 0, shortId);
            } else if (SearchFrom.equalsIgnoreCase("Language")) {
                mCall = requestInterface.getLanguageVideoCall(mViewPage, 10, query, 0, shortId);
            } else if (SearchFrom.equalsIgnoreCase("Category")) {
                language = "0";
                mCall = requestInterface.getCategoryVideoCall(mViewPage, 10, query, language, 0, shortId);
            }
        } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
            if (SearchFrom.equalsIgnoreCase("Search")) {
                language = "0";
                mCall = requestInterface.getFindVideoCall(mViewPage, 10, query, language, 1, shortId);
            } else if (SearchFrom.equalsIgnoreCase("Language")) {
                mCall = requestInterface.getLanguageVideoCall(mViewPage, 10, query, 1, shortId);
            } else if (SearchFrom.equalsIgnoreCase("Category")) {
                language = "0";
                mCall = requestInterface.getCategoryVideoCall(mViewPage, 10, query, language, 1, shortId);
            }
        }
        mCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                swipe_refreshl_image_search.setRefreshing(false);
                ResponseModel mApiModel = ResponseParserApp.parseJsonResponse(response.body());
                if (mApiModel.getStatus().equalsIgnoreCase("1") && mApiModel.getMessage().equalsIgnoreCase("Success")) {
                    List<Video> mVideoModels = ResponseParserApp.parseGetRecentUploadsList(response.body());
                    //check VideoList is empty
                    if (mVideoModels.size() != 0) {
                        // Replaces rather than appends, so a sort change or refresh shows page
                        // mViewPage on its own.
                        mVideoList.clear();
                        boolean showFirstItem = true;
                        // Example with an ad count of 5, item at 0 and 10 videos: the first ad
                        // follows the 2nd video (i == 1, item 2) and the counter resets. The next
                        // ad follows the 7th video, giving 12 rows, and item ends at 3 for
                        // loadNextVideo.
                        for (int i = 0; i < mVideoModels.size(); i++) {
                            mVideoList.add(mVideoModels.get(i));
                            if (mNativeAdsEnabled) {
                                item++;
                                //Place an ad after the second video once, then every ad-count items
                                if ((showFirstItem && i == 1) || item == AppConstants.getFbNativeAdCount()) {
                                    showFirstItem = false;
                                    item = 0;
                                    Video mVideo = new Video();
                                    mVideo.setViewType(3);
                                    mVideoList.add(mVideo);
                                }
                            }
                        }
                        // Notifies the whole list because it was replaced, not extended.
                        mVideosAdapter.notifyDataSetChanged();
                        // The next scroll-triggered load then fetches the following page.
                        mViewPage += 1;
                        loaded = true;
                        mImageViewEmptyFavorite.setVisibility(View.GONE);
                        recycler_view_image_search.setVisibility(View.VISIBLE);
                        mLinearLayoutPageError.setVisibility(View.GONE);
                    } else {
                        // A successful but empty result shows the empty image instead of the error
                        // layout.
                        mImageViewEmptyFavorite.setVisibility(View.VISIBLE);
                        recycler_view_image_search.setVisibility(View.GONE);
                        mLinearLayoutPageError.setVisibility(View.GONE);
                    }
                } else {
                    // A non-success status or message shows the error layout and hides the list
                    // and the empty image.
                    mRelativeLayoutLoadMore.setVisibility(View.GONE);
                    mImageViewEmptyFavorite.setVisibility(View.GONE);
                    recycler_view_image_search.setVisibility(View.GONE);
                    mLinearLayoutPageError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure stops the spinner and shows the error layout in place of the
                // list.
                swipe_refreshl_image_search.setRefreshing(false);
                recycler_view_image_search.setVisibility(View.GONE);
                mLinearLayoutPageError.setVisibility(View.VISIBLE);
                mImageViewEmptyFavorite.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 501 is the request code used when a video is tapped.
        if (requestCode == 501 && resultCode == RESULT_OK && data != null) {
            if (AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
                if (!fromFragment.isEmpty() && data.hasExtra("BACK_FRAGMENT")) {
                int position = 0;
                mVideosAdapter.defineFavouriteStorage();
                if (data.hasExtra("position")) {
                    // Position defaults to 0 when the result carries none, so the counts would
                    // then be written onto the first row.
                    position = data.getIntExtra("position", position);
                }
                Video mModel = new Video();
                mModel = (Video) data.getSerializableExtra("MODEl");
                // Copies only the view, download, share and like counts from the returned model
                // onto the existing row, then rebinds that one row.
                mVideoList.get(position).setViews(mModel.getViews());
                mVideoList.get(position).setDownloads(mModel.getDownloads());
                mVideoList.get(position).setShare(mModel.getShare());
                mVideoList.get(position).setLikes(mModel.getLikes());

                mVideosAdapter.notifyItemChanged(position);
                }
            } else if (AppHelper.getOrientationApp().equalsIgnoreCase("portrait")) {
                // In portrait the player returns the whole list, which replaces mVideoList and is
                // pushed to the adapter.
                mVideoList = (List<Video>) data.getSerializableExtra("ArrayVideo");
                mVideosAdapter.defineFavouriteStorage();
                mVideosAdapter.setNewUpdateData(mVideoList);
            }
        }
    }
}
