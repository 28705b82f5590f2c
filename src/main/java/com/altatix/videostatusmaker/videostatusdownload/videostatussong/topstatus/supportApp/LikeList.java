/*
 * Keeps the favourite Video list as Gson JSON in its own private preferences file. The list is
 * split into landscape and portrait keys, chosen on each call from the orientation AppHelper
 * reports. storeVideos replaces the whole list, so adding one item means loading, changing and
 * storing it again. An orientation other than landscape or portrait makes storeVideos a no-op and
 * loadVideos return an empty list.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class LikeList {
    private final String STORAGE_NAME = "MY_FAVORITE_IMAGE";
    private SharedPreferences preferences;
    private Context context;

    public LikeList(Context context) {
        this.context = context;
    }

    public ArrayList<Video> loadVideos() {
        ArrayList<Video> favoritesList = new ArrayList<Video>();
        if (AppHelper.getOrientationApp().equalsIgnoreCase(AppConstants.KEY_LANDSCAPE)) {
            preferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String jsonFavorites = preferences.getString(AppConstants.KEY_FAVORITES_LIST_LANDSCAPE, "");
            // The empty string is the getString default, so a key never written yields a fresh
            // empty list instead of handing "" to Gson.
            if (jsonFavorites.isEmpty()) {
                return new ArrayList<>();
            }
            Type type = new TypeToken<ArrayList<Video>>() {
            }.getType();
            favoritesList = gson.fromJson(jsonFavorites, type);
        } else if (AppHelper.getOrientationApp().equalsIgnoreCase(AppConstants.KEY_PORTRAIT)) {
            preferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String jsonFavorites = preferences.getString(AppConstants.KEY_FAVORITES_LIST_PORTRAIT, "");
            // Same guard for the portrait key, so an unwritten portrait list also comes back
            // empty, never null.
            if (jsonFavorites.isEmpty()) {
                return new ArrayList<>();
            }
            Type type = new TypeToken<ArrayList<Video>>() {
            }.getType();
            favoritesList = gson.fromJson(jsonFavorites, type);
        }
        return favoritesList;
    }

    /**
     * Serializes the given list as-is and overwrites the stored JSON for the current orientation;
     * apply makes the change visible to the next loadVideos before the disk write finishes.
     */
    public void storeVideos(ArrayList<Video> videos) {
        if (AppHelper.getOrientationApp().equalsIgnoreCase(AppConstants.KEY_LANDSCAPE)) {
            preferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            Gson gson = new Gson();
            String jsonFavorites = gson.toJson(videos);
            editor.putString(AppConstants.KEY_FAVORITES_LIST_LANDSCAPE, jsonFavorites);
            editor.apply();
        } else if (AppHelper.getOrientationApp().equalsIgnoreCase(AppConstants.KEY_PORTRAIT)) {
            preferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            Gson gson = new Gson();
            String jsonFavorites = gson.toJson(videos);
            editor.putString(AppConstants.KEY_FAVORITES_LIST_PORTRAIT, jsonFavorites);
            editor.apply();
        }
    }
}
