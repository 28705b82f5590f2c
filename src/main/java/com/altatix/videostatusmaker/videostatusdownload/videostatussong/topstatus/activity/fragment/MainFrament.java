/*
 * Hosts four page fragments in a ViewPager driven by a custom bottom tab bar, and keeps the
 * HomeActivity toolbar title matched to the selected page. getInstance stores the orientation,
 * which every page fragment receives, and the index of the page shown first. While the fragment is
 * resumed, a broadcast receiver listens for "UpDateBroadCastMain" and sends it on as
 * "UpDateBroadCast" or "UpDateBroadCastActivity", depending on which page is showing. mActivity is
 * cast to HomeActivity for title and position updates, so the host must be that activity.
 */
package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.consent.ConsentForm;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.R;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.HomeActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.LanguageActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.customview.NavigationTabBarAppVR;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.model.Language;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.repeater.SelectableLanguageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainFrament extends BaseFragment implements SelectableLanguageAdapter.OnItemSelectedListener {

    private static final String TAG = "MainFrament ----- : ";
    private View view;
    private ViewPager viewPager;
    private ViewPagerAdapter mAdapter;
    private final List<String> mFragmentTitleList = new ArrayList<>();
    private String mCurrentOrientation;
    private Menu menu;
    ConsentForm form;

    /**
     * The no-argument constructor is public because the framework re-creates fragments through it;
     * all state comes back from the arguments bundle.
     */
    public MainFrament() {
    }

    /**
     * The orientation is passed on to every child page; position is the page shown first.
     */
    public static MainFrament getInstance(String orientation, int position) {
        MainFrament fragment = new MainFrament();
        Bundle bundle = new Bundle();
        bundle.putString("orientation", orientation);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_fragment, container, false);
        initializeView();
        return view;
    }

    /**
     * The language item starts LanguageActivity. Every item, that one included, still goes on to
     * the superclass handler, and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_language) {
            startActivity(new Intent(mActivity, LanguageActivity.class));
        }
        return super.onOptionsItemSelected(item);

    }

    private void initializeView() {
        ((HomeActivity) mActivity).setTitleOnToolbar(mActivity.getString(R.string.txt_recent));
        mCurrentOrientation = getArguments().getString("orientation");

        viewPager = view.findViewById(R.id.vp_horizontal_ntb);
        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);

        final int pos = getArguments().getInt("position");

        // Sets the toolbar title for pages 0 to 3 and reports every selected position to
        // HomeActivity through updateLastPosition; any other position is only reported.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        ((HomeActivity) mActivity).setTitleOnToolbar(mActivity.getString(R.string.txt_recent));
                        break;
                    case 1:
                        ((HomeActivity) mActivity).setTitleOnToolbar(mActivity.getString(R.string.txt_categories));
                        break;
                    case 2:
                        ((HomeActivity) mActivity).setTitleOnToolbar(mActivity.getString(R.string.txt_favorites));
                        break;
                    case 3:
                        ((HomeActivity) mActivity).setTitleOnToolbar(mActivity.getString(R.string.txt_downloads));
                        break;
                }
                ((HomeActivity) mActivity).updateLastPosition(position);
            }
        });

        // All four tab models use colors[1] from R.array.default_preview, so that array needs at
        // least two entries in a format Color.parseColor accepts.
        String[] colors = getResources().getStringArray(R.array.default_preview);
        final NavigationTabBarAppVR navigationTabBar = view.findViewById(R.id.ntb_horizontal);
        final ArrayList<NavigationTabBarAppVR.Model> models = new ArrayList<>();
        models.add(
                new NavigationTabBarAppVR.Model.Builder(
                        getResources().getDrawable(R.drawable.ic_home_bottom),
                        Color.parseColor(colors[1])
                ).build()
        );
        models.add(
                new NavigationTabBarAppVR.Model.Builder(
                        getResources().getDrawable(R.drawable.ic_categories_bottom),
                        Color.parseColor(colors[1])
                ).build()
        );
        models.add(
                new NavigationTabBarAppVR.Model.Builder(
                        getResources().getDrawable(R.drawable.ic_favourite_bottom),
                        Color.parseColor(colors[1])
                ).build()
        );

        models.add(
                new NavigationTabBarAppVR.Model.Builder(
                        getResources().getDrawable(R.drawable.ic_saved_main),
                        Color.parseColor(colors[1])
                ).build()
        );
        // There are four models, matching the adapter's page count of four, so each page has one
        // tab.
        navigationTabBar.setModels(models);
        // The tab bar starts bound at index 0. The requested starting page is applied only at the
        // end, after both listeners are attached.
        navigationTabBar.setViewPager(viewPager, 0);
        navigationTabBar.setBehaviorEnabled(true);
        navigationTabBar.setOnTabBarSelectedIndexListener(new NavigationTabBarAppVR.OnTabBarSelectedIndexListener() {
            @Override
            public void onStartTabSelected(NavigationTabBarAppVR.Model model, int index) {
            }

            @Override
            public void onEndTabSelected(NavigationTabBarAppVR.Model model, int index) {
                // A tab's badge is hidden once selecting it has finished.
                model.hideBadge();
            }
        });

        // This listener, registered on the tab bar rather than the pager, sets the same titles for
        // pages 0 to 3 but does not call updateLastPosition.
        navigationTabBar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        ((HomeActivity) mActivity).setTitleOnToolbar(mActivity.getString(R.string.txt_recent));
                        break;
                    case 1:
                        ((HomeActivity) mActivity).setTitleOnToolbar(mActivity.getString(R.string.txt_categories));
                        break;
                    case 2:
                        ((HomeActivity) mActivity).setTitleOnToolbar(mActivity.getString(R.string.txt_favorites));
                        break;
                    case 3:
                        ((HomeActivity) mActivity).setTitleOnToolbar(mActivity.getString(R.string.txt_downloads));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        // Applying the starting page last means the listeners above are already in place when it
        // fires a page change. For example, a pos of 2 sets the favorites title and reports
        // position 2.
        viewPager.setCurrentItem(pos);
    }

    @Override
    public void onItemSelected(Language language) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume, so a receiver is registered only
        // while the fragment is resumed.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is created on each resume; onPause unregisters the one held in this
        // field.
        receiver = new MyReceiver();
        getActivity().registerReceiver(receiver, new IntentFilter(
                "UpDateBroadCastMain"));
    }

    public Handler handler;

    MyReceiver receiver;

    /**
     * Handles the "UpDateBroadCastMain" broadcast registered in onResume. It routes the update by
     * the page currently showing in viewPager.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent receivedIntent) {
            // The work is posted to a Handler on the current thread's looper with zero delay, so
            // it runs after onReceive returns rather than inside it.
            handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Intents without the "UpDateBroadCastMain" extra are ignored, even though the
                    // filter matched their action.
                    if (receivedIntent.hasExtra("UpDateBroadCastMain")) {
                        // Pages 0 and 1 get "UpDateBroadCast", and any other page gets
                        // "UpDateBroadCastActivity". Each intent carries an extra named the same
                        // as its action, and each send is posted again with zero delay.
                        if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == 1) {
                            final Intent intent = new Intent("UpDateBroadCast");
                            intent.putExtra("UpDateBroadCast", "UpDateBroadCast");

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mActivity.sendBroadcast(intent);
                                }
                            }, 0);

                        } else {
                            final Intent intent = new Intent("UpDateBroadCastActivity");
                            intent.putExtra("UpDateBroadCastActivity", "UpDateBroadCastActivity");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mActivity.sendBroadcast(intent);
                                }
                            }, 0);
                        }
                    }
                }
            };
            handler.postDelayed(runnable, 0);
        }
    }

    /**
     * Builds a new page fragment on demand through each page's getInstance with the shared
     * orientation. FragmentStatePagerAdapter may destroy pages that go off screen and build them
     * again later.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return HomeFragment.getInstance(mCurrentOrientation);
                case 1:
                    return CateFragment.getInstance(mCurrentOrientation);
                case 2:
                    return LikeFragment.getInstance(mCurrentOrientation);
                case 3:
                    return SaveFragment.getInstance(mCurrentOrientation);
                // Any position outside 0 to 3 falls back to the home page. With getCount at four,
                // the pager asks only for 0 to 3.
                default:
                    return HomeFragment.getInstance(mCurrentOrientation);
            }
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }
}
