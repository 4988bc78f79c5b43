/*
 * Gives the outcome passed to each listener callback: a success or failure code plus a message.
 * Instances come only from factory a (success) or factory b (failure).
 */
package com.weltania.android.bean;

public class WeltaNiaState {
  public enum Code { success, failure }
  private final Code code;
  private final String msg;
  private WeltaNiaState(Code code, String msg) { this.code = code; this.msg = msg; }
  public static WeltaNiaState a(String msg) { return new WeltaNiaState(Code.success, msg); }
  public static WeltaNiaState b(String msg) { return new WeltaNiaState(Code.failure, msg); }
  public Code getCode() { return code; }
  /**
   * An empty message prints just the code, such as "success"; otherwise it prints "failure 密码错误".
   */
  @Override public String toString() { return msg.isEmpty() ? code.name() : code + " " + msg; }
}
