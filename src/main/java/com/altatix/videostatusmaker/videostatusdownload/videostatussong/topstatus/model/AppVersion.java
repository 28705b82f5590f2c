/*
 * Holds the app's remote configuration as Gson reads it from JSON: a version string, a
 * force-update value, an ads type and four URL strings. Each field binds to its JSON key through
 * @SerializedName, and every value stays a String, so any numeric or boolean meaning is left to
 * the caller.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppVersion implements Serializable {

    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("force_update")
    @Expose
    private String forceUpdate;
    @SerializedName("ads_type")
    @Expose
    private String adsType;
    @SerializedName("LANGURL")
    @Expose
    private String LANGURL;
    @SerializedName("CATURL")
    @Expose
    private String CATURL;
    @SerializedName("VIDEOURL")
    @Expose
    private String VIDEOURL;
    @SerializedName("THUMBURL")
    @Expose
    private String THUMBURL;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Accessor names follow the JSON keys with underscores, while the backing fields use camel
     * case.
     */
    public String getForce_update() {
        return forceUpdate;
    }

    public void setForce_update(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getAds_type() {
        return adsType;
    }

    public void setAds_type(String adsType) {
        this.adsType = adsType;
    }

    public String getLANGURL() {
        return LANGURL;
    }

    public void setLANGURL(String LANGURL) {
        this.LANGURL = LANGURL;
    }

    public String getCATURL() {
        return CATURL;
    }

    public void setCATURL(String CATURL) {
        this.CATURL = CATURL;
    }

    public String getVIDEOURL() {
        return VIDEOURL;
    }

    public void setVIDEOURL(String VIDEOURL) {
        this.VIDEOURL = VIDEOURL;
    }

    public String getTHUMBURL() {
        return THUMBURL;
    }

    public void setTHUMBURL(String THUMBURL) {
        this.THUMBURL = THUMBURL;
    }
}
