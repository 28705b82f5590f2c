package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps itself as the context that the preference stores and toasts use.
 */
public class MainAppClass extends Application {

    private static MainAppClass instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MainAppClass getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
