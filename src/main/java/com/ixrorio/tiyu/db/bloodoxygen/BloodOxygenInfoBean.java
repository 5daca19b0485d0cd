package com.ixrorio.tiyu.db.bloodoxygen;

/**
 * 血氧数据
 */
public class BloodOxygenInfoBean {
    private Long id; //ID
    private String label; //标签
    private Integer value; //血氧值
    /**
     * There is no setter for id, so only this constructor sets it.
     */
    public BloodOxygenInfoBean(Long id, String label, Integer value) {
        this.id = id;
        this.label = label;
        this.value = value;
    }

    /**
     * Returns 0 when unset, so a missing reading looks like 0.
     */
    public Integer getValue() {
        if(value == null){
            return 0;
        }
        return value;
    }

    public String getLabel() {
        return label;
    }

    public Long getId() {
        return id;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    public BloodOxygenInfoBean() {
    }

    /*
     * The loaders and the chart read the label as the time ("HH:mm") and the value as the oxygen.
     */
    public String getTime() {
        return getLabel();
    }

    public void setTime(String time) {
        setLabel(time);
    }

    public Integer getOxygen() {
        return getValue();
    }

    public void setOxygen(Integer oxygen) {
        setValue(oxygen);
    }
}
