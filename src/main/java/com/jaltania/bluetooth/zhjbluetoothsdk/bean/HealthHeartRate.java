package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class HealthHeartRate {

    public long date;
    public int avgHeart;
    public int maxHeart;
    public int silentHeart;
    public int restingHeart;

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

    public void setMinHeart(int value) {
    }

    public void setTargetHeart(int value) {
    }

    public void setPeakHeart(int value) {
    }

    @Override
    public String toString() {
        return "HealthHeartRate{" +
                ", silentHeart=" + silentHeart +
                ", date=" + date +
                '}';
    }
}
