/*
 * Builds a fresh Retrofit client with a Gson converter on each call. Also builds the intents that
 * open the landscape player with one video or the portrait player with the whole list.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api;

import android.content.Context;
import android.content.Intent;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.SharedPreferencesCustom;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.LandscapeActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.PortraitActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppConstants;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the backend whose base URL is stored under "baseUrl", and the
 * intents that open the players.
 */
public class apiClientApp {

    public static Retrofit getClient() {
        // The base URL is read on every call, so a newly stored one takes effect on the next
        // request; without one, the KEY_HTP fallback is used. Retrofit rejects a base URL whose
        // path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(SharedPreferencesCustom.getInstance().getString(AppConstants.BASE_URL_PREF, AppConstants.KEY_HTP))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static Intent callClickMethod(Context context, List<Video> videos, int position) {
        Intent intent = new Intent(context, LandscapeActivity.class);
        // Only the chosen video travels. position must be a valid index into videos, or get
        // throws.
        intent.putExtra(AppConstants.KEY_VIDEO, videos.get(position));
        intent.putExtra(AppConstants.KEY_POSITION, position);
        return intent;
    }

    public static Intent callClickMethodPortrait(Context context, List<Video> videos, int position) {
        Intent intent = new Intent(context, PortraitActivity.class);
        // Copied into an ArrayList because the extra must be Serializable, and a plain List is not
        // known to be.
        intent.putExtra(PortraitActivity.KEY_ARRAY_VIDEO, new ArrayList<>(videos));
        intent.putExtra(AppConstants.KEY_POSITION, position);
        return intent;
    }
}
