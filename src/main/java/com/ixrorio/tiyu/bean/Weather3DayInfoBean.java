/*
 * Holds a forecast as data, then as a list under data.forecast; each entry has a daytime condition
 * text and day and night temperatures, all kept as strings.
 */
package com.ixrorio.tiyu.bean;

import java.util.List;

/**
 * Weather forecast (moji briefforecast6days): one entry per day in data.forecast, today first.
 */
public class Weather3DayInfoBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * May be null, or hold fewer entries than a screen reads. Check size before calling
         * get(i), since get(2) on a two-entry list throws IndexOutOfBoundsException.
         */
        private List<Forecast> forecast;

        public List<Forecast> getForecast() {
            return forecast;
        }

        public void setForecast(List<Forecast> forecast) {
            this.forecast = forecast;
        }

        public static class Forecast {
            private String conditionDay;
            /**
             * Temperatures are strings, so parse them before any arithmetic; Integer.parseInt
             * throws on empty text.
             */
            private String tempDay;
            private String tempNight;

            public String getConditionDay() {
                return conditionDay;
            }

            public void setConditionDay(String conditionDay) {
                this.conditionDay = conditionDay;
            }

            public String getTempDay() {
                return tempDay;
            }

            public void setTempDay(String tempDay) {
                this.tempDay = tempDay;
            }

            public String getTempNight() {
                return tempNight;
            }

            public void setTempNight(String tempNight) {
                this.tempNight = tempNight;
            }
        }
    }
}
