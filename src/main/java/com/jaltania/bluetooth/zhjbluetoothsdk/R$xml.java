/*
 * Integer resource id for the XML network security config; instantiation is blocked.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk;

public final class R$xml {
  public static final int network_security_config = 2132017154;

  private R$xml() {
  }
}
