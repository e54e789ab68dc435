// Stand-in for the ad service (an outside service): no ad is ever loaded, so none shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

  public InterstitialAd(Context context) {
  }

  public boolean isLoaded() {
    return false;
  }

  public void show() {
  }
}
