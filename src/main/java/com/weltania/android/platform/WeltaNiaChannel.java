/*
 * Serves as the base for channel integrations. A subclass overrides the platform's request
 * methods, and when the channel's own SDK answers it calls these helpers, which report through the
 * superclass. Each helper builds its state with an empty message, so listeners see only success or
 * failure.
 */
package com.weltania.android.platform;

import com.weltania.android.bean.*;

/** 渠道 SDK 的结果以 super 上报：渠道覆盖了同名的请求方法 */
public class WeltaNiaChannel extends WeltaNiaPlatform {
  protected void onInitSuccess() { super.onInit(WeltaNiaState.a("")); }
  protected void onLoginSuccess(String userId) { super.onLogin(WeltaNiaState.a(""), new WeltaNiaUser(userId)); }
  protected void onUpRoleSuccess(WeltaNiaRole role) { super.onUpRole(WeltaNiaState.a(""), role); }
  protected void onPaymentSuccess(WeltaNiaPay pay) { super.onPayment(WeltaNiaState.a(""), pay); }
  /**
   * Payment is the only operation here with a failure helper.
   */
  protected void onPaymentFailure(WeltaNiaPay pay) { super.onPayment(WeltaNiaState.b(""), pay); }
  protected void onLogoutSuccess() { super.onLogout(WeltaNiaState.a("")); }
}
