/*
 * Turns any object into JSON with a new default Gson instance.
 */
package com.weltania.android.utils;

import com.google.gson.Gson;

public class BRJson {
  public static String toJson(Object o) { return new Gson().toJson(o); }
}
