/*
 * Holds one set of reference thresholds for each of seven vital-sign categories, each in its own
 * nested holder type with an alert value, a high-side value, a low value and a normal value. The
 * outer bean only stores and returns the seven holder objects and does no comparing, parsing or
 * range checking. All thresholds are kept as text, so a caller that compares a reading against
 * them has to convert the strings itself. Every field starts as null, and the setters may be
 * called in any order.
 */
package com.ixrorio.tiyu.bean;

/**
 * The implicit no-argument constructor leaves all seven categories null, so calling
 * getHeart().getLow() before setHeart has run throws a NullPointerException.
 */
public class TargetReferenceValueBean {

    /**
     * Each field holds a reference to a separate holder object, and the setters store that
     * reference itself, so later changes made through the holder also show through this bean.
     */
    private BloodSugar bloodSugar;
    private BloodoXygen bloodoXygen;
    private DiastolicPressure diastolicPressure;
    private Heart heart;
    /**
     * Pressure is its own category beside the systolic and diastolic holders below, with the same
     * four fields, and none of the three is derived from another.
     */
    private Pressure pressure;
    private SystolicPressure systolicPressure;
    private Temperature temperature;

    /**
     * Returns the holder last passed to setBloodSugar, or null if none was set.
     */
    public BloodSugar getBloodSugar() {
        return bloodSugar;
    }

    public BloodoXygen getBloodoXygen() {
        return bloodoXygen;
    }

    public DiastolicPressure getDiastolicPressure() {
        return diastolicPressure;
    }

    public Heart getHeart() {
        return heart;
    }

    public Pressure getPressure() {
        return pressure;
    }

    public SystolicPressure getSystolicPressure() {
        return systolicPressure;
    }

    public Temperature getTemperature() {
        return temperature;
    }

    /**
     * Accepts null, which clears the category again.
     */
    public void setBloodSugar(BloodSugar bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public void setBloodoXygen(BloodoXygen bloodoXygen) {
        this.bloodoXygen = bloodoXygen;
    }

    public void setDiastolicPressure(DiastolicPressure diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public void setHeart(Heart heart) {
        this.heart = heart;
    }

    public void setPressure(Pressure pressure) {
        this.pressure = pressure;
    }

    public void setSystolicPressure(SystolicPressure systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public void setTemperature(Temperature temperature) {
        this.temperature = temperature;
    }

    /**
     * Nothing ties the four thresholds together, so low, normal, highSide and alertValue may be in
     * any order or left null.
     */
    public static class Pressure {

        private String alertValue;
        private String highSide;
        private String low;
        private String normal;

        public String getAlertValue() {
            return alertValue;
        }

        public String getHighSide() {
            return highSide;
        }

        public String getLow() {
            return low;
        }

        public String getNormal() {
            return normal;
        }

        public void setAlertValue(String alertValue) {
            this.alertValue = alertValue;
        }

        public void setHighSide(String highSide) {
            this.highSide = highSide;
        }

        public void setLow(String low) {
            this.low = low;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }
    }

    /**
     * Same fields as Pressure, but it is a distinct class, so a Pressure instance cannot be passed
     * to setBloodSugar.
     */
    public static class BloodSugar {

        private String alertValue;
        private String highSide;
        private String low;
        private String normal;

        public String getAlertValue() {
            return alertValue;
        }

        public String getHighSide() {
            return highSide;
        }

        public String getLow() {
            return low;
        }

        public String getNormal() {
            return normal;
        }

        public void setAlertValue(String alertValue) {
            this.alertValue = alertValue;
        }

        public void setHighSide(String highSide) {
            this.highSide = highSide;
        }

        public void setLow(String low) {
            this.low = low;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }
    }

    /**
     * Same four text thresholds, kept apart from DiastolicPressure and Pressure.
     */
    public static class SystolicPressure {

        private String alertValue;
        private String highSide;
        private String low;
        private String normal;

        public String getAlertValue() {
            return alertValue;
        }

        public String getHighSide() {
            return highSide;
        }

        public String getLow() {
            return low;
        }

        public String getNormal() {
            return normal;
        }

        public void setAlertValue(String alertValue) {
            this.alertValue = alertValue;
        }

        public void setHighSide(String highSide) {
            this.highSide = highSide;
        }

        public void setLow(String low) {
            this.low = low;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }
    }

    /**
     * Same four text thresholds, for the heart category.
     */
    public static class Heart {

        private String alertValue;
        private String highSide;
        private String low;
        private String normal;

        public String getAlertValue() {
            return alertValue;
        }

        public String getHighSide() {
            return highSide;
        }

        public String getLow() {
            return low;
        }

        public String getNormal() {
            return normal;
        }

        public void setAlertValue(String alertValue) {
            this.alertValue = alertValue;
        }

        public void setHighSide(String highSide) {
            this.highSide = highSide;
        }

        public void setLow(String low) {
            this.low = low;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }
    }

    /**
     * Set independently of SystolicPressure, so nothing checks that one side's values sit below
     * the other's.
     */
    public static class DiastolicPressure {

        private String alertValue;
        private String highSide;
        private String low;
        private String normal;

        public String getAlertValue() {
            return alertValue;
        }

        public String getHighSide() {
            return highSide;
        }

        public String getLow() {
            return low;
        }

        public String getNormal() {
            return normal;
        }

        public void setAlertValue(String alertValue) {
            this.alertValue = alertValue;
        }

        public void setHighSide(String highSide) {
            this.highSide = highSide;
        }

        public void setLow(String low) {
            this.low = low;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }
    }

    /**
     * Differs from the other six holders only in highSide, which is declared as Object instead of
     * String.
     */
    public static class BloodoXygen {

        private String alertValue;
        /**
         * Any type of value can be stored here, so a reader must check its runtime type, for
         * example with instanceof String, because casting a non-String value to String throws a
         * ClassCastException.
         */
        private Object highSide;
        private String low;
        private String normal;

        public String getAlertValue() {
            return alertValue;
        }

        public Object getHighSide() {
            return highSide;
        }

        public String getLow() {
            return low;
        }

        public String getNormal() {
            return normal;
        }

        public void setAlertValue(String alertValue) {
            this.alertValue = alertValue;
        }

        /**
         * Stores any object, including null, without converting it.
         */
        public void setHighSide(Object highSide) {
            this.highSide = highSide;
        }

        public void setLow(String low) {
            this.low = low;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }
    }

    /**
     * The last of the seven holders, with the same four text thresholds as the others.
     */
    public static class Temperature {

        private String alertValue;
        private String highSide;
        private String low;
        private String normal;

        public String getAlertValue() {
            return alertValue;
        }

        public String getHighSide() {
            return highSide;
        }

        public String getLow() {
            return low;
        }

        public String getNormal() {
            return normal;
        }

        public void setAlertValue(String alertValue) {
            this.alertValue = alertValue;
        }

        public void setHighSide(String highSide) {
            this.highSide = highSide;
        }

        public void setLow(String low) {
            this.low = low;
        }

        /**
         * normal is stored exactly as given, and nothing here computes it from low and highSide.
         */
        public void setNormal(String normal) {
            this.normal = normal;
        }
    }
}
