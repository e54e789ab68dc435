// Stand-in for the smoothappbarlayout library (not served by any registry here): an AppBarLayout
// whose offset syncOffset sets.
package me.henrytao.smoothappbarlayout;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class SmoothAppBarLayout extends AppBarLayout {

  public SmoothAppBarLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Scrolls the bar up by offset pixels; 0 shows it whole. */
  public void syncOffset(int offset) {
    setTranslationY(-offset);
  }
}
