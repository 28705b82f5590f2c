/*
 * Static getters and setters over two preference singletons, so callers go through named methods
 * instead of the keys in AppConstants. Registration, token, force-update flag, ads type and one
 * app version go through SharedPref. Orientation, the educated flag, a second app version and the
 * YouTube channel go through SharedPreferencesCustom. isInternetConnected is the one method that
 * reads system state instead of stored values.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.SharedPreferencesCustom;

public class AppHelper {

    public static boolean getRegistration(){
        return SharedPref.getInstance().getBoolean(AppConstants.REGISTRATION,false);
    }

    public static void setRegistration(boolean val){
        SharedPref.getInstance().setBoolean(AppConstants.REGISTRATION,val);
    }

    /**
     * Walks every network the ConnectivityManager reports and returns true if any one whose type
     * name is WIFI or MOBILE (case ignored) is connected. Other network types never count, and an
     * empty array gives false.
     */
    public static boolean isInternetConnected(Context context) {

        boolean wifi = false;
        boolean mobileNet = false;

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    wifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    mobileNet = true;
        }
        return wifi || mobileNet;
    }

    /**
     * Defaults to landscape when nothing is saved. This value decides which list keys
     * DownloadLikeList and LikeList use and which count getFbNativeAdCount returns.
     */
    public static String getOrientationApp() {
        return SharedPreferencesCustom.getInstance().getString(AppConstants.KEY_ORIENTATION, AppConstants.KEY_LANDSCAPE);
    }

    public static void setOrientationApp(String text) {
        SharedPreferencesCustom.getInstance().setString(AppConstants.KEY_ORIENTATION, text);
    }

    public static boolean isEducated() {
        return SharedPreferencesCustom.getInstance().getBoolean(AppConstants.KEY_EDUCATED, false);
    }

    public static void setEducated(boolean isFirst) {
        SharedPreferencesCustom.getInstance().setBoolean(AppConstants.KEY_EDUCATED, isFirst);
    }

    public static String getAppVersionApp() {
        return SharedPreferencesCustom.getInstance().getString(AppConstants.KEY_APP_VERSION, "0.0");
    }

    public static void setAppVersionApp(String text) {
        SharedPreferencesCustom.getInstance().setString(AppConstants.KEY_APP_VERSION, text);
    }

    public static String getYoutubeChannel() {
        return SharedPreferencesCustom.getInstance().getString(AppConstants.KEY_YOU_TUBE_CHANNEL, "");
    }

    public static void setYoutubeChannel(String text) {
        SharedPreferencesCustom.getInstance().setString(AppConstants.KEY_YOU_TUBE_CHANNEL, text);
    }

    /**
     * Uses the same AppVersion key and "0.0" default as getAppVersionApp, but reads through
     * SharedPref instead of SharedPreferencesCustom.
     */
    public static String getAppVersion(){
        return SharedPref.getInstance().getString(AppConstants.KEY_APP_VERSION,"0.0");
    }

    public static void setAppVersion(String val){
        SharedPref.getInstance().setString(AppConstants.KEY_APP_VERSION,val);
    }

    public static String getToken(){
        return SharedPref.getInstance().getString(AppConstants.TOKEN,"");
    }

    public static void setToken(String val){
        SharedPref.getInstance().setString(AppConstants.TOKEN,val);
    }

    public static String getForceUpdate(){
        return SharedPref.getInstance().getString(AppConstants.KEY_FORCE_UPDATE,"");
    }

    public static void setForceUpdate(String val){
        SharedPref.getInstance().setString(AppConstants.KEY_FORCE_UPDATE,val);
    }

    public static String getAdsType(){
        return SharedPref.getInstance().getString(AppConstants.KEY_ADS_TYPE,"");
    }

    public static void setAdsType(String val){
        SharedPref.getInstance().setString(AppConstants.KEY_ADS_TYPE,val);
    }

}
