/*
 * A type with no fields or methods of its own.
 */
package com.weltania.android.data;

public class BRLoginResult {
}
