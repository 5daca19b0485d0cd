/*
 * Carries one snapshot of a device's identity and measured values and lets Android pass it between
 * components as a Parcelable. writeToParcel and the Parcel constructor form a pair that must
 * handle the fields in the same order, with each nullable number preceded by a presence byte.
 * CREATOR is how the framework rebuilds the bean through that constructor. The integer getters
 * turn null into 0, while the Double and String getters return null as stored, and the alias
 * getters at the end forward to these.
 */
package com.ixrorio.tiyu.db.devicebase;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备基础信息实体
 */
public class DeviceBaseInfoBean implements Parcelable {
    /**
     * Rebuilds the bean in exactly the order writeToParcel wrote it; reading one field out of
     * place shifts every later value. For each nullable number a byte comes first: 0 means the
     * field was null and nothing else was written for it, and any other value means the number
     * follows. Example: byte 1 then long 42 gives id 42, while a single byte 0 leaves id null.
     */
    protected DeviceBaseInfoBean(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        // The four strings carry no presence byte; readString gives back null for a string written
        // as null.
        deviceMac = in.readString();
        deviceName = in.readString();
        deviceModel = in.readString();
        deviceVersion = in.readString();
        if (in.readByte() == 0) {
            devicePower = null;
        } else {
            devicePower = in.readInt();
        }
        if (in.readByte() == 0) {
            stepTarget = null;
        } else {
            stepTarget = in.readInt();
        }
        if (in.readByte() == 0) {
            stepCount = null;
        } else {
            stepCount = in.readInt();
        }
        // Distance, calories, temperature and blood sugar are read as doubles and the other
        // numbers as ints, matching the writes in writeToParcel.
        if (in.readByte() == 0) {
            stepDistance = null;
        } else {
            stepDistance = in.readDouble();
        }
        if (in.readByte() == 0) {
            stepCalories = null;
        } else {
            stepCalories = in.readDouble();
        }
        if (in.readByte() == 0) {
            heartRate = null;
        } else {
            heartRate = in.readInt();
        }
        if (in.readByte() == 0) {
            bloodOxygen = null;
        } else {
            bloodOxygen = in.readInt();
        }
        if (in.readByte() == 0) {
            bloodPressureDBP = null;
        } else {
            bloodPressureDBP = in.readInt();
        }
        if (in.readByte() == 0) {
            bloodPressureSBP = null;
        } else {
            bloodPressureSBP = in.readInt();
        }
        if (in.readByte() == 0) {
            temperature = null;
        } else {
            temperature = in.readDouble();
        }
        if (in.readByte() == 0) {
            sleepTime = null;
        } else {
            sleepTime = in.readInt();
        }
        if (in.readByte() == 0) {
            metteTotal = null;
        } else {
            metteTotal = in.readInt();
        }
        if (in.readByte() == 0) {
            bloodSugar = null;
        } else {
            bloodSugar = in.readDouble();
        }
        if (in.readByte() == 0) {
            pressure = null;
        } else {
            pressure = in.readInt();
        }
    }

    /**
     * Required by Parcelable: createFromParcel rebuilds a bean through the Parcel constructor, and
     * newArray supplies a typed array.
     */
    public static final Creator<DeviceBaseInfoBean> CREATOR = new Creator<DeviceBaseInfoBean>() {
        @Override
        public DeviceBaseInfoBean createFromParcel(Parcel in) {
            return new DeviceBaseInfoBean(in);
        }

        @Override
        public DeviceBaseInfoBean[] newArray(int size) {
            // Returns an array whose elements are all null; nothing is read here.
            return new DeviceBaseInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the bean holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * Writes the raw fields with nulls kept, so a bean survives a round trip unchanged; the getter
     * defaults of 0 are not applied here. Example: id null and devicePower 70 write byte 0, the
     * four strings, then byte 1 followed by int 70.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte goes first so the reader knows whether a long follows. Writing the
        // long for a null id would unbox null and throw.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        // Strings are written directly because Parcel records a null string itself.
        dest.writeString(deviceMac);
        dest.writeString(deviceName);
        dest.writeString(deviceModel);
        dest.writeString(deviceVersion);
        if (devicePower == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(devicePower);
        }
        if (stepTarget == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(stepTarget);
        }
        if (stepCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(stepCount);
        }
        // Doubles are written with writeDouble and must be read back with readDouble at the same
        // position.
        if (stepDistance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(stepDistance);
        }
        if (stepCalories == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(stepCalories);
        }
        if (heartRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(heartRate);
        }
        if (bloodOxygen == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(bloodOxygen);
        }
        if (bloodPressureDBP == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(bloodPressureDBP);
        }
        if (bloodPressureSBP == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(bloodPressureSBP);
        }
        if (temperature == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(temperature);
        }
        if (sleepTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sleepTime);
        }
        if (metteTotal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(metteTotal);
        }
        if (bloodSugar == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(bloodSugar);
        }
        // pressure is last here and in the constructor; a new field has to be added to both
        // methods at the same position.
        if (pressure == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pressure);
        }
    }

    private Long id; //Entity的唯一标记

    private String deviceMac; //设备MAC
    private String deviceName; //设备名称
    private String deviceModel; //设备型号
    private String deviceVersion; //设备版本号

    /**
     * All numeric fields are boxed so that null can mean unset; the parcel code keeps that null,
     * but most getters hide it.
     */
    private Integer devicePower; //设备电量
    private Integer stepTarget; //目标步数
    private Integer stepCount; //当前步数
    private Double stepDistance; //距离
    private Double stepCalories; //卡路里
    private Integer heartRate; //心率
    private Integer bloodOxygen; //血氧
    private Integer bloodPressureDBP; //舒张压
    private Integer bloodPressureSBP; //收缩压
    private Double temperature; //体温
    private Integer sleepTime; //睡眠时长
    private Integer metteTotal; //梅脱
    private Double bloodSugar; //血糖
    private Integer pressure; //压力


    /**
     * Stores every argument as given, nulls included; the arguments come in the same order as the
     * fields and the parcel layout.
     */
    public DeviceBaseInfoBean(Long id, String deviceMac, String deviceName, String deviceModel,
                              String deviceVersion, Integer devicePower, Integer stepTarget, Integer stepCount,
                              Double stepDistance, Double stepCalories, Integer heartRate, Integer bloodOxygen,
                              Integer bloodPressureDBP, Integer bloodPressureSBP, Double temperature, Integer sleepTime,
                              Integer metteTotal, Double bloodSugar, Integer pressure) {
        this.id = id;
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
        this.deviceModel = deviceModel;
        this.deviceVersion = deviceVersion;
        this.devicePower = devicePower;
        this.stepTarget = stepTarget;
        this.stepCount = stepCount;
        this.stepDistance = stepDistance;
        this.stepCalories = stepCalories;
        this.heartRate = heartRate;
        this.bloodOxygen = bloodOxygen;
        this.bloodPressureDBP = bloodPressureDBP;
        this.bloodPressureSBP = bloodPressureSBP;
        this.temperature = temperature;
        this.sleepTime = sleepTime;
        this.metteTotal = metteTotal;
        this.bloodSugar = bloodSugar;
        this.pressure = pressure;
    }

    /**
     * Leaves every field null, so the integer getters read 0 and the Double and String getters
     * read null until a value is set.
     */
    public DeviceBaseInfoBean() {
    }


    /**
     * Returns 0 when unset, so an unset value cannot be told apart from a stored 0. The step target,
     * power, heart rate, blood oxygen, both blood pressures, sleep time, MET total and pressure
     * behave the same way.
     */
    public Integer getStepCount() {
        if (stepCount == null) {
            return 0;
        }
        return stepCount;
    }

    /**
     * Unlike the integer getters, this can return null; unboxing it to double without a check
     * throws NullPointerException. Temperature, blood sugar and calories behave the same way.
     */
    public Double getStepDistance() {
        return stepDistance;
    }

    /**
     * Same null-to-0 rule as getStepCount, so a stored target of 0 and an unset target look alike.
     */
    public Integer getStepTarget() {
        if (stepTarget == null) {
            return 0;
        }
        return stepTarget;
    }

    public Double getTemperature() {
        return temperature;
    }

    /**
     * Setters store the value as given, null included. A null set here reads back as 0 from the
     * matching integer getter but stays null in the parcel.
     */
    public void setBloodOxygen(Integer bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setBloodPressureDBP(Integer bloodPressureDBP) {
        this.bloodPressureDBP = bloodPressureDBP;
    }

    public void setBloodPressureSBP(Integer bloodPressureSBP) {
        this.bloodPressureSBP = bloodPressureSBP;
    }

    public void setBloodSugar(Double bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevicePower(Integer devicePower) {
        this.devicePower = devicePower;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMetteTotal(Integer metteTotal) {
        this.metteTotal = metteTotal;
    }

    public void setPressure(Integer pressure) {
        this.pressure = pressure;
    }

    public void setSleepTime(Integer sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setStepCalories(Double stepCalories) {
        this.stepCalories = stepCalories;
    }

    public void setStepCount(Integer stepCount) {
        this.stepCount = stepCount;
    }

    public void setStepDistance(Double stepDistance) {
        this.stepDistance = stepDistance;
    }

    public void setStepTarget(Integer stepTarget) {
        this.stepTarget = stepTarget;
    }

    /**
     * Null becomes 0 here, but writeToParcel still writes the raw null, so a copy rebuilt from a
     * parcel stays unset.
     */
    public Integer getBloodOxygen() {
        if (bloodOxygen == null) {
            return 0;
        }
        return bloodOxygen;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public Integer getBloodPressureDBP() {
        if (bloodPressureDBP == null) {
            return 0;
        }
        return bloodPressureDBP;
    }

    public Integer getBloodPressureSBP() {
        if (bloodPressureSBP == null) {
            return 0;
        }
        return bloodPressureSBP;
    }

    public Double getBloodSugar() {
        return bloodSugar;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Returns 0 when no power level is set; getBattery goes through this method and shares that
     * default.
     */
    public Integer getDevicePower() {
        if (devicePower == null) {
            return 0;
        }
        return devicePower;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public Integer getHeartRate() {
        if (heartRate == null) {
            return 0;
        }
        return heartRate;
    }

    /**
     * Returns null while no id is set; no default is applied.
     */
    public Long getId() {
        return id;
    }

    public Integer getMetteTotal() {
        if (metteTotal == null) {
            return 0;
        }
        return metteTotal;
    }

    public Integer getPressure() {
        if (pressure == null) {
            return 0;
        }
        return pressure;
    }

    public Integer getSleepTime() {
        if (sleepTime == null) {
            return 0;
        }
        return sleepTime;
    }

    public Double getStepCalories() {
        return stepCalories;
    }

    /*
     * The watch values under the other names their callers use.
     */
    public Long getDeviceId() {
        // getDeviceId and getUserId both return the same id field, so they always agree.
        return id;
    }

    public Long getUserId() {
        return id;
    }

    public String getMac() {
        return deviceMac;
    }

    /**
     * Aliases that go through the integer getters inherit the null-to-0 default: with devicePower
     * null, getBattery returns 0.
     */
    public Integer getBattery() {
        return getDevicePower();
    }

    /**
     * getTargetSteps and getTargetStepNum both forward to getStepTarget.
     */
    public Integer getTargetSteps() {
        return getStepTarget();
    }

    public Integer getTargetStepNum() {
        return getStepTarget();
    }

    /**
     * getSteps, getCurrentSteps and getStepNum all forward to getStepCount.
     */
    public Integer getSteps() {
        return getStepCount();
    }

    public Integer getCurrentSteps() {
        return getStepCount();
    }

    public Integer getStepNum() {
        return getStepCount();
    }

    /**
     * Reads the raw field, so with stepDistance null this returns null rather than 0, unlike
     * getSteps.
     */
    public Double getDistance() {
        return stepDistance;
    }

    /**
     * getCalories and getCalorie both return the raw stepCalories and can return null.
     */
    public Double getCalories() {
        return stepCalories;
    }

    public Double getCalorie() {
        return stepCalories;
    }

    /**
     * These forward to the blood pressure getters, so an unset pressure reads 0.
     */
    public Integer getDiastolicPressure() {
        return getBloodPressureDBP();
    }

    public Integer getSystolicPressure() {
        return getBloodPressureSBP();
    }

    /**
     * Both sleep aliases forward to getSleepTime, so they return the same value, 0 when unset.
     */
    public Integer getSleepDuration() {
        return getSleepTime();
    }

    public Integer getSleepMinutes() {
        return getSleepTime();
    }

    /**
     * Forwards to getMetteTotal, 0 when unset.
     */
    public Integer getMet() {
        return getMetteTotal();
    }
}
