/*
 * Wraps a context so callers can save a language list without naming a key: StoreLang hands the
 * list to MyAppClass, which writes it as JSON under KEY_LANGUAGE_LIST.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp;

import android.content.Context;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Language;

import java.util.ArrayList;

/**
 * Stores the languages with their selected flags, where LanguageActivity reads them back.
 */
public class LanguageListApp {

    /**
     * A reader must pass this same string to find the saved list.
     */
    public static final String KEY_LANGUAGE_LIST = "LanguageListApp";
    private Context context;

    public LanguageListApp(Context context) {
        this.context = context;
    }

    public void StoreLang(ArrayList<Language> languages) {
        MyAppClass.saveArrayListLanguage(context, languages, KEY_LANGUAGE_LIST);
    }
}
