/*
 * Logs under the tag WeltaNia. d formats only when arguments are given, so a lone % without
 * arguments is logged as it is.
 */
package com.weltania.android.utils;

import android.util.Log;

public class BRLogger {
  public static void d(String format, Object... args) { Log.d("WeltaNia", args.length == 0 ? format : String.format(format, args)); }
  public static void w(Throwable throwable, String msg) { Log.w("WeltaNia", msg, throwable); }
}
