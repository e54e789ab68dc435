// Stand-in for the over-scroll helper of the uilib library (not served by any registry here).
package com.solviza.uilib.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OverScrollDecoratorHelper {

  /** Turns on the list's over-scroll effect. */
  public static void setUpOverScroll(RecyclerView list, int orientation) {
    list.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
  }
}
