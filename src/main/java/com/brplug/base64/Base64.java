/*
 * Converts text to and from Base64: encode takes the UTF-8 bytes and gives one unwrapped line, and
 * decode reverses that.
 */
package com.brplug.base64;

import static android.util.Base64.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Base64 {
  public static String encode(String s) { return encodeToString(s.getBytes(UTF_8), NO_WRAP); }
  public static String decode(String s) { return new String(android.util.Base64.decode(s, DEFAULT), UTF_8); }
}
