/*
 * Shows categories as rows, each with a title and an image loaded from a stored base URL plus the
 * category's image path. A tap on a row is forwarded to the supplied CustomVideoClickListener with
 * the row's position. The list is kept by reference, not copied.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.SharedPreferencesCustom;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Category;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.CustomVideoClickListener;

import java.util.List;

@SuppressWarnings("ALL")
public class PopularVideoAdapter extends RecyclerView.Adapter<PopularVideoAdapter.MyViewHolder> {
    /**
     * The caller's list, shared by reference and read on every bind and count.
     */
    List<Category> mCategoryList;

    CustomVideoClickListener mListener;
    Activity context;

    public PopularVideoAdapter(Activity context,List<Category> itemList, CustomVideoClickListener listener) {
        this.context=context;
        this.mCategoryList = itemList;

        this.mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_list, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The category title goes into the view named mTvLanguage, which this item layout reuses.
        holder.mTvLanguage.setText(mCategoryList.get(position).getTitle());

        // Built the same way as in AllCategoryAdapter: the stored base prefix followed by the
        // item's relative image path.
        String baseUrl= SharedPreferencesCustom.getInstance().getString("baseUrlCategory", "");
        String imageUrl=baseUrl+mCategoryList.get(position).getImage();

        // Glide is bound to the activity, so the request follows that activity's lifecycle. A
        // half-size thumbnail loads first, and a transparent placeholder shows until the image
        // arrives. Both original and resized images are cached on disk.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.bg_transparant).dontAnimate()
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_category);

    }

    /**
     * Adds nothing beyond the RecyclerView default.
     */
    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
         super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up after super(itemView) has set itemView, once per holder.
         */
        TextView mTvLanguage = itemView.findViewById(R.id.mTvLanguage);
        ImageView iv_category = itemView.findViewById(R.id.iv_category);

        public MyViewHolder(final View itemView) {
            super(itemView);
            // Attached once per holder at creation, so rebinding the holder does not add duplicate
            // listeners.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, so it reflects the row's current
                    // layout position.
                    mListener.onItemClick(itemView, getLayoutPosition());
                }
            });
        }
    }
}
