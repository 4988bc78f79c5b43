/*
 * Adapts OkHttp's Callback into two hooks that run on OkHttp's callback thread. onSuccess handles
 * a response, and onFailure handles network errors and anything that onSuccess throws.
 */
package com.weltania.android.event;

import java.io.IOException;
import okhttp3.*;
import org.json.JSONObject;

public abstract class BRHttpListener implements Callback {
  protected abstract void onSuccess(Response response) throws Throwable;
  protected abstract void onFailure(Throwable throwable, String msgError);
  @Override public void onFailure(Call call, IOException e) { onFailure(e, e.getMessage()); }

  @Override
  public void onResponse(Call call, Response response) {
    // The response is closed after onSuccess returns, so its body must be read inside onSuccess.
    try (Response r = response) {
      onSuccess(r);
    } catch (Throwable t) {
      onFailure(t, t.getMessage());
    }
  }

  /**
   * Parses the body as JSON and throws the server's msg unless code is 0. A missing code counts as
   * -1 and so fails.
   */
  protected Reply checkSuccess(Response response) throws Exception {
    Reply r = new Reply(response.body().string());
    if (r.optInt("code", -1) != 0) throw new Exception(r.optString("msg"));
    return r;
  }

  public static class Reply extends JSONObject {
    Reply(String json) throws Exception { super(json); }
    /**
     * Returns the data object, or null when it is absent.
     */
    public JSONObject c() { return optJSONObject("data"); }
  }
}
