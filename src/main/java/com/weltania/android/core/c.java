/*
 * Holds the SDK code, name and channel that go with every request, and settings read lazily from
 * the classpath resource weltania.json.
 */
package com.weltania.android.core;

import java.util.Scanner;
import org.json.JSONObject;

public class c {
  private static final c INSTANCE = new c();
  private static JSONObject params;
  public String sdkCode, sdkName, channel;
  public static c a() { return INSTANCE; }
  public void h(String sdkCode) { this.sdkCode = sdkCode; }
  public void i(String sdkName) { this.sdkName = sdkName; }
  public void f(String channel) { this.channel = channel; }

  public static synchronized <T> T b(String key, T defaultValue) {
    try {
      // The file is read once, under the class lock. A missing or unparsable file throws
      // IllegalStateException, and the load is tried again on the next call.
      if (params == null) params = new JSONObject(new Scanner(c.class.getResourceAsStream("/weltania.json"), "UTF-8").useDelimiter("\\A").next());
    } catch (Exception e) {
      throw new IllegalStateException("weltania.json", e);
    }
    // The cast is unchecked, so a default of the wrong type fails only at the caller.
    return params.has(key) ? (T) params.opt(key) : defaultValue;
  }

  /**
   * Returns SdkUrl followed by the path, or the bare path when the key is absent.
   */
  public static String o(String path) { return b("SdkUrl", "") + path; }
  public static String n(String path) { return b("RedirectUrl", "") + path; }
}
