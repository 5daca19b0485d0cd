/*
 * Holds one timed reading with date parts, HeartRaveValue, ss, fz, oxygen and an offset in
 * minutes. clone returns an independent copy because every field is a primitive, and any checked
 * exception from it is rethrown unchecked.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.io.Serializable;

public class HealthHeartRateItem implements Serializable,Cloneable {
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minuter;
	public long date;
	public int HeartRaveValue;
	public int ss;
	public int fz;
	public int oxygen;
	public int offsetMinute;

	public long getDate() {
		return date;
	}

	public int getDay() {
		return day;
	}

	public int getFz() {
		return fz;
	}

	public int getHeartRaveValue() {
		return HeartRaveValue;
	}

	public int getHour() {
		return hour;
	}

	public int getMinuter() {
		return minuter;
	}

	public int getMonth() {
		return month;
	}

	public int getOffsetMinute() {
		return offsetMinute;
	}

	public int getOxygen() {
		return oxygen;
	}

	public int getSs() {
		return ss;
	}

	public int getYear() {
		return year;
	}


	public void setDate(long date) {
		this.date = date;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setFz(int fz) {
		this.fz = fz;
	}

	public void setHeartRaveValue(int heartRaveValue) {
		HeartRaveValue = heartRaveValue;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public void setMinuter(int minuter) {
		this.minuter = minuter;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setOffsetMinute(int offsetMinute) {
		this.offsetMinute = offsetMinute;
	}
	public void setOxygen(int oxygen) {
		this.oxygen = oxygen;
	}

	public void setSs(int ss) {
		this.ss = ss;
	}

	public void setYear(int year) {
		this.year = year;
	}

	@Override
	public Object clone(){
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw sneakyThrow(e);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable leaves unchanged. At the call site T
		// is inferred as RuntimeException, so no throws clause is needed, and the return type lets
		// callers write throw before the call.
		throw (T) thrown;
	}

}
