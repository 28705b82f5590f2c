/*
 * Creates one instance lazily over the "SharedPref" preference file of MainAppClass's context, so
 * MainAppClass.getContext() must return a context before the first getInstance call. Each getter
 * returns its default argument when the key is absent. Each setter returns the instance, so calls
 * can be chained.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp;

import android.content.Context;
import android.content.SharedPreferences;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.MainAppClass;

/**
 * The app's second preference store, independent of SharedPreferencesCustom: registration, the
 * server's settings, the token and the ad counters. Each setter commits before it returns.
 */
public class SharedPref {

    private SharedPreferences settings;
    private static SharedPref instance = null;

    private SharedPref() {
        settings = MainAppClass.getContext().getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
    }

    public static SharedPref getInstance() {
        // The first call fixes the preferences object, and later calls reuse it until the static
        // field is cleared.
        if (instance == null) instance = new SharedPref();
        return instance;
    }

    public String getString(String prefName, String value) {
        // The second argument is returned only when the key has never been stored.
        return settings.getString(prefName, value);
    }

    public SharedPref setString(String prefName, String value) {
        settings.edit().putString(prefName, value).commit();
        return this;
    }

    public int getInt(String prefName, int value) {
        return settings.getInt(prefName, value);
    }

    public SharedPref setInt(String prefName, int value) {
        settings.edit().putInt(prefName, value).commit();
        return this;
    }

    public boolean getBoolean(String prefName, boolean value) {
        return settings.getBoolean(prefName, value);
    }

    public SharedPref setBoolean(String prefName, boolean value) {
        settings.edit().putBoolean(prefName, value).commit();
        return this;
    }
}
