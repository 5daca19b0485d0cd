/*
 * Holds one temperature record: an id, a name, humidity, temperature, pressure and a list of item
 * entries. The accessor names do not line up one to one with the fields. The humidity, temperature
 * and pressure getters turn null into 0, while getId may return null.
 */
package com.ixrorio.tiyu.db.temperatureinfo;

import java.util.List;

public class TemperatureInfoBean {

    /**
     * getId and setId use the Long field named pressure. getPressure and setPressure use pressure2
     * instead.
     */
    private Long pressure;
    private String name;
    private Integer humidity;
    private Integer temperature;
    private Integer pressure2;
    private List<TemperatureItemInfo> items ;

    /**
     * The first argument becomes the id and the fifth the value getPressure returns. new
     * TemperatureInfoBean(7L, "a", 40, 36, 1013, null) gives getId() 7 and getPressure() 1013.
     */
    public TemperatureInfoBean(Long pressure, String name, Integer humidity,
                               Integer temperature, Integer pressure2, List<TemperatureItemInfo> items) {
        this.pressure = pressure;
        this.name = name;
        this.humidity = humidity;
        this.temperature = temperature;
        this.pressure2 = pressure2;
        this.items = items;
    }

    public TemperatureInfoBean() {
    }

    public Integer getPressure() {
        // A null value reads as 0, so a record built with the no-argument constructor reports
        // pressure 0.
        return pressure2 == null ? 0 : pressure2;
    }

    public String getName() {
        return name;
    }

    public List<TemperatureItemInfo> getItems() {
        return items;
    }

    public Long getId(){
        return pressure;
    }

    public Integer getTemperature() {
        // Temperature and humidity read as 0 when unset, while the fields stay null.
        return temperature == null ? 0 : temperature;
    }

    public Integer getHumidity() {
        return humidity == null ? 0 : humidity;
    }


    public void setPressure(Integer pressure2) {
        this.pressure2 = pressure2;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List<TemperatureItemInfo> items) {
        this.items = items;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public void setHumidity(Integer humidity) {
        this.humidity = humidity;
    }

    public void setId(Long id) {
        this.pressure = id;
    }
}
