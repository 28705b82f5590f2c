package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity;

import android.view.MenuItem;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;

/**
 * A screen opened over another: the toolbar's back arrow and the back key close it with the app's
 * transition.
 */
public abstract class ChildActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.back_exit);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
