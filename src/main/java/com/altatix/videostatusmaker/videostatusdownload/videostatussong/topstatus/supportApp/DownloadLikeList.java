/*
 * Saves and restores a list of Video objects as Gson JSON in a private preferences file, using one
 * key for landscape and another for portrait. Both methods read the saved orientation from
 * AppHelper on each call, so a list stored under one orientation is not seen after the orientation
 * changes. When the orientation is neither value, storeVideos writes nothing and loadVideos
 * returns an empty list.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DownloadLikeList {
    private final String STORAGE_NAME = "MY_Download_IMAGE";
    private SharedPreferences preferences;
    private Context context;

    public DownloadLikeList(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole stored list for the current orientation. apply updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public void storeVideos(ArrayList<Video> videos) {
        if (AppHelper.getOrientationApp().equalsIgnoreCase(AppConstants.KEY_LANDSCAPE)) {
            preferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            Gson gson = new Gson();
            String jsonFavorites = gson.toJson(videos);
            editor.putString(AppConstants.KEY_DOWNLOAD_LIST_LANDSCAPE, jsonFavorites);
            editor.apply();
        }else if (AppHelper.getOrientationApp().equalsIgnoreCase(AppConstants.KEY_PORTRAIT)) {
            preferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            Gson gson = new Gson();
            String jsonFavorites = gson.toJson(videos);
            editor.putString(AppConstants.KEY_DOWNLOAD_LIST_PORTRAIT, jsonFavorites);
            editor.apply();
        }
    }

    /**
     * With no saved value, getString returns null and Gson turns a null string into null, so
     * callers can get null here rather than an empty list.
     */
    public ArrayList<Video> loadVideos() {
        ArrayList<Video> favoritesList = new ArrayList<Video>();

        if (AppHelper.getOrientationApp().equalsIgnoreCase(AppConstants.KEY_LANDSCAPE)) {
            preferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String jsonFavorites = preferences.getString(AppConstants.KEY_DOWNLOAD_LIST_LANDSCAPE, null);
            Type type = new TypeToken<ArrayList<Video>>() {
            }.getType();
            favoritesList = gson.fromJson(jsonFavorites, type);
        }
        else if (AppHelper.getOrientationApp().equalsIgnoreCase(AppConstants.KEY_PORTRAIT)) {
            preferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String jsonFavorites = preferences.getString(AppConstants.KEY_DOWNLOAD_LIST_PORTRAIT, null);
            Type type = new TypeToken<ArrayList<Video>>() {
            }.getType();
            favoritesList = gson.fromJson(jsonFavorites, type);
        }

        return favoritesList;
    }
}
