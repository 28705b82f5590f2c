/*
 * A fragment that shows a horizontal row of languages above a two-column grid of categories, with
 * ad placeholders mixed into the grid. onCreateView returns the inflated layout at once and posts
 * a delayed runnable. That runnable starts a native ad load chosen by AppHelper.getAdsType, looks
 * up the views, wires refresh and retry, and calls loadCategory. loadCategory sends two
 * independent Retrofit requests; their callbacks fill mCategoryList and mLanguageList and hand off
 * to setCategoryCategory and setLanguageCategory, which build new adapters each time. Ad callbacks
 * only notify whichever adapter already exists, so ads that arrive late are drawn on the next
 * rebind.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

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
import com.google.gson.JsonObject;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.FullScreenAdsManagerClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.TagsFindActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.ResponseParserApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiClientApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiRestCall;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Category;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Language;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.ResponseModel;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater.AllCategoryAdapter;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater.LanguageListAndCategoryAdapter;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppConstants;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.CustomVideoClickListener;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.MyAppClass;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// this is all category and language screen
public class CateFragment extends BaseFragment {
    /**
     * Root of the inflated layout; initializeView finds every child view through it, so it must be
     * set before the delayed runnable runs.
     */
    private View view;
    RecyclerView mRecyclerLanguage;
    /**
     * Facebook native ad handed to AllCategoryAdapter when the grid is built; onAdLoaded compares
     * the loaded ad against this field, so replacing it makes older callbacks do nothing.
     */
    NativeAd mNativeAd;
    private RecyclerView mRecyclerViewFragment;
    private SwipeRefreshLayout mSwipeRefreshCategroiesFragment;
    private LinearLayout mLinearLayoutPageError;
    private Button mButtonTry;

    String mCurrentOrientation;

    LanguageListAndCategoryAdapter mVideosAdapter;
    private AllCategoryAdapter mAllCategoryAdapter;
    /**
     * This reference is replaced by the parser's new list on each successful category response,
     * then grown in place with placeholders by setCategoryCategory.
     */
    private List<Category> mCategoryList = new ArrayList<>();
    private List<Language> mLanguageList = new ArrayList<>();

    private AdLoader adLoader;
    /**
     * Google native ads are appended here as they load; loadNativeAdsGoogle only sends a request
     * while this list is empty.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();


    /**
     * The orientation travels in the arguments Bundle under the key "orientation", which
     * onCreateView reads back; the arguments are kept by the framework when the fragment is
     * recreated.
     */
    public static CateFragment getInstance(String currentOrientation) {
        CateFragment mCateFragment = new CateFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("orientation", currentOrientation);
        mCateFragment.setArguments(mBundle);
        return mCateFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cate_list_fragment, container, false);
        // getArguments is null for an instance not made through getInstance, so this line expects
        // the factory to have been used.
        mCurrentOrientation = getArguments().getString("orientation");
        // All view lookup, listener setup and loading wait 400 ms after the view is returned.
        // Until then the view fields are null, so nothing may touch them before this runnable has
        // run. A screen left within those 400 ms has no view left to set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || getView() == null) {
                    return;
                }
                // "0" selects Google native ads and "1" selects Facebook; any other value loads no
                // native ad, but the views and lists still load below.
                if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                    loadNativeAdsGoogle();
                } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
                    loadNativeAdsListener();
                }
                // initializeView must run before initializeListener and loadCategory, because both
                // use the views it looks up.
                initializeView();
                initializeListener();
                loadCategory();
            }
        }, AppConstants.KEY_DURATION);
        return view;
    }


    //  Native Ads
    private void loadNativeAdsGoogle() {

        // Requests exactly one ad, and only when none is stored yet, so running this setup again
        // after an ad has arrived does not fetch another.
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
                            // mVideosAdapter stays null until setLanguageCategory has built it, so
                            // an ad that arrives earlier is only stored.
                            if (mVideosAdapter != null) {
                                mVideosAdapter.notifyDataSetChanged();
                            }
                        }
                    }).withAdListener(
                    new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // A failed load is only logged; the screen carries on without a Google
                            // native ad.
                            Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                    + " load another.");

                        }
                    }).build();

            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        }

    }

    public void loadNativeAdsListener() {
        // Without a connection no Facebook ad is requested; the isAdded check follows because
        // getString needs the fragment attached to its activity.
        if (!MyAppClass.checkConnection(mActivity)) {
            return;
        }


        if (!isAdded()) {
            return;
        }

        mNativeAd = new NativeAd(mActivity, getString(R.string.facebook_native_category));
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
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
                    return;
                }
                // The grid adapter was given mNativeAd when it was built, possibly before loading
                // finished, so rebinding lets the placeholder rows draw the loaded ad; before the
                // grid exists nothing happens.
                if (mAllCategoryAdapter != null) {
                    mAllCategoryAdapter.notifyDataSetChanged();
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

        mNativeAd.loadAd();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called; onOptionsItemSelected returns false, so no
        // item is consumed here and other handlers still receive it.
        setHasOptionsMenu(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    private void initializeListener() {

        // Listener to refresh recycler
        mSwipeRefreshCategroiesFragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before reloading, null is stored under both keys used by MyAppClass for the
                // category and language lists; the retry button below does the same.
                MyAppClass.saveArrayListCategoryCategory(mActivity, null, "CategoryCategory");
                MyAppClass.saveArrayListLanguageCategory(mActivity, null, "CategoryLanguage");
                loadCategory();
            }
        });

        // The retry button sits on the error page that a failed or empty category load shows.
        mButtonTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyAppClass.saveArrayListCategoryCategory(mActivity, null, "CategoryCategory");
                MyAppClass.saveArrayListLanguageCategory(mActivity, null, "CategoryLanguage");
                loadCategory();
            }
        });
    }


    private void initializeView() {
        mRecyclerLanguage = view.findViewById(R.id.mRecyclerLanguage);
        mButtonTry = view.findViewById(R.id.btn_try_again);
        mSwipeRefreshCategroiesFragment = view.findViewById(R.id.mSwipeRefreshCategroiesFragment);
        mLinearLayoutPageError = view.findViewById(R.id.lin_page_error);
        mRecyclerViewFragment = view.findViewById(R.id.mRecyclerViewFragment);
    }


    public void loadCategory() {

        // The spinner is turned off by setCategoryCategory, setLanguageCategory, the
        // empty-category branch and both onFailure handlers.
        mSwipeRefreshCategroiesFragment.setRefreshing(true);

        // The list is cleared at once, so the old entries are gone even while the request is still
        // running; the grid that shows this list is told so.
        mCategoryList.clear();
        if (mAllCategoryAdapter != null) {
            mAllCategoryAdapter.notifyDataSetChanged();
        }
        // The category and language requests are enqueued together and finish in no fixed order;
        // both callbacks share the one swipe layout.
        Call<JsonObject> mCall = apiClientApp.getClient().create(apiRestCall.class).getCategory();
        mCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                ResponseModel mResponseModel;
                // The list changes only when status is "1" and message is "Success", ignoring
                // case; otherwise the grid keeps the cleared list and no view changes here.
                mResponseModel = ResponseParserApp.parseJsonResponse(response.body());
                if (mResponseModel.getStatus().equalsIgnoreCase("1")) {
                    if (mResponseModel.getMessage().equalsIgnoreCase("Success")) {

                        mCategoryList.clear();
                        // The parser returns a new list that replaces the field, so the clear
                        // before it acts on the old list; setCategoryCategory then builds an
                        // adapter over the new one.
                        mCategoryList = ResponseParserApp.parseGetAllCategoriesList(response.body());

                        if (mCategoryList.size() != 0) {

                            setCategoryCategory();

                        } else {
                            // A successful response with no categories shows the error page and
                            // its retry button instead of the grid.
                            mRecyclerViewFragment.setVisibility(View.GONE);
                            mLinearLayoutPageError.setVisibility(View.VISIBLE);
                            mSwipeRefreshCategroiesFragment.setRefreshing(false);
                        }

                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure leads to the same error page as an empty result.
                mRecyclerViewFragment.setVisibility(View.GONE);
                mLinearLayoutPageError.setVisibility(View.VISIBLE);
                mSwipeRefreshCategroiesFragment.setRefreshing(false);
            }
        });


        // As with categories, the language row is emptied at once while its request runs.
        mLanguageList.clear();
        if (mVideosAdapter != null) {
            mVideosAdapter.notifyDataSetChanged();
        }
        Call<JsonObject> langCall = apiClientApp.getClient().create(apiRestCall.class).getAllLanguage();
        langCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                ResponseModel mResponseModel;
                mResponseModel = ResponseParserApp.parseJsonResponse(response.body());
                if (mResponseModel.getStatus().equalsIgnoreCase("1")) {
                    if (mResponseModel.getMessage().equalsIgnoreCase("Success")) {

                        // The field is replaced by the parsed list; every failing or empty case
                        // below hides the language row.
                        mLanguageList = ResponseParserApp.parseGetAllLanguageList(response.body());
                        if (mLanguageList.size() != 0) {
                            mRecyclerLanguage.setVisibility(View.VISIBLE);
                            setLanguageCategory();
                        } else {

                            mRecyclerLanguage.setVisibility(View.GONE);
                        }
                    }else {
                        mRecyclerLanguage.setVisibility(View.GONE);
                    }
                }else {
                    mRecyclerLanguage.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // This failure stops the spinner even if the category request is still running.
                mRecyclerLanguage.setVisibility(View.GONE);
                mSwipeRefreshCategroiesFragment.setRefreshing(false);
            }
        });
    }

    /**
     * Must run after initializeView, since it sets the grid, error page and spinner directly; it
     * is called from the category callback once the list is non-empty.
     */
    public void setCategoryCategory() {

        // An empty list shows the error page, not the grid.
        if (mCategoryList.size() > 0) {
            List<Category> mTempList = new ArrayList<>();

            // a native ad placeholder goes before item 2 and then before every 6th item
            int NATIVE_AD_POSITION_COUNT = 2;

            for (int i = 0; i < mCategoryList.size(); i++) {
                if (NATIVE_AD_POSITION_COUNT == i) {
                    Category mCategory = new Category();
                    // The placeholder is an otherwise empty Category whose only content is this
                    // fixed title.
                    mCategory.setTitle("com.facebook.katana");
                    NATIVE_AD_POSITION_COUNT = NATIVE_AD_POSITION_COUNT + 6;
                    mTempList.add(mCategory);
                    mTempList.add(mCategoryList.get(i));
                } else {
                    mTempList.add(mCategoryList.get(i));
                }
            }

            // The combined list is copied back into the field so the adapter's positions count the
            // placeholders too.
            mCategoryList.clear();
            mCategoryList.addAll(mTempList);

            // A new adapter is made on every load and captures the current mNativeAd, which may
            // still be loading; onAdLoaded notifies this adapter later.
            mAllCategoryAdapter = new AllCategoryAdapter(mCategoryList, mActivity, mNativeAd);
            // Two columns; with the lookup below, a view-type-1 row takes both columns and any
            // other row takes one, so ad rows stand alone between pairs of categories.
            GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // view type 1 spans the full row
                    return (mAllCategoryAdapter.getItemViewType(position) == 1) ? 2 : 1;

                }
            });


            // Setting the layout manager and adapter here replaces whatever a previous load
            // attached.
            mRecyclerViewFragment.setLayoutManager(manager);
            mRecyclerViewFragment.setAdapter(mAllCategoryAdapter);
            mRecyclerViewFragment.setVisibility(View.VISIBLE);
            mLinearLayoutPageError.setVisibility(View.GONE);


        } else {
            mRecyclerViewFragment.setVisibility(View.GONE);
            mLinearLayoutPageError.setVisibility(View.VISIBLE);
        }
        // The spinner is stopped on both branches, so a refresh always ends here once the category
        // list has been handled.
        mSwipeRefreshCategroiesFragment.setRefreshing(false);
    }

    /**
     * Called from the language callback after mLanguageList holds the parsed languages; positions
     * passed to the click listener index straight into that list.
     */
    public void setLanguageCategory() {
        // The language row follows the same rule as the category grid: no languages hides the
        // row.
        if (mLanguageList.size() > 0) {
            mVideosAdapter = new LanguageListAndCategoryAdapter(mActivity, mLanguageList, new CustomVideoClickListener() {
                @Override
                public void onItemClick(View v, final int pos) {

                    // A click opens TagsFindActivity with the tapped language's id and name,
                    // either right away or after an interstitial; for an ads type other than "0"
                    // or "1" the click does nothing.
                    if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                        FullScreenAdsManagerClass.fullScreenAdViewChecks(mActivity, FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS, new FullScreenAdsManagerClass.GetBackPointer() {
                            @Override
                            public void returnAction() {
                                // TagsFindActivity receives the language's id under "id" and its
                                // display name under "title".
                                Intent mIntent = new Intent(getContext(), TagsFindActivity.class);
                                mIntent.putExtra("id", mLanguageList.get(pos).getId());
                                mIntent.putExtra("title", mLanguageList.get(pos).getLanguage());
                                startActivity(mIntent);
                                mActivity.overridePendingTransition(R.anim.app_enter, R.anim.exit);
                            }
                        });
                    } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {

                        if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_FBADS_CLICKS)) {
                            // A new Facebook interstitial is made for each click; the next screen
                            // opens on dismissal or on error, so the click still leads somewhere
                            // whether or not the ad shows.
                            final com.facebook.ads.InterstitialAd interstitialAdFb = new com.facebook.ads.InterstitialAd(mActivity, mActivity.getString(R.string.facebook_interstitial_id));
                            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
                            interstitialAdFb.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    // Interstitial ad displayed callback
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    Intent mIntent = new Intent(getContext(), TagsFindActivity.class);
                                    mIntent.putExtra("id", mLanguageList.get(pos).getId());
                                    mIntent.putExtra("title", mLanguageList.get(pos).getLanguage());
                                    startActivity(mIntent);
                                    mActivity.overridePendingTransition(R.anim.app_enter, R.anim.exit);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                                    Intent mIntent = new Intent(getContext(), TagsFindActivity.class);
                                    mIntent.putExtra("id", mLanguageList.get(pos).getId());
                                    mIntent.putExtra("title", mLanguageList.get(pos).getLanguage());
                                    startActivity(mIntent);
                                    mActivity.overridePendingTransition(R.anim.app_enter, R.anim.exit);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Interstitial ad is loaded and ready to be displayed
                                    interstitialAdFb.show();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Interstitial ad clicked callback
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Interstitial ad impression logged callback
                                }
                            });
                            interstitialAdFb.loadAd();

                        } else {
                            // When checkFBAds returns false no ad is requested and the language
                            // screen opens at once.
                            Intent mIntent = new Intent(getContext(), TagsFindActivity.class);
                            mIntent.putExtra("id", mLanguageList.get(pos).getId());
                            mIntent.putExtra("title", mLanguageList.get(pos).getLanguage());
                            startActivity(mIntent);
                            mActivity.overridePendingTransition(R.anim.app_enter, R.anim.exit);
                        }
                    }
                }
            });

            // The row scrolls horizontally and is made visible, because earlier failed or empty
            // loads may have hidden it.
            mRecyclerLanguage.setVisibility(View.VISIBLE);
            mRecyclerLanguage.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerLanguage.setItemAnimator(new DefaultItemAnimator());
            mRecyclerLanguage.setAdapter(mVideosAdapter);
            mSwipeRefreshCategroiesFragment.setRefreshing(false);
        } else {
            // No languages hides the row; the spinner is stopped here as well, since this path may
            // finish after the category grid.
            mRecyclerLanguage.setVisibility(View.GONE);
            mSwipeRefreshCategroiesFragment.setRefreshing(false);

        }
    }

}
