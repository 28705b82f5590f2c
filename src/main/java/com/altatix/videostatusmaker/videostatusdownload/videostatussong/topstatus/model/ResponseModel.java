/*
 * Read-only Gson model: status and message are set only by deserialization, since the class offers
 * getters and no setters.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status and message that every server response carries.
 */
public class ResponseModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
