/*
 * Binds genres to item_row rows showing each genre's name. The listener gets the whole list and
 * the tapped position, which GenreNewFragment uses to open that genre's playlist.
 */
package com.solviza.stream.music.ui.adapter;

import android.content.Context;

import com.solviza.stream.music.R;
import com.solviza.stream.music.data.genre.Genres;

public class GenresAdapter extends ItemAdapter<Genres.GenresBean> {

  public interface OnClickItemListener extends OnClickListener<Genres.GenresBean> {
  }

  public GenresAdapter(Context context) {
    super(context, R.layout.item_row);
  }

  public void setOnClickItemListener(OnClickItemListener listener) {
    this.listener = listener;
  }

  @Override protected String getText(Genres.GenresBean item) {
    return item.getName();
  }
}
