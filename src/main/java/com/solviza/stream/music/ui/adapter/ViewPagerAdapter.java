/*
 * Pager adapter over a fixed list of TabPagerItem: page i shows the fragment and title of tabs[i].
 * getItem returns the same fragment instance on every call, and FragmentPagerAdapter calls it only
 * for pages that have no fragment yet.
 */
package com.solviza.stream.music.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

  private final List<TabPagerItem> tabs;

  public ViewPagerAdapter(FragmentManager fragmentManager, List<TabPagerItem> tabs) {
    super(fragmentManager);
    this.tabs = tabs;
  }

  @Override public Fragment getItem(int position) {
    return tabs.get(position).getFragment();
  }

  @Override public int getCount() {
    return tabs.size();
  }

  @Override public CharSequence getPageTitle(int position) {
    return tabs.get(position).getTitle();
  }
}
