/*
 * Draws a circle centred in the view: a grey outline when unchecked, filled green when checked.
 * setChecked stores the state and invalidates, so onDraw repaints with it.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round button that shows a done state (filled) once the code checks it; a tap does not toggle
 * it.
 */
public class AnimatedButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public AnimatedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a third of the shorter side and the stroke a quarter of that. A 90 by 60
        // view gives radius 20 and stroke 5, centred at (45, 30).
        float r = Math.min(getWidth(), getHeight()) / 3f;
        paint.setColor(checked ? Color.rgb(67, 160, 71) : Color.GRAY);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(r / 4);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
