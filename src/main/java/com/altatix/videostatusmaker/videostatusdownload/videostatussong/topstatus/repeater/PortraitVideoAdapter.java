/*
 * Feeds a RecyclerView of full-screen portrait video rows and native ad rows from one list of
 * Video items, choosing the row kind from each item's view type. Each video row plays its clip,
 * shows its counters and wires a like button, a download button and a share button, and each press
 * except unlike first goes through an ad step chosen by the app's ads setting. Downloads and
 * shares both run through DownloadFileFromURL, which saves the file under a StatusVideos folder on
 * external storage, reports progress into the row, and then either marks the video downloaded or
 * opens a share chooser. Likes and downloads are kept in LikeList and DownloadLikeList storage and
 * mirrored in id caches read at bind time, while counts are sent to the server and echoed into the
 * shared list. One adapter-wide downloading flag, checked before every task start, keeps a second
 * task from starting while one runs.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.gson.JsonObject;
import com.like.LikeButton;
import com.like.OnAnimationEndListener;
import com.like.OnLikeListener;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.FullScreenAdsManagerClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.MainAppClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.SharedPreferencesCustom;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiClientApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiRestCall;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.customview.AnimatedButton;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.jzvideo.JZVideoPlayerStandard;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppConstants;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.DownloadLikeList;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.LikeList;

import es.dmoral.toasty.Toasty;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PortraitVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for both row kinds, handed in by the caller and changed in place when views,
     * likes, downloads and shares are counted, so getUpdatedList returns this same object with
     * those counts.
     */
    private ArrayList<Video> arrVideos;
    /**
     * Used for the storage lists, Glide, toasts, media scanning, broadcasts and starting the share
     * chooser.
     */
    private Context context;
    private LikeList storageFavorites;
    private DownloadLikeList downloadStorage;
    /**
     * Adapter-wide flag, not per row: a task sets it true in onPreExecute and false in
     * onPostExecute, and every download and share path checks it before starting a task, so a
     * press on any row is ignored while one task runs.
     */
    private Boolean downloading = false;
    /**
     * Row kinds reported by getItemViewType; an item whose view type equals TYPE_VIDEO gets a
     * video row and any other value gets an ad row, so TYPE_ADS is what the adapter reports rather
     * than a value it tests for.
     */
    public static int TYPE_VIDEO = 2;
    public static int TYPE_ADS = 3;
    /**
     * Passed to every DownloadFileFromURL task and used as the saved file's extension.
     */
    private String extension = "mp4";
    /**
     * One native ad shared by every ad row; ad rows bind it only when it is non-null and reports
     * isAdLoaded.
     */
    NativeAd mAdNative;
    /**
     * Id caches read at bind time to set the like and download button states; the define methods
     * rebuild them from storage and skip repeated ids.
     */
    private List<String> favouriteVideos = new ArrayList<>();
    private List<String> downloadVideos = new ArrayList<>();

    /**
     * Builds both id caches from storage right away so that the first bind already shows which
     * videos are liked or downloaded.
     */
    public PortraitVideoAdapter(Context context, NativeAd nativeAd, ArrayList<Video> arrVideos, int currentPosition) {
        this.arrVideos = arrVideos;
        this.context = context;
        this.mAdNative = nativeAd;
        defineFavouriteStorage();
        defineDownloadStorage();
    }

    /**
     * Returns the adapter's own list rather than a copy, carrying the counts this adapter has
     * changed.
     */
    public ArrayList<Video> getUpdatedList() {
        return arrVideos;
    }


    /**
     * Replaces storageFavorites with a fresh LikeList and rebuilds favouriteVideos from its stored
     * videos, keeping each id once; a null result from loadVideos leaves the cache empty.
     * doFavoriteVideo calls this after each change so the cache matches storage.
     */
    public void defineFavouriteStorage() {
        storageFavorites = new LikeList(context);
        List<Video> storedVideos = storageFavorites.loadVideos();
        favouriteVideos.clear();
        if (storedVideos != null) {
            for (int i = 0; i < storedVideos.size(); i++) {
                if (!favouriteVideos.contains(storedVideos.get(i).getId()))
                    favouriteVideos.add(storedVideos.get(i).getId());
            }
        }
    }

    /**
     * Same rebuild as defineFavouriteStorage for downloads: downloadVideos is cleared and refilled
     * with the distinct ids held by DownloadLikeList, or left empty when nothing is stored. Here
     * only the constructor calls it; download() adds to the cache directly.
     */
    public void defineDownloadStorage() {
        downloadStorage = new DownloadLikeList(context);
        List<Video> storedVideos = downloadStorage.loadVideos();
        downloadVideos.clear();
        if (storedVideos != null) {
            for (int i = 0; i < storedVideos.size(); i++) {
                if (!downloadVideos.contains(storedVideos.get(i).getId()))
                    downloadVideos.add(storedVideos.get(i).getId());
            }
        }
    }


    @Override
    public int getItemCount() {
        return arrVideos.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Any view type other than TYPE_VIDEO maps to TYPE_ADS; for example an item with view type
        // 2 gets a video row, while 0 or 3 gets an ad row.
        if (arrVideos.get(position).getViewType() == TYPE_VIDEO)
            return TYPE_VIDEO;
        else
            return TYPE_ADS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row kind picks the layout and holder: potrait_video_item with MyViewHolder for
        // videos, itemad_full_screen with MyAdsViewHolder for everything else. onBindViewHolder
        // relies on this pairing when it tests the holder class.
        if (viewType == TYPE_VIDEO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.potrait_video_item, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemad_full_screen, parent, false);
            return new MyAdsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            Log.d("Adapter onBind Position", position + "");
            Video video = arrVideos.get(position);
            // The video and thumbnail paths in each Video are joined onto base URLs kept in
            // SharedPreferencesCustom under baseUrlVideo and baseUrlImage, so those keys must be
            // stored before the list binds.
            String baseUrlVideo = SharedPreferencesCustom.getInstance().getString("baseUrlVideo", "");
            Log.d("baseUrlImage", baseUrlVideo);
            myViewHolder.videoPlayer.setUp(baseUrlVideo + video.getVideo(), 1,
                    "");

            // Likes, downloads and shares are parsed as long before formatting, so each must be a
            // numeric string; a non-numeric value throws NumberFormatException during bind.
            myViewHolder.text_view_reaction_count.setText(AppConstants.format(Long.parseLong(video.getLikes())));
            myViewHolder.tv_download_count.setText(AppConstants.format(Long.parseLong(video.getDownloads())));
            myViewHolder.tv_share_count.setText(AppConstants.format(Long.parseLong(video.getShare())));
            // Set before initializeListener adds one to views, so the row shows the count from
            // before this bind while the list keeps the incremented value.
            myViewHolder.tv_view_count_video.setText(video.getViews() + "");



            String baseUrl = SharedPreferencesCustom.getInstance().getString("baseUrlImage", "");
            // Glide shows the placeholder until the thumbnail loads, skips the fade with
            // dontAnimate and caches both the source and the resized image on disk with
            // DiskCacheStrategy.ALL.
            Glide.with(context).load(baseUrl + video.getThumb())
                    .placeholder(R.drawable.ic_placeholder_portrait).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(myViewHolder.videoPlayer.thumbImageView);

            // Listeners are set on every bind because holders are recycled; each bind replaces the
            // listeners left by the row the holder showed before.
            initializeListener(myViewHolder);

            // Liked and downloaded states come from id lists cached at construction and kept up
            // to date by this adapter's own likes and downloads, not from storage, so changes
            // made elsewhere show only after the define methods run again.
            if (!favouriteVideos.contains(video.getId())) {
                myViewHolder.like_button_fav_fragement_video.setLiked(false);
            } else {
                myViewHolder.like_button_fav_fragement_video.setLiked(true);
            }

            // A downloaded video gets a checked, disabled button so it cannot start another
            // download; the other branch sets both states back because a recycled holder may still
            // carry them from a downloaded row.
            if (!downloadVideos.contains(video.getId())) {
                myViewHolder.like_button_download_fragement_video.setChecked(false);
                myViewHolder.like_button_download_fragement_video.setEnabled(true);
            } else {
                myViewHolder.like_button_download_fragement_video.setChecked(true);
                myViewHolder.like_button_download_fragement_video.setEnabled(false);
            }

        } else {
            Log.d("Adapter onBind Ads", position + "");
            MyAdsViewHolder myViewAdsHolder = (MyAdsViewHolder) holder;
            // Each ad row binds the same shared NativeAd; when it is missing or not yet loaded the
            // row shows its empty view instead.
            if (mAdNative != null && mAdNative.isAdLoaded())
                myViewAdsHolder.bindView(mAdNative);
            else
                myViewAdsHolder.bindView(null);
        }
    }

    /**
     * Counts a view for the bound row and wires the like, download and share buttons. Each action
     * except unlike first passes through an ad step picked by AppHelper.getAdsType: with 0 the
     * action runs in the callback handed to FullScreenAdsManagerClass.fullScreenAdViewChecks, with
     * 1 it runs after a Facebook interstitial is dismissed or reports an error, or at once when
     * checkFBAds returns false. Any other ads type leaves the press without effect.
     */
    private void initializeListener(final MyViewHolder myViewHolder) {
        // Each bind adds one to the item's view count in the list, so rebinding the same row after
        // scrolling counts again; the change stays local and is not sent to the server here.
        // Example: views "10" becomes "11" on the first bind and "12" on the next.
        int views = Integer.parseInt(arrVideos.get(myViewHolder.getAdapterPosition()).getViews());
        arrVideos.get(myViewHolder.getAdapterPosition()).setViews("" + (views + 1));

        // Liking toggles the video in LikeList, reports type 4 through addLike and adds one to the
        // shown and stored like count; unliking toggles it back and subtracts one without a server
        // call.
        myViewHolder.like_button_fav_fragement_video.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                    FullScreenAdsManagerClass.fullScreenAdViewChecks(context, FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS, new FullScreenAdsManagerClass.GetBackPointer() {
                        @Override
                        public void returnAction() {
                            // The position is read when the callback fires, after any ad, so it
                            // names whatever row the holder shows at that moment. The same steps
                            // appear in each ads branch below, so they stay in step only if all
                            // copies are edited together.
                            int position = myViewHolder.getAdapterPosition();
                            doFavoriteVideo(position);
                            addLike(arrVideos.get(position).getId(), "4");
                            // Example: likes "99" parses to 99, becomes 100, and is written back
                            // both to the counter text and to the list item as the string "100".
                            int like = Integer.parseInt(arrVideos.get(position).getLikes());
                            like = like + 1;
                            myViewHolder.text_view_reaction_count.setText(AppConstants.format(like));
                            arrVideos.get(position).setLikes(like + "");
                        }
                    });
                } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
                    // A new interstitial is built for each press; the listener below runs the like
                    // steps either when the ad is dismissed or when onError reports a failure, so
                    // the like still happens without an ad.
                    if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_FBADS_CLICKS)) {
                        final InterstitialAd interstitialAdFb = new InterstitialAd(context, context.getString(R.string.facebook_interstitial_id));
                        interstitialAdFb.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                int position = myViewHolder.getAdapterPosition();
                                doFavoriteVideo(position);
                                addLike(arrVideos.get(position).getId(), "4");
                                int like = Integer.parseInt(arrVideos.get(position).getLikes());
                                like = like + 1;
                                myViewHolder.text_view_reaction_count.setText(AppConstants.format(like));
                                arrVideos.get(position).setLikes(like + "");
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                                int position = myViewHolder.getAdapterPosition();
                                doFavoriteVideo(position);
                                addLike(arrVideos.get(position).getId(), "4");
                                int like = Integer.parseInt(arrVideos.get(position).getLikes());
                                like = like + 1;
                                myViewHolder.text_view_reaction_count.setText(AppConstants.format(like));
                                arrVideos.get(position).setLikes(like + "");
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // The ad is shown only once it has loaded; until then neither
                                // dismissal nor the like steps happen.
                                interstitialAdFb.show();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        });
                        // Loading is asynchronous; the like steps run later from the listener, not
                        // from this method.
                        interstitialAdFb.loadAd();
                    } else {
                        // checkFBAds returned false, so the like steps run immediately with no ad.
                        int position = myViewHolder.getAdapterPosition();
                        doFavoriteVideo(position);
                        addLike(arrVideos.get(position).getId(), "4");
                        int like = Integer.parseInt(arrVideos.get(position).getLikes());
                        like = like + 1;
                        myViewHolder.text_view_reaction_count.setText(AppConstants.format(like));
                        arrVideos.get(position).setLikes(like + "");
                    }
                }

            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // No ad step here. doFavoriteVideo toggles, so it removes the stored entry the
                // like added. Example: likes "100" becomes "99".
                int position = myViewHolder.getAdapterPosition();
                doFavoriteVideo(position);
                int like = Integer.parseInt(arrVideos.get(position).getLikes());
                like = like - 1;
                myViewHolder.text_view_reaction_count.setText(AppConstants.format(like));
                arrVideos.get(position).setLikes(like + "");
            }
        });
        // A plain click listener on the download button; after the same ad step as liking it
        // starts a task with the tag com.android.download.
        myViewHolder.like_button_download_fragement_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                    FullScreenAdsManagerClass.fullScreenAdViewChecks(context,
                            FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS, new FullScreenAdsManagerClass.GetBackPointer() {
                                @Override
                                public void returnAction() {
                                    // A video already in downloadVideos is not fetched again;
                                    // downloading blocks a second task while one is running.
                                    if (!downloadVideos.contains(arrVideos.get(myViewHolder.getAdapterPosition()).getId()) && !downloading) {
                                        String baseUrlVideo = SharedPreferencesCustom.getInstance().getString("baseUrlVideo", "");
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                            // On Honeycomb and later the task goes to the
                                            // thread-pool executor instead of AsyncTask's default
                                            // serial one. doInBackground reads the arguments by
                                            // index: URL, title, extension, position, tag, so this
                                            // order must match its casts.
                                            new DownloadFileFromURL(myViewHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, baseUrlVideo +
                                                    arrVideos.get(myViewHolder.getAdapterPosition()).getVideo(),
                                                    arrVideos.get(myViewHolder.getAdapterPosition()).getTitle(), extension,
                                                    myViewHolder.getAdapterPosition(), "com.android.download");
                                        } else {
                                            // Below Honeycomb, plain execute takes the same five
                                            // arguments in the same order.
                                            new DownloadFileFromURL(myViewHolder).execute(baseUrlVideo +
                                                    arrVideos.get(myViewHolder.getAdapterPosition()).getVideo(),
                                                    arrVideos.get(myViewHolder.getAdapterPosition()).getTitle(), extension,
                                                    myViewHolder.getAdapterPosition(), "com.android.download");
                                        }
                                    }
                                }
                            });
                } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
                    // Same interstitial pattern as for likes: the guard and the task start run on
                    // dismissal or on error, after the ad has been shown or has failed.
                    if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_FBADS_CLICKS)) {
                        final InterstitialAd interstitialAdFb = new InterstitialAd(context, context.getString(R.string.facebook_interstitial_id));
                        interstitialAdFb.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                if (!downloadVideos.contains(arrVideos.get(myViewHolder.getAdapterPosition()).getId()) && !downloading) {
                                    String baseUrlVideo = SharedPreferencesCustom.getInstance().getString("baseUrlVideo", "");
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                        new DownloadFileFromURL(myViewHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, baseUrlVideo +
                                                        arrVideos.get(myViewHolder.getAdapterPosition()).getVideo(),
                                                arrVideos.get(myViewHolder.getAdapterPosition()).getTitle(), extension,
                                                myViewHolder.getAdapterPosition(), "com.android.download");
                                    } else {
                                        new DownloadFileFromURL(myViewHolder).execute(baseUrlVideo +
                                                        arrVideos.get(myViewHolder.getAdapterPosition()).getVideo(),
                                                arrVideos.get(myViewHolder.getAdapterPosition()).getTitle(), extension,
                                                myViewHolder.getAdapterPosition(), "com.android.download");
                                    }
                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                                if (!downloadVideos.contains(arrVideos.get(myViewHolder.getAdapterPosition()).getId()) && !downloading) {
                                    String baseUrlVideo = SharedPreferencesCustom.getInstance().getString("baseUrlVideo", "");
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                        new DownloadFileFromURL(myViewHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, baseUrlVideo +
                                                        arrVideos.get(myViewHolder.getAdapterPosition()).getVideo(),
                                                arrVideos.get(myViewHolder.getAdapterPosition()).getTitle(), extension,
                                                myViewHolder.getAdapterPosition(), "com.android.download");
                                    } else {
                                        new DownloadFileFromURL(myViewHolder).execute(baseUrlVideo +
                                                        arrVideos.get(myViewHolder.getAdapterPosition()).getVideo(),
                                                arrVideos.get(myViewHolder.getAdapterPosition()).getTitle(), extension,
                                                myViewHolder.getAdapterPosition(), "com.android.download");
                                    }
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
                        // checkFBAds returned false, so the guard is checked and the task starts
                        // immediately.
                        if (!downloadVideos.contains(arrVideos.get(myViewHolder.getAdapterPosition()).getId()) && !downloading) {
                            String baseUrlVideo = SharedPreferencesCustom.getInstance().getString("baseUrlVideo", "");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                new DownloadFileFromURL(myViewHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, baseUrlVideo +
                                                arrVideos.get(myViewHolder.getAdapterPosition()).getVideo(),
                                        arrVideos.get(myViewHolder.getAdapterPosition()).getTitle(), extension,
                                        myViewHolder.getAdapterPosition(), "com.android.download");
                            } else {
                                new DownloadFileFromURL(myViewHolder).execute(baseUrlVideo +
                                                arrVideos.get(myViewHolder.getAdapterPosition()).getVideo(),
                                        arrVideos.get(myViewHolder.getAdapterPosition()).getTitle(), extension,
                                        myViewHolder.getAdapterPosition(), "com.android.download");
                            }
                        }
                    }
                }
            }
        });
        // Sharing runs when the share button's animation ends rather than on its like event, and
        // fetches the file if needed with the tag com.android.all so that onPostExecute opens the
        // chooser.
        myViewHolder.like_botton_share_fragement_video.setOnAnimationEndListener(new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(LikeButton likeButton) {
                if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
                    FullScreenAdsManagerClass.fullScreenAdViewChecks(context,
                            FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_TAG1_CLICKS, new FullScreenAdsManagerClass.GetBackPointer() {
                                @Override
                                public void returnAction() {
                                    // Resets the share button so it can be pressed again; sharing
                                    // is a one-shot action, not a kept state.
                                    myViewHolder.like_botton_share_fragement_video.setLiked(false);
                                    // Sharing checks only downloading, not downloadVideos, so a video
                                    // can be shared again after a download; a file that already
                                    // exists is reused.
                                    if (!downloading) {
                                        String baseUrlVideo = SharedPreferencesCustom.getInstance().getString("baseUrlVideo", "");
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                            new DownloadFileFromURL(myViewHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, baseUrlVideo +
                                                            arrVideos.get(myViewHolder.getAdapterPosition()).getVideo(),
                                                    arrVideos.get(myViewHolder.getAdapterPosition()).getTitle(), extension,
                                                    myViewHolder.getAdapterPosition(), "com.android.all");
                                        } else {
                                            new DownloadFileFromURL(myViewHolder).execute(baseUrlVideo +
                                                            arrVideos.get(myViewHolder.getAdapterPosition()).getVideo(),
                                                    arrVideos.get(myViewHolder.getAdapterPosition()).getTitle(), extension,
                                                    myViewHolder.getAdapterPosition(), "com.android.all");
                                        }
                                    }
                                }
                            });
                } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
                    if (FullScreenAdsManagerClass.checkFBAds(FullScreenAdsManagerClass.ALL_PREFS.ATTR_ON_FBADS_CLICKS)) {
                        final InterstitialAd interstitialAdFb = new InterstitialAd(context, context.getString(R.string.facebook_interstitial_id));
                        interstitialAdFb.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                myViewHolder.like_botton_share_fragement_video.setLiked(false);
                                if (!downloading) {
                                    String baseUrlVideo = SharedPreferencesCustom.getInstance().getString("baseUrlVideo", "");
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                        new DownloadFileFromURL(myViewHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, baseUrlVideo +
                                                        arrVideos.get(myViewHolder.getAdapterPosition()).getVideo(),
                                                arrVideos.get(myViewHolder.getAdapterPosition()).getTitle(), extension,
                                                myViewHolder.getAdapterPosition(), "com.android.all");
                                    } else {
                                        new DownloadFileFromURL(myViewHolder).execute(baseUrlVideo +
                                                        arrVideos.get(myViewHolder.getAdapterPosition()).getVideo(),
                                                arrVideos.get(myViewHolder.getAdapterPosition()).getTitle(), extension,
                                                myViewHolder.getAdapterPosition(), "com.android.all");
                                    }
                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.d("onError", ad + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
                                myViewHolder.like_botton_share_fragement_video.setLiked(false);
                                if (!downloading) {
                                    String baseUrlVideo = SharedPreferencesCustom.getInstance().getString("baseUrlVideo", "");
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                        new DownloadFileFromURL(myViewHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, baseUrlVideo +
                                                        arrVideos.get(myViewHolder.getAdapterPosition()).getVideo(),
                                                arrVideos.get(myViewHolder.getAdapterPosition()).getTitle(), extension,
                                                myViewHolder.getAdapterPosition(), "com.android.all");
                                    } else {
                                        new DownloadFileFromURL(myViewHolder).execute(baseUrlVideo +
                                                        arrVideos.get(myViewHolder.getAdapterPosition()).getVideo(),
                                                arrVideos.get(myViewHolder.getAdapterPosition()).getTitle(), extension,
                                                myViewHolder.getAdapterPosition(), "com.android.all");
                                    }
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
                        // checkFBAds returned false, so the button is reset and the share task
                        // starts at once if no task is running.
                        myViewHolder.like_botton_share_fragement_video.setLiked(false);
                        if (!downloading) {
                            String baseUrlVideo = SharedPreferencesCustom.getInstance().getString("baseUrlVideo", "");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                new DownloadFileFromURL(myViewHolder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, baseUrlVideo +
                                                arrVideos.get(myViewHolder.getAdapterPosition()).getVideo(),
                                        arrVideos.get(myViewHolder.getAdapterPosition()).getTitle(), extension,
                                        myViewHolder.getAdapterPosition(), "com.android.all");
                            } else {
                                new DownloadFileFromURL(myViewHolder).execute(baseUrlVideo +
                                                arrVideos.get(myViewHolder.getAdapterPosition()).getVideo(),
                                        arrVideos.get(myViewHolder.getAdapterPosition()).getTitle(), extension,
                                        myViewHolder.getAdapterPosition(), "com.android.all");
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Fire-and-forget count call: the request is queued through callCountApi and both outcomes are
     * ignored, so the local like count changes whether or not the server accepts it. Liking passes
     * type 4.
     */
    public void addLike(String model_id, String type) {
        apiRestCall apiServiceCall = apiClientApp.getClient().create(apiRestCall.class);
        Call<JsonObject> callJsonObject = apiServiceCall.callCountApi(model_id, type);
        callJsonObject.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * Toggles a video in LikeList by id, compared ignoring case: if any stored entry matches, all
     * matches are removed, otherwise a copy of the list item is appended. Both liked and unLiked
     * call it, so the direction depends on storage, not on the button. Example: stored ids [a, b]
     * with video b gives [a]; with video c gives [a, b, c].
     */
    public void doFavoriteVideo(int position) {
        LikeList storage = new LikeList(context);
        List<Video> storedVideos = storage.loadVideos();
        Boolean isFavourite = false;
        if (storedVideos == null) {
            storedVideos = new ArrayList<>();
        }
        // Scans the whole list without stopping early, so a match anywhere sets isFavourite.
        for (int i = 0; i < storedVideos.size(); i++) {
            if (storedVideos.get(i).getId().equalsIgnoreCase(arrVideos.get(position).getId())) {
                isFavourite = true;
            }
        }
        if (!isFavourite) {
            ArrayList<Video> updatedVideos = new ArrayList<>();
            for (int i = 0; i < storedVideos.size(); i++) {
                updatedVideos.add(storedVideos.get(i));
            }
            // A new Video is filled field by field from the list item, so the stored entry keeps
            // the counts as they are now, before the caller raises the like count. Only the fields
            // set here are copied; the item's local path and view type are not.
            Video video = new Video();
            video.setId(arrVideos.get(position).getId());
            video.setTitle(arrVideos.get(position).getTitle());
            video.setCreated(arrVideos.get(position).getCreated());
            video.setLikes(arrVideos.get(position).getLikes());
            video.setViews(arrVideos.get(position).getViews());
            video.setShare(arrVideos.get(position).getShare());
            video.setDownloads(arrVideos.get(position).getDownloads());
            video.setDescription(arrVideos.get(position).getDescription());
            video.setThumb(arrVideos.get(position).getThumb());
            video.setCat_id(arrVideos.get(position).getCat_id());
            video.setCategory(arrVideos.get(position).getCategory());
            video.setLanguage_id(arrVideos.get(position).getLanguage_id());
            video.setLanguage(arrVideos.get(position).getLanguage());
            video.setVideo(arrVideos.get(position).getVideo());
            video.setType(arrVideos.get(position).getType());
            updatedVideos.add(video);
            storage.storeVideos(updatedVideos);
        } else {
            // Keeps every stored entry whose id differs, so duplicate entries for the same id are
            // all removed together.
            ArrayList<Video> updatedVideos = new ArrayList<>();
            for (int i = 0; i < storedVideos.size(); i++) {
                if (!storedVideos.get(i).getId().equalsIgnoreCase(arrVideos.get(position).getId())) {
                    updatedVideos.add(storedVideos.get(i));
                }
            }
            storage.storeVideos(updatedVideos);
        }
        // Refreshes favouriteVideos from what was just stored, so the next bind of any row shows
        // the new liked state.
        defineFavouriteStorage();
    }

    /**
     * Holds the views of one video row. The progress overlay fields are shown and updated through
     * setDownloading and setProgressValue while a task tied to this holder runs.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public JZVideoPlayerStandard videoPlayer;
        TextView text_view_reaction_count;
        TextView tv_download_count;
        TextView tv_share_count;
        TextView tv_view_count_video;
        private LikeButton like_button_fav_fragement_video;
        private LikeButton like_botton_share_fragement_video;
        private AnimatedButton like_button_download_fragement_video;
        private RelativeLayout relative_layout_progress_fragement_video;
        private ProgressBar progress_bar_fragement_video;
        private TextView text_view_progress_fragement_video;

        public MyViewHolder(View view) {
            super(view);
            videoPlayer = view.findViewById(R.id.videoPlayer);

            text_view_reaction_count = view.findViewById(R.id.text_view_reaction_count);
            tv_download_count = view.findViewById(R.id.tv_download_count);
            tv_share_count = view.findViewById(R.id.tv_share_count);
            tv_view_count_video = view.findViewById(R.id.tv_view_count_video);

            like_button_fav_fragement_video = view.findViewById(R.id.like_button_fav_fragement_video);
            like_botton_share_fragement_video = view.findViewById(R.id.like_botton_share_fragement_video);
            like_button_download_fragement_video = view.findViewById(R.id.like_button_download_fragement_video);

            relative_layout_progress_fragement_video = view.findViewById(R.id.relative_layout_progress_fragement_video);
            progress_bar_fragement_video = view.findViewById(R.id.progress_bar_fragement_video);
            text_view_progress_fragement_video = view.findViewById(R.id.text_view_progress_fragement_video);
        }
    }

    /**
     * Downloads one video on a background thread, or reuses the file if it already exists, and
     * afterwards either marks it downloaded or shares it, depending on the tag passed as the fifth
     * argument. Each instance keeps the holder it was created with and the list position it was
     * started for. An AsyncTask instance can run only once, so each press builds a new one.
     */
    class DownloadFileFromURL extends AsyncTask<Object, String, String> {

        MyViewHolder myViewHolder;
        private String share_app;
        /**
         * Last published percent; the starting "-100" matches no real percent string, so the first
         * update always reaches the view.
         */
        private String old = "-100";
        /**
         * Cleared by onCancelled and read only inside the copy loop.
         */
        private boolean running = true;
        /**
         * List position the task was started for, set from the fourth argument; onPostExecute,
         * download and share use it to name the video instead of the holder's current position.
         */
        private int position;

        public DownloadFileFromURL(MyViewHolder mViewHolder) {
            myViewHolder = mViewHolder;
        }

        /**
         * Before starting background thread
         * Show the progress layout
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the progress overlay on this holder and raises the adapter-wide downloading
            // flag before any background work starts.
            setDownloading(myViewHolder, true);
            Log.v("prepost", "ok");
        }

        /**
         * True only when the path exists and is a directory; a plain file at that path counts as
         * missing.
         */
        public boolean dir_exists(String to) {
            File cacheDir = new File(to);
            return cacheDir.exists() && cacheDir.isDirectory();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Cancelling only clears running; the read loop logs it but keeps copying to the end.
            running = false;
        }


        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(Object... f_url) {
            int count;
            try {
                // Arguments arrive as Object and are cast by index: 0 URL string, 1 title, 2
                // extension, 3 Integer position, 4 tag string. A wrong type at any index throws
                // ClassCastException, which the catch below turns into a null result.
                this.position = (Integer) f_url[3];
                this.share_app = (String) f_url[4];
                URL url = new URL((String) f_url[0]);
                String title = (String) f_url[1];
                String extension = (String) f_url[2];
                Log.v("v", (String) f_url[0]);

                URLConnection connection = url.openConnection();
                // Asking for identity encoding keeps the response uncompressed, so the content
                // length read next counts the same bytes the loop reads.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lengthOfFile = connection.getContentLength();
                Log.v("lenghtOfFile", lengthOfFile + "");

                // download the file
                InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
                // Files go to a StatusVideos folder at the root of external storage; the folder is
                // created here when absent, and a failure to create it is only logged, after which
                // opening a new output file throws and the task returns null.
                String DownloadPath = Environment.getExternalStorageDirectory().toString() + "/StatusVideos/";
                if (!dir_exists(DownloadPath)) {
                    File dir = new File(DownloadPath);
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
                // The saved file name is the title with every "/" turned into "_", then "_", the
                // video id and the extension; a title "Love/Sad", id "42" and extension "mp4"
                // gives "Love_Sad_42.mp4". The scan, the broadcast and the return value all use
                // this one File.
                File done = new File(DownloadPath + title.replace("/", "_") + "_" + arrVideos.get(position).getId() + "." + extension);
                // An existing file with the same name is reused without writing, but the
                // connection has already been opened above and the path is still scanned and
                // returned, so share and download go on as for a new file.
                if (!done.exists()) {
                    Log.v("dir", "file is exist");
                    // Output stream: a ".part" file that takes the final name only once complete,
                    // so an interrupted download never passes for a finished one.
                    File part = new File(done.getPath() + ".part");
                    OutputStream output = new FileOutputStream(part);
                    // Reads up to 1024 bytes at a time from the 8192-byte buffered stream; count
                    // is -1 only at end of stream.
                    byte data[] = new byte[1024];

                    long total = 0;

                    while ((count = input.read(data)) != -1) {

                        // total is a long so total * 100 does not overflow for large files. A
                        // percent is published only when the server sent a length;
                        // getContentLength returns -1 otherwise and the bar then stays still.
                        // Example: 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                        total += count;
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        if (lengthOfFile > 0)
                            publishProgress("" + (int) ((total * 100) / lengthOfFile));

                        // writing data to file
                        output.write(data, 0, count);

                        if (!running) {
                            Log.v("v", "not rurning");
                        }
                    }
                    // flushing output
                    output.flush();
                    // closing streams
                    output.close();
                    // The .part file takes the final name only after the stream has been flushed
                    // and closed.
                    part.renameTo(done);
                }
                // The input stream is closed on both branches, including when an existing file was
                // reused.
                input.close();

                // Asks the media scanner to index the file so gallery apps can list it; the
                // completion callback does nothing.
                MediaScannerConnection.scanFile(context, new String[]{done.getPath()},
                        null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                // Also broadcasts a scan request: on KitKat and later for this one file, on older
                // versions a media-mounted broadcast for the whole external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(done);
                    mediaScanIntent.setData(contentUri);

                    context.sendBroadcast(mediaScanIntent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED,
                            Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                    context.sendBroadcast(intent);
                }
                // The path of a newly saved or a reused file goes to onPostExecute; null there
                // means an exception was caught.
                return done.getPath();
            } catch (Exception e) {
                // Any failure, from a malformed URL to a network or file error, is logged and ends
                // with null; a .part file left by an interrupted copy stays on disk.
                Log.e("download", "failed", e);
            }

            return null;
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            try {
                // Updates only when the percent changes, and reshows the overlay each time since
                // the flag and overlay may have been reset; a non-numeric value is dropped by the
                // empty catch.
                if (!progress[0].equals(old)) {
                    old = progress[0];
                    Log.v("download", progress[0] + "%");
                    setDownloading(myViewHolder, true);
                    setProgressValue(myViewHolder, Integer.parseInt(progress[0]));
                }
            } catch (Exception e) {
            }
        }

        /**
         * After completing background task
         * Hide the progress layout and download or share the file
         **/
        @Override
        protected void onPostExecute(String path) {
            // Hides the overlay on the holder the task started with and clears the shared flag
            // before the result is used.
            setDownloading(myViewHolder, false);
            // A null path means doInBackground caught an exception. In that case the share or
            // download still runs and is counted, but only when the video already has a local
            // file recorded; otherwise a failure toast is shown. The task's own position names
            // the video, since the holder may show another row by now.
            if (path == null) {
                if (arrVideos.get(position).getLocal() != null) {
                    addViewCountDownload(myViewHolder, position, "2");
                    // The tag picks the follow-up: com.android.download marks the video
                    // downloaded, com.android.all opens the share chooser with the list item's
                    // getLocal path; any other tag does nothing more.
                    switch (share_app) {
                        case "com.android.download":
                            download(myViewHolder);
                            break;
                        case "com.android.all":
                            share(myViewHolder, arrVideos.get(position).getLocal());
                            break;
                    }
                } else {
                    try {
                        Toasty.error(MainAppClass.getInstance(), context.getString(R.string.download_failed), Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                    }
                }
            } else {
                // Success: the download is counted with type 2 and the file path is recorded in
                // DownloadLikeList before the tag picks download or share. A share therefore also
                // counts as a download and records the file.
                addViewCountDownload(myViewHolder, position, "2");
                addDownloadLocal(path, position);
                switch (share_app) {
                    case "com.android.download":
                        download(myViewHolder);
                        break;
                    case "com.android.all":
                        share(myViewHolder, path);
                        break;
                }
            }
        }

        /**
         * Marks the video as downloaded. The button changes only if the holder still shows this
         * task's position; the id is added to downloadVideos either way, so a later bind of that
         * row shows it checked and disabled.
         */
        private void download(MyViewHolder myViewHolder) {
            if (myViewHolder.getAdapterPosition() == position) {
                myViewHolder.like_button_download_fragement_video.setChecked(true);
                myViewHolder.like_button_download_fragement_video.setEnabled(false);
            }
            downloadVideos.add(arrVideos.get(position).getId());
            Toasty.success(context, context.getString(R.string.images_downloaded), Toast.LENGTH_SHORT, true).show();
        }

        /**
         * Counts the share with type 3, builds a URI for the file and opens a chooser carrying the
         * link text and the file as the stream.
         */
        public void share(MyViewHolder myViewHolder, String path) {
            addViewCountShare(myViewHolder, position, "3");
            Uri uri;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".provider",
                        new File(path));
            } else {
                uri = Uri.fromFile(new File(path));
            }

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.download_more_from_link));
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // The MIME type comes from the Video's type field; the read flag lets the receiving
            // app open the FileProvider URI.
            share.setType(arrVideos.get(position).getType());
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                // The chooser title is the share_via text followed by the app name; if no activity
                // can handle the intent an error toast is shown instead.
                context.startActivity(Intent.createChooser(share, context.getString(R.string.share_via) + " " + context.getString(R.string.app_name)));
            } catch (ActivityNotFoundException e) {
                Toasty.error(context, context.getString(R.string.app_not_installed), Toast.LENGTH_SHORT, true).show();
            }

        }
    }

    /**
     * Shows or hides the holder's progress overlay and stores the same value in the adapter-wide
     * downloading flag, so the flag reflects the latest call from whichever task made it.
     */
    public void setDownloading(MyViewHolder myViewHolder, Boolean mBooleanValue) {
        if (mBooleanValue) {
            myViewHolder.relative_layout_progress_fragement_video.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.relative_layout_progress_fragement_video.setVisibility(View.GONE);
        }
        this.downloading = mBooleanValue;
    }

    /**
     * Moves the bar and writes the label as the downloading text, a space, the percent and " %";
     * for 25 the label ends in "25 %".
     */
    public void setProgressValue(MyViewHolder myViewHolder, int progress) {
        myViewHolder.progress_bar_fragement_video.setProgress(progress);
        myViewHolder.text_view_progress_fragement_video.setText(context.getString(R.string.downloading) + " " + progress + " %");
    }

    /**
     * Sends a count call for the video at curr_position with the given type, 2 from the download
     * task, and on a response adds one to its download count. Retrofit calls onResponse for HTTP
     * error statuses too, so those also raise the count; a network failure leaves it unchanged.
     * Example: downloads "7" becomes "8".
     */
    public void addViewCountDownload(final MyViewHolder myViewHolder, final int curr_position, String type) {

        apiRestCall apiServiceCall = apiClientApp.getClient().create(apiRestCall.class);
        Call<JsonObject> callJsonObject = apiServiceCall.callCountApi(arrVideos.get(curr_position).getId(), type);
        callJsonObject.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The increment lands on the counted video; the holder shows it only while it
                // still holds that row.
                int downloads = Integer.parseInt(arrVideos.get(curr_position).getDownloads());
                downloads = downloads + 1;
                if (myViewHolder.getAdapterPosition() == curr_position)
                    myViewHolder.tv_download_count.setText(AppConstants.format(downloads));
                arrVideos.get(curr_position).setDownloads(downloads + "");
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Records a downloaded video with its local file path in DownloadLikeList, matched by id
     * ignoring case. If the id is already recorded nothing is written, so the first stored path
     * stays. Example: stored [a] and video b saved at path P gives [a, b] with b's local set to P.
     */
    public void addDownloadLocal(String local, int position) {
        DownloadLikeList storage = new DownloadLikeList(context);
        List<Video> storedVideos = storage.loadVideos();
        Boolean isRecorded = false;
        if (storedVideos == null) {
            storedVideos = new ArrayList<>();
        }
        for (int i = 0; i < storedVideos.size(); i++) {
            if (storedVideos.get(i).getId().equalsIgnoreCase(arrVideos.get(position).getId())) {
                isRecorded = true;
            }
        }
        if (!isRecorded) {
            ArrayList<Video> updatedVideos = new ArrayList<>();
            for (int i = 0; i < storedVideos.size(); i++) {
                updatedVideos.add(storedVideos.get(i));
            }
            Video video = new Video();
            video.setId(arrVideos.get(position).getId());
            video.setTitle(arrVideos.get(position).getTitle());
            video.setCreated(arrVideos.get(position).getCreated());
            video.setLikes(arrVideos.get(position).getLikes());
            video.setViews(arrVideos.get(position).getViews());
            video.setShare(arrVideos.get(position).getShare());
            video.setDownloads(arrVideos.get(position).getDownloads());
            video.setDescription(arrVideos.get(position).getDescription());
            video.setThumb(arrVideos.get(position).getThumb());
            video.setCat_id(arrVideos.get(position).getCat_id());
            video.setCategory(arrVideos.get(position).getCategory());
            video.setLanguage_id(arrVideos.get(position).getLanguage_id());
            video.setLanguage(arrVideos.get(position).getLanguage());
            video.setVideo(arrVideos.get(position).getVideo());
            video.setType(arrVideos.get(position).getType());
            // Only this stored copy gets the path; the item in arrVideos keeps its own local
            // value.
            video.setLocal(local);
            updatedVideos.add(video);
            storage.storeVideos(updatedVideos);
        }
    }

    /**
     * Mirrors addViewCountDownload for shares: type 3 comes from share(), and on a response the
     * share count of the video at curr_position goes up by one, with the counter text updated only
     * if the holder still shows that row.
     */
    public void addViewCountShare(final MyViewHolder myViewHolder, final int curr_position, String type) {
        apiRestCall apiServiceCall = apiClientApp.getClient().create(apiRestCall.class);
        Call<JsonObject> callJsonObject = apiServiceCall.callCountApi(arrVideos.get(curr_position).getId(), type);
        callJsonObject.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int shares = Integer.parseInt(arrVideos.get(curr_position).getShare());
                shares = shares + 1;
                if (myViewHolder.getAdapterPosition() == curr_position)
                    myViewHolder.tv_share_count.setText(AppConstants.format(shares));
                arrVideos.get(curr_position).setShare(shares + "");
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * Removes the stored favourite at index mSelectPos of the LikeList contents, an index into
     * storage rather than into arrVideos, and writes the rest back; favouriteVideos is not rebuilt
     * here.
     */
    private void removeNewVideoToFav(int mSelectPos) {
        ArrayList<Video> favourites = storageFavorites.loadVideos();
        Video favourite = favourites.get(mSelectPos);
        favourites.remove(favourite);
        storageFavorites.storeVideos(favourites);
    }

    /**
     * Appends data to the stored favourites without checking for an existing id and writes the
     * list back; favouriteVideos is not rebuilt here.
     */
    private void addNewVideoToFav(Video data) {
        ArrayList<Video> favourites = storageFavorites.loadVideos();
        favourites.add(data);
        storageFavorites.storeVideos(favourites);
    }


    /**
     * Holds the views of one native ad row: emptyView is shown when no ad is available,
     * adViewLayout when one is bound.
     */
    public class MyAdsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout adViewLayout, mNativeAdLayout, adChoicesContainer;
        View emptyView;
        AdIconView mNativeAdIcon;
        TextView mNativeAdTitle, mNativeAdSocialContext, mNativeAdBody;
        MediaView mNativeAdMedia;
        Button mNativeAdCallToAction;

        public MyAdsViewHolder(View itemView) {
            super(itemView);
            adViewLayout = itemView.findViewById(R.id.adViewLayout);
            emptyView = itemView.findViewById(R.id.emptyView);
            mNativeAdLayout = itemView.findViewById(R.id.native_ad_layout);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
            mNativeAdIcon = itemView.findViewById(R.id.native_ad_icon);
            mNativeAdTitle = itemView.findViewById(R.id.native_ad_title);
            mNativeAdMedia = itemView.findViewById(R.id.native_ad_media);
            mNativeAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            mNativeAdBody = itemView.findViewById(R.id.native_ad_body);
            mNativeAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
        }


        /**
         * Fills the row from the ad or, for null, switches to the empty view; both visibilities
         * are set in each branch because holders are recycled.
         */
        public void bindView(NativeAd mAdNative) {
            if (mAdNative == null) {
                emptyView.setVisibility(View.VISIBLE);
                adViewLayout.setVisibility(View.GONE);
            } else {
                adViewLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                mNativeAdTitle.setText(mAdNative.getAdvertiserName());
                mNativeAdSocialContext.setText(mAdNative.getAdSocialContext());
                mNativeAdBody.setText(mAdNative.getAdBodyText());
                mNativeAdCallToAction.setText(mAdNative.getAdCallToAction());
                mAdNative.getAdIcon();
                // Add the AdChoices icon
                adChoicesContainer.removeAllViews();
                // The container is emptied first so a recycled holder does not stack AdChoices
                // icons; a new AdChoicesView is then built for this ad.
                AdChoicesView adChoicesView = new AdChoicesView(context, mAdNative, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(mNativeAdTitle);
                clickableViews.add(mNativeAdCallToAction);
                mAdNative.registerViewForInteraction(adChoicesContainer, mNativeAdMedia, clickableViews);

                // Registers the whole ad layout with its media view and icon view, and makes the
                // title and call-to-action button the click targets, so taps on them go to the ad.
                mAdNative.registerViewForInteraction(
                        mNativeAdLayout,
                        mNativeAdMedia,
                        mNativeAdIcon,
                        Arrays.asList(mNativeAdTitle, mNativeAdCallToAction));
            }
        }
    }

}
