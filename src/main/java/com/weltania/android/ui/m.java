package com.weltania.android.ui;

/** 账号登录弹窗：尚未实现 */
public class m {
  public static m a(boolean isSwitch) { return new m(); }
  public void a() {}
}
