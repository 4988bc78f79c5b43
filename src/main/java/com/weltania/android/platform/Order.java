/*
 * Collects payment order fields under fixed JSON keys and turns them into one JSON string. The
 * LinkedHashMap keeps the order in which keys were first set. Calling a setter again replaces its
 * value but keeps its position.
 */
package com.weltania.android.platform;

import java.util.*;
import org.json.JSONObject;

class Order {
  private final Map<String, String> m = new LinkedHashMap<>();
  void setAmount(String v) { m.put("amount", v); }
  void setGameCode(String v) { m.put("game_code", v); }
  void setGameName(String v) { m.put("game_name", v); }
  void setGameOrderid(String v) { m.put("game_order_id", v); }
  void setNotifyUrl(String v) { m.put("notify_url", v); }
  void setProductDes(String v) { m.put("product_des", v); }
  void setProductID(String v) { m.put("product_id", v); }
  void setProductName(String v) { m.put("product_name", v); }
  void setSession(String v) { m.put("session", v); }
  void setUsercode(String v) { m.put("user_code", v); }
  /**
   * Builds a JSON object from every field set so far and returns its text.
   */
  String toJsonOrder() { return new JSONObject(m).toString(); }
}
