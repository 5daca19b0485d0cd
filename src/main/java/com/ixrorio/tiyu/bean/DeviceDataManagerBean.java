/*
 * Holds the app's shared record of one connected wearable in a single lazily created instance:
 * connection and loading flags, device identity, reminder and contact lists, the latest health
 * readings, and low/normal/high/alert thresholds for each metric. Device name, MAC, product,
 * version, RSSI, screen brightness, backlight time and wrist-raise setting are read from and
 * written to SpUtils under fixed string keys on every call. Everything else lives only in the
 * fields of this object. Contacts are collected into two source lists and then moved into a
 * combined list by getAllContactsList. Nested types carry reminder time windows, heart-rate
 * detection settings, notification switches and health-feature switches.
 */
package com.ixrorio.tiyu.bean;

import android.text.TextUtils;

import com.calrano.bluetoothsdk.data.Contact;
import com.calrano.bluetoothsdk.data.EventReminder;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备数据管理类 (设备交互数据管理类)
 */
public class DeviceDataManagerBean {
    /**
     * The shared instance. The first getInstance call creates it, and later calls return it. The
     * constructor is public, so code that calls new directly gets a separate object that does not
     * share this state.
     */
    private static DeviceDataManagerBean instants = null;

    /*设备连接状态*/
    private boolean isBleConnectServiceSuccess;
    /*连接成功,判断连接类型(初次连接/重新连接/连接)*/
    public boolean isInitConnect;
    /**
     * Read and written only through its own accessor pair; nothing else in this class reads it.
     */
    private boolean isActiveDisConnected;
    /**
     * Public, and also exposed through setDeviceDataLoading, so a direct field write and a setter
     * call change the same value.
     */
    public boolean deviceDataLoading;
    /**
     * Public like deviceDataLoading, so it can be changed without going through
     * setDeviceDialDownloading.
     */
    public boolean deviceDialDownloading;

    /*设备其他信息*/
    private String systemOptionGoodsId = "";
    /**
     * Holds the value from the last getDeviceName call. setDeviceName writes only to SpUtils, so
     * this field lags until the next get.
     */
    private String deviceName = "";
    /**
     * Cache of the last getDeviceMacAddress result, refreshed only by that getter and never by the
     * setter.
     */
    private String deviceMacAddress = "";
    private String deviceProduct = "";
    private String deviceVersion = "";
    /**
     * Overwritten by each getDeviceRssi call from the stored value. setDeviceRssi does not touch
     * it.
     */
    private int deviceRssi;
    /**
     * Stores the array reference passed to the setter. A caller that later changes that array also
     * changes what getDeviceScanRecord returns.
     */
    private byte[] deviceScanRecord;
    private String deviceFirmwareUpgradeFileUrl = "";
    private String deviceFirmwareUpgradeVersion = "";
    private boolean isDeviceFirmwareUpgrade;


    /*提醒设置*/
    List<Contact> mAddressBookContactsList;
    List<Contact> mCustomContactsList;
    /**
     * Combined contact list. getAllContactsList appends both source lists to it, and only
     * clearAllContactsList empties it.
     */
    List<Contact> mAllContactsList;
    /**
     * getEventReminderList and updateEventReminderList both hand out this list object itself, not
     * a copy.
     */
    List<EventReminder> eventReminderList;
    /**
     * The reminder, detection and switch objects below stay null until their setters are called.
     * Getters return null before that.
     */
    private LongSitReminder longSitReminder;
    private DrinkWaterReminder drinkWaterReminder;
    private HeartRateDetection heartRateDetection;
    private NoticeSwitchStatus switchStatus;
    /**
     * No initializer, so the emergency contact name and phone are null, not empty, until set.
     */
    private String exigencyContactsName;
    private String exigencyContactPhone;

    /**
     * The sleep total and its hour and minute strings are stored independently. Nothing here
     * derives one from the others.
     */
    private int sleepTotalTime;
    private String sleepHourTime;
    private String sleepMinute;
    private int heartRate;
    private int oxygen;
    private int mettValue;
    private int bloodPressureFS;
    private int bloodPressureSS;
    private int currentPressure;
    private double tmpHandler;
    private double currentKal;
    private double currentDistance;
    private boolean isCharge;
    private int power;
    private int currentStepsNum;
    private int targetStepsNum;
    private boolean dataSyncSwitchStatus;
    private double currentBloodSugar;
    /**
     * Refilled on every getHealthIndicatorList call; no other method adds to it.
     */
    List<DeviceHealthIndicatorListBean> mIndicatorListBeans;
    private boolean isWristUp;

    /**
     * Oxygen thresholds keep these defaults until a setter replaces them. The setters take any
     * value without a range or ordering check.
     */
    private int blood_oxygen_low = 0;//低血氧值
    private int blood_oxygen_normal = 94;//正常血氧值
    private int blood_oxygen_alert = 93;//异常血氧值

    /**
     * Heart-rate thresholds. Like every threshold group here, only plain getters and setters read
     * or change them.
     */
    private int heart_range_low = 59;//低心率
    private int heart_range_normal = 0;//正常心率,初始化不设置正常心率是0为正常心率
    private int heart_range_high = 100;//高心率
    private int heart_range_alert = 191;//异常心率

    /**
     * Blood-sugar thresholds are doubles. Normal and alert start at the same value, so the default
     * normal and alert levels are equal.
     */
    private double blood_sugar_low = 3.9;//低血糖
    private double blood_sugar_high = 20.0;//高血糖
    private double blood_sugar_normal = 6.1;//正常血糖
    private double blood_sugar_alert = 6.1;//异常血糖

    /**
     * Pressure thresholds. The normal and alert defaults are the same number.
     */
    private int pressure_low = 30;//低压力
    private int pressure_normal = 60;//正常压力
    private int pressure_high = 100;//高压力
    private int pressure_alert = 60;//异常压力

    private int systolic_pressure_low = 89;//收缩压低值
    /**
     * As with heart_range_normal, the normal value starts at 0, not at a reading.
     */
    private int systolic_pressure_normal = 0;//收缩压正常值
    private int systolic_pressure_high = 140;//收缩压高值
    private int systolic_pressure_alert = 141;//收缩压异常值

    private int diastolic_pressure_low = 59;//舒张压低值
    /**
     * Starts at 0, the same way as the systolic and heart-rate normal values.
     */
    private int diastolic_pressure_normal = 0;//舒张压正常值
    private int diastolic_pressure_high = 90;//舒张压高值
    private int diastolic_pressure_alert = 91;//舒张压异常值

    /**
     * Temperature thresholds are floats, unlike the int and double groups above. The normal value
     * starts at 0f.
     */
    private float temperature_low = 36.0f;//低体温
    private float temperature_normal = 0f;//正常体温
    private float temperature_high = 37.0f;//高体温
    private float temperature_alert = 37.1f;//异常体温

    /**
     * Null until setHealthOpenStatus is called. Its switches are boxed Booleans, so each one can
     * also be null.
     */
    private HealthOpenStatus healthOpenStatus;
    private boolean serviceUploadData;
    /**
     * A counter that is set to 0 here and otherwise changed only through its setter.
     */
    private int refreshProgressCount;

    /**
     * Creates all five lists up front, so add, get and clear calls on them never meet a null
     * field.
     */
    public DeviceDataManagerBean() {
        mAddressBookContactsList = new ArrayList<>();
        mCustomContactsList = new ArrayList<>();
        mAllContactsList = new ArrayList<>();
        eventReminderList = new ArrayList<>();
        mIndicatorListBeans = new ArrayList<>();
        refreshProgressCount = 0;
    }

    /**
     * Creates the instance on the first call only. Fields set through one caller's reference are
     * seen by every other caller of getInstance.
     */
    public static DeviceDataManagerBean getInstance() {
        if (instants == null) {
            instants = new DeviceDataManagerBean();
        }
        return instants;
    }
    public boolean isBleConnectServiceSuccess() {
        return isBleConnectServiceSuccess;
    }
    public void setBleConnectServiceSuccess(boolean bleConnectServiceSuccess) {
        isBleConnectServiceSuccess = bleConnectServiceSuccess;
    }
    public boolean isInitConnect() {
        return isInitConnect;
    }
    public void setInitConnect(boolean initConnect) {
        isInitConnect = initConnect;
    }
    public boolean isActiveDisConnected() {
        return isActiveDisConnected;
    }
    public void setActiveDisConnected(boolean activeDisConnected) {
        isActiveDisConnected = activeDisConnected;
    }
    public boolean isDeviceDataLoading() {
        return deviceDataLoading;
    }
    public void setDeviceDataLoading(boolean deviceDataLoading) {
        this.deviceDataLoading = deviceDataLoading;
    }
    public boolean isDeviceDialDownloading() {
        return deviceDialDownloading;
    }
    public void setDeviceDialDownloading(boolean deviceDialDownloading) {
        this.deviceDialDownloading = deviceDialDownloading;
    }

    public String getSystemOptionGoodsId() {
        return systemOptionGoodsId;
    }

    public void setSystemOptionGoodsId(String systemOptionGoodsId) {
        this.systemOptionGoodsId = systemOptionGoodsId;
    }

    public boolean isDeviceFirmwareUpgrade() {
        return isDeviceFirmwareUpgrade;
    }

    public void setDeviceFirmwareUpgrade(boolean deviceFirmwareUpgrade) {
        isDeviceFirmwareUpgrade = deviceFirmwareUpgrade;
    }

    public String getDeviceFirmwareUpgradeFileUrl() {
        return deviceFirmwareUpgradeFileUrl;
    }

    public void setDeviceFirmwareUpgradeFileUrl(String deviceFirmwareUpgradeFileUrl) {
        this.deviceFirmwareUpgradeFileUrl = deviceFirmwareUpgradeFileUrl;
    }

    public String getDeviceFirmwareUpgradeVersion() {
        return deviceFirmwareUpgradeVersion;
    }

    public void setDeviceFirmwareUpgradeVersion(String deviceFirmwareUpgradeVersion) {
        this.deviceFirmwareUpgradeVersion = deviceFirmwareUpgradeVersion;
    }

    public byte[] getDeviceScanRecord() {
        return deviceScanRecord;
    }

    public void setDeviceScanRecord(byte[] deviceScanRecord) {
        this.deviceScanRecord = deviceScanRecord;
    }

    public int getDeviceRssi() {
        // SpUtils.get returns an Object, and the (int) cast unboxes it. The stored value must be
        // an Integer, or the cast throws ClassCastException. The default 0 is returned when the
        // key has never been written.
        deviceRssi = (int) SpUtils.get(AppApplication.instance, "BLE_DEVICE_RSSI", 0);
        return deviceRssi;
    }

    public void setDeviceRssi(int deviceRssi) {
        // Writes only to storage. The deviceRssi field catches up on the next getDeviceRssi call.
        SpUtils.put(AppApplication.instance, "BLE_DEVICE_RSSI", deviceRssi);
    }

    public String getDeviceProduct() {
        // Returns "" when the key has never been written, so callers can test for an absent
        // product with isEmpty rather than for null.
        return (String) SpUtils.get(AppApplication.instance, "BLE_DEVICE_PRODUCT", "");
    }

    public void setDeviceProduct(String deviceProduct) {
        // Unlike setDeviceName, this writes whatever it is given, including an empty string.
        SpUtils.put(AppApplication.instance, "BLE_DEVICE_PRODUCT", deviceProduct);
    }

    public String getDeviceVersion() {
        // Uses the same storage pattern and "" default as getDeviceProduct, under its own key.
        return (String) SpUtils.get(AppApplication.instance, "BLE_DEVICE_VERSION", "");
    }

    public void setDeviceVersion(String deviceVersion) {
        SpUtils.put(AppApplication.instance, "BLE_DEVICE_VERSION", deviceVersion);
    }

    public String getDeviceName() {
        // Reads storage on every call and caches the result in deviceName. The default is "" when
        // nothing was stored.
        deviceName = (String) SpUtils.get(AppApplication.instance, "BLE_DEVICE_NAME", "");
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        // TextUtils.isEmpty is true for null and for "". Such input is ignored, so this setter can
        // never clear a stored name, and the previous name stays.
        if (!TextUtils.isEmpty(deviceName))
            SpUtils.put(AppApplication.instance, "BLE_DEVICE_NAME", deviceName);
    }

    public String getDeviceMacAddress() {
        // Refreshes the deviceMacAddress field from storage on every call. The default is "".
        deviceMacAddress = (String) SpUtils.get(AppApplication.instance, "BLE_DEVICE_MAC", "");
        return deviceMacAddress;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        // Null or empty addresses are dropped, the same as for the device name, so a saved MAC can
        // only be replaced, not erased, through this method.
        if (!TextUtils.isEmpty(deviceMacAddress))
            SpUtils.put(AppApplication.instance, "BLE_DEVICE_MAC", deviceMacAddress);
    }

    public int getScreenLuminance() {
        // Returns 10 when no brightness has been stored. Any int passed to the setter is stored as
        // is.
        return (int) SpUtils.get(AppApplication.instance, "DEVICE_STATES_SCREEN_LUMINANCE", 10);
    }

    public void setScreenLuminance(int screenLuminance) {
        SpUtils.put(AppApplication.instance, "DEVICE_STATES_SCREEN_LUMINANCE", screenLuminance);
    }

    public int getBackLightingTime() {
        // The stored backlight time also defaults to 10 when the key is missing.
        return (int) SpUtils.get(AppApplication.instance, "DEVICE_STATES_BACK_LIGHT_TIME", 10);
    }

    public void setBackLightingTime(int backLightingTime) {
        SpUtils.put(AppApplication.instance, "DEVICE_STATES_BACK_LIGHT_TIME", backLightingTime);
    }

    public boolean isWristUp() {
        // Reads storage, not the isWristUp field. The cast unboxes a Boolean, and the default is
        // false.
        return (boolean) SpUtils.get(AppApplication.instance, "DEVICE_STATES_UP_HAND_BRIGHT_SCREEN_BOOLEAN", false);
    }

    public void setWristUp(boolean wristUp) {
        SpUtils.put(AppApplication.instance, "DEVICE_STATES_UP_HAND_BRIGHT_SCREEN_BOOLEAN", wristUp);
    }

    public void addAddressBookContactsList(Contact contact) {
        // ArrayList accepts duplicates and null, so the same Contact can appear more than once
        // after repeated adds.
        mAddressBookContactsList.add(contact);
    }

    public List<Contact> getAddressBookContactsList() {
        // Returns the live list. Changes the caller makes to it show up in the next
        // getAllContactsList merge.
        return mAddressBookContactsList;
    }

    public void clearAddressBookContactsList() {
        mAddressBookContactsList.clear();
    }

    public void addCustomContactsList(Contact contact) {
        // Appends to the custom list, which getAllContactsList merges after the address-book
        // entries.
        mCustomContactsList.add(contact);
    }

    public List<Contact> getCustomContactsList() {
        return mCustomContactsList;
    }

    public void clearCustomContactsList() {
        mCustomContactsList.clear();
    }

    public void addAllContactsList(Contact contact) {
        // Entries added here come first in the combined list, ahead of anything merged by
        // getAllContactsList.
        mAllContactsList.add(contact);
    }

    /*获取所有联系人列表(合并用户自定义的和通讯录的联系人列表)*/
    public List<Contact> getAllContactsList() {
        // Appends address-book entries, then custom entries, after whatever the combined list
        // already holds. For example, with address book [A, B], custom [C] and an empty combined
        // list, the result is [A, B, C], and both sources are left empty.
        mAllContactsList.addAll(getAddressBookContactsList());
        mAllContactsList.addAll(getCustomContactsList());
        // The sources are cleared only after both copies, so entries move into the combined list
        // instead of being lost. A second call with no new adds returns the same [A, B, C]. Adding
        // A again and calling once more gives [A, B, C, A].
        mCustomContactsList.clear();
        mAddressBookContactsList.clear();
        return mAllContactsList;
    }

    /*清空所有联系人列表*/
    public void clearAllContactsList() {
        // Empties only the combined list. Contacts added to the source lists since the last merge
        // stay there.
        mAllContactsList.clear();
    }

    public void addEventReminderList(EventReminder eventReminder) {
        // Appends at the end, so reminder positions used by updateEventReminderList follow
        // insertion order.
        eventReminderList.add(eventReminder);
    }

    public List<EventReminder> getEventReminderList() {
        return eventReminderList;
    }

    public void clearEventReminderList() {
        // After this, updateEventReminderList fails for every position until reminders are added
        // again.
        eventReminderList.clear();
    }

    public List<EventReminder> updateEventReminderList(int position, EventReminder eventReminder) {
        // ArrayList.set needs 0 <= position < size, otherwise it throws IndexOutOfBoundsException.
        // It replaces the element without changing the size, and the returned list is the same
        // shared field.
        eventReminderList.set(position, eventReminder);
        return eventReminderList;
    }

    public LongSitReminder getLongSitReminder() {
        // Returns null until setLongSitReminder has been called.
        return longSitReminder;
    }

    public void setLongSitReminder(LongSitReminder longSitReminder) {
        this.longSitReminder = longSitReminder;
    }

    public DrinkWaterReminder getDrinkWaterReminder() {
        // Returns null until setDrinkWaterReminder stores a reminder.
        return drinkWaterReminder;
    }

    public void setDrinkWaterReminder(DrinkWaterReminder drinkWaterReminder) {
        this.drinkWaterReminder = drinkWaterReminder;
    }

    public HeartRateDetection getHeartRateDetection() {
        // Null until set. The stored object is the one the caller passed, so later changes to it
        // are visible here.
        return heartRateDetection;
    }

    public void setHeartRateDetection(HeartRateDetection heartRateDetection) {
        this.heartRateDetection = heartRateDetection;
    }

    public NoticeSwitchStatus getSwitchStatus() {
        // Null before setSwitchStatus is called. Callers that read its flags must handle that
        // case.
        return switchStatus;
    }

    public void setSwitchStatus(NoticeSwitchStatus switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getExigencyContactsName() {
        return exigencyContactsName;
    }

    public void setExigencyContactsName(String exigencyContactsName) {
        this.exigencyContactsName = exigencyContactsName;
    }

    public String getExigencyContactPhone() {
        return exigencyContactPhone;
    }

    public void setExigencyContactPhone(String exigencyContactPhone) {
        this.exigencyContactPhone = exigencyContactPhone;
    }

    public int getSleepTotalTime() {
        // Stored as given. It is not computed from sleepHourTime or sleepMinute.
        return sleepTotalTime;
    }

    public void setSleepTotalTime(int sleepTotalTime) {
        this.sleepTotalTime = sleepTotalTime;
    }

    public String getSleepHourTime() {
        return sleepHourTime;
    }

    public void setSleepHourTime(String sleepHourTime) {
        this.sleepHourTime = sleepHourTime;
    }

    public String getSleepMinute() {
        return sleepMinute;
    }

    public void setSleepMinute(String sleepMinute) {
        this.sleepMinute = sleepMinute;
    }

    public int getHeartRate() {
        // Holds the last value passed to setHeartRate, and 0 before any call.
        // getHealthIndicatorList does not read it.
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getOxygen() {
        // Like heartRate, it starts at 0 and is not copied into the indicator list.
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public int getMettValue() {
        return mettValue;
    }

    public void setMettValue(int mettValue) {
        this.mettValue = mettValue;
    }

    public int getBloodPressureFS() {
        return bloodPressureFS;
    }

    public void setBloodPressureFS(int bloodPressureFS) {
        this.bloodPressureFS = bloodPressureFS;
    }

    public int getBloodPressureSS() {
        return bloodPressureSS;
    }

    public void setBloodPressureSS(int bloodPressureSS) {
        this.bloodPressureSS = bloodPressureSS;
    }

    public int getCurrentPressure() {
        return currentPressure;
    }

    public void setCurrentPressure(int currentPressure) {
        this.currentPressure = currentPressure;
    }

    public double getTmpHandler() {
        return tmpHandler;
    }

    public void setTmpHandler(double tmpHandler) {
        this.tmpHandler = tmpHandler;
    }

    public double getCurrentKal() {
        return currentKal;
    }

    public void setCurrentKal(double currentKal) {
        this.currentKal = currentKal;
    }

    public double getCurrentDistance() {
        return currentDistance;
    }

    public void setCurrentDistance(double currentDistance) {
        this.currentDistance = currentDistance;
    }

    public boolean isCharge() {
        // Starts false and changes only through setCharge.
        return isCharge;
    }

    public void setCharge(boolean charge) {
        isCharge = charge;
    }

    public int getPower() {
        // Any int is accepted. Nothing here limits it to a percentage range.
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getCurrentStepsNum() {
        // Current and target steps are independent fields. No ratio or progress is computed from
        // them in this class.
        return currentStepsNum;
    }

    public void setCurrentStepsNum(int currentStepsNum) {
        this.currentStepsNum = currentStepsNum;
    }

    public int getTargetStepsNum() {
        return targetStepsNum;
    }

    public void setTargetStepsNum(int targetStepsNum) {
        this.targetStepsNum = targetStepsNum;
    }

    public double getCurrentBloodSugar() {
        // Stored as a double, which matches the double blood-sugar thresholds below.
        return currentBloodSugar;
    }

    public void setCurrentBloodSugar(double currentBloodSugar) {
        this.currentBloodSugar = currentBloodSugar;
    }

    public int getBlood_oxygen_low() {
        // Starts at 0, unlike the other oxygen thresholds.
        return blood_oxygen_low;
    }

    public void setBlood_oxygen_low(int blood_oxygen_low) {
        this.blood_oxygen_low = blood_oxygen_low;
    }

    public int getBlood_oxygen_normal() {
        return blood_oxygen_normal;
    }

    public void setBlood_oxygen_normal(int blood_oxygen_normal) {
        this.blood_oxygen_normal = blood_oxygen_normal;
    }

    public int getBlood_oxygen_alert() {
        return blood_oxygen_alert;
    }

    public void setBlood_oxygen_alert(int blood_oxygen_alert) {
        this.blood_oxygen_alert = blood_oxygen_alert;
    }

    public int getHeart_range_low() {
        return heart_range_low;
    }

    public void setHeart_range_low(int heart_range_low) {
        this.heart_range_low = heart_range_low;
    }

    public int getHeart_range_normal() {
        return heart_range_normal;
    }

    public void setHeart_range_normal(int heart_range_normal) {
        this.heart_range_normal = heart_range_normal;
    }

    public int getHeart_range_high() {
        return heart_range_high;
    }

    public void setHeart_range_high(int heart_range_high) {
        this.heart_range_high = heart_range_high;
    }

    public int getHeart_range_alert() {
        return heart_range_alert;
    }

    public void setHeart_range_alert(int heart_range_alert) {
        this.heart_range_alert = heart_range_alert;
    }

    public double getBlood_sugar_low() {
        return blood_sugar_low;
    }

    public void setBlood_sugar_low(double blood_sugar_low) {
        this.blood_sugar_low = blood_sugar_low;
    }

    public double getBlood_sugar_high() {
        return blood_sugar_high;
    }

    public void setBlood_sugar_high(double blood_sugar_high) {
        this.blood_sugar_high = blood_sugar_high;
    }

    public double getBlood_sugar_normal() {
        return blood_sugar_normal;
    }

    public void setBlood_sugar_normal(double blood_sugar_normal) {
        this.blood_sugar_normal = blood_sugar_normal;
    }

    public double getBlood_sugar_alert() {
        return blood_sugar_alert;
    }

    public void setBlood_sugar_alert(double blood_sugar_alert) {
        this.blood_sugar_alert = blood_sugar_alert;
    }

    public int getPressure_low() {
        return pressure_low;
    }

    public void setPressure_low(int pressure_low) {
        this.pressure_low = pressure_low;
    }

    public int getPressure_normal() {
        return pressure_normal;
    }

    public void setPressure_normal(int pressure_normal) {
        this.pressure_normal = pressure_normal;
    }

    public int getPressure_high() {
        return pressure_high;
    }

    public void setPressure_high(int pressure_high) {
        this.pressure_high = pressure_high;
    }

    public int getPressure_alert() {
        return pressure_alert;
    }

    public void setPressure_alert(int pressure_alert) {
        this.pressure_alert = pressure_alert;
    }

    public int getSystolic_pressure_low() {
        return systolic_pressure_low;
    }

    public void setSystolic_pressure_low(int systolic_pressure_low) {
        this.systolic_pressure_low = systolic_pressure_low;
    }

    public int getSystolic_pressure_normal() {
        return systolic_pressure_normal;
    }

    public void setSystolic_pressure_normal(int systolic_pressure_normal) {
        this.systolic_pressure_normal = systolic_pressure_normal;
    }

    public int getSystolic_pressure_high() {
        return systolic_pressure_high;
    }

    public void setSystolic_pressure_high(int systolic_pressure_high) {
        this.systolic_pressure_high = systolic_pressure_high;
    }

    public int getSystolic_pressure_alert() {
        return systolic_pressure_alert;
    }

    public void setSystolic_pressure_alert(int systolic_pressure_alert) {
        this.systolic_pressure_alert = systolic_pressure_alert;
    }

    public int getDiastolic_pressure_low() {
        return diastolic_pressure_low;
    }

    public void setDiastolic_pressure_low(int diastolic_pressure_low) {
        this.diastolic_pressure_low = diastolic_pressure_low;
    }

    public int getDiastolic_pressure_normal() {
        return diastolic_pressure_normal;
    }

    public void setDiastolic_pressure_normal(int diastolic_pressure_normal) {
        this.diastolic_pressure_normal = diastolic_pressure_normal;
    }

    public int getDiastolic_pressure_high() {
        return diastolic_pressure_high;
    }

    public void setDiastolic_pressure_high(int diastolic_pressure_high) {
        this.diastolic_pressure_high = diastolic_pressure_high;
    }

    public int getDiastolic_pressure_alert() {
        return diastolic_pressure_alert;
    }

    public void setDiastolic_pressure_alert(int diastolic_pressure_alert) {
        this.diastolic_pressure_alert = diastolic_pressure_alert;
    }

    public float getTemperature_low() {
        return temperature_low;
    }

    public void setTemperature_low(float temperature_low) {
        this.temperature_low = temperature_low;
    }

    public float getTemperature_normal() {
        return temperature_normal;
    }

    public void setTemperature_normal(float temperature_normal) {
        this.temperature_normal = temperature_normal;
    }

    public float getTemperature_high() {
        return temperature_high;
    }

    public void setTemperature_high(float temperature_high) {
        this.temperature_high = temperature_high;
    }

    public float getTemperature_alert() {
        return temperature_alert;
    }

    public void setTemperature_alert(float temperature_alert) {
        this.temperature_alert = temperature_alert;
    }

    public HealthOpenStatus getHealthOpenStatus() {
        // Returns null until setHealthOpenStatus has been called.
        return healthOpenStatus;
    }

    public void setHealthOpenStatus(HealthOpenStatus healthOpenStatus) {
        this.healthOpenStatus = healthOpenStatus;
    }

    public boolean isServiceUploadData() {
        return serviceUploadData;
    }

    public void setServiceUploadData(boolean serviceUploadData) {
        this.serviceUploadData = serviceUploadData;
    }

    public int getRefreshProgressCount() {
        // Returns 0 until setRefreshProgressCount is called, because the constructor sets it to 0.
        return refreshProgressCount;
    }

    public void setRefreshProgressCount(int refreshProgressCount) {
        this.refreshProgressCount = refreshProgressCount;
    }

    /**
     * Returns the shared field list itself. Every call swaps in six new entry objects, so entries
     * a caller kept from an earlier call are no longer in the list, and values stored in them are
     * lost. The placeholder values are not taken from heartRate, oxygen or the other reading
     * fields of this class.
     */
    public List<DeviceHealthIndicatorListBean> getHealthIndicatorList() {
        // Each call clears the same field list and refills it with six entries, so every call
        // returns six entries. The ids run from 1 to 6 in display order. Values start as
        // placeholder text: blood pressure holds two numbers in one string as "0/0". Sleep uses
        // the longer constructor with a second value and unit pair (hours, then minutes).
        mIndicatorListBeans.clear();
        // Each entry takes an id, a label, a value string, a unit, a hex colour string and two
        // mipmap resource ids.
        mIndicatorListBeans.add(new DeviceHealthIndicatorListBean(1, "心率", "0", "次/分", "#FE4900", R.mipmap.index2, R.mipmap.heartbeat));
        mIndicatorListBeans.add(new DeviceHealthIndicatorListBean(2, "血氧饱和度", "0", "%", "#FA588B", R.mipmap.index6, R.mipmap.oxygenation));
        mIndicatorListBeans.add(new DeviceHealthIndicatorListBean(3, "血压", "0/0", "mmhg", "#FF9500", R.mipmap.index4, R.mipmap.pressure));
        mIndicatorListBeans.add(new DeviceHealthIndicatorListBean(4, "血糖", "0.0", "mmol/L", "#FFB100", R.mipmap.index3, R.mipmap.sugar));
        // Sleep is the only entry that carries a second value and unit.
        mIndicatorListBeans.add(new DeviceHealthIndicatorListBean(5, "睡眠", "0", "小时", "0", "分钟", "#7566FF", R.mipmap.index5, R.mipmap.sleep));
        mIndicatorListBeans.add(new DeviceHealthIndicatorListBean(6, "压力", "0", "放松", "#FDC022", R.mipmap.index1, R.mipmap.pres));
        return mIndicatorListBeans;
    }

    /*心率检测*/
    public static class HeartRateDetection {
        /**
         * The start and end of the detection window are kept as separate hour and minute ints.
         * Nothing here checks the ranges or that the start comes before the end.
         */
        private int startHour;
        private int startMinute;
        private int endHour;
        private int endMinute;
        /**
         * The alarm threshold and interval are plain ints that start at 0, with no range check.
         */
        private int alarmThreshold;
        private int interval;

        public int getStartHour() {
            return startHour;
        }

        public void setStartHour(int startHour) {
            this.startHour = startHour;
        }

        public int getStartMinute() {
            return startMinute;
        }

        public void setStartMinute(int startMinute) {
            this.startMinute = startMinute;
        }

        public int getEndHour() {
            return endHour;
        }

        public void setEndHour(int endHour) {
            this.endHour = endHour;
        }

        public int getEndMinute() {
            return endMinute;
        }

        public void setEndMinute(int endMinute) {
            this.endMinute = endMinute;
        }

        public int getAlarmThreshold() {
            return alarmThreshold;
        }

        public void setAlarmThreshold(int alarmThreshold) {
            this.alarmThreshold = alarmThreshold;
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }
    }

    /*健康参数开启状态*/
    public static class HealthOpenStatus {
        //心率开关
        private Boolean heart_rate;
        //血氧浓度开关
        private Boolean bloodOxygen;
        //血糖开关
        private Boolean bloodSugar;
        //血压开关
        private Boolean bloodPressure;
        //压力开关
        private Boolean pressure;
        //体温开关
        private Boolean temp;

        /**
         * Returns a boxed Boolean that is null until set. Unboxing it into a boolean before it is
         * set throws NullPointerException.
         */
        public Boolean getHeart_rate() {
            return heart_rate;
        }

        public void setHeart_rate(Boolean heart_rate) {
            this.heart_rate = heart_rate;
        }

        public Boolean getBloodOxygen() {
            return bloodOxygen;
        }

        public void setBloodOxygen(Boolean bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        /**
         * Like the other switches in this class, it returns null until setBloodSugar is called.
         */
        public Boolean getBloodSugar() {
            return bloodSugar;
        }

        public void setBloodSugar(Boolean bloodSugar) {
            this.bloodSugar = bloodSugar;
        }

        public Boolean getBloodPressure() {
            return bloodPressure;
        }

        public void setBloodPressure(Boolean bloodPressure) {
            this.bloodPressure = bloodPressure;
        }

        public Boolean getPressure() {
            return pressure;
        }

        public void setPressure(Boolean pressure) {
            this.pressure = pressure;
        }

        /**
         * The temperature switch also starts as null, not false.
         */
        public Boolean getTemp() {
            return temp;
        }

        public void setTemp(Boolean temp) {
            this.temp = temp;
        }
    }

    /*通知开关状态*/
    public static class NoticeSwitchStatus {
        /**
         * Primitive booleans, so every notification switch reads false until its setter is called.
         */
        private boolean incoming;
        private boolean wechat;
        private boolean qq;
        private boolean facebook;
        private boolean email;
        private boolean dingtalk;
        private boolean sms;
        private boolean linked;
        private boolean other;

        public boolean isIncoming() {
            return incoming;
        }

        public void setIncoming(boolean incoming) {
            this.incoming = incoming;
        }

        public boolean isWechat() {
            return wechat;
        }

        public void setWechat(boolean wechat) {
            this.wechat = wechat;
        }

        public boolean isQq() {
            return qq;
        }

        public void setQq(boolean qq) {
            this.qq = qq;
        }

        public boolean isFacebook() {
            return facebook;
        }

        public void setFacebook(boolean facebook) {
            this.facebook = facebook;
        }

        public boolean isEmail() {
            return email;
        }

        public void setEmail(boolean email) {
            this.email = email;
        }

        public boolean isDingtalk() {
            return dingtalk;
        }

        public void setDingtalk(boolean dingtalk) {
            this.dingtalk = dingtalk;
        }

        public boolean isSms() {
            return sms;
        }

        public void setSms(boolean sms) {
            this.sms = sms;
        }

        public boolean isLinked() {
            return linked;
        }

        public void setLinked(boolean linked) {
            this.linked = linked;
        }

        /**
         * Starts false like the other switches. It is set only through setOther.
         */
        public boolean isOther() {
            return other;
        }

        public void setOther(boolean other) {
            this.other = other;
        }
    }

    /*喝水提醒*/
    public static class DrinkWaterReminder {
        /**
         * Starts false. The window fields below start at 0:00 to 0:00 until set.
         */
        private boolean reminderStatus;
        /**
         * Start and end are stored as separate hour and minute ints. No ordering or range check is
         * made.
         */
        private int startHour;
        private int startMinute;
        private int endHour;
        private int endMinute;
        private int interval;

        public boolean isReminderStatus() {
            return reminderStatus;
        }

        public void setReminderStatus(boolean reminderStatus) {
            this.reminderStatus = reminderStatus;
        }

        public int getStartHour() {
            return startHour;
        }

        public void setStartHour(int startHour) {
            this.startHour = startHour;
        }

        public int getStartMinute() {
            return startMinute;
        }

        public void setStartMinute(int startMinute) {
            this.startMinute = startMinute;
        }

        public int getEndHour() {
            return endHour;
        }

        public void setEndHour(int endHour) {
            this.endHour = endHour;
        }

        public int getEndMinute() {
            return endMinute;
        }

        public void setEndMinute(int endMinute) {
            this.endMinute = endMinute;
        }

        /**
         * Starts at 0. Nothing here enforces a minimum interval.
         */
        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }
    }

    /*长坐提醒*/
    public static class LongSitReminder {
        /**
         * Has the same fields as DrinkWaterReminder, but it is a separate type, so one cannot be
         * passed where the other is expected.
         */
        private boolean reminderStatus;
        private int startHour;
        private int startMinute;
        private int endHour;
        private int endMinute;
        private int interval;

        public boolean isReminderStatus() {
            return reminderStatus;
        }

        public void setReminderStatus(boolean reminderStatus) {
            this.reminderStatus = reminderStatus;
        }

        public int getStartHour() {
            return startHour;
        }

        public void setStartHour(int startHour) {
            this.startHour = startHour;
        }

        public int getStartMinute() {
            return startMinute;
        }

        public void setStartMinute(int startMinute) {
            this.startMinute = startMinute;
        }

        public int getEndHour() {
            return endHour;
        }

        public void setEndHour(int endHour) {
            this.endHour = endHour;
        }

        public int getEndMinute() {
            return endMinute;
        }

        public void setEndMinute(int endMinute) {
            this.endMinute = endMinute;
        }

        /**
         * The long-sit interval is stored as given, with no unit conversion or bounds.
         */
        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }
    }
}
