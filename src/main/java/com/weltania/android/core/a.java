/*
 * Keeps one process-wide list of lifecycle listeners and the current activity. Registering a
 * listener adds it to the list and also registers it with the application held by core b, so that
 * application must be set first. Removing a listener reverses both steps. Result, permission and
 * configuration events go to each listed listener in the order it was added.
 */
package com.weltania.android.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import com.weltania.android.event.BRLifecycleListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a {
  private static final a INSTANCE = new a();
  /**
   * The list is copy-on-write, so a listener can unregister while events are being sent without a
   * ConcurrentModificationException.
   */
  private final List<BRLifecycleListener> listeners = new CopyOnWriteArrayList<>();
  public Activity activity;
  public static a a() { return INSTANCE; }
  public static Activity b() { return INSTANCE.activity; }
  public void a(BRLifecycleListener l) { listeners.add(l); b.b().registerActivityLifecycleCallbacks(l); }
  public void b(BRLifecycleListener l) { listeners.remove(l); b.b().unregisterActivityLifecycleCallbacks(l); }
  public void onActivityResult(int r, int s, Intent d) { listeners.forEach(l -> l.onActivityResult(r, s, d)); }
  public void onRequestPermissionsResult(int r, String[] p, int[] g) { listeners.forEach(l -> l.onRequestPermissionsResult(r, p, g)); }
  public void onConfigurationChanged(Configuration c) { listeners.forEach(l -> l.onConfiguration(c)); }
}
