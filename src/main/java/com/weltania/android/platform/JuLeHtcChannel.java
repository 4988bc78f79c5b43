/*
 * Adapts the JoloSDK login, payment and logout flows to this channel's callbacks. Each flow is
 * started from the activity captured in onInit, and its result comes back through
 * onActivityResult, chosen by request code, which stores user data or reports success or failure
 * to the superclass. Calls therefore need an order: onInit before onLogin, onPayment or onLogout,
 * and a login result (request code 102) before onPayment, because the order is built from the
 * userId and session saved there. The pay object is kept between onPayment and its result, and the
 * other lifecycle methods only log.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;
import com.jolo.sdk.JoloSDK;

import java.util.Arrays;

/**
 * HTC 渠道
 */
public class JuLeHtcChannel extends WeltaNiaChannel implements BRLifecycleListener {
  static final String TAG = "聚乐.HTC";
  static final String FLAG = "brhtc";


  /**
   * Registers this instance through addOnLifecycleListener at construction, so the
   * BRLifecycleListener callbacks below, including onActivityResult, are wired up before any flow
   * starts.
   */
  public JuLeHtcChannel() {

    addOnLifecycleListener(this);

    BRLogger.d("WELTANIA.CHANNEL: %s", TAG);
  }

  @Override
  protected void setSdkCode(String sdkCode, String sdkName) {
    // Ignores both arguments and always passes "brhtc" and "brhtc_sdk".
    super.setSdkCode(FLAG, FLAG + "_sdk");
  }

  @Override
  public void onInit(WeltaNiaState initState) {
    BRLogger.d("onInit...start...");

    // The activity field is assigned only here, so onLogin, onPayment and onLogout pass the SDK
    // whatever was captured at init, or null if onInit has not run.
    activity = getActivity();

    // The same GameCode parameter is later put into each payment order, so both must come from the
    // same configuration.
    JoloSDK.initJoloSDK(activity, getParams("GameCode", ""));

    BRLogger.d("onInit....end....");
  }

  @Override
  public void onLogin(boolean isSwitch) {
    BRLogger.d("onLogin...start...%s...%s", isSwitch, activity);

    // 调用聚乐android SDK 登录
    JoloSDK.login(activity);

    BRLogger.d("onLogin....end....");
  }

  @Override
  public void onUpRole(WeltaNiaState state, WeltaNiaRole role) {
    BRLogger.d("onUpRole...start...%s", BRJson.toJson(role));
    // Reports role upload success at once, with no SDK call.
    super.onUpRoleSuccess(role);

    BRLogger.d("onUpRole....end....");
  }


  private Activity activity;
  private String userId;
  private String session;
  private WeltaNiaPay weltaniaPay;

  @Override
  public void onPayment(WeltaNiaPay weltaniaPay) {
    BRLogger.d("onPayment...start...%s", BRJson.toJson(weltaniaPay));

    // Kept so the request-code-103 result can report this payment; starting a second payment
    // before the first result arrives replaces it.
    this.weltaniaPay = weltaniaPay;

    Order order = new Order();
    // 金额
    order.setAmount(weltaniaPay.getProductPrice());
    // 游戏唯一id
    order.setGameCode(getParams("GameCode", ""));
    // 游戏名称
    order.setGameName(BRUtils.getAppName());

    // 订单号；cp唯一订单标识
    order.setGameOrderid(weltaniaPay.getOrderNum());

    // 用来接收支付回调的通知地址
    order.setNotifyUrl(getParams("PayNotify", ""));

    // 商品的详细描述信息
    order.setProductDes(weltaniaPay.getProductDesc());
    // 商品ID
    order.setProductID(weltaniaPay.getProductId());
    // 商品名称
    order.setProductName(weltaniaPay.getProductName());

    // Both values come from the last login result; before any login they are still null.
    order.setSession(session);
    order.setUsercode(userId);


    // This exact string is both signed and handed to startPay, so it must not be rebuilt between
    // the two calls.
    String tmpStrOrder = order.toJsonOrder();

    String sign = RsaSign.sign(tmpStrOrder, getParams("PrivateKey", ""));

    JoloSDK.startPay(activity, tmpStrOrder, sign);

    BRLogger.d("onPayment....end....");
  }

  @Override
  public void onLogout(WeltaNiaState state) {
    BRLogger.d("onLogout...start...");

    // 调用聚乐android sdk 退出
    JoloSDK.logout(activity);

    BRLogger.d("onLogout....end....");
  }

  @Override
  public void onExit() {
    BRLogger.d("onExit...start...");
    // Exit is left entirely to the superclass.
    super.onExit();

    BRLogger.d("onExit....end....");
  }

  @Override
  public void onFloating(boolean isShow) {
    BRLogger.d("onFloating...start...%s", isShow);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    BRLogger.d("onActivityCreated...start...%s...%s", activity, savedInstanceState);
  }

  @Override
  public void onActivityStarted(Activity activity) {
    BRLogger.d("onActivityStarted...start...%s", activity);
  }

  @Override
  public void onActivityResumed(Activity activity) {

    BRLogger.d("onActivityResumed...start...%s", activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    BRLogger.d("onActivityPaused...start...%s", activity);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    BRLogger.d("onActivityStopped...start...%s", activity);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    BRLogger.d("onActivitySaveInstanceState...start...%s...%s", activity, outState);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    BRLogger.d("onActivityDestroyed...start...%s", activity);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    BRLogger.d("onRequestPermissionsResult...start...%d...%s...%s", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    BRLogger.d("onActivityResult...start...%d...%d...%s", requestCode, resultCode, data);

    // Only OK results with non-empty data are handled; any other result is dropped, except request
    // code 103, which falls to the payment-failure branch below.
    if (resultCode == Activity.RESULT_OK && !BRUtils.isEmpty(data)) {
      // 1000: 初始化结果
      if (requestCode == 1000) {

        // Init success is reported here, not in onInit, once the SDK returns request code 1000.
        super.onInitSuccess();

      } else if (requestCode == 102) {
        // 掉到此处流程，说明聚乐的login操作有结果返回
        BRLogger.d("%s", "ACCOUNT_REQUESTCODE");

        String user_name = data.getStringExtra("user_name");

        // userId and session feed the next onPayment; only userId is passed on to onLoginSuccess.
        userId = data.getStringExtra("user_id");
        session = data.getStringExtra("user_session");
        String game_signature = data.getStringExtra("game_signature");
        String signature_string = data.getStringExtra("signature_string");

        // 实名认证类型
        int realname_type = data.getIntExtra("realname_type", 3);
        // 实名认证信息的用户出生日期
        String user_information_birth = data.getStringExtra("user_information_birth");
        // 认证证件类型
        int certificate_type = data.getIntExtra("certificate_type", 1);

        super.onLoginSuccess(userId);

      } else if (requestCode == 109) {
        // 登出结果
        super.onLogoutSuccess();
      } else if (requestCode == 103) {

        // 支付返回结果
        String pay_resp_order = data.getStringExtra("pay_resp_order");
        // The order string and its signature are checked against the PublicKey parameter before
        // the payment is trusted as real.
        String pay_resp_sign = data.getStringExtra("pay_resp_sign");

        //验签
        boolean result = RsaSign.doCheck(pay_resp_order, pay_resp_sign, getParams("PublicKey", ""));
        // 验签成功时，可认定该支付请求真实有效
        if (result) {
          ResultOrder resultOrderBean = new ResultOrder(pay_resp_order);
          // 以下为返回订单信息
          String JoloOrderID = resultOrderBean.getJoloOrderID();// 聚乐订单号
          String ResultCode = resultOrderBean.getResultCode();
          String ResultMsg = resultOrderBean.getResultMsg();
          String RealAmount = resultOrderBean.getRealAmount();// 实际支付金额



          // Success reports the pay object saved in onPayment, not fields parsed from the
          // response.
          super.onPaymentSuccess(this.weltaniaPay);

        } else {

          super.onPaymentFailure(this.weltaniaPay);
        }
      }

    } else if (requestCode == 103) {
      // Covers a payment result that is not OK or has empty data.
      super.onPaymentFailure(this.weltaniaPay);
    }
  }

  @Override
  public void onConfiguration(Configuration newConf) {
    BRLogger.d("onConfiguration...start...%s", newConf);
  }

}
