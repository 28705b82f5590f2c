/*
 * Stand-in for the LikeButton library (not served): a heart toggle that a tap flips, calling
 * OnLikeListener at once and OnAnimationEndListener after the short like animation.
 */
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A tap toggles the state and calls the like listener; it draws a circle, not the library's heart
 * icon, and with no animation the end callback just follows a 300 ms delay.
 */
public class LikeButton extends View implements View.OnClickListener {
    private static final int ANIMATION_MS = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean liked;
    private OnLikeListener likeListener;
    private OnAnimationEndListener animationEndListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled()) return;
        setLiked(!liked);
        if (likeListener != null) {
            if (liked) likeListener.liked(this);
            else likeListener.unLiked(this);
        }
        if (liked) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (animationEndListener != null) animationEndListener.onAnimationEnd(LikeButton.this);
                }
            }, ANIMATION_MS);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 3f;
        paint.setColor(liked ? Color.rgb(229, 57, 53) : Color.GRAY);
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(r / 4);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
