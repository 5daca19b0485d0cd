/*
 * A contact entry holding a mutable name and number string.
 */
package com.calrano.bluetoothsdk.data

class Contact(var name: String, var number: String)
