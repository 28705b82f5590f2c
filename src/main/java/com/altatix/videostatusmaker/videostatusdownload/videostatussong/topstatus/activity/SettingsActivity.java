/*
 * Shows the settings layout with one row, the language entry. Tapping it opens LanguageActivity
 * with the app's forward transition.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;

/**
 * The settings screen: the app's one setting is the content language.
 */
public class SettingsActivity extends ChildActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.settings_activity);
        initAppToolbar(getString(R.string.nav_settings), true);

        findViewById(R.id.setting_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, LanguageActivity.class));
                // The transition pair must follow startActivity so that it applies to the launch
                // just made.
                overridePendingTransition(R.anim.app_enter, R.anim.exit);
            }
        });
    }
}
