/*
 * Binds one language row: a click picks the new checked state from the holder's view type and the
 * item's current flag, writes it to both the Language model and the text view, then hands the item
 * to the listener. The binding code must assign mItem before the row can be tapped, since the
 * click handler reads it.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.customview.CustomText;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Language;

/**
 * The row holder of LanguageListVideosAdapter: a tap checks the row (toggles it when the list
 * allows several languages) and tells the listener.
 */
public class SelectableLanguageAdapter extends RecyclerView.ViewHolder {

    /**
     * View type that turns a tap into a toggle; with any other type every tap checks the row.
     */
    private static final int MULTI_SELECTION = 2;

    public CustomText mTvLanguage;
    public Language mItem;
    private OnItemSelectedListener listener;

    public SelectableLanguageAdapter(Activity activity, View view, OnItemSelectedListener listener) {
        super(view);
        this.listener = listener;
        mTvLanguage = view.findViewById(R.id.mTvLanguage);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: type 2 with an item already selected gives !true = false, so the row
                // clears; type 1 gives true whatever the flag.
                setChecked(getItemViewType() != MULTI_SELECTION || !mItem.isSelected());
                SelectableLanguageAdapter.this.listener.onItemSelected(mItem);
            }
        });
    }

    public void setChecked(boolean value) {
        mItem.setSelected(value);
        mTvLanguage.setSelected(value);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(Language item);
    }
}
