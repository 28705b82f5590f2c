/*
 * Subclass of the library's standard player with both the code and the layout constructors, so the
 * player screens can declare it by this type.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.jzvideo;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's video player view, the library's standard player.
 */
public class JZVideoPlayerStandard extends cn.jzvd.JZVideoPlayerStandard {

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
