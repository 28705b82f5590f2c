package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.GetRecentVideo;

import java.io.Serializable;

/**
 * The nested category_table object of VideosCategory.
 */
public class CategoryTable implements Serializable {
}
