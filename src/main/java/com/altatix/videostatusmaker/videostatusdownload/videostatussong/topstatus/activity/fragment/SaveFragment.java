/*
 * Shows the saved videos in a grid, built from the entries DownloadLikeList loads whose local file
 * still exists. onCreateView inflates the layout and reads the orientation argument, then after
 * AppConstants.KEY_DURATION runs initializeView, initializeListener and loadDataAgain in that
 * order. getStatus rebuilds the shared mVideoList that the adapter reads, writes the pruned list
 * back, and switches between the grid and the empty layout. Tapping an item opens a player
 * activity with request code 555, and onActivityResult reloads the list and adds one to that
 * item's view count.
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
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.DownloadLikeList;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.MyAppClass;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SaveFragment extends BaseFragment {

    private List<Video> mVideoList = new ArrayList<>();
    private Integer item = 0;
    private RecyclerView mRecycleDownload;
    private RelativeLayout mRelEmptyDownload;
    private SwipeRefreshLayout mSwipeRefresh;
    private GridLayoutManager mGridLayoutManagerApp;
    private StatusVideoListAdapter mVideosAdapter;
    private View view;
    private PeekAndPop mPeekAndPopView;
    String mCurrentOrientation;

    /**
     * The orientation string is kept in the arguments under "orientation" so it survives fragment
     * recreation; item clicks react only when it equals "landscape" or "portrait", ignoring case.
     */
    public static SaveFragment getInstance(String currentOrientation) {
        SaveFragment fragment = new SaveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orientation", currentOrientation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.save_fragment, container, false);

        mCurrentOrientation = getArguments().getString("orientation");

        // A no-argument Handler posts to the calling thread's looper, here the main thread; the
        // view fields, the adapter and the swipe listener are set only when this runnable fires,
        // so getStatus must not run before it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initializeView();
                initializeListener();

                loadDataAgain();
            }
        }, AppConstants.KEY_DURATION);
        return view;
    }


    public void initializeView() {
        mRecycleDownload = view.findViewById(R.id.mRecycleDownload);
        mSwipeRefresh = view.findViewById(R.id.mSwipeRefresh);
        mRelEmptyDownload = view.findViewById(R.id.mRelEmptyDownload);

        mGridLayoutManagerApp = MyAppClass.getGridLayoutMangerForOrientation(mActivity);

        mRecycleDownload = view.findViewById(R.id.mRecycleDownload);
        mSwipeRefresh = view.findViewById(R.id.mSwipeRefresh);

        mPeekAndPopView = new PeekAndPop.Builder(mActivity).parentViewGroupToDisallowTouchEvents(mRecycleDownload).peekLayout(R.layout.dialog_view).build();


        // The adapter receives mVideoList itself, so getStatus and the delete callback change its
        // data by mutating that list and then calling a notify method.
        mVideosAdapter = new StatusVideoListAdapter(mVideoList, null, null, mActivity, mPeekAndPopView, false, true, new CustomVideoClickListener() {
            @Override
            public void onItemClick(View view, int posititon) {

                if (mCurrentOrientation.equalsIgnoreCase("landscape")) {
                    Intent i = apiClientApp.callClickMethod(getContext(), mVideoList, posititon);

                    i.putExtra("FromDownload", "Yes");

                    // Request code 555 must match the check in onActivityResult for the returned
                    // position to be handled.
                    startActivityForResult(i, 555);
                    mActivity.overridePendingTransition(R.anim.app_enter, R.anim.exit);

                } else if (mCurrentOrientation.equalsIgnoreCase("portrait")) {
                    Intent i = apiClientApp.callClickMethodPortrait(getContext(), mVideoList, posititon);
                    i.putExtra("FromDownload", "Yes");

                    startActivityForResult(i, 555);

                    mActivity.overridePendingTransition(R.anim.app_enter, R.anim.exit);
                }

            }


        }, new CustomDeleteVideoCallback() {
            @Override
            public void onRemoveClick(int posititon) {

                // Removal comes before notifyItemRemoved so the adapter sees the new size; the
                // position must lie within the list or remove throws IndexOutOfBoundsException.
                mVideoList.remove(posititon);
                mVideosAdapter.notifyItemRemoved(posititon);

                if (mVideoList.size() == 0) {
                    mRelEmptyDownload.setVisibility(View.VISIBLE);
                    mRecycleDownload.setVisibility(View.GONE);
                }

            }
        });

        mRecycleDownload.setHasFixedSize(true);
        mRecycleDownload.setAdapter(mVideosAdapter);
        mRecycleDownload.setLayoutManager(mGridLayoutManagerApp);
    }

    public void initializeListener() {


        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDataAgain();
            }
        });
    }

    private void loadDataAgain() {
        item = 0;
        getStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 555) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {

                    // A missing "position" extra falls back to 0, the first item.
                    int position = data.getIntExtra("position", 0);
                    // The list is rebuilt from storage before the count is read, so position
                    // indexes the reloaded list and must be below its size.
                    getStatus();

                    // getViews must hold a decimal integer string, or parseInt throws
                    // NumberFormatException; for example "41" becomes 42 and is stored back as
                    // "42".
                    int view_count = Integer.parseInt(mVideoList.get(position).getViews()) + 1;

                    mVideoList.get(position).setViews("" + view_count);

                    mVideosAdapter.notifyItemChanged(position);

                }
            }
        }
    }

    public void getStatus() {

        // The spinner shows while the reload runs, which happens synchronously here, and is
        // cleared at the end.
        mSwipeRefresh.setRefreshing(true);

        DownloadLikeList mLike = new DownloadLikeList(mActivity);

        List<Video> favVideos = mLike.loadVideos();

        // A null result counts as no saved videos, which leads to the empty layout and an empty
        // list being stored.
        if (favVideos == null) {
            favVideos = new ArrayList<>();
        }

        mVideoList.clear();
        for (int pos = 0; pos < favVideos.size(); pos++) {
            File output = new File(favVideos.get(pos).getLocal());
            // Entries whose getLocal path no longer exists are dropped; with three stored entries
            // and one file deleted, two are shown.
            if (output.exists()) {
                Video video = new Video();
                video = favVideos.get(pos);
                mVideoList.add(video);
            }
        }

        // Keep only the entries whose file still exists on disk
        ArrayList<Video> storedVideos = new ArrayList<>();

        for (int j = 0; j < mVideoList.size(); j++) {
            storedVideos.add(mVideoList.get(j));
        }

        // Writing the pruned list back means a later load no longer sees the dropped entries.
        mLike.storeVideos(storedVideos);

        // notifyDataSetChanged runs only when items remain; otherwise the grid is hidden and the
        // empty layout shown.
        if (mVideoList.size() != 0) {
            mVideosAdapter.notifyDataSetChanged();
            mRelEmptyDownload.setVisibility(View.GONE);
            mRecycleDownload.setVisibility(View.VISIBLE);
        } else {
            mRelEmptyDownload.setVisibility(View.VISIBLE);
            mRecycleDownload.setVisibility(View.GONE);

        }
        mSwipeRefresh.setRefreshing(false);
    }

}
