/*
 * Integer resource ids for this package's colors, exposed as constants; the private constructor
 * blocks instantiation.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk;

public final class R$color {
  public static final int colorAccent = 2131099709;

  public static final int colorPrimary = 2131099710;

  public static final int colorPrimaryDark = 2131099711;

  private R$color() {
  }
}
