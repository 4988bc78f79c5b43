/*
 * Gives a read-only view of a JSON payment result parsed with Gson. Each getter returns its field
 * as a string, or null when the key is absent.
 */
package com.weltania.android.platform;

import com.google.gson.*;

class ResultOrder {
  private final JsonObject o;
  ResultOrder(String json) { o = JsonParser.parseString(json).getAsJsonObject(); }
  /**
   * A field that holds JSON null or a nested object makes getAsString throw.
   */
  private String get(String key) { return o.has(key) ? o.get(key).getAsString() : null; }
  String getJoloOrderID() { return get("jolo_order_id"); }
  String getResultCode() { return get("result_code"); }
  String getResultMsg() { return get("result_msg"); }
  String getRealAmount() { return get("real_amount"); }
}
