/*
 * Wraps a user id; toString gives the bare id, such as u1.
 */
package com.weltania.android.bean;

public class WeltaNiaUser {
  private final String userId;
  public WeltaNiaUser(String userId) { this.userId = userId; }
  @Override public String toString() { return userId; }
}
