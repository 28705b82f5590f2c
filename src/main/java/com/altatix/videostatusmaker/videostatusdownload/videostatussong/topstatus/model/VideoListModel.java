package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for a video list, stored as JSON in the preferences.
 */
public class VideoListModel implements Serializable {

    List<Video> mVideos;

    public List<Video> getVideos() {
        return mVideos;
    }

    public void setVideos(List<Video> mVideos) {
        this.mVideos = mVideos;
    }
}
