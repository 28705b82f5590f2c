/*
 * Shows a plain list of language names, one text row per item. A tap on a row is passed to the
 * supplied CustomVideoClickListener together with the row's position. The list is kept by
 * reference, so the caller and this adapter share the same items.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Language;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.CustomVideoClickListener;

import java.util.List;

@SuppressWarnings("ALL")
public class LanguageListAndCategoryAdapter extends RecyclerView.Adapter<LanguageListAndCategoryAdapter.MyViewHolder> {
    /**
     * The caller's list, used directly for both binding and the count.
     */
    List<Language> mLanguageList;

    CustomVideoClickListener mListener;
    Activity context;

    public LanguageListAndCategoryAdapter(Activity context,List<Language> itemList, CustomVideoClickListener listener) {
        this.context=context;
        this.mLanguageList = itemList;

        this.mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language_list, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Only the language name is bound, and click handling is set up once per holder rather
        // than here.
        holder.mTvLanguage.setText(mLanguageList.get(position).getLanguage());
  
    }

    /**
     * Adds nothing beyond the RecyclerView default.
     */
    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return mLanguageList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up in a field initializer, which runs after super(itemView), so itemView is
         * available.
         */
        TextView mTvLanguage = itemView.findViewById(R.id.mTvLanguage);

        public MyViewHolder(final View itemView) {
            super(itemView);
            // The listener is attached once when the holder is created, so recycling the holder
            // does not add duplicate listeners.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at tap time, so the reported index follows the
                    // row's current place rather than the one at bind time.
                    mListener.onItemClick(itemView, getLayoutPosition());
                }
            });
        }
    }
}
