// Stand-in for Google Analytics' hit builders (an outside service): builds an event hit as a map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

  public static class EventBuilder {

    private final Map<String, String> hit = new HashMap<>();

    public EventBuilder(String category, String action) {
      hit.put("category", category);
      hit.put("action", action);
    }

    public EventBuilder setLabel(String label) {
      hit.put("label", label);
      return this;
    }

    public Map<String, String> build() {
      return hit;
    }
  }
}
