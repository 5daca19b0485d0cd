/*
 * Plain holder of one connected device's name, MAC address and firmware version, filled either
 * through the three-argument constructor or field by field with the setters.
 */
package com.ixrorio.tiyu.gen.entity;

/**
 * A connected device as stored in table DEVICE_DATA_DAO (see db.DeviceDataDaoDao): name, MAC address
 * and firmware version.
 */
public class DeviceDataDao {
    private String deviceName;
    private String deviceMac;
    private String deviceVersion;

    /**
     * Stores the arguments as given, with no checks, so null or empty values pass straight
     * through.
     */
    public DeviceDataDao(String deviceName, String deviceMac, String deviceVersion) {
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
        this.deviceVersion = deviceVersion;
    }

    /**
     * Leaves all three fields null until the setters run.
     */
    public DeviceDataDao() {
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }
}
