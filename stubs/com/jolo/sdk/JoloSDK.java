package com.jolo.sdk;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for the JuLe (HTC) sign-in and billing SDK: each call opens a JuLe screen for a result; it never answers "paid" itself. */
public class JoloSDK {
  public static void initJoloSDK(Activity a, String gameCode) { a.startActivityForResult(new Intent().putExtra("game_code", gameCode), 1000); }
  public static void login(Activity a) { a.startActivityForResult(new Intent(), 102); }
  public static void startPay(Activity a, String order, String sign) { a.startActivityForResult(new Intent().putExtra("order", order).putExtra("sign", sign), 103); }
  public static void logout(Activity a) { a.startActivityForResult(new Intent(), 109); }
}
