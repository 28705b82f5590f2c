/*
 * Callback that receives the list position of an item to be removed.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp;

public interface CustomDeleteVideoCallback {
    void onRemoveClick(int position);
}
