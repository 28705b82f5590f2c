/*
 * Flat Gson model in which every JSON field is a String, so callers must parse counts and ids.
 * viewType has no annotation and starts at 2, the video row. Being Serializable, single videos and
 * whole lists travel as intent extras, as the player intents do. setViewType returns the instance
 * for chaining.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one video. video and thumb are paths under the stored video and image base URLs;
 * the counts arrive as decimal strings. viewType tells the list adapters which row to draw:
 * 2 a video, 3 an ad, 1 the category header, 0 an empty row.
 */
public class Video implements Serializable {

    /**
     * Kept as a String, so ids compare with equals, not ==.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("created")
    @Expose
    private String created;

    @SerializedName("video")
    @Expose
    private String video;

    @SerializedName("thumb")
    @Expose
    private String thumb;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * A count such as "1200" must go through Integer.parseInt before any arithmetic; a null or
     * non-numeric value throws.
     */
    @SerializedName("views")
    @Expose
    private String views;

    @SerializedName("likes")
    @Expose
    private String likes;

    @SerializedName("downloads")
    @Expose
    private String downloads;

    @SerializedName("share")
    @Expose
    private String share;

    /**
     * The annotation maps the JSON key cat_id to this field, so renaming the field does not change
     * the wire format. The getter and setter keep the underscore form.
     */
    @SerializedName("cat_id")
    @Expose
    private String catId;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("language_id")
    @Expose
    private String languageId;

    @SerializedName("language")
    @Expose
    private String language;

    @SerializedName("local")
    @Expose
    private String local;

    /**
     * Not mapped from JSON. Gson uses the no-argument constructor here, so parsed videos also
     * start as video rows until setViewType changes them.
     */
    private int viewType = 2;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getCat_id() {
        return catId;
    }

    public void setCat_id(String catId) {
        this.catId = catId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLanguage_id() {
        return languageId;
    }

    public void setLanguage_id(String languageId) {
        this.languageId = languageId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Returns this so a placeholder row can be made in one expression, for example new
     * Video().setViewType(3) for an ad row.
     */
    public Video setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }
}
