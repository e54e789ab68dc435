/*
 * ProgressBar that fades. smoothToShow makes it visible and raises alpha to 1; smoothToHide fades
 * it out and sets GONE only when the fade ends, so the view keeps its space while it fades.
 */
package com.solviza.stream.music.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A progress view that fades in and out. */
public class LoadingView extends ProgressBar {

  public LoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void smoothToShow() {
    setVisibility(VISIBLE);
    animate().alpha(1);
  }

  public void smoothToHide() {
    animate().alpha(0).withEndAction(new Runnable() {
      @Override public void run() {
        setVisibility(GONE);
      }
    });
  }
}
