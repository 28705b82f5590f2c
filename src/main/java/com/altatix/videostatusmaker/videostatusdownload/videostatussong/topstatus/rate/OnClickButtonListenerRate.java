/*
 * Callback that receives an int telling which button was clicked.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.rate;

public interface OnClickButtonListenerRate {
    void onClickButton(int which);
}
