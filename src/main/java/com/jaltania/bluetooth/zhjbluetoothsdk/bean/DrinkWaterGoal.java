/*
 * Holds one hour and minute pair for an entry in the list of DrinkWaterBean; the setters store any
 * int as given, with no range check.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.io.Serializable;

public class DrinkWaterGoal implements Serializable {
	/**
	 * 小时
	 */
	public int hour;
	/**
	 * 分
	 */
	public int minuter;


	public int getHour() {
		return hour;
	}

	public int getMinuter() {
		return minuter;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public void setMinuter(int minuter) {
		this.minuter = minuter;
	}
}
