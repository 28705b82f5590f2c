/*
 * Displays languages as selectable rows and keeps their selection state in the Language objects
 * themselves. Each row's holder, SelectableLanguageAdapter, reports taps back through
 * onItemSelected. That method applies the selection rules, refreshes the list and then forwards
 * the tap to the outer listener. The entry with id "0" at index 0 acts as a default choice, which
 * becomes selected whenever nothing else is. getSelectedItems reads the resulting state.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that displays a selectable list of languages
 */
public class LanguageListVideosAdapter extends RecyclerView.Adapter
        implements SelectableLanguageAdapter.OnItemSelectedListener {

    /**
     * A private copy of the list structure. The Language objects inside are the caller's, so
     * selection flags changed here are visible to the caller.
     */
    private final List<Language> mValues;
    SelectableLanguageAdapter.OnItemSelectedListener mListener;
    /**
     * When false, choosing one language clears every other selection.
     */
    private boolean isMultiSelectionEnabled = false;

    Activity  activity;

    public LanguageListVideosAdapter(SelectableLanguageAdapter.OnItemSelectedListener listener, List<Language> categoryList, boolean isMultiSelectionEnabled, Activity activity) {

        mListener = listener;
        this.isMultiSelectionEnabled = isMultiSelectionEnabled;
        this.activity=activity;
        mValues = new ArrayList<>();

        for (Language language : categoryList) {
            mValues.add(language);
        }
    }

    /**
     * The holder type is SelectableLanguageAdapter. This adapter passes itself as the holder's
     * selection listener, so taps come back to onItemSelected.
     */
    @Override
    public SelectableLanguageAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_item_language, parent, false);

        return new SelectableLanguageAdapter(activity,view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableLanguageAdapter mHolder = ((SelectableLanguageAdapter) holder);
        Language holderModel = mValues.get(position);
        mHolder.mTvLanguage.setText(holderModel.getLanguage());

        TypedValue mTypedValue = new TypedValue();
        int mBackground = 0;

        if (isMultiSelectionEnabled) {
            mBackground = mTypedValue.resourceId;
        } else {
            mBackground = mTypedValue.resourceId;
        }
        mHolder.mItem=holderModel;
        // The checkbox state is taken from the model on each bind, so recycled rows show the right
        // selection.
        mHolder.setChecked(mHolder.mItem.isSelected());

    }



    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Builds a new list of the selected languages, in list order. It is never null and may be
     * empty.
     */
    public List<Language> getSelectedItems() {
        List<Language> mTempList = new ArrayList<>();
        for (Language language : mValues) {
            if (language.isSelected()) {
                mTempList.add(language);
            }
        }
        return mTempList;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 2 for multi-selection, 1 otherwise. onCreateViewHolder builds the same holder for
        // both.
        return isMultiSelectionEnabled ? 2 : 1;
    }

    @Override
    public void onItemSelected(Language holderModel) {
        // Choosing the id "0" entry clears every other selection. The list must be non-empty, and
        // index 0 must hold that entry, because it is selected by position.
        if (holderModel.getId().equalsIgnoreCase("0")){
            for (Language language : mValues) {
                language.setSelected(false);
            }
            mValues.get(0).setSelected(true);
            notifyDataSetChanged();
        }
        else {
            // Any other choice deselects the default entry at index 0.
            mValues.get(0).setSelected(false);
            if (!isMultiSelectionEnabled) {
                for (Language language : mValues) {
                    // In single-selection mode, every other selected item is cleared, and the
                    // tapped item stays selected only if it arrives already marked selected.
                    // Example: with [default, A, B] and B selected, tapping A (arriving marked
                    // selected) clears the default and B and leaves only A selected.
                    if (!language.equals(holderModel) && language.isSelected()) {
                        language.setSelected(false);
                    } else if (language.equals(holderModel) && holderModel.isSelected()) {
                        language.setSelected(true);
                    }
                }
                notifyDataSetChanged();
            }
            notifyDataSetChanged();
        }
        // Checks whether the rules above left nothing selected, for example after a single-mode
        // tap that deselected the only chosen item.
        Boolean allNotSelected=true;
        for (Language language : mValues) {
            if (language.isSelected()){
                allNotSelected=false;
            }

        }
        // When nothing is selected, the default entry at index 0 becomes selected again, so at
        // least one item is always chosen after a tap.
        if (allNotSelected){

            for (Language language : mValues) {
                language.setSelected(false);
            }

            mValues.get(0).setSelected(true);
            notifyDataSetChanged();
        }
        // The outer listener is told only after all selection flags are final.
        mListener.onItemSelected(holderModel);
    }
}
