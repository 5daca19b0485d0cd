/*
 * One day's weather values as plain mutable Int fields, including type.
 */
package com.calrano.bluetoothsdk.data

class WeatherDay(var temp: Int, var maxTemp: Int, var minTemp: Int, var windSpeed: Int, var dampness: Int, var seeing: Int, var uv: Int, var airQuality: Int, var type: Int)
