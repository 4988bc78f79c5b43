/*
 * Shows or hides one orange text button labelled 助手 on top of the current activity's content.
 */
package com.weltania.android.ui;

import android.view.ViewGroup;
import android.widget.TextView;
import com.weltania.android.core.a;

public class BRUIFloating {
  private static final BRUIFloating INSTANCE = new BRUIFloating();
  private TextView button;
  public static BRUIFloating getInstance() { return INSTANCE; }

  public void a(boolean isShow) {
    // Any existing button is removed first, so repeated shows never stack two buttons. The -2
    // sizes used below mean wrap content.
    if (button != null) ((ViewGroup) button.getParent()).removeView(button);
    button = isShow ? new TextView(a.b()) : null;
    if (isShow) {
      button.setText("助手");
      button.setTextColor(0xFFFFFFFF);
      button.setBackgroundColor(0xFFFF8800);
      a.b().addContentView(button, new ViewGroup.LayoutParams(-2, -2));
    }
  }
}
