/*
 * Stand-in for the PeekAndPop library (not served): a long press on a registered view inflates
 * the peek layout over the screen; letting go removes it.
 */
package com.peekandpop.shalskar.peekandpop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A long press lays the peek layout over the activity content and letting go removes it, without
 * the library's background blur or animation.
 */
public class PeekAndPop {
    private final Activity activity;
    private final ViewGroup parentViewGroup;
    private final View peekView;
    private OnHoldAndReleaseListener holdAndReleaseListener;
    private OnGeneralActionListener generalActionListener;
    private View peekedView;
    private int peekedPosition;

    private PeekAndPop(Builder builder) {
        activity = builder.activity;
        parentViewGroup = builder.parentViewGroup;
        peekView = LayoutInflater.from(activity).inflate(builder.peekLayoutId, null);
        peekView.setClickable(true);
    }

    public View getPeekView() {
        return peekView;
    }

    public void setOnHoldAndReleaseListener(OnHoldAndReleaseListener listener) {
        holdAndReleaseListener = listener;
    }

    public void setOnGeneralActionListener(OnGeneralActionListener listener) {
        generalActionListener = listener;
    }

    public void addLongClickView(final View view, final int position) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                peek(view, position);
                return true;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (peekedView == view && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                    pop();
                    return true;
                }
                return false;
            }
        });
    }

    private void peek(View view, int position) {
        if (peekedView != null) return;
        peekedView = view;
        peekedPosition = position;
        if (parentViewGroup != null) parentViewGroup.requestDisallowInterceptTouchEvent(true);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(peekView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Called on peek with the pressed view here; the library calls it when the finger holds a
        // view registered inside the peek layout.
        if (holdAndReleaseListener != null) holdAndReleaseListener.onHold(view, position);
        if (generalActionListener != null) generalActionListener.onPeek(view, position);
    }

    public void pop() {
        if (peekedView == null) return;
        View view = peekedView;
        peekedView = null;
        ((ViewGroup) peekView.getParent()).removeView(peekView);
        if (parentViewGroup != null) parentViewGroup.requestDisallowInterceptTouchEvent(false);
        if (holdAndReleaseListener != null) holdAndReleaseListener.onRelease(view, peekedPosition);
        if (generalActionListener != null) generalActionListener.onPop(view, peekedPosition);
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parentViewGroup;
        private int peekLayoutId;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder parentViewGroupToDisallowTouchEvents(ViewGroup parentViewGroup) {
            this.parentViewGroup = parentViewGroup;
            return this;
        }

        public Builder peekLayout(int peekLayoutId) {
            this.peekLayoutId = peekLayoutId;
            return this;
        }

        public PeekAndPop build() {
            return new PeekAndPop(this);
        }
    }

    public interface OnHoldAndReleaseListener {
        void onHold(View view, int position);

        /**
         * Never called here; the library calls it when the finger leaves a held view.
         */
        void onLeave(View view, int position);

        void onRelease(View view, int position);
    }

    public interface OnGeneralActionListener {
        void onPeek(View view, int position);

        void onPop(View view, int position);
    }
}
