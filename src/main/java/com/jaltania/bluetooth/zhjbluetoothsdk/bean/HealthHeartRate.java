/*
 * Stores a set of readings with a timestamp and a year, month and day. The heart rate, oxygen, ss
 * and fz setters write into silentHeart, avgHeart, maxHeart and restingHeart. Each of those fields
 * therefore serves two setters, and the last write wins.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class HealthHeartRate {

    public long date;
    public int avgHeart;
    public int maxHeart;
    public int silentHeart;
    public int restingHeart;
    /**
     * year, month and day have setters but no getters, so they are read as public fields.
     */
    public int year;
    public int month;
    public int day;

    public long getDate() {
        return date;
    }

    public int getAvgHeart() {
        return avgHeart;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public int getRestingHeart() {
        return restingHeart;
    }

    public int getSilentHeart() {
        return silentHeart;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public void setRestingHeart(int restingHeart) {
        this.restingHeart = restingHeart;
    }

    public void setSilentHeart(int silentHeart) {
        this.silentHeart = silentHeart;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * The heart rate is kept as silentHeart, which DeviceDataLoader reads as the heart rate.
     */
    public void setHeartRate(int heartRate) {
        // Writes the same field as setSilentHeart, so calling both keeps only the later value.
        this.silentHeart = heartRate;
    }

    /**
     * SpO2, read back through getAvgHeart.
     */
    public void setOxygen(int oxygen) {
        // Shares avgHeart with setAvgHeart, so an oxygen value and an average heart value cannot
        // be held at the same time.
        this.avgHeart = oxygen;
    }

    /**
     * Systolic pressure, read back through getMaxHeart.
     */
    public void setSs(int ss) {
        this.maxHeart = ss;
    }

    /**
     * Diastolic pressure, read back through getRestingHeart.
     */
    public void setFz(int fz) {
        this.restingHeart = fz;
    }

    public void setMinHeart(int value) {
    }

    public void setTargetHeart(int value) {
    }

    public void setPeakHeart(int value) {
    }

    @Override
    public String toString() {
        // Prints only silentHeart and date; the other readings do not appear in log output.
        return "HealthHeartRate{" +
                ", silentHeart=" + silentHeart +
                ", date=" + date +
                '}';
    }
}
