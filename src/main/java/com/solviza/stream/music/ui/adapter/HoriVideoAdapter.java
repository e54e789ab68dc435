/*
 * Shows each VideoBean's title in an item_row row; the protected constructor lets PlayListAdapter
 * use its own layout. A tap hands the full list and the position to the listener, so playback can
 * go on past the tapped video.
 */
package com.solviza.stream.music.ui.adapter;

import android.content.Context;

import com.solviza.stream.music.R;
import com.solviza.stream.music.data.video.VideoBean;

/** Videos of a horizontal row. */
public class HoriVideoAdapter extends ItemAdapter<VideoBean> {

  public interface OnClickItemListener extends OnClickListener<VideoBean> {
  }

  public HoriVideoAdapter(Context context) {
    this(context, R.layout.item_row);
  }

  protected HoriVideoAdapter(Context context, int layout) {
    super(context, layout);
  }

  public void setOnClickItemListener(OnClickItemListener listener) {
    this.listener = listener;
  }

  @Override protected String getText(VideoBean item) {
    return item.getTitle();
  }
}
