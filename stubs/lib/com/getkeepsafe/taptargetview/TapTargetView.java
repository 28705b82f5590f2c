/*
 * Stand-in for TapTargetView (served only for androidx): shows a target's title and description
 * over the activity; a tap on it counts as a tap on the target.
 */
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Unlike the library's circles, it shows the text as a full-screen dimmed overlay on the content
 * view, and a tap anywhere counts as a target tap.
 */
public class TapTargetView extends TextView {
    private final Listener listener;

    private TapTargetView(Activity activity, TapTarget target, Listener listener) {
        super(activity);
        this.listener = listener;
        setText(target.description == null ? target.title : target.title + "\n" + target.description);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xCC000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TapTargetView.this.listener.onTargetClick(TapTargetView.this);
            }
        });
    }

    public static TapTargetView showFor(Activity activity, TapTarget target, Listener listener) {
        TapTargetView view = new TapTargetView(activity, target, listener);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void dismiss(boolean tappedTarget) {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        listener.onTargetDismissed(this, tappedTarget);
    }

    public static class Listener {
        public void onTargetClick(TapTargetView view) {
            view.dismiss(true);
        }

        /**
         * Never called here.
         */
        public void onOuterCircleClick(TapTargetView view) {
        }

        public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
        }
    }
}
