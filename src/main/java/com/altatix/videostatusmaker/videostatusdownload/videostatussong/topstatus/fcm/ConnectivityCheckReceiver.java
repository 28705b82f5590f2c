package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.fcm;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.MainAppClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.MyAppClass;

/**
 * Tells whether the device has a connected network, through the application's context.
 */
public class ConnectivityCheckReceiver {

    public static boolean isConnected() {
        return MyAppClass.checkConnection(MainAppClass.getContext());
    }
}
