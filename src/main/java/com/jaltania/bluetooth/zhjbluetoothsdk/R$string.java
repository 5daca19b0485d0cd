/*
 * Integer resource ids for this package's strings, as constants; the private constructor blocks
 * instantiation.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk;

public final class R$string {
  public static final int app_name = 2131820573;

  public static final int disConnected = 2131820639;

  public static final int server_sync_data = 2131820777;

  private R$string() {
  }
}
