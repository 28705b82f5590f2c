package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.GetRecentVideo;

import java.io.Serializable;

/**
 * The nested language_table object of VideosLanguage.
 */
public class LanguageTable implements Serializable {
}
