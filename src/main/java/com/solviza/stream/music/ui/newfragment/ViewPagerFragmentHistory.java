/*
 * Shows a tabbed screen of three ranking lists, held in a ViewPager linked to a TabLayout, under a
 * toolbar that opens the drawer, search or a feedback dialog. onCreate builds the tab list once
 * per fragment instance. onCreateView inflates the layout and wires the toolbar, and onViewCreated
 * then builds the pager adapter from that list. Several casts need the host activity to be
 * MainActivity.
 */
package com.solviza.stream.music.ui.newfragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.solviza.stream.music.MainActivity;
import com.solviza.stream.music.R;
import com.solviza.stream.music.developer.Developer;
import com.solviza.stream.music.ui.adapter.TabPagerItem;
import com.solviza.stream.music.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;

public class ViewPagerFragmentHistory extends Fragment {

    //setup tabs
    private List<TabPagerItem> mTabs = new ArrayList<>();
    /**
     * Assigned in onCreateView, so it stays null until the view exists; setTitleActionbar checks
     * for that.
     */
    private Toolbar toolbar;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Kept only so onResume can reset its scroll offset; null before the view is inflated.
     */
    private SmoothAppBarLayout smoothAppBarLayout;
    private Context mContext;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is attached to any activity other than
        // MainActivity.
        mContext = (MainActivity) getActivity();
        // Tabs are added here rather than in onCreateView, because the view can be recreated while
        // the instance lives, which would append duplicate tabs.
        createTabPagerItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (smoothAppBarLayout != null) {
            // Resets the collapsing app bar to offset 0 each time the fragment resumes.
            smoothAppBarLayout.syncOffset(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The order of the adds sets the tab order: top 100, genres, trending.
     */
    private void createTabPagerItem() {
        mTabs.add(new TabPagerItem(getString(R.string.top_other_title).toUpperCase(), new Top100Fragment()));

        mTabs.add(new TabPagerItem(getString(R.string.top_channel_title).toUpperCase(), new TopGenresFragment()));

        mTabs.add(new TabPagerItem(getString(R.string.tab_trending).toUpperCase(), new TopTrendingFragment()));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_viewpager_tabpage, container, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        toolbar = rootView.findViewById(R.id.toolbar);
        smoothAppBarLayout = rootView.findViewById(R.id.smooth_app_bar_layout);
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        // The navigation icon asks the host activity to open the menu drawer.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).eventMenuDrawer();
            }
        });

        initToolbarMenu(toolbar);
        // Runs after toolbar is assigned, so the null check in setTitleActionbar passes.
        setTitleActionbar(getActivity().getResources().getString(R.string.app_name));

        return rootView;
    }

    protected void initToolbarMenu(final Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.top_right_home_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Unmatched item ids fall through, and the listener still returns true, so every
                // click is marked as handled.
                switch (item.getItemId()) {
                    case R.id.action_search:

                        ((MainActivity) getActivity()).goToFragmentNewAnim(FragmentSearch.newInstance(), FragmentSearch.class.toString());

                        break;
                    case R.id.action_send_feedback:
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(getString(R.string.send_feed_back));
                        builder.setMessage(getString(R.string.send_feed_back_suggest));
                        builder.setPositiveButton(getString(R.string.send_feed_back_now), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Opens a chooser of apps that accept the message/rfc822 type,
                                // with Developer.deviceInfo output as the body text.
                                ShareCompat.IntentBuilder.from(getActivity())
                                        .setType("message/rfc822")
                                        .addEmailTo("feedback@mail.example")
                                        .setSubject(getString(R.string.send_feed_back_subject))
                                        .setText(Developer.deviceInfo(getContext()))
                                        .setChooserTitle(getString(R.string.send_feed_back_title))
                                        .startChooser();
                            }
                        });
                        // An empty listener still dismisses the dialog when the button is pressed.
                        builder.setNegativeButton(getString(R.string.rate_app_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        // Back presses and outside taps cannot close the dialog; only its two
                        // buttons can.
                        builder.setCancelable(false);
                        builder.show();

                        break;
                }
                return true;
            }
        });
    }

    public void setTitleActionbar(String title) {
        if (toolbar != null)
            toolbar.setTitle(title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewPager mViewPager = view.findViewById(R.id.viewPager);
        // With three tabs, a limit of 3 keeps every page alive instead of recreating it on swipe.
        mViewPager.setOffscreenPageLimit(3);
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mTabs);
        mViewPager.setAdapter(viewPagerAdapter);

        TabLayout mSlidingTabLayout = view.findViewById(R.id.tabLayout);
        // setElevation exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSlidingTabLayout.setElevation(15);
        }

        // Links tab taps and page swipes so both stay on the same position.
        mSlidingTabLayout.setupWithViewPager(mViewPager);
    }


}
