/*
 * Links one wallpaper id to one language id and carries the nested language record from the
 * "language_table" JSON object.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.GetRecentVideo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideosLanguage implements Serializable {

    /**
     * The ids are boxed Longs, so a missing JSON key leaves them null, and unboxing them to long
     * would then throw.
     */
    @SerializedName("wallpaper_id")
    @Expose
    private Long wallpaperId;
    @SerializedName("language_id")
    @Expose
    private Long languageId;
    /**
     * Parsed as a nested object; null when the key is absent or null in the JSON.
     */
    @SerializedName("language_table")
    @Expose
    private LanguageTable languageTable;

    public Long getWallpaperId() {
        return wallpaperId;
    }

    public void setWallpaperId(Long wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public Long getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Long languageId) {
        this.languageId = languageId;
    }

    public LanguageTable getLanguageTable() {
        return languageTable;
    }

    public void setLanguageTable(LanguageTable languageTable) {
        this.languageTable = languageTable;
    }

}
