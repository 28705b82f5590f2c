/*
 * Represents one category from JSON (id, title, icon) plus a local selection flag used for UI
 * state; getId, getTitle and getImage expose cat_id, category and cat_icon.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    @SerializedName("cat_id")
    @Expose
    private String catId;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("cat_icon")
    @Expose
    private String catIcon;

    private boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getId() {
        return catId;
    }

    public void setId(String catId) {
        this.catId = catId;
    }

    public String getTitle() {
        return category;
    }

    public void setTitle(String category) {
        this.category = category;
    }

    public String getImage() {
        return catIcon;
    }

    public void setImage(String categoryImage) {
        this.catIcon = categoryImage;
    }

}
