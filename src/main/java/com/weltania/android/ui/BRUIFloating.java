package com.weltania.android.ui;

/** 悬浮按钮：尚未实现 */
public class BRUIFloating {
  private static final BRUIFloating INSTANCE = new BRUIFloating();
  public static BRUIFloating getInstance() { return INSTANCE; }
  public void a(boolean isShow) {}
}
