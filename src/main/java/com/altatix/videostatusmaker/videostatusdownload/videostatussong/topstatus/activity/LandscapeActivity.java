/*
 * Shows one video in a LandscapeFragment and, below it, a paged list of related videos fetched
 * from the server. onCreate reads the video and the caller's flags from the intent, and
 * initializeView installs the fragment and starts the first page request with loadMore. Scrolling
 * near the bottom calls loadNextMore, which appends further pages. The mLoading flag lets only one
 * such request run at a time. Tapping a related video swaps in a new fragment and restarts paging
 * with that video's id, category and language. On back, the activity returns the original list
 * position to its caller.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.JsonObject;
import com.peekandpop.shalskar.peekandpop.PeekAndPop;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.fragment.LandscapeFragment;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.ResponseParserApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiClientApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiRestCall;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.ResponseModel;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater.StatusVideoListAdapter;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.CustomVideoClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LandscapeActivity extends BaseActivity {

    LandscapeFragment mFragobject = null;
    String FromDownload = "";
    String FromFav = "";
    String fromFragment = "";

    /**
     * videoStatus is the video passed in as "VIDEO"; onCreate reads its id, category and language
     * fields, so the extra must be present.
     */
    private Video videoStatus, videoFav;
    private int position;

    private List<Video> relatedVideoList = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView recycler_view_status_load_more;
    StatusVideoListAdapter mVideosAdapter;
    /**
     * id, cat_id and language_id are the query keys for related videos; tapping a related item
     * replaces them with that item's values.
     */
    private String id;
    String cat_id, category, language_id, language;
    private int mVisibleCount, mTotalItemAppCount, mPastVisibleItemCount;
    /**
     * mViewPage is the page index sent with the next request: 0 for the first, and raised by one
     * after each non-empty page lands.
     */
    private Integer mViewPage = 0;
    private boolean loaded = false;
    LinearLayout mRelatedVideos;
    ScrollView mainScrollView;
    private PeekAndPop mPeekAndPopView;
    /**
     * Starts true so the first scroll-down that reaches the end of the list may request the next
     * page.
     */
    private boolean mLoading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_video_landscap);

        videoStatus = (Video) getIntent().getSerializableExtra("VIDEO");
        // position is not used for display; it is handed back to the caller in onBackPressed.
        position = getIntent().getIntExtra("position", 0);

        if (getIntent().hasExtra("FROM")) {
            fromFragment = getIntent().getStringExtra("FROM");
        }

        id = videoStatus.getId();
        cat_id = videoStatus.getCat_id();
        category = videoStatus.getCategory();
        language_id = videoStatus.getLanguage_id();
        language = videoStatus.getLanguage();


        // FromDownload and FromFav must be read before initializeView runs, because that method
        // copies them into the fragment's arguments.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("FromDownload")) {
            FromDownload = bundle.getString("FromDownload");
        }
        if (bundle.containsKey("FromFav")) {
            FromFav = bundle.getString("FromFav");
            videoFav = (Video) bundle.getSerializable("Video");
        }

        initializeView();

        // An ads type of "0" loads one banner view and "1" loads the other; any other value loads
        // no banner.
        if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
            loadBannerAds(mAdView);
        } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
            loadBannerAdsFb(mAdViewFb);
        }
    }

    private void initializeView() {

        recycler_view_status_load_more = findViewById(R.id.recycler_view_status_load_more);
        mRelatedVideos = findViewById(R.id.mRelatedVideos);
        mainScrollView = findViewById(R.id.mainScrollView);

        // The peek view blocks touch events on the related list and is handed to each adapter
        // built in loadMore.
        mPeekAndPopView = new PeekAndPop.Builder(this)
                .parentViewGroupToDisallowTouchEvents(recycler_view_status_load_more)
                .peekLayout(R.layout.dialog_view)
                .build();

        // The same layout manager is read by the scroll listener below and attached to the list in
        // loadMore, so the counts it reports come from the list.
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view_status_load_more.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    mVisibleCount = mLinearLayoutManager.getChildCount();
                    mTotalItemAppCount = mLinearLayoutManager.getItemCount();
                    mPastVisibleItemCount = mLinearLayoutManager.findFirstVisibleItemPosition();

                    // mLoading gates one request at a time. It is cleared before loadNextMore and set
                    // again once a page has landed or the request failed.
                    if (mLoading) {
                        // Fires once the last visible row reaches the end of the data, e.g. 4
                        // visible rows starting at position 6 of 10 items gives 4 + 6 = 10 >= 10.
                        if ((mVisibleCount + mPastVisibleItemCount) >= mTotalItemAppCount) {
                            mLoading = false;
                            loadNextMore();
                        }
                    }
                }
            }
        });

        // The fragment gets the video plus whichever source flag was set; only the non-favourite
        // branch also forwards FROM.
        Bundle bundle = new Bundle();
        bundle.putSerializable("VIDEO", videoStatus);

        if (!FromDownload.isEmpty()) {
            String value = FromDownload;
            bundle.putString("FromDownload", value);
        }
        if (!FromFav.isEmpty()) {
            String value = FromFav;
            bundle.putString("FromFav", value);

            mFragobject = new LandscapeFragment();
            mFragobject.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout, mFragobject).commit();

            loadMore();
        } else {
            if (!fromFragment.isEmpty()) {
                bundle.putString("FROM", fromFragment);
            }
            mFragobject = new LandscapeFragment();
            mFragobject.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout, mFragobject).commit();

            loadMore();
        }

    }

    /**
     * Loads page mViewPage of related videos and replaces the whole list and adapter with it. It
     * runs for the first page and again each time a related item is tapped. An empty page, a
     * non-success status or a network failure hides the related section.
     */
    private void loadMore() {
        apiRestCall apiService = apiClientApp.getClient().create(apiRestCall.class);

        // Requests 10 items for the current language, video id and category; loadNextMore sends
        // the same arguments, so only mViewPage differs between pages.
        Call<JsonObject> call = apiService.getRelatedVideoCall(mViewPage, 10, language_id, id, cat_id, 0);

        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response != null) {
                    ResponseModel model = ResponseParserApp.parseJsonResponse(response.body());

                    // Both the status "1" and the message "Success" are needed before the list
                    // body is parsed.
                    if (model.getStatus().equalsIgnoreCase("1") && model.getMessage().equalsIgnoreCase("Success")) {

                        List<Video> videoList = ResponseParserApp.parseGetRecentUploadsList(response.body());

                        if (videoList.size() != 0) {

                            // Clearing first means a tap on a related item shows only the new
                            // video's related list, not both lists together.
                            relatedVideoList.clear();

                            for (int i = 0; i < videoList.size(); i++) {
                                relatedVideoList.add(videoList.get(i));
                            }

                            // Each tap re-targets the screen: it installs a fragment for the
                            // tapped video, switches the query keys to that video, resets paging
                            // to 0 and reloads.
                            mVideosAdapter = new StatusVideoListAdapter(relatedVideoList, null, null, LandscapeActivity.this, mPeekAndPopView, new CustomVideoClickListener() {
                                @Override
                                public void onItemClick(View v, int pos) {
                                    final Video video = relatedVideoList.get(pos);
                                    // Clearing fromFragment makes onBackPressed return only the
                                    // position once the user has moved on to a related video.
                                    fromFragment = "";
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("VIDEO", video);
                                    mFragobject = new LandscapeFragment();
                                    mFragobject.setArguments(bundle);
                                    getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout, mFragobject).commit();

                                    cat_id = video.getCat_id();
                                    category = video.getCategory();
                                    language_id = video.getLanguage_id();
                                    language = video.getLanguage();
                                    id = video.getId();
                                    mViewPage = 0;

                                    loadMore();
                                    // Scrolls to the top so the newly loaded video is in view.
                                    mainScrollView.smoothScrollTo(0, 0);

                                }
                            });

                            recycler_view_status_load_more.setLayoutManager(mLinearLayoutManager);
                            recycler_view_status_load_more.setHasFixedSize(true);
                            recycler_view_status_load_more.setAdapter(mVideosAdapter);
                            // mViewPage goes up and mLoading is set again only after a non-empty
                            // page, so the next scroll asks for the page after this one.
                            mViewPage++;
                            loaded = true;
                            mLoading = true;

                            // Nested scrolling is turned off because the list sits inside
                            // mainScrollView, which handles the scrolling.
                            recycler_view_status_load_more.setNestedScrollingEnabled(false);
                            mRelatedVideos.setVisibility(View.VISIBLE);

                        } else {
                            mRelatedVideos.setVisibility(View.GONE);
                        }

                    } else {
                        mRelatedVideos.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mRelatedVideos.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onBackPressed() {

        // When the caller passed FROM, it also gets a BACK_FRAGMENT marker and the video the
        // fragment currently holds, read through a static getter on LandscapeFragment.
        if (!fromFragment.isEmpty()) {
            overridePendingTransition(R.anim.enter, R.anim.back_exit);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("BACK_FRAGMENT", "BACK_FRAGMENT");
            returnIntent.putExtra("MODEl", LandscapeFragment.getVideoFromFragment());
            returnIntent.putExtra("position", position);
            // Both branches report RESULT_OK with the original position, so the caller can go back
            // to the row it opened.
            setResult(RESULT_OK, returnIntent);
            finish();
            overridePendingTransition(R.anim.enter, R.anim.back_exit);
        } else {
            overridePendingTransition(R.anim.enter, R.anim.back_exit);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("position", position);
            setResult(RESULT_OK, returnIntent);
            finish();
            overridePendingTransition(R.anim.enter, R.anim.back_exit);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 999 is forwarded to the current fragment; other results stop at the
        // base class.
        if (requestCode == 999) {
            mFragobject.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Appends the next page to relatedVideoList and refreshes the existing adapter, so it relies
     * on loadMore having built mVideosAdapter first.
     */
    private void loadNextMore() {
        apiRestCall apiService = apiClientApp.getClient().create(apiRestCall.class);

        Call<JsonObject> call = apiService.getRelatedVideoCall(mViewPage, 10, language_id, id, cat_id, 0);

        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response != null) {
                    ResponseModel model = ResponseParserApp.parseJsonResponse(response.body());

                    if (model.getStatus().equalsIgnoreCase("1") && model.getMessage().equalsIgnoreCase("Success")) {

                        List<Video> videoList = ResponseParserApp.parseGetRecentUploadsList(response.body());

                        if (videoList.size() != 0) {

                            for (int i = 0; i < videoList.size(); i++) {
                                relatedVideoList.add(videoList.get(i));
                            }

                            // The adapter holds the same relatedVideoList instance, so it sees the
                            // appended items once it is notified.
                            mVideosAdapter.notifyDataSetChanged();
                            mViewPage++;
                            loaded = true;
                            mLoading = true;

                        } else {
                            // An empty page leaves mLoading false, so the scroll listener asks for
                            // no more pages until loadMore sets it again.
                            mLoading = false;
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failed request sets mLoading back to true, so the next scroll to the end tries
                // the same page again.
                mLoading = true;
                checkConnection();
            }
        });
    }

}
