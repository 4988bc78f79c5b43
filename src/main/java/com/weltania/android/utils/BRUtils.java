package com.weltania.android.utils;

import android.content.Context;
import android.os.*;
import com.weltania.android.core.*;
import com.weltania.android.event.BRHttpListener;
import java.util.Map;
import okhttp3.*;

public class BRUtils {
  private static final OkHttpClient CLIENT = new OkHttpClient();
  public interface Worker extends Runnable {}

  public static boolean isEmpty(Object o) { return o == null || String.valueOf(o).isEmpty() || o instanceof Map && ((Map<?, ?>) o).isEmpty(); }

  public static void mainThread(Worker worker) { new Handler(Looper.getMainLooper()).post(worker); }

  public static String getMetaData(Context context, String key, String defaultValue) {
    try {
      Bundle m = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
      return m != null && m.containsKey(key) ? String.valueOf(m.get(key)) : defaultValue;
    } catch (Exception e) {
      return defaultValue;
    }
  }

  public static String getAppName() { return b.b().getApplicationInfo().loadLabel(b.b().getPackageManager()).toString(); }

  public static void httpGet(String url, BRHashMap param, BRHttpListener httpListener) {
    HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
    withSdk(param).forEach((k, v) -> u.addQueryParameter(k, String.valueOf(v)));
    CLIENT.newCall(new Request.Builder().url(u.build()).build()).enqueue(httpListener);
  }

  public static void httpPost(String url, BRHashMap param, BRHttpListener httpListener) {
    FormBody.Builder f = new FormBody.Builder();
    withSdk(param).forEach((k, v) -> f.add(k, String.valueOf(v)));
    CLIENT.newCall(new Request.Builder().url(url).post(f.build()).build()).enqueue(httpListener);
  }

  private static BRHashMap withSdk(BRHashMap param) {
    BRHashMap p = new BRHashMap("sdkCode", c.a().sdkCode).put("sdkName", c.a().sdkName).put("channel", c.a().channel);
    p.putAll(param);
    return p;
  }

  /** Walle 写入 APK 签名块的渠道：尚未实现 */
  public static String b(Context context, int id) { return null; }
}
