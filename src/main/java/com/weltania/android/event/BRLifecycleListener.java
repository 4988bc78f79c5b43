/*
 * Adds three hooks to the activity lifecycle callbacks; core a fills them from the game activity's
 * result, permission and configuration overrides.
 */
package com.weltania.android.event;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

public interface BRLifecycleListener extends Application.ActivityLifecycleCallbacks {
  void onActivityResult(int requestCode, int resultCode, Intent data);
  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
  void onConfiguration(Configuration newConf);
}
