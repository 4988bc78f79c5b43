/*
 * One constant: the entry id that the test's sample signing block uses for its channel JSON.
 */
package com.weltania.android.data;

public class WeltaNiaConfig {
  public static final int walleChannel = 0x71777777;
}
