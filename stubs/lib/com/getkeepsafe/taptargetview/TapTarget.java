/*
 * Stand-in for TapTargetView (served only for androidx): shows a target's title and description
 * over the activity; a tap on it counts as a tap on the target.
 */
package com.getkeepsafe.taptargetview;

import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Keeps only the title and description; unlike the library, it ignores the target view, toolbar
 * item, id and every styling setter, each just returning this.
 */
public class TapTarget {
    final CharSequence title;
    final CharSequence description;

    private TapTarget(CharSequence title, CharSequence description) {
        this.title = title;
        this.description = description;
    }

    public static TapTarget forToolbarMenuItem(Toolbar toolbar, int menuItemId, CharSequence title, CharSequence description) {
        return new TapTarget(title, description);
    }

    public static TapTarget forView(View view, CharSequence title) {
        return new TapTarget(title, null);
    }

    public TapTarget id(int id) {
        return this;
    }

    public TapTarget dimColor(int color) {
        return this;
    }

    public TapTarget outerCircleColor(int color) {
        return this;
    }

    public TapTarget targetCircleColor(int color) {
        return this;
    }

    public TapTarget textColor(int color) {
        return this;
    }

    public TapTarget transparentTarget(boolean transparent) {
        return this;
    }

    public TapTarget cancelable(boolean cancelable) {
        return this;
    }

    public TapTarget drawShadow(boolean draw) {
        return this;
    }

    public TapTarget titleTextDimen(int dimen) {
        return this;
    }

    public TapTarget tintTarget(boolean tint) {
        return this;
    }
}
