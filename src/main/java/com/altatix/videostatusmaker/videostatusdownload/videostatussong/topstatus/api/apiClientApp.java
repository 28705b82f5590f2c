package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.SharedPreferencesCustom;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the backend whose base URL is stored under "baseUrl".
 */
public class apiClientApp {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(SharedPreferencesCustom.getInstance().getString(AppConstants.BASE_URL_PREF, AppConstants.KEY_HTP))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
