/*
 * Top100Fragment with the trending playlist; the toolbar stays hidden through the inherited
 * initToolbar.
 */
package com.solviza.stream.music.ui.newfragment;

import com.solviza.stream.music.R;

/** Home's Trending tab. */
public class TopTrendingFragment extends Top100Fragment {

  @Override protected String getPlaylistId() {
    return getString(R.string.trending_playlist);
  }
}
