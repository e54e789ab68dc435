/*
 * Pairs a tab's title with the fragment of its page; ViewPagerAdapter reads the title for the tab
 * and the fragment for the page.
 */
package com.solviza.stream.music.ui.adapter;

import android.support.v4.app.Fragment;

public class TabPagerItem {

  private final String title;
  private final Fragment fragment;

  public TabPagerItem(String title, Fragment fragment) {
    this.title = title;
    this.fragment = fragment;
  }

  public String getTitle() {
    return title;
  }

  public Fragment getFragment() {
    return fragment;
  }
}
