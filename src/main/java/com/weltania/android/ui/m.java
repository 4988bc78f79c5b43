/*
 * Shows a login dialog whose two fields are posted as account and password to the SDK login URL.
 * The result goes to the platform's onLogin on the main thread.
 */
package com.weltania.android.ui;

import android.app.AlertDialog;
import android.widget.*;
import com.weltania.android.bean.*;
import com.weltania.android.core.*;
import com.weltania.android.event.BRHttpListener;
import com.weltania.android.utils.*;
import okhttp3.Response;

public class m {
  private final String title;
  private m(String title) { this.title = title; }
  /**
   * isSwitch changes only the title, between switching account and account login.
   */
  public static m a(boolean isSwitch) { return new m(isSwitch ? "切换账号" : "账号登录"); }

  public void a() {
    EditText account = new EditText(a.b()), password = new EditText(a.b());
    account.setHint("账号");
    password.setHint("密码");
    LinearLayout layout = new LinearLayout(a.b());
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.addView(account);
    layout.addView(password);
    // The request runs only when 登录 is pressed, and the fields are read at that moment. httpPost
    // adds the SDK code, name and channel before sending.
    new AlertDialog.Builder(a.b()).setTitle(title).setView(layout)
        .setPositiveButton("登录", (d, w) -> BRUtils.httpPost(c.o("/game/sdk/login"), new BRHashMap("account", account.getText().toString())
            .put("password", password.getText().toString()), new BRHttpListener() {
          protected void onSuccess(Response response) throws Throwable {
            // A nonzero code, a missing data object or a missing userId throws, and each of these
            // goes to onFailure with its message, such as 密码错误 in the test.
            WeltaNiaUser user = new WeltaNiaUser(checkSuccess(response).c().getString("userId"));
            // OkHttp answers off the main thread, so the result is posted to the main looper
            // before it reaches the platform.
            BRUtils.mainThread(() -> b.a().platform.onLogin(WeltaNiaState.a(""), user));
          }
          // A failed login passes a null user.
          protected void onFailure(Throwable throwable, String msgError) { BRUtils.mainThread(() -> b.a().platform.onLogin(WeltaNiaState.b(msgError), null)); }
        })).show();
  }
}
