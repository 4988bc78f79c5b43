/*
 * Shows an exit dialog that cannot be cancelled. The positive button reports a success state to
 * the platform's onExit, and the negative button reports a failure state.
 */
package com.weltania.android.ui;

import android.app.AlertDialog;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.core.*;

public class i {
  public void a() {
    new AlertDialog.Builder(a.b()).setTitle("退出游戏").setMessage("确定要退出游戏吗？").setCancelable(false)
        .setPositiveButton("退出", (d, w) -> b.a().platform.onExit(WeltaNiaState.a("")))
        .setNegativeButton("取消", (d, w) -> b.a().platform.onExit(WeltaNiaState.b(""))).show();
  }
}
