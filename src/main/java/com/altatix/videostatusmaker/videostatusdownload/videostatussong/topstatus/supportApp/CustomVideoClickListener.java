/*
 * Callback that receives the clicked view and its list position.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp;

import android.view.View;

public interface CustomVideoClickListener {
    void onItemClick(View v, int postion);
}
