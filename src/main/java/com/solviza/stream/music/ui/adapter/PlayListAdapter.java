/*
 * Same titles and clicks as HoriVideoAdapter, drawn with the item_video layout instead.
 */
package com.solviza.stream.music.ui.adapter;

import android.content.Context;

import com.solviza.stream.music.R;

/** Videos of a vertical list. */
public class PlayListAdapter extends HoriVideoAdapter {

  public PlayListAdapter(Context context) {
    super(context, R.layout.item_video);
  }
}
