/*
 * Bundles a boolean flag, an int goal and a list of DrinkWaterGoal times into one Serializable
 * object; the setter stores the list reference without copying it.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also writes each DrinkWaterGoal held in mList.
 */
public class DrinkWaterBean  implements Serializable {
	/**
	 * 饮水开关
	 */
	public boolean isSwitch;
	/**
	 * 饮水目标
	 */
	public int waterGoal;
	/**
	 *饮水提醒
	 */
	public List<DrinkWaterGoal> mList;




	public List<DrinkWaterGoal> getmList() {
		return mList;
	}

	public int getWaterGoal() {
		return waterGoal;
	}

	public boolean isSwitch() {
		return isSwitch;
	}

	public void setSwitch(boolean aSwitch) {
		isSwitch = aSwitch;
	}

	public void setWaterGoal(int waterGoal) {
		this.waterGoal = waterGoal;
	}

	public void setmList(List<DrinkWaterGoal> mList) {
		this.mList = mList;
	}
}
