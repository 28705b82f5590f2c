/*
 * Store choice; DialogManagerRate sends AMAZON to the Amazon Appstore intent.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.rate;

public enum StoreTypeRate {
    GOOGLEPLAY, AMAZON
}
