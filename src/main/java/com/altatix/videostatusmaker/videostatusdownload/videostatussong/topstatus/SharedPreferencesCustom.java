/*
 * Keeps one lazily created wrapper around the app's private preferences file, opened through the
 * context from MainAppClass. A single editor is reused by every setter. Each setter writes one
 * value and commits it synchronously before returning this, so calls can be chained and the value
 * is stored when the call returns.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesCustom {

    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    private static SharedPreferencesCustom instance = null;

    private SharedPreferencesCustom(){
        settings = MainAppClass.getContext().getSharedPreferences("VideoStatus",Context.MODE_PRIVATE);
        editor = settings.edit();
    }
    public  static SharedPreferencesCustom getInstance(){
        if(instance == null) instance = new SharedPreferencesCustom();
        return instance;
    }
    /**
     * The context argument is ignored, and the instance is always built from
     * MainAppClass.getContext(). That context must be available before the first call of either
     * overload.
     */
    public  static SharedPreferencesCustom getInstance(Context context){
        if(instance == null) instance = new SharedPreferencesCustom();
        return instance;
    }

    public String getString(String prefName, String value){
        return settings.getString(prefName,value);
    }

    public SharedPreferencesCustom setString(String prefName, String value){
        editor.putString(prefName, value);
        editor.commit();
        return this;
    }

    public SharedPreferencesCustom setStatus(String prefName, boolean value){
        editor.putBoolean(prefName, value);
        editor.commit();
        return this;
    }
    /**
     * Returns the given default when the key is absent. A key stored with a different type makes
     * the platform getter throw ClassCastException.
     */
    public int getInt(String prefName, int value){
        return settings.getInt(prefName,value);
    }

    public SharedPreferencesCustom setInt(String prefName, int value){
        editor.putInt(prefName, value);
        editor.commit();
        return this;
    }
    public boolean getBoolean(String prefName, boolean value){
        return settings.getBoolean(prefName,value);
    }

    public SharedPreferencesCustom setBoolean(String prefName, boolean value){
        editor.putBoolean(prefName, value);
        editor.commit();
        return this;
    }
    public SharedPreferencesCustom setLong(String prefName, long value){
        editor.putLong(prefName, value);
        editor.commit();
        return this;
    }
    public  long getLong(String prefName, long value){
        return settings.getLong(prefName,value);
    }

    /**
     * Removes every key in the VideoStatus file, not only the keys written through this class.
     */
    public void clearData(){
        editor.clear();
        editor.commit();
    }
}
