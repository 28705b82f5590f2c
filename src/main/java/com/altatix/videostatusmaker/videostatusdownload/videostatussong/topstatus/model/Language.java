/*
 * Gson model of one language, with its id and name kept as strings. The isSelected flag has no
 * JSON key annotation and starts false. All fields are read and written through plain accessors.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one language entry, keyed by language_id and language.
 */
public class Language implements Serializable {

    @SerializedName("language_id")
    @Expose
    private String id;

    @SerializedName("language")
    @Expose
    private String language;

    private boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
