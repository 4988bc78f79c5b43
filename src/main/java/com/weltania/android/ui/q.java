/*
 * Asks for agreement to the user terms unless an acceptance is already stored; in that case it
 * reports true at once, without a dialog. The dialog cannot be cancelled, so the user must pick
 * one of the two buttons.
 */
package com.weltania.android.ui;

import android.app.AlertDialog;
import com.weltania.android.core.*;
import com.weltania.android.utils.BRShared;

public class q {
  public void a() {
    if (BRShared.getInstance().isAccepted()) {
      b.a().platform.onProtocolEnd(true);
      return;
    }
    new AlertDialog.Builder(a.b()).setTitle("用户协议与隐私政策").setMessage("请阅读并同意《用户协议》与《隐私政策》").setCancelable(false)
        .setPositiveButton("同意", (d, w) -> b.a().platform.onProtocolEnd(true))
        .setNegativeButton("不同意", (d, w) -> b.a().platform.onProtocolEnd(false)).show();
  }
}
