/*
 * Robolectric tests that run the SDK through ExampleGame against the stub backend and the stub
 * channel SDK, whose calls show up as activities started for a result. The tests answer those
 * screens with chosen results and click dialog buttons. They wait for HTTP callbacks by idling the
 * main looper, then compare the listener log or the collected values with the expected sequences.
 */
package com.weltania.android.platform;

import static android.app.Activity.*;
import static android.app.AlertDialog.*;
import static com.weltania.android.WeltaNiaSDK.*;
import static com.weltania.android.platform.WeltaNiaPlatform.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.*;
import android.view.ViewGroup;
import android.widget.*;
import com.brplug.base64.Base64;
import com.weltania.android.bean.*;
import com.weltania.android.core.c;
import com.weltania.server.StubServer;
import java.nio.*;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
  ExampleGame game;
  JuLeHtcChannel htc;
  StubServer server;
  final List<Object> values = new Vector<>();

  @Before
  public void start() throws Exception {
    server = new StubServer(18090);
    game = Robolectric.buildActivity(ExampleGame.class).setup().get();
    htc = (JuLeHtcChannel) game.platform;
  }

  @After
  public void stop() {
    // Core a is a process-wide singleton, so the game's channel is removed here or it would
    // receive the next test's activity events.
    htc.removeLifecycleListener(htc);
    server.stop();
  }

  /**
   * Takes the next activity the channel started for a result and checks its request code. It then
   * delivers the given result through the game activity, and so to the SDK, and returns the
   * request intent for inspection.
   */
  Intent answer(int requestCode, int resultCode, Intent data) {
    var r = shadowOf(game).getNextStartedActivityForResult();
    assertEquals(requestCode, r.requestCode);
    shadowOf(game).receiveResult(r.intent, resultCode, data);
    return r.intent;
  }

  /**
   * Idling the main looper after the click runs the callbacks that the click posted.
   */
  static void click(int button) {
    ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper so that posted
   * results reach the list. It fails if the list never reaches the expected size.
   */
  static void await(List<?> list, int size) throws Exception {
    for (int n = 0; n < 500 && list.size() < size; n++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(size, list.size());
  }

  @Test
  public void htcChannelJobs() {
    // Each channel call shows up as a started activity: init uses 1000, login 102, payment 103 and
    // logout 109.
    htc.onInit(null);
    assertEquals("g1", answer(1000, RESULT_OK, new Intent()).getStringExtra("game_code"));
    var role = new WeltaNiaRole("s1", "r1", "hero");
    // A role update opens no screen and is reported at once, as its second place in the expected
    // log shows.
    htc.onUpRole(null, role);
    htc.onLogin(false);
    answer(102, RESULT_OK, new Intent().putExtra("user_id", "u1").putExtra("user_session", "s1"));
    var pay = new WeltaNiaPay("p1", "n", "d", "6", "o1");
    htc.onPayment(pay);
    // Cancelling the payment screen gives the first payment failure.
    Intent request = answer(103, RESULT_CANCELED, null);
    String order = request.getStringExtra("order"), sign = request.getStringExtra("sign");
    // The order carries the session and user code from the login answer; the game name is left
    // open as .*.
    assertTrue(order.replace('"', '\'').matches("\\{'amount':'6','game_code':'g1','game_name':'.*','game_order_id':'o1','notify_url':'n1',"
        + "'product_des':'d','product_id':'p1','product_name':'n','session':'s1','user_code':'u1'}"));
    assertTrue(RsaSign.doCheck(order, sign, htc.getParams("PublicKey", "")));
    // Two more payments: the first reply reuses the order's signature, which does not verify
    // against "{}" and so fails. The second reply signs "{}" with the private key and succeeds.
    for (String replySign : List.of(sign, RsaSign.sign("{}", htc.getParams("PrivateKey", "")))) {
      htc.onPayment(pay);
      answer(103, RESULT_OK, new Intent().putExtra("pay_resp_order", "{}").putExtra("pay_resp_sign", replySign));
    }
    htc.onLogout(null);
    answer(109, RESULT_OK, new Intent());
    // onExit shows the confirmation dialog, and its positive button reports success.
    htc.onExit();
    click(BUTTON_POSITIVE);
    assertEquals(List.of("onInit [success]", "onUpRole [success, " + role + "]", "onLogin [success, u1]", "onPayment [failure, " + pay + "]",
        "onPayment [failure, " + pay + "]", "onPayment [success, " + pay + "]", "onLogout [success]", "onExit [success]"), game.log);
  }

  @Test
  public void channelLifecycle() {
    // This anonymous channel records which of three event kinds reach it, and the first pass shows
    // that constructing it registered it. The second pass expects the same values, so after
    // removal it receives none of the three.
    var channel = new JuLeHtcChannel() {
      public void onActivityStarted(Activity a) { values.add(1); }
      public void onRequestPermissionsResult(int r, String[] p, int[] g) { values.add(3); }
      public void onConfiguration(Configuration n) { values.add(4); }
    };
    for (int n = 0; n < 2; n++) {
      Robolectric.buildActivity(Activity.class).setup();
      onRequestPermissionsResult(8, null, null);
      onConfigurationChanged(new Configuration());
      assertEquals(List.of(1, 3, 4), values);
      channel.removeLifecycleListener(channel);
    }
  }

  @Test
  public void backendJobs() throws Exception {
    // Identifies open id o1 by real name; the stub stores the form and the callback receives true.
    onSendIdentify("o1", "n1", "i1", "p1", PiStatus.success, values::add);
    // The backend is asked to replay a form POST, with header X-Game and field identify=r, to the
    // identify endpoint. Success records whether the relayed answer holds code 0.
    onReqRedirect(Base64.encode(c.o("/game/sdk/identify?platformOpenId=r1")), ReqMode.postForm, Map.of("X-Game", "g1"),
        Map.of("identify", "r"), v -> values.add(v.contains("\"code\":0")), values::add);
    // A GET to a closed port makes the backend's outgoing call fail, and its error text, which
    // mentions connect, reaches the failure callback.
    onReqRedirect(Base64.encode("http://localhost:1"), ReqMode.get, null, null, values::add, v -> values.add(v.contains("connect")));
    // These three calls may finish in any order, but each adds true, so the order does not affect
    // the check.
    await(values, 3);
    // An empty id number makes the stub reject the request, so the callback receives false.
    onSendIdentify("o1", "", "", "", PiStatus.success, values::add);
    await(values, 4);
    assertEquals(List.of(true, true, true, false), values);
    assertEquals("r", server.identities.get("r1").get("identify"));
    // TreeMap sorts the stored form fields. The piStatus of success arrives as 1, and withSdk
    // added sdkCode, sdkName and channel.
    assertEquals("{channel=brhtc, identify=i1, pi=p1, piStatus=1, platformOpenId=o1, realName=n1, sdkCode=brhtc, sdkName=brhtc_sdk}",
        new TreeMap<>(server.identities.get("o1")).toString());
  }

  @Test
  public void motherScreens() throws Exception {
    // Builds a minimal APK image: one signing-block pair holding the channel JSON, the block's
    // trailing size and magic, and an end-of-central-directory record at 60 whose directory
    // offset, written at 76, is 60.
    var b = ByteBuffer.allocate(82).order(ByteOrder.LITTLE_ENDIAN).putLong(52).putLong(20).putInt(0x71777777).put("{'channel':'hw'}".getBytes())
        .putLong(52).put("APK Sig Block 42".getBytes()).putInt(0x06054b50).putInt(76, 60);
    game.getApplicationInfo().sourceDir = Files.write(Files.createTempFile("apk", null), b.array()).toString();
    // Initialising again with the base platform leaves the channel read from this file in core c.
    var p = init(game, WeltaNiaPlatform.class, game.listener);
    assertEquals("hw", c.a().channel);
    ViewGroup content = game.findViewById(android.R.id.content);
    // The floating button becomes the first child of the content view, and hiding it removes it.
    p.onFloating(true);
    assertEquals("助手", ((TextView) content.getChildAt(0)).getText().toString());
    p.onFloating(false);
    assertEquals(0, content.getChildCount());
    // The first terms dialog is refused and the second accepted. The third call opens no dialog
    // yet still logs success, because the acceptance was stored.
    p.onProtocol();
    click(BUTTON_NEGATIVE);
    p.onProtocol();
    click(BUTTON_POSITIVE);
    p.onProtocol();
    p.onExit();
    click(BUTTON_NEGATIVE);
    // The pw login creates account a on the stub and returns uid_a. The bad login then fails with
    // 密码错误 and a null user.
    for (String password : List.of("pw", "bad")) {
      p.onLogin(false);
      var form = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
      ((EditText) form.getChildAt(0)).setText("a");
      ((EditText) form.getChildAt(1)).setText(password);
      click(BUTTON_POSITIVE);
      // Login answers come through OkHttp and the main looper, so the test waits for 5 and then 6
      // log entries.
      await(game.log, password.equals("pw") ? 5 : 6);
    }
    assertEquals(List.of("onProtocol [failure]", "onProtocol [success]", "onProtocol [success]", "onExit [failure]",
        "onLogin [success, uid_a]", "onLogin [failure 密码错误, null]"), game.log);
  }
}
