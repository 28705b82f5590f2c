/*
 * Builds one equally wide ImageView per model and marks the selected tab with its model colour as
 * background. Tab taps go through setModelIndex, which notifies the listener before and after,
 * moves the pager and selects. Pager swipes arrive in onPageSelected, which only selects and
 * passes the event on. setModels must run before setModelIndex or setViewPager, since both read
 * models by index.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The bottom tab bar: one icon a model, tinted with the model's colour when selected. It moves
 * with its ViewPager both ways and hands the pager's page changes on.
 */
public class NavigationTabBarAppVR extends LinearLayout implements ViewPager.OnPageChangeListener {

    private List<Model> models;
    private ViewPager viewPager;
    private OnTabBarSelectedIndexListener onTabBarSelectedIndexListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * -1 means nothing is selected yet; setModels then starts at tab 0, and a later setModels
     * keeps the last selection.
     */
    private int index = -1;

    public NavigationTabBarAppVR(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setModels(List<Model> models) {
        this.models = models;
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            ImageView tab = new ImageView(getContext());
            tab.setImageDrawable(models.get(i).icon);
            tab.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setModelIndex(position);
                }
            });
            // Width 0 with weight 1 shares the bar equally; for example, four tabs each get a
            // quarter.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(index < 0 ? 0 : index);
    }

    public void setViewPager(ViewPager viewPager, int index) {
        this.viewPager = viewPager;
        // Removing first keeps a second call from registering this bar twice, which would select
        // and forward every page change twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        setModelIndex(index);
    }

    public void setModelIndex(int index) {
        if (onTabBarSelectedIndexListener != null) onTabBarSelectedIndexListener.onStartTabSelected(models.get(index), index);
        // Changing the pager also fires onPageSelected, which selects the same index. The check
        // skips setCurrentItem when the pager is already there.
        if (viewPager != null && viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index);
        select(index);
        if (onTabBarSelectedIndexListener != null) onTabBarSelectedIndexListener.onEndTabSelected(models.get(index), index);
    }

    private void select(int index) {
        this.index = index;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == index);
            // Colour 0 is fully transparent, so unselected tabs show the bar behind them.
            tab.setBackgroundColor(i == index ? models.get(i).color : 0);
        }
    }

    public void setBehaviorEnabled(boolean behaviorEnabled) {
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        onTabBarSelectedIndexListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes update the highlight without calling the tab-selected listener.
        select(position);
        if (onPageChangeListener != null) onPageChangeListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(state);
    }

    public static class Model {
        private final Drawable icon;
        private final int color;

        /**
         * Built only through Builder, which holds the icon and colour until build.
         */
        Model(Builder builder) {
            icon = builder.icon;
            color = builder.color;
        }

        public void hideBadge() {
        }

        public static class Builder {
            private final Drawable icon;
            private final int color;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }
}
