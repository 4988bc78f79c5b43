/*
 * Holds shared helpers: one OkHttp client for GET and form POST calls, posting work to the main
 * thread, reading manifest metadata, the app label, and b. Every request also carries the SDK
 * code, name and channel from core c. b reads a channel JSON from the signing block of the
 * installed APK file.
 */
package com.weltania.android.utils;

import android.content.Context;
import android.content.pm.*;
import android.os.*;
import com.weltania.android.core.*;
import com.weltania.android.event.BRHttpListener;
import java.io.FileInputStream;
import java.nio.*;
import java.nio.channels.FileChannel;
import java.util.Map;
import okhttp3.*;
import org.json.JSONObject;

public class BRUtils {
  /**
   * One client serves every request, so its connections and threads are reused.
   */
  private static final OkHttpClient CLIENT = new OkHttpClient();
  public interface Worker extends Runnable {}

  /**
   * True only for null or an empty Map; empty collections that are not maps count as not empty.
   */
  public static boolean isEmpty(Object o) { return o == null || o instanceof Map && ((Map<?, ?>) o).isEmpty(); }

  public static void mainThread(Worker worker) { new Handler(Looper.getMainLooper()).post(worker); }

  public static String getMetaData(Context context, String key, String defaultValue) {
    try {
      Bundle m = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
      // Metadata values may be numbers or booleans, so each is turned into text. A missing key,
      // missing metadata or a lookup error gives the default.
      return m.containsKey(key) ? String.valueOf(m.get(key)) : defaultValue;
    } catch (Exception e) {
      return defaultValue;
    }
  }

  public static String getAppName() { return b.b().getApplicationInfo().loadLabel(b.b().getPackageManager()).toString(); }

  public static void httpGet(String url, BRHashMap param, BRHttpListener httpListener) {
    HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
    // withSdk changes the caller's map itself, and each value goes through String.valueOf, so null
    // is sent as the text null.
    withSdk(param).forEach((k, v) -> u.addQueryParameter(k, String.valueOf(v)));
    CLIENT.newCall(new Request.Builder().url(u.build()).build()).enqueue(httpListener);
  }

  public static void httpPost(String url, BRHashMap param, BRHttpListener httpListener) {
    FormBody.Builder f = new FormBody.Builder();
    withSdk(param).forEach((k, v) -> f.add(k, String.valueOf(v)));
    CLIENT.newCall(new Request.Builder().url(url).post(f.build()).build()).enqueue(httpListener);
  }

  /**
   * These three keys overwrite any entries of the same name that the caller put in.
   */
  private static BRHashMap withSdk(BRHashMap param) { return param.put("sdkCode", c.a().sdkCode).put("sdkName", c.a().sdkName).put("channel", c.a().channel); }

  /** Walle 写入 APK 签名块的渠道 */
  public static String b(Context context, int id) {
    // Maps the whole APK read-only in little-endian order, which is how the ZIP and signing-block
    // formats store their numbers.
    try (FileChannel f = new FileInputStream(context.getApplicationInfo().sourceDir).getChannel()) {
      ByteBuffer m = f.map(FileChannel.MapMode.READ_ONLY, 0, f.size()).order(ByteOrder.LITTLE_ENDIAN);
      // Scans backward from 22 bytes before the end, the last place an end-of-central-directory
      // record can start, until it finds that record's signature. If there is none, the scan goes
      // below zero, which throws, and the method returns null.
      int e = m.limit() - 22;
      while (m.getInt(e) != 0x06054b50) e--;
      // Offset 16 of that record holds where the central directory starts; the signing block ends
      // right before it.
      int d = m.getInt(e + 16);
      // The 16 bytes before the directory must match these two constants, which the test produces
      // by writing the text APK Sig Block 42 there; otherwise the method returns null.
      if (m.getLong(d - 16) != 0x20676953204b5041L || m.getLong(d - 8) != 0x3234206b636f6c42L) return null;
      // The size at d-24 counts the block after its leading size field, so the pairs start at d
      // minus that size. Each pair is an 8-byte length, a 4-byte id and a value, and the length
      // covers the id plus the value. For example, the test's 82-byte file has its directory at 60
      // and a size of 52, so its first pair starts at 8 with length 20.
      for (int p = d - m.getInt(d - 24); p < d - 24; p += 8 + m.getInt(p)) {
        if (m.getInt(p + 8) != id) continue;
        byte[] v = new byte[m.getInt(p) - 4];
        m.position(p + 12);
        m.get(v);
        // Returns the value's channel field, or null when the field is missing; any read or parse
        // error also returns null.
        return new JSONObject(new String(v, "UTF-8")).optString("channel", null);
      }
    } catch (Exception ignored) {
    }
    return null;
  }
}
