/*
 * Holds the current weather two levels down, under data and then condition, with the condition
 * text and the temperature as strings.
 */
package com.ixrorio.tiyu.bean;

/**
 * Current weather (moji briefcondition): data.condition holds the condition text and the temperature.
 */
public class WeatherInfoBean {
    /**
     * Reaching the temperature takes getData().getCondition().getTemp(), and any level may be
     * null, so each step needs a null check.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private Condition condition;

        public Condition getCondition() {
            return condition;
        }

        public void setCondition(Condition condition) {
            this.condition = condition;
        }

        public static class Condition {
            private String condition;
            /**
             * temp stays text, and this type attaches no unit to it.
             */
            private String temp;

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public String getTemp() {
                return temp;
            }

            public void setTemp(String temp) {
                this.temp = temp;
            }
        }
    }
}
