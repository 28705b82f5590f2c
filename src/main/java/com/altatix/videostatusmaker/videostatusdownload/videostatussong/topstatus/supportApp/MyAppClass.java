/*
 * Stateless helpers. The list savers turn a list into Gson JSON and store it as a string through
 * PrefManagerApp, and the readers parse it back. The layout managers read the orientation from
 * AppHelper on every call, so a changed setting affects only managers built afterwards. Watch
 * history is a JSON VideoListModel kept under a key chosen by the same orientation.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Category;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.CategoryHomeListModel;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Language;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.VideoListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers shared by the screens: the connection check, the stored lists and the layout
 * managers that follow the chosen orientation.
 */
public class MyAppClass {

    /**
     * Returns false when the connectivity service is missing or no network is active; otherwise it
     * reports whether the active network is connected.
     */
    public static boolean checkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static void saveList(Context context, Object list, String key) {
        // A null list is stored as the empty string, the same value an absent key reads as, so
        // getArrayListLanguage returns null in both cases.
        new PrefManagerApp(context).setString(key, list == null ? "" : new Gson().toJson(list));
    }

    public static void saveArrayListLanguage(Context context, List<Language> list, String key) {
        saveList(context, list, key);
    }

    public static void saveArrayListLanguageCategory(Context context, List<Language> list, String key) {
        saveList(context, list, key);
    }

    public static void saveArrayListCategoryCategory(Context context, List<Category> list, String key) {
        saveList(context, list, key);
    }

    public static List<Language> getArrayListLanguage(Context context, String key) {
        String json = new PrefManagerApp(context).getString(key);
        if (json.isEmpty()) return null;
        // The TypeToken keeps the element type, so Gson builds Language objects rather than
        // generic maps.
        return new Gson().fromJson(json, new TypeToken<List<Language>>() {
        }.getType());
    }

    private static int spanCount() {
        // Portrait gives two columns; any other orientation value gives one. The comparison
        // ignores case.
        return AppHelper.getOrientationApp().equalsIgnoreCase(AppConstants.KEY_PORTRAIT) ? 2 : 1;
    }

    public static LinearLayoutManager getLayoutMangerForOrientation(Context context) {
        // One column gives a plain LinearLayoutManager; two give a GridLayoutManager, which
        // extends LinearLayoutManager and so fits the return type.
        return spanCount() == 1 ? new LinearLayoutManager(context) : new GridLayoutManager(context, spanCount());
    }

    public static StaggeredGridLayoutManager getLayoutMangerForOrientation1(Context context) {
        return new StaggeredGridLayoutManager(spanCount(), StaggeredGridLayoutManager.VERTICAL);
    }

    public static GridLayoutManager getGridLayoutMangerForOrientation(Context context) {
        return new GridLayoutManager(context, spanCount());
    }

    public static List<Video> getVideoListFromPref(String json) {
        VideoListModel model = new Gson().fromJson(json, VideoListModel.class);
        // Gson yields a null model for empty input, which is passed on as a null list rather than
        // an exception.
        return model == null ? null : model.getVideos();
    }

    public static List<Category> getCategoryHomeListFromPref(String json) {
        CategoryHomeListModel model = new Gson().fromJson(json, CategoryHomeListModel.class);
        return model == null ? null : model.getCategoryList();
    }

    public static String getEmailMsg(Context context) {
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // If the lookup throws, version stays "" and the message is still built.
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "App version: " + version + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE;
    }

    public static void AddInWatchHistory(Context context, Video video) {
        // Portrait and landscape keep separate histories, so a video lands in the list of the
        // orientation set at the moment of the call.
        String key = AppHelper.getOrientationApp().equalsIgnoreCase(AppConstants.KEY_PORTRAIT)
                ? AppConstants.KEY_WATCH_HISTORY_PORTRAIT_MODE : AppConstants.KEY_WATCH_HISTORY_LANDSCAPE_MODE;
        PrefManagerApp prefManager = new PrefManagerApp(context);
        String json = prefManager.getString(key);
        List<Video> list = json.isEmpty() ? null : getVideoListFromPref(json);
        // An empty or unreadable store starts a new list instead of failing.
        if (list == null) list = new ArrayList<>();
        // Appending keeps the stored list oldest first, and no duplicate check is made, so
        // watching a video twice stores it twice.
        list.add(video);
        // Wrapping in VideoListModel keeps the shape that getVideoListFromPref reads back.
        VideoListModel model = new VideoListModel();
        model.setVideos(list);
        prefManager.setString(key, new Gson().toJson(model));
    }
}
