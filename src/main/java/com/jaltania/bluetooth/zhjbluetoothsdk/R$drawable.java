/*
 * Integer resource ids for this package's drawables; the private constructor blocks instantiation.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk;

public final class R$drawable {
  public static final int ic_launcher_background = 2131230914;

  public static final int ic_launcher_foreground = 2131230915;

  private R$drawable() {
  }
}
