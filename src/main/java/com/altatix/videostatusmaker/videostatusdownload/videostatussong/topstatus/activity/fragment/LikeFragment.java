/*
 * Shows the user's liked videos in a grid, read from local storage through LikeList and listed
 * newest first. onCreateView inflates the layout and reads the orientation argument. It then posts
 * a delayed task that builds the views and adapter, attaches the swipe-to-refresh listener and
 * does the first load; every later method depends on that task having run. mVideoList is shared
 * with the adapter, so it is cleared and refilled in place rather than replaced. Tapping an item
 * opens the player for a result, and a successful return reloads the list.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.peekandpop.shalskar.peekandpop.PeekAndPop;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.api.apiClientApp;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Video;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater.StatusVideoListAdapter;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.AppConstants;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.CustomDeleteVideoCallback;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.CustomVideoClickListener;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.LikeList;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.MyAppClass;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.PrefManagerApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LikeFragment extends BaseFragment {

    private View view;
    private GridLayoutManager mGridLayoutManagerApp;
    private RecyclerView mRecycleViewFavorite;
    private SwipeRefreshLayout mSwipeRefresh;
    String mCurrentOrientation;
    private PrefManagerApp mPrefManager;
    private RelativeLayout mRelEmptyFavorite;

    private List<Video> mVideoList = new ArrayList<>();
    private StatusVideoListAdapter mVideosAdapter;
    private Integer item = 0;
    private PeekAndPop mPeekAndPopView;

    /**
     * Stores the orientation string in the arguments bundle, where onCreateView and the click
     * listener expect to find it under the key "orientation".
     */
    public static LikeFragment getInstance(String orientation) {
        LikeFragment fragment = new LikeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orientation", orientation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.like_fragment, container, false);
        mCurrentOrientation = getArguments().getString("orientation");

        // Setup and the first load wait AppConstants.KEY_DURATION. Until then, fields assigned in
        // initializeView, such as mSwipeRefresh and mVideosAdapter, stay null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initializeView();
                initializeListener();
                loadDataAgain();
            }
        }, AppConstants.KEY_DURATION);

        return view;
    }

    public void initializeView() {
        mPrefManager = new PrefManagerApp(mActivity);
        mRecycleViewFavorite = view.findViewById(R.id.mRecycleViewFavorite);
        mSwipeRefresh = view.findViewById(R.id.mSwipeRefresh);
        mRelEmptyFavorite = view.findViewById(R.id.mRelEmptyFavorite);

        mGridLayoutManagerApp = MyAppClass.getGridLayoutMangerForOrientation(mActivity);

        mRecycleViewFavorite = view.findViewById(R.id.mRecycleViewFavorite);
        mSwipeRefresh = view.findViewById(R.id.mSwipeRefresh);

        // The peek view is given to the adapter, and the RecyclerView is registered as the parent
        // whose touch events the library holds back while a peek of R.layout.dialog_view is shown.
        mPeekAndPopView = new PeekAndPop.Builder(mActivity)
                .parentViewGroupToDisallowTouchEvents(mRecycleViewFavorite)
                .peekLayout(R.layout.dialog_view)
                .build();

        // The adapter receives this same mVideoList instance, so it displays whatever the fragment
        // puts in that list once notified. An orientation other than "landscape" or "portrait"
        // (compared ignoring case) makes a tap open nothing.
        mVideosAdapter = new StatusVideoListAdapter(mVideoList, null, null, mActivity, mPeekAndPopView, true, new CustomVideoClickListener() {
            @Override
            public void onItemClick(View view, final int pos) {
                if (mCurrentOrientation.equalsIgnoreCase("landscape")) {
                    Intent intent = apiClientApp.callClickMethod(getContext(), mVideoList, pos);
                    // The "FromFav" flag and the tapped Video are added on top of the intent that
                    // apiClientApp builds from the list and position.
                    intent.putExtra("FromFav", "Yes");
                    intent.putExtra("Video", mVideoList.get(pos));

                    // 444 is the same code as the portrait branch, so onActivityResult treats both
                    // alike.
                    startActivityForResult(intent, 444);
                    mActivity.overridePendingTransition(R.anim.app_enter, R.anim.exit);
                } else if (mCurrentOrientation.equalsIgnoreCase("portrait")) {
                    Intent intent = apiClientApp.callClickMethodPortrait(getContext(), mVideoList, pos);
                    intent.putExtra("FromFav", "Yes");
                    intent.putExtra("Video", mVideoList.get(pos));
                    startActivityForResult(intent, 444);
                    mActivity.overridePendingTransition(R.anim.app_enter, R.anim.exit);
                }
            }
        }, new CustomDeleteVideoCallback() {
            @Override
            public void onRemoveClick(int postion) {
                // The shared list is changed first, and the adapter is then told about that same
                // index. When the last item goes, the empty-state layout replaces the grid; for
                // example, removing position 0 from a one-item list leaves size 0, so
                // mRelEmptyFavorite becomes visible.
                mVideoList.remove(postion);
                mVideosAdapter.notifyItemRemoved(postion);
                if (mVideoList.size() == 0) {
                    mRelEmptyFavorite.setVisibility(View.VISIBLE);
                    mRecycleViewFavorite.setVisibility(View.GONE);
                }
            }
        });
        mRecycleViewFavorite.setHasFixedSize(true);
        mRecycleViewFavorite.setAdapter(mVideosAdapter);
        mRecycleViewFavorite.setLayoutManager(mGridLayoutManagerApp);
    }

    public void initializeListener() {
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDataAgain();
            }
        });
    }

    /**
     * Runs for the first load and for every swipe refresh. It resets the item counter, then reads
     * the stored likes again.
     */
    private void loadDataAgain() {
        item = 0;
        getStatus();
    }

    private void getStatus() {
        // Loading runs synchronously on the calling thread, so the refresh indicator is shown and
        // hidden within this one call. A null result from LikeList is treated the same as an empty
        // one.
        mSwipeRefresh.setRefreshing(true);
        List<Video> response = new LikeList(mActivity).loadVideos();

        if (response==null)
        {
            response = new ArrayList<>();
        }
        // When nothing is stored, mVideoList keeps its old contents and the adapter is not
        // notified. Only the empty-state and grid visibility change.
        if (response.size() != 0) {
            mVideoList.clear();
            for (int i = 0; i < response.size(); i++) {
                Video mVideo = response.get(i);
                mVideoList.add(mVideo);
            }
            // Reversing after the copy puts the last stored like first: stored [A, B, C] is shown
            // as C, B, A.
            Collections.reverse(mVideoList);
            mVideosAdapter.notifyDataSetChanged();
            mRelEmptyFavorite.setVisibility(View.GONE);
            mRecycleViewFavorite.setVisibility(View.VISIBLE);
        } else {
            mRelEmptyFavorite.setVisibility(View.VISIBLE);
            mRecycleViewFavorite.setVisibility(View.GONE);
        }
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only on OK with a non-null data intent.
        if (requestCode == 444 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                mVideosAdapter.defineFavouriteStorage();
                getStatus();
            }
        }
    }

}
