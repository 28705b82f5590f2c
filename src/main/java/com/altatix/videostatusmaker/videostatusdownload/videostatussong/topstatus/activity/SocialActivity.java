/*
 * Hosts a SaveFragment for the app's current orientation, as given by AppHelper.getOrientationApp,
 * in the frame of its layout.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity;

import android.os.Bundle;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.fragment.SaveFragment;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper;

/**
 * The saved statuses: the downloads of the current orientation.
 */
public class SocialActivity extends ChildActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.social_activity);
        initAppToolbar(getString(R.string.txt_status_saver), true);

        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and replacing it again would rebuild it and lose its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mFrameLayout, SaveFragment.getInstance(AppHelper.getOrientationApp())).commit();
        }
    }
}
