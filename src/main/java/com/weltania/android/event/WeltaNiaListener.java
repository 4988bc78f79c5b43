/*
 * Lists the callbacks the game implements. Core b calls each one with a success or failure state,
 * and for login, role and payment also with the related object.
 */
package com.weltania.android.event;

import com.weltania.android.bean.*;

public interface WeltaNiaListener {
  void onProtocol(WeltaNiaState state);
  void onInit(WeltaNiaState state);
  void onLogin(WeltaNiaState state, WeltaNiaUser user);
  void onUpRole(WeltaNiaState state, WeltaNiaRole role);
  void onPayment(WeltaNiaState state, WeltaNiaPay pay);
  void onLogout(WeltaNiaState state);
  void onExit(WeltaNiaState state);
}
