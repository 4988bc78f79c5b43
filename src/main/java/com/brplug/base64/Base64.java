package com.brplug.base64;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Base64 {
  public static String encode(String s) { return android.util.Base64.encodeToString(s.getBytes(UTF_8), 2); }
  public static String decode(String s) { return new String(android.util.Base64.decode(s, 0), UTF_8); }
}
