package com.weltania.android.bean;

public class WeltaNiaUser {
  private final String userId;
  public WeltaNiaUser(String userId) { this.userId = userId; }
  public String getUserId() { return userId; }
  @Override public String toString() { return userId; }
}
