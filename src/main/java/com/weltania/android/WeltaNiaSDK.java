/*
 * Starts the SDK for a game activity and relays its callbacks. init first stores the application
 * and listener in core b and the activity in core a, so the platform's no-argument constructor can
 * use them. It then keeps the new platform in b and returns it. The relay methods pass activity
 * events to core a, which hands them to its lifecycle listeners.
 */
package com.weltania.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import com.weltania.android.core.*;
import com.weltania.android.event.WeltaNiaListener;
import com.weltania.android.platform.WeltaNiaPlatform;

public class WeltaNiaSDK {
  public static WeltaNiaPlatform init(Activity activity, Class<? extends WeltaNiaPlatform> platform, WeltaNiaListener listener) {
    b.a().application = activity.getApplication();
    b.a().listener = listener;
    a.a().activity = activity;
    try {
      return b.a().platform = platform.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      // A constructor that is missing, is not accessible or throws ends up as an
      // IllegalStateException.
      throw new IllegalStateException(e);
    }
  }

  public static void onActivityResult(int r, int s, Intent d) { a.a().onActivityResult(r, s, d); }
  public static void onRequestPermissionsResult(int r, String[] p, int[] g) { a.a().onRequestPermissionsResult(r, p, g); }
  public static void onConfigurationChanged(Configuration c) { a.a().onConfigurationChanged(c); }
}
