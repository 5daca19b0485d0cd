package com.ixrorio.tiyu.db.devicebase;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备基础信息实体
 */
public class DeviceBaseInfoBean implements Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Each boxed number is preceded
     * by a presence byte: 0 means null and no value follows, anything else means the value
     * follows. Strings carry their own null marker, so they have no byte. Changing a field here
     * without the same change in writeToParcel shifts every later read.
     */
    protected DeviceBaseInfoBean(Parcel in) {
        if (in.readByte() == 0) {
            rowId = null;
        } else {
            rowId = in.readLong();
        }
        name = in.readString();
        model = in.readString();
        serial = in.readString();
        version = in.readString();
        if (in.readByte() == 0) {
            height = null;
        } else {
            height = in.readInt();
        }
        if (in.readByte() == 0) {
            age = null;
        } else {
            age = in.readInt();
        }
        if (in.readByte() == 0) {
            gender = null;
        } else {
            gender = in.readInt();
        }
        if (in.readByte() == 0) {
            weight = null;
        } else {
            weight = in.readDouble();
        }
        if (in.readByte() == 0) {
            bodyFat = null;
        } else {
            bodyFat = in.readDouble();
        }
        if (in.readByte() == 0) {
            heartRate = null;
        } else {
            heartRate = in.readInt();
        }
        if (in.readByte() == 0) {
            muscleMass = null;
        } else {
            muscleMass = in.readInt();
        }
        if (in.readByte() == 0) {
            boneMass = null;
        } else {
            boneMass = in.readInt();
        }
        if (in.readByte() == 0) {
            visceralFat = null;
        } else {
            visceralFat = in.readInt();
        }
        if (in.readByte() == 0) {
            bmr = null;
        } else {
            bmr = in.readDouble();
        }
        if (in.readByte() == 0) {
            bodyAge = null;
        } else {
            bodyAge = in.readInt();
        }
        if (in.readByte() == 0) {
            waterPercent = null;
        } else {
            waterPercent = in.readInt();
        }
        if (in.readByte() == 0) {
            protein = null;
        } else {
            protein = in.readDouble();
        }
        if (in.readByte() == 0) {
            score = null;
        } else {
            score = in.readInt();
        }
    }

    /**
     * Required by Parcelable; the system uses it to rebuild the bean, and arrays of it, from a
     * Parcel.
     */
    public static final Creator<DeviceBaseInfoBean> CREATOR = new Creator<DeviceBaseInfoBean>() {
        @Override
        public DeviceBaseInfoBean createFromParcel(Parcel in) {
            return new DeviceBaseInfoBean(in);
        }

        @Override
        public DeviceBaseInfoBean[] newArray(int size) {
            return new DeviceBaseInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Writes the raw fields with nulls kept, so a bean survives a round trip unchanged; the getter
     * defaults of 0 are not applied here. Example: rowId null and height 170 write byte 0, the
     * four strings, then byte 1 followed by int 170.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (rowId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(rowId);
        }
        dest.writeString(name);
        dest.writeString(model);
        dest.writeString(serial);
        dest.writeString(version);
        if (height == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(height);
        }
        if (age == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(age);
        }
        if (gender == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(gender);
        }
        if (weight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(weight);
        }
        if (bodyFat == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(bodyFat);
        }
        if (heartRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(heartRate);
        }
        if (muscleMass == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(muscleMass);
        }
        if (boneMass == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(boneMass);
        }
        if (visceralFat == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(visceralFat);
        }
        if (bmr == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(bmr);
        }
        if (bodyAge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(bodyAge);
        }
        if (waterPercent == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(waterPercent);
        }
        if (protein == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(protein);
        }
        if (score == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(score);
        }
    }

    /**
     * Every number is boxed so that an unset value can stay null both in memory and across a
     * Parcel.
     */
    private Long rowId; //Entity的唯一标记

    private String name; //姓名
    private String model; //设备型号
    private String serial; //设备SN码
    private String version; //设备版本号

    private Integer height; //身高
    private Integer age; //年龄
    private Integer gender; //性别
    private Double weight; //体重
    private Double bodyFat; //体脂率
    private Integer heartRate; //心率
    private Integer muscleMass; //肌肉量
    private Integer boneMass; //骨量
    private Integer visceralFat; //内脏脂肪
    private Double bmr; //基础代谢率
    private Integer bodyAge; //体年龄
    private Integer waterPercent; //水分率
    private Double protein; //蛋白率
    private Integer score; //数据分数


    /**
     * Stores every argument as given; nulls are kept, not replaced by defaults.
     */
    public DeviceBaseInfoBean(Long rowId, String name, String model, String serial,
                              String version, Integer height, Integer age, Integer gender,
                              Double weight, Double bodyFat, Integer heartRate, Integer muscleMass,
                              Integer boneMass, Integer visceralFat, Double bmr, Integer bodyAge,
                              Integer waterPercent, Double protein, Integer score) {
        this.rowId = rowId;
        this.name = name;
        this.model = model;
        this.serial = serial;
        this.version = version;
        this.height = height;
        this.age = age;
        this.gender = gender;
        this.weight = weight;
        this.bodyFat = bodyFat;
        this.heartRate = heartRate;
        this.muscleMass = muscleMass;
        this.boneMass = boneMass;
        this.visceralFat = visceralFat;
        this.bmr = bmr;
        this.bodyAge = bodyAge;
        this.waterPercent = waterPercent;
        this.protein = protein;
        this.score = score;
    }

    /**
     * Leaves every field null.
     */
    public DeviceBaseInfoBean() {
    }


    /**
     * Returns 0 when unset, so an unset value cannot be told apart from a stored 0. Age, height,
     * heart rate, muscle mass, bone mass, visceral fat, body age, water percent and score behave
     * the same way.
     */
    public Integer getGender() {
        if (gender == null) {
            return 0;
        }
        return gender;
    }

    /**
     * Unlike the integer getters, this can return null; unboxing it to double without a check
     * throws NullPointerException. Bmr, protein and body fat behave the same way.
     */
    public Double getWeight() {
        return weight;
    }

    public Integer getAge() {
        if (age == null) {
            return 0;
        }
        return age;
    }

    /**
     * May be null; check before unboxing.
     */
    public Double getBmr() {
        return bmr;
    }

    public void setMuscleMass(Integer muscleMass) {
        this.muscleMass = muscleMass;
    }

    public void setBoneMass(Integer boneMass) {
        this.boneMass = boneMass;
    }

    public void setVisceralFat(Integer visceralFat) {
        this.visceralFat = visceralFat;
    }

    public void setProtein(Double protein) {
        this.protein = protein;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public void setWaterPercent(Integer waterPercent) {
        this.waterPercent = waterPercent;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setBodyAge(Integer bodyAge) {
        this.bodyAge = bodyAge;
    }

    public void setBodyFat(Double bodyFat) {
        this.bodyFat = bodyFat;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getMuscleMass() {
        if (muscleMass == null) {
            return 0;
        }
        return muscleMass;
    }

    public void setBmr(Double bmr) {
        this.bmr = bmr;
    }

    public Integer getBoneMass() {
        if (boneMass == null) {
            return 0;
        }
        return boneMass;
    }

    public Integer getVisceralFat() {
        if (visceralFat == null) {
            return 0;
        }
        return visceralFat;
    }

    /**
     * May be null; check before unboxing.
     */
    public Double getProtein() {
        return protein;
    }

    public String getName() {
        return name;
    }

    public String getSerial() {
        return serial;
    }

    public String getModel() {
        return model;
    }

    public Integer getHeight() {
        if (height == null) {
            return 0;
        }
        return height;
    }

    public String getVersion() {
        return version;
    }

    public Integer getHeartRate() {
        if (heartRate == null) {
            return 0;
        }
        return heartRate;
    }

    public Long getRowId() {
        return rowId;
    }

    public Integer getWaterPercent() {
        if (waterPercent == null) {
            return 0;
        }
        return waterPercent;
    }

    public Integer getScore() {
        if (score == null) {
            return 0;
        }
        return score;
    }

    public Integer getBodyAge() {
        if (bodyAge == null) {
            return 0;
        }
        return bodyAge;
    }

    /**
     * May be null; check before unboxing.
     */
    public Double getBodyFat() {
        return bodyFat;
    }

    /*
     * The watch data is kept in the fields above under other names (see saveDeviceBaseInfo in the
     * data loaders and the columns of DeviceBaseInfoBeanDao): rowId is the id, name the MAC, model
     * the device name, serial the device model, height the battery, age the step goal, gender the
     * steps, weight the distance, bodyFat the calories, muscleMass the blood oxygen, boneMass the
     * diastolic and visceralFat the systolic pressure, bmr the temperature, bodyAge the sleep time,
     * waterPercent the MET value, protein the blood sugar and score the pressure. The getters below
     * read them under the watch names.
     */
    public Long getId() {
        return rowId;
    }

    public void setId(Long id) {
        this.rowId = id;
    }

    public Long getDeviceId() {
        return rowId;
    }

    public Long getUserId() {
        return rowId;
    }

    public String getDeviceMac() {
        return name;
    }

    public String getMac() {
        return name;
    }

    public String getDeviceName() {
        return model;
    }

    public String getDeviceModel() {
        return serial;
    }

    public String getDeviceVersion() {
        return version;
    }

    public Integer getDevicePower() {
        return getHeight();
    }

    public Integer getBattery() {
        return getHeight();
    }

    public Integer getStepTarget() {
        return getAge();
    }

    public Integer getTargetSteps() {
        return getAge();
    }

    public Integer getTargetStepNum() {
        return getAge();
    }

    public Integer getStepCount() {
        return getGender();
    }

    public Integer getSteps() {
        return getGender();
    }

    public Integer getCurrentSteps() {
        return getGender();
    }

    public Integer getStepNum() {
        return getGender();
    }

    public Double getStepDistance() {
        return weight;
    }

    public Double getDistance() {
        return weight;
    }

    public Double getStepCalories() {
        return bodyFat;
    }

    public Double getCalories() {
        return bodyFat;
    }

    public Double getCalorie() {
        return bodyFat;
    }

    public Integer getBloodOxygen() {
        return getMuscleMass();
    }

    public Integer getBloodPressureDBP() {
        return getBoneMass();
    }

    public Integer getDiastolicPressure() {
        return getBoneMass();
    }

    public Integer getBloodPressureSBP() {
        return getVisceralFat();
    }

    public Integer getSystolicPressure() {
        return getVisceralFat();
    }

    public Double getTemperature() {
        return bmr;
    }

    public Integer getSleepTime() {
        return getBodyAge();
    }

    public Integer getSleepDuration() {
        return getBodyAge();
    }

    public Integer getSleepMinutes() {
        return getBodyAge();
    }

    public Integer getMetteTotal() {
        return getWaterPercent();
    }

    public Integer getMet() {
        return getWaterPercent();
    }

    public Double getBloodSugar() {
        return protein;
    }

    public Integer getPressure() {
        return getScore();
    }
}
