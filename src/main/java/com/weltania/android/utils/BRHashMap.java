/*
 * A HashMap whose put returns the map itself, so parameters can be chained. Its iteration order is
 * unspecified.
 */
package com.weltania.android.utils;

import java.util.HashMap;

public class BRHashMap extends HashMap<String, Object> {
  public BRHashMap(String key, Object value) { put(key, value); }

  @Override
  public BRHashMap put(String key, Object value) {
    super.put(key, value);
    return this;
  }
}
