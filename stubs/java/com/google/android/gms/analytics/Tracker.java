// Stand-in for Google Analytics' tracker (an outside service): send() logs the hit.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

  public void send(Map<String, String> hit) {
    Log.i("Tracker", "hit " + hit);
  }
}
