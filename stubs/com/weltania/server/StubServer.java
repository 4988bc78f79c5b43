/*
 * Answers every path of a local HTTP server from memory: identify stores the form under its
 * platformOpenId, login accepts only the first password seen for each account, and any other path
 * replays a request given in Base64 through OkHttp and returns its body in Base64.
 */
package com.weltania.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import okhttp3.*;

/** Stand-in for the SDK's backend, in memory: login, real-name identify, request redirect. */
public class StubServer {
  public final Map<String, Map<String, String>> identities = new ConcurrentHashMap<>();
  final Map<String, String> passwords = new ConcurrentHashMap<>();
  final HttpServer server;

  public StubServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/", x -> {
      Map<String, String> p = new HashMap<>();
      for (String kv : (x.getRequestURI().getRawQuery() + "&" + new String(x.getRequestBody().readAllBytes(), UTF_8)).split("&")) {
        String[] s = kv.split("=", 2);
        if (s.length == 2) p.put(URLDecoder.decode(s[0], UTF_8), URLDecoder.decode(s[1], UTF_8));
      }
      Map<String, Object> reply;
      try {
        reply = Map.of("code", 0, "msg", "", "data", answer(x.getRequestURI().getPath(), p));
      } catch (Exception e) {
        reply = Map.of("code", 1, "msg", String.valueOf(e.getMessage()));
      }
      byte[] b = new Gson().toJson(reply).getBytes(UTF_8);
      x.sendResponseHeaders(200, b.length);
      x.getResponseBody().write(b);
      x.close();
    });
    server.setExecutor(Executors.newCachedThreadPool());
    server.start();
  }

  public void stop() { server.stop(0); }

  Map<String, String> answer(String path, Map<String, String> p) throws Exception {
    if (path.equals("/game/sdk/identify")) {
      if (p.get("identify").isEmpty()) throw new Exception("身份证号为空");
      identities.put(p.get("platformOpenId"), p);
      return Map.of();
    }
    if (path.equals("/game/sdk/login")) {
      if (!passwords.computeIfAbsent(p.get("account"), k -> p.get("password")).equals(p.get("password"))) throw new Exception("密码错误");
      return Map.of("userId", "uid_" + p.get("account"));
    }
    String type = p.get("type"), data = decode(p.get("data"));
    HttpUrl.Builder url = HttpUrl.get(decode(decode(p.get("url")))).newBuilder();
    FormBody.Builder form = new FormBody.Builder();
    map(data).forEach(type.equals("get") ? url::addQueryParameter : form::add);
    Request.Builder r = new Request.Builder().url(url.build()).headers(Headers.of(map(decode(p.get("headers")))));
    if (!type.equals("get")) r.post(type.equals("postJson") ? RequestBody.create(MediaType.get("application/json"), data) : form.build());
    try (Response res = new OkHttpClient().newCall(r.build()).execute()) {
      return Map.of("urlResData", Base64.getEncoder().encodeToString(res.body().bytes()));
    }
  }

  static Map<String, String> map(String json) { return json.isEmpty() ? Map.of() : new Gson().fromJson(json, Map.class); }

  static String decode(String s) { return new String(Base64.getDecoder().decode(s), UTF_8); }
}
