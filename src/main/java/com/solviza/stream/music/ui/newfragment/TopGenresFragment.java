package com.solviza.stream.music.ui.newfragment;

import android.view.View;

/** Home's Top channels tab: the genres, under Home's own toolbar. */
public class TopGenresFragment extends GenreNewFragment {

  @Override protected void initToolbar() {
    toolbar.setVisibility(View.GONE);
  }
}
