/*
 * Integer resource ids for the launcher mipmaps; the private constructor blocks instantiation.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk;

public final class R$mipmap {
  public static final int ic_launcher = 2131623936;

  public static final int ic_launcher_round = 2131623938;

  private R$mipmap() {
  }
}
