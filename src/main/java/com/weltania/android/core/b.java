/*
 * Holds the application, the game's listener and the active platform. Each report method passes a
 * state, plus a user, role or pay object where one applies, straight to the matching listener
 * callback. The listener must be set, as WeltaNiaSDK.init does, or these methods throw
 * NullPointerException.
 */
package com.weltania.android.core;

import android.app.Application;
import com.weltania.android.bean.*;
import com.weltania.android.event.WeltaNiaListener;
import com.weltania.android.platform.WeltaNiaPlatform;

public class b {
  private static final b INSTANCE = new b();
  public Application application;
  public WeltaNiaListener listener;
  public WeltaNiaPlatform platform;
  public static b a() { return INSTANCE; }
  public static Application b() { return INSTANCE.application; }
  public void a(WeltaNiaState state) { listener.onProtocol(state); }
  public void b(WeltaNiaState state) { listener.onInit(state); }
  public void a(WeltaNiaState state, WeltaNiaUser user) { listener.onLogin(state, user); }
  /**
   * The a overloads are chosen by argument type: a user goes to onLogin, a role to onUpRole and a
   * pay to onPayment.
   */
  public void a(WeltaNiaState state, WeltaNiaRole role) { listener.onUpRole(state, role); }
  public void a(WeltaNiaState state, WeltaNiaPay pay) { listener.onPayment(state, pay); }
  public void c(WeltaNiaState state) { listener.onLogout(state); }
  public void d(WeltaNiaState state) { listener.onExit(state); }
}
