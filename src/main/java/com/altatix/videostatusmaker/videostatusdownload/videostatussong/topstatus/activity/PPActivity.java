/*
 * Shows the privacy policy page in a WebView with JavaScript on, below a toolbar with an up
 * button. It loads a banner ad based on the ad type, and both back and the up button close the
 * screen with the same exit animation.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppHelper;

public class PPActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.pp_activity);
        initAppToolbar(getString(R.string.policy_privacy), true);
        WebView wv = findViewById(R.id.web_view);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl("http://policy-host.example/policy/");

        // Ad type "0" loads one banner view and "1" the other; other values show no banner.
        if (AppHelper.getAdsType().equalsIgnoreCase("0")) {
            loadBannerAds(mAdView);
        } else if (AppHelper.getAdsType().equalsIgnoreCase("1")) {
            loadBannerAdsFb(mAdViewFb);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.back_exit);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up button calls the base back handling directly and then applies the same
            // transition as onBackPressed.
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.back_exit);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
