package com.solviza.stream.music.ui.newfragment;

import android.view.View;

import com.solviza.stream.music.R;

/** Home's Top 100 tab: the videos of that playlist, under Home's own toolbar. */
public class Top100Fragment extends PlayListDetailFragment {

  @Override protected String getPlaylistId() {
    return getString(R.string.top_100_playlist);
  }

  @Override protected void initToolbar() {
    toolbar.setVisibility(View.GONE);
  }
}
