/*
 * Stores the terms-acceptance flag, which defaults to false, in the private preferences file
 * weltania, reached through the application held by core b. apply writes in the background.
 */
package com.weltania.android.utils;

import android.content.*;
import com.weltania.android.core.b;

public class BRShared {
  private static final BRShared INSTANCE = new BRShared();
  public static BRShared getInstance() { return INSTANCE; }
  private SharedPreferences sp() { return b.b().getSharedPreferences("weltania", Context.MODE_PRIVATE); }
  public void a(boolean accepted) { sp().edit().putBoolean("protocol", accepted).apply(); }
  public boolean isAccepted() { return sp().getBoolean("protocol", false); }
}
