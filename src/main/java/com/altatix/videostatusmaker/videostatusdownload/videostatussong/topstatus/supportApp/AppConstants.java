/*
 * Holds the app's shared string keys and numeric settings, plus a few static helpers for screen
 * measurement and number display. getFbNativeAdCount reads the saved orientation through AppHelper
 * and picks one of two ad counts. getStatusBarHeight, pxToDp and setMargins convert between dp and
 * pixels using display density. format shortens large counts with the suffix table that the static
 * block fills in.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class AppConstants {
    public final static String KEY_FROM = "FROM";

    public static final String SHARE_ID = "com.android.all";
    public static final String FACEBOOK_ID = "com.facebook.katana";
    public static final String DOWNLOAD_ID = "com.android.download";


    public final static String KEY_BACK_FRAGMENT = "BACK_FRAGMENT";

    public final static String KEY_QUERY = "query";

    public final static String BASE_URL_LANGUAGE_PREF = "baseUrlLanguage";

    public final static String BASE_URL_IMAGE_PREF = "baseUrlImage";

    public final static String BASE_URL_VIDEO_PREF = "baseUrlVideo";

    public final static String BASE_URL_CATEGORY_PREF = "baseUrlCategory";

    public final static String BASE_URL_PREF = "baseUrl";

    public final static String BASE_URL2_PREF = "baseUrl";

    public final static String KEY_SEARCH_FROM = "SearchFrom";

    public final static String KEY_LANGUAGE_DEFAULT = "LANGUAGE_DEFAULT";

    public final static String KEY_FROM_DOWNLOAD = "FromDownload";

    public final static String KEY_ADS_TYPE = "ads_type";

    public final static String KEY_APP_VERSION = "AppVersion";

    public final static String KEY_POSITION = "position";

    public final static String KEY_CATEGORY_LANGUAGE = "CategoryLanguage";

    public final static String KEY_CATEGORY_CATEGORY = "CategoryCategory";

    public final static String KEY_HOME_CATEGORY = "homeCategory";

    public final static String KEY_POPULAR_LANDSCAPE = "homePopularDataLandscape";

    public final static String KEY_POPULAR_PORTRAIT = "homePopularDataPortrait";

    public final static String KEY_HOME_LANDSCAPE = "homeLatestDataLandscape";

    public final static String KEY_HOME_PORTRAIT = "homeLatestDataPortrait";

    public final static String KEY_FAVORITES_LIST_LANDSCAPE = "favoritesListImageLandscape";

    public final static String KEY_FAVORITES_LIST_PORTRAIT = "favoritesListImagePortrait";

    public final static String KEY_DOWNLOAD_LIST_LANDSCAPE = "DownloadsListImageLandscape";

    public final static String KEY_DOWNLOAD_LIST_PORTRAIT = "DownloadsListImagePortrait";

    public final static String KEY_ORIENTATION = "orientation";

    public final static String KEY_WATCH_HISTORY_LANDSCAPE_MODE = "LandscapeWatchHistory";

    public final static String KEY_WATCH_HISTORY_PORTRAIT_MODE = "PortraitWatchHistory";

    public final static String KEY_HTP = "http://statushost";

    public final static String KEY_LANDSCAPE = "landscape";

    public final static String KEY_PORTRAIT = "portrait";

    public final static String KEY_ID = "id";

    public final static String KEY_VIDEO = "VIDEO";

    public final static String KEY_MODEl = "MODEl";

    public final static String KEY_TITLE = "title";

    public final static String ATTR_SUCCESS = "Success";

    public final static String TYPE_GOOGLE = "0";

    public final static String KEY_BROADCAST_ACTIVITY = "UpDateBroadCastActivity";

    public final static String KEY_BROADCAST_MAIN = "UpDateBroadCastMain";
    public final static int ATTR_FB_NATIVE_AD_COUNT_CATEGORY = 2;
    /**
     * These two counts are not final, so other code may change them at run time;
     * getFbNativeAdCount reads them on every call rather than caching them.
     */
    public static Integer ATTR_FB_NATIVE_AD_COUNT = 6;
    public static Integer ATTR_FB_NATIVE_AD_COUNT_POTR = 8;

    /**
     * Any saved orientation other than "landscape" (case ignored), including "portrait", gets the
     * portrait count, which is 8 unless changed; landscape gets 6. With nothing saved, AppHelper
     * defaults to landscape, so the result is 6.
     */
    public static int getFbNativeAdCount() {
        if (!AppHelper.getOrientationApp().equalsIgnoreCase("landscape")) {
            return AppConstants.ATTR_FB_NATIVE_AD_COUNT_POTR;
        }
        return AppConstants.ATTR_FB_NATIVE_AD_COUNT;
    }

    public static final String KEY_BROADCAST = "UpDateBroadCast";


    public static final String KEY_YOU_TUBE_CHANNEL = "youtubeChannel";

    public static final String KEY_EDUCATED = "educatedUser";

    public static final String TYPE_FB = "1";

    public static final String TOKEN = "token";

    public static final String KEY_FORCE_UPDATE = "force_update";

    public final static int KEY_DURATION = 400;

    public final static int NUMBER_OF_ADS = 1;

    public static final String REGISTRATION = "registration";

    /**
     * Asks the platform for its own status bar dimension. If that resource id is missing (0), it
     * falls back to 24 dp on API 23 and up or 25 dp below, times density, rounded up. At density
     * 2.75 the fallback gives ceil(66.0) = 66 px on API 23+ and ceil(68.75) = 69 px below.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        @SuppressLint({"InternalInsetResource", "DiscouragedApi"}) int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android"); // 获取状态栏高度的资源id
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            int statusBarHeight = 25;
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){// 当版本在23及之上的时候，高度为24
                statusBarHeight = 24;
            }
            result = (int) Math.ceil(statusBarHeight * context.getResources().getDisplayMetrics().density);// 默认高度乘以屏幕密度
        }
        return result;
    }
    /**
     * Uses the system display density, not a Context's, and truncates toward zero: 100 px at
     * density 3.0 gives 33 dp.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Takes margins in dp and sets them in pixels, rounding each by adding 0.5 before the int
     * cast: 5 dp at density 2.5 is 12.5 + 0.5, so 13 px. Does nothing when the view's layout
     * params carry no margins. requestLayout makes the new margins take effect.
     */
    public static void setMargins(Context context,View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            float scale = context.getResources().getDisplayMetrics().density;
            p.setMargins((int) (l * scale + 0.5f), (int) (t * scale + 0.5f), (int) (r * scale + 0.5f), (int) (b * scale + 0.5f));
            v.requestLayout();
        }
    }

    /**
     * Thresholds for format, kept sorted by key so floorEntry finds the largest power of 1000 not
     * above a value.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    public static String format(long value) {
        // Long.MIN_VALUE has no positive counterpart, so it is nudged up by one before the sign is
        // split off; negatives come out as "-" plus the positive form.
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + format(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        // value is at least 1000 here, so floorEntry always finds an entry.
        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Keeps one digit past the unit: 1234 with divideBy 1000 gives 1234 / 100 = 12, which
        // becomes "1.2k".
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal is shown only below 100 and when non-zero. 2000 gives 20, and 20/10d equals
        // 20/10, so the result is "2k". 10500 gives 105, which is not below 100, so the result is
        // "10k".
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }


    public final static String ATTR_1 = "apps.";

    public final static String ATTR_4 = "example/service/";

    public final static String ATTR_z = "-000001.";

    public final static String ATTR_RATE_US = "rateus";

    public final static String ATTR_STATUS1 = "1";

}
