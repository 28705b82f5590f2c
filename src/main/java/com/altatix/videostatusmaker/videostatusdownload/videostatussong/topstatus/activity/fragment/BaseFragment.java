/*
 * Base for fragments that need their host activity and two scale animations. Both are set in
 * onAttach, so subclasses can use them from then on.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;

/**
 * Parent of the app's fragments: keeps the hosting activity and the press animations.
 */
public class BaseFragment extends Fragment {

    public Activity mActivity;
    Animation mAnimUp, mAnimDown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, otherwise this cast throws.
        mActivity = (Activity) context;
        mAnimUp = AnimationUtils.loadAnimation(context, R.anim.scale_pluse);
        mAnimDown = AnimationUtils.loadAnimation(context, R.anim.scale_minus);
    }
}
