package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the language choice and the cached home and watch-history lists as strings; an absent
 * key reads as "".
 */
public class PrefManagerApp {

    private static final String PREF_NAME = "PrefManagerApp";
    private SharedPreferences pref;

    public PrefManagerApp(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        pref.edit().putString(key, value).commit();
    }

    public String getString(String key) {
        return pref.getString(key, "");
    }
}
