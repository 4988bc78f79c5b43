/*
 * Holds a role's server id, role id and name, with no getters.
 */
package com.weltania.android.bean;

public class WeltaNiaRole {
  private final String serverId, roleId, roleName;
  public WeltaNiaRole(String serverId, String roleId, String roleName) { this.serverId = serverId; this.roleId = roleId; this.roleName = roleName; }
}
