/*
 * Links one wallpaper id to one category id and carries the nested category record from the
 * "category_table" JSON object.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.GetRecentVideo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideosCategory implements Serializable {

    /**
     * The ids are boxed Longs, so a missing JSON key leaves them null, and unboxing them to long
     * would then throw.
     */
    @SerializedName("wallpaper_id")
    @Expose
    private Long wallpaperId;
    @SerializedName("category_id")
    @Expose
    private Long categoryId;
    /**
     * Parsed as a nested object; null when the key is absent or null in the JSON.
     */
    @SerializedName("category_table")
    @Expose
    private CategoryTable categoryTable;

    public Long getWallpaperId() {
        return wallpaperId;
    }

    public void setWallpaperId(Long wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public CategoryTable getCategoryTable() {
        return categoryTable;
    }

    public void setCategoryTable(CategoryTable categoryTable) {
        this.categoryTable = categoryTable;
    }

}
