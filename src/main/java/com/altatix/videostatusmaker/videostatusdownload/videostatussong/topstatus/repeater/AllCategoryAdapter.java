/*
 * Shows a list of category tiles in which some entries are native ad slots instead of categories:
 * an entry whose title is "com.facebook.katana" becomes an ad row, and every other entry becomes a
 * tile with a title and an image. Ad rows are filled from the single NativeAd given to the
 * constructor. Category tiles load their image from a base URL kept in SharedPreferencesCustom. A
 * tap on a tile's text or image opens TagsSearchActivity with that category's id and title.
 * Depending on AppHelper.getAdsType(), the tap first goes through FullScreenAdsManagerClass or
 * loads a Facebook interstitial before that screen opens.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.FullScreenAdsManagerClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.SharedPreferencesCustom;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.TagsSearchActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Category;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("ALL")
public class AllCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One shared ad object backs every ad row, so all ad slots in the list show the same native
     * ad.
     */
    public NativeAd mAd = null;
    private Activity activity;
    /**
     * The constructor replaces this empty default with the caller's list by reference, without
     * copying it, so the caller and this adapter work on the same items.
     */
    private List<Category> mCategoryList = new ArrayList<>();

    public AllCategoryAdapter(List<Category> categoryList, Activity activity, NativeAd ad) {
        mCategoryList = categoryList;
        this.activity = activity;
        mAd = ad;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 1 comes from getItemViewType for ad slots; any other value, in practice 2, gets the
        // category tile layout.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_category_ads, parent, false);
            return new AllHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.raw_item_category, parent, false);
            return new CategoryHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must have a non-null title, because the ad-slot check calls equalsIgnoreCase
        // on it directly.
        String title = mCategoryList.get(position).getTitle();
        // Ad slots are marked in the data itself by this title value, so their positions are set
        // by whoever builds the list.
        if (title.equalsIgnoreCase("com.facebook.katana")) {
            return 1;
        } else {
            return 2;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The switch uses the holder's view type, which matches the holder class created in
        // onCreateViewHolder, so each cast below fits the holder it receives.
        switch (holder.getItemViewType()) {
            case 1:
                AllHolder eventHolder = (AllHolder) holder;

                // The ad is bound only once it has finished loading. Otherwise the empty
                // placeholder is hidden, and the row keeps whatever visibility its layout gives
                // adViewLayout.
                if (mAd != null && mAd.isAdLoaded()) {
                    eventHolder.bindView(mAd);
                } else {
                    eventHolder.emptyView.setVisibility(View.GONE);
                }

                break;
            case 2:
                CategoryHolder categoryHolder = (CategoryHolder) holder;

                categoryHolder.text_view_item_category.setText(mCategoryList.get(position).getTitle());

              // The image URL is the stored base prefix followed by the item's relative image
              // path.
              String baseUrl= SharedPreferencesCustom.getInstance().getString("baseUrlCategory", "");

                // Glide shows the category placeholder while loading and also on failure, skips
                // the fade-in, and caches both the original and the resized image on disk. Using
                // the application context keeps the request from being tied to the activity's
                // lifecycle.
                Glide.with(activity.getApplicationContext())
                        .load(baseUrl + mCategoryList.get(position).getImage())
                        .error(R.drawable.placeholder_category)
                        .placeholder(R.drawable.placeholder_category)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(categoryHolder.image_view_item_category);

                // Both click handlers use the position captured when this row was bound, not the
                // holder's current position.
                categoryHolder.text_view_item_category.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ads type "0" hands the click to FullScreenAdsManagerClass, which calls
                        // returnAction when the user should move on. Type "1" uses a Facebook
                        // interstitial. Any other value makes the tap do nothing.
                        if (AppHelper.getAdsType().equalsIgnoreCase("0")) {

                            // The navigation is wrapped in the callback, so it runs only after the
                            // full-screen ad check says to continue.
                            FullScreenAdsManagerClass.fullScreenAdViewChecks(activity, FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS, new FullScreenAdsManagerClass.GetBackPointer() {
                                @Override
                                public void returnAction() {
                                    Intent intent = new Intent(activity, TagsSearchActivity.class);
                                    intent.putExtra("id", mCategoryList.get(position).getId());
                                    intent.putExtra("title", mCategoryList.get(position).getTitle());
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(R.anim.app_enter, R.anim.exit);
                                }
                            });

                        } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {

                            // checkFBAds decides, from the given preference key, whether an
                            // interstitial should appear on this click. When it returns false, the
                            // user goes straight to the search screen in the else branch.
                            if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_FBADS_CLICKS)) {
                                // A new interstitial is created and loaded on every qualifying
                                // tap, so the user waits for a network load before anything
                                // happens.
                                InterstitialAd interstitialAdFb = new InterstitialAd(activity, activity.getString(R.string.facebook_interstitial_id));
                                interstitialAdFb.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {

                                        // The search screen opens only after the user closes the
                                        // ad, so the ad is never covered by the next activity.
                                        Intent intent = new Intent(activity, TagsSearchActivity.class);
                                        intent.putExtra("id", mCategoryList.get(position).getId());
                                        intent.putExtra("title", mCategoryList.get(position).getTitle());
                                        activity.startActivity(intent);
                                        activity.overridePendingTransition(R.anim.app_enter, R.anim.exit);

                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // A load or show error still opens the search screen, so a
                                        // failed ad does not leave the tap without effect.
                                        Log.d("onError", ad + " " + adError.getErrorCode() + " " +
                                                adError.getErrorMessage());

                                        Intent intent = new Intent(activity, TagsSearchActivity.class);
                                        intent.putExtra("id", mCategoryList.get(position).getId());
                                        intent.putExtra("title", mCategoryList.get(position).getTitle());
                                        activity.startActivity(intent);
                                        activity.overridePendingTransition(R.anim.app_enter, R.anim.exit);

                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // The ad is shown as soon as it has loaded.
                                        interstitialAdFb.show();
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                });
                                // Loading is asynchronous, so nothing more happens here. The
                                // listener above decides when navigation happens.
                                interstitialAdFb.loadAd();
                            } else {
                                Intent intent = new Intent(activity, TagsSearchActivity.class);
                                intent.putExtra("id", mCategoryList.get(position).getId());
                                intent.putExtra("title", mCategoryList.get(position).getTitle());
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.app_enter, R.anim.exit);
                            }

                        }


                    }
                });

                // A tap on the image follows exactly the same ad and navigation path as a tap on
                // the title text.
                categoryHolder.image_view_item_category.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                            FullScreenAdsManagerClass.fullScreenAdViewChecks(activity, FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS, new FullScreenAdsManagerClass.GetBackPointer() {
                                @Override
                                public void returnAction() {
                                    Intent intent = new Intent(activity, TagsSearchActivity.class);
                                    intent.putExtra("id", mCategoryList.get(position).getId());
                                    intent.putExtra("title", mCategoryList.get(position).getTitle());
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(R.anim.app_enter, R.anim.exit);
                                }
                            });
                        } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
                            if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_FBADS_CLICKS)) {
                                InterstitialAd interstitialAdFb = new InterstitialAd(activity, activity.getString(R.string.facebook_interstitial_id));
                                interstitialAdFb.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        Intent intent = new Intent(activity, TagsSearchActivity.class);
                                        intent.putExtra("id", mCategoryList.get(position).getId());
                                        intent.putExtra("title", mCategoryList.get(position).getTitle());
                                        activity.startActivity(intent);
                                        activity.overridePendingTransition(R.anim.app_enter, R.anim.exit);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        Log.d("onError", ad + " " + adError.getErrorCode() + " " +
                                                adError.getErrorMessage());
                                        Intent intent = new Intent(activity, TagsSearchActivity.class);
                                        intent.putExtra("id", mCategoryList.get(position).getId());
                                        intent.putExtra("title", mCategoryList.get(position).getTitle());
                                        activity.startActivity(intent);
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
                                Intent intent = new Intent(activity, TagsSearchActivity.class);
                                intent.putExtra("id", mCategoryList.get(position).getId());
                                intent.putExtra("title", mCategoryList.get(position).getTitle());
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.app_enter, R.anim.exit);
                            }
                        }
                    }
                });


                break;
        }


    }

    @Override
    public int getItemCount() {
        // The count includes ad-slot entries, because they are ordinary items in the same list.
        return mCategoryList.size();
    }

    /**
     * An inner (non-static) class, so bindView can use the adapter's activity to build the
     * AdChoicesView.
     */
    private class AllHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run right after super(itemView) in the constructor, so itemView is
         * already set when these lookups run.
         */
        LinearLayout adViewLayout = itemView.findViewById(R.id.adViewLayout);
        View emptyView = itemView.findViewById(R.id.emptyView);

        // native ad ids and initiate views
        LinearLayout mNativeAdLayout = itemView.findViewById(R.id.native_ad_layout);
        LinearLayout adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
        AdIconView mNativeAdIcon = itemView.findViewById(R.id.native_ad_icon);

        TextView mNativeAdTitle = itemView.findViewById(R.id.native_ad_title);
        MediaView mNativeAdMedia = itemView.findViewById(R.id.native_ad_media);
        TextView mNativeAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);

        TextView mNativeAdBody = itemView.findViewById(R.id.native_ad_body);
        Button mNativeAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);

        public AllHolder(View itemView) {
            super(itemView);
        }

        public void bindView(NativeAd ad) {
            // onBindViewHolder passes only a loaded ad. The null branch shows the empty
            // placeholder and hides the ad container.
            if (ad == null) {
                emptyView.setVisibility(View.VISIBLE);
                adViewLayout.setVisibility(View.GONE);
            } else {
                adViewLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                mNativeAdTitle.setText(ad.getAdvertiserName());
                mNativeAdSocialContext.setText(ad.getAdSocialContext());
                mNativeAdBody.setText(ad.getAdBodyText());
                mNativeAdCallToAction.setText(ad.getAdCallToAction());

                ad.getAdIcon();
                // Holders are recycled, so the container is cleared before each bind. Otherwise
                // every rebind would stack one more AdChoicesView.
                adChoicesContainer.removeAllViews();

                AdChoicesView adChoicesView = new AdChoicesView(activity, ad, true);
                adChoicesContainer.addView(adChoicesView);

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(mNativeAdTitle);
                clickableViews.add(mNativeAdCallToAction);

                // Registers the ad-choices container with the media view, with the title and
                // call-to-action button as the clickable views.
                ad.registerViewForInteraction(adChoicesContainer, mNativeAdMedia, clickableViews);

                // Registers the whole native ad layout with media, icon and the same two clickable
                // views. This is the registration made last on each bind.
                ad.registerViewForInteraction(mNativeAdLayout, mNativeAdMedia, mNativeAdIcon, Arrays.asList(mNativeAdTitle, mNativeAdCallToAction));
            }
        }
    }

    /**
     * Static because these tiles need nothing from the adapter instance. Click handling is
     * attached in onBindViewHolder instead.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder after super(itemView), and each rebind reuses
         * them.
         */
        private TextView text_view_item_category = itemView.findViewById(R.id.text_view_item_category);
        private ImageView image_view_item_category = itemView.findViewById(R.id.image_view_item_category);

        public CategoryHolder(View itemView) {
            super(itemView);
        }
    }
}
