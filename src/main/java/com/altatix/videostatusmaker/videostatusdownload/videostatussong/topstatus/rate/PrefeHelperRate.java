/*
 * Static accessors over one private preferences file holding the rate prompt's state: install
 * time, launch count, last reminder time and opt-in flag. Every write uses apply, which updates
 * memory at once and saves to disk in the background, so a read right after a write sees the new
 * value.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.rate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rate prompt's own preferences: install date, launch count, last reminder and opt-out.
 */
final class PrefeHelperRate {

    private static final String PREF_FILE_NAME = "rate_pref_file";
    private static final String PREF_KEY_INSTALL_DATE = "rate_install_date";
    private static final String PREF_KEY_LAUNCH_TIMES = "rate_launch_times";
    private static final String PREF_KEY_IS_AGREE_SHOW_DIALOG = "rate_is_agree_show_dialog";
    private static final String PREF_KEY_REMIND_INTERVAL = "rate_remind_interval";

    private PrefeHelperRate() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    static void setAgreeShowDialog(Context context, boolean isAgree) {
        getPreferences(context).edit().putBoolean(PREF_KEY_IS_AGREE_SHOW_DIALOG, isAgree).apply();
    }

    /**
     * Defaults to true when unset, so the dialog is allowed until setAgreeShowDialog(false) is
     * stored.
     */
    static boolean getIsAgreeShowDialog(Context context) {
        return getPreferences(context).getBoolean(PREF_KEY_IS_AGREE_SHOW_DIALOG, true);
    }

    /**
     * Stores the current time, not an interval; AppRateNow measures the remind interval from it.
     */
    static void setRemindInterval(Context context) {
        getPreferences(context).edit().putLong(PREF_KEY_REMIND_INTERVAL, System.currentTimeMillis()).apply();
    }

    static long getRemindInterval(Context context) {
        return getPreferences(context).getLong(PREF_KEY_REMIND_INTERVAL, 0);
    }

    static void setInstallDate(Context context) {
        getPreferences(context).edit().putLong(PREF_KEY_INSTALL_DATE, System.currentTimeMillis()).apply();
    }

    static long getInstallDate(Context context) {
        return getPreferences(context).getLong(PREF_KEY_INSTALL_DATE, 0);
    }

    static void setLaunchTimes(Context context, int launchTimes) {
        getPreferences(context).edit().putInt(PREF_KEY_LAUNCH_TIMES, launchTimes).apply();
    }

    static int getLaunchTimes(Context context) {
        // Reads 0 before the first monitor call.
        return getPreferences(context).getInt(PREF_KEY_LAUNCH_TIMES, 0);
    }

    static boolean isFirstLaunch(Context context) {
        // An install time of 0 doubles as "never stored"; setInstallDate replaces it with the
        // current time.
        return getPreferences(context).getLong(PREF_KEY_INSTALL_DATE, 0) == 0;
    }
}
