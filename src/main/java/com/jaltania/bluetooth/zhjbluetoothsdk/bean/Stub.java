/*
 * Declares an empty public class with no fields or methods.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class Stub {}
