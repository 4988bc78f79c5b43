/*
 * Provides a small test activity that starts the SDK with the JuLe HTC channel in onCreate. It
 * records every listener callback as text in log, so tests can compare whole callback sequences.
 * It also forwards activity results to the SDK so that channel screens can report back.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.weltania.android.WeltaNiaSDK;
import com.weltania.android.event.WeltaNiaListener;
import java.lang.reflect.Proxy;
import java.util.*;

/** Example game: starts the SDK (HTC) and prints each callback. */
public class ExampleGame extends Activity {
  final List<String> log = new ArrayList<>();
  /**
   * A dynamic proxy implements the listener, so a single handler covers all seven callbacks.
   */
  final WeltaNiaListener listener = (WeltaNiaListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{WeltaNiaListener.class},
      (p, m, args) -> {
        // Arrays.toString uses each argument's toString, giving entries such as "onLogin [success,
        // u1]".
        String s = m.getName() + " " + Arrays.toString(args);
        System.out.println(s);
        // Returns the boolean from add; the listener's own methods are void, so the value is
        // discarded.
        return log.add(s);
      });
  WeltaNiaPlatform platform;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    platform = WeltaNiaSDK.init(this, JuLeHtcChannel.class, listener);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    WeltaNiaSDK.onActivityResult(requestCode, resultCode, data);
  }
}
