/*
 * Shows the app's name screen with the installed version. The version name is read from the
 * package manager at creation and formatted into the version label through a string resource.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;

/**
 * About the app: its name and version.
 */
public class AboutActivity extends ChildActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.about_activity);
        initAppToolbar(getString(R.string.nav_about_us), true);

        // Stays empty if the lookup throws, so the label is still filled, just without a number.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.txt_version, version));
    }
}
