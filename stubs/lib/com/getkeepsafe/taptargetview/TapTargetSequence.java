/*
 * Stand-in for TapTargetView (served only for androidx): shows a target's title and description
 * over the activity; a tap on it counts as a tap on the target.
 */
package com.getkeepsafe.taptargetview;

import android.app.Activity;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Shows queued targets one at a time, moving on only when one is tapped; unlike the library, it
 * never cancels or calls onSequenceCanceled.
 */
public class TapTargetSequence {
    private final Activity activity;
    private final Queue<TapTarget> targets = new LinkedList<>();
    private Listener listener;

    public TapTargetSequence(Activity activity) {
        this.activity = activity;
    }

    public TapTargetSequence targets(TapTarget... targets) {
        this.targets.addAll(Arrays.asList(targets));
        return this;
    }

    public TapTargetSequence listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        showNext();
    }

    private void showNext() {
        final TapTarget target = targets.poll();
        if (target == null) {
            if (listener != null) listener.onSequenceFinish();
            return;
        }
        TapTargetView.showFor(activity, target, new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView view) {
                super.onTargetClick(view);
                if (listener != null) listener.onSequenceStep(target, true);
                showNext();
            }
        });
    }

    public interface Listener {
        void onSequenceFinish();

        void onSequenceStep(TapTarget lastTarget, boolean targetClicked);

        void onSequenceCanceled(TapTarget lastTarget);
    }
}
