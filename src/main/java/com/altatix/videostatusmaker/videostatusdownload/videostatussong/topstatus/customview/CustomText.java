/*
 * A plain TextView subclass whose one constructor takes context and attributes, the form that
 * layout inflation uses.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view.
 */
public class CustomText extends TextView {

    public CustomText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
