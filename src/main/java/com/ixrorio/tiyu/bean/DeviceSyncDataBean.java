/*
 * A plain data holder with no logic of its own: nine lists of daily summaries, one list per health
 * measure, plus the list of date strings. Each summary type is a nested class, and most of them
 * nest a detail-row class in turn. Callers fill the bean through its setters. Only the top-level
 * lists and seven of the summary types give values back through getters. Nothing here validates,
 * sorts, copies or derives a value, so any rule about ranges or order has to hold before the data
 * is set.
 */
package com.ixrorio.tiyu.bean;

import java.util.List;

/**
 * Health data of the watch collected for upload: one daily summary per day and type, each with its
 * detail rows (dateTime "yyyy-MM-dd HH:mm:00"), and the dates the summaries cover (earliestSyncDateTimeList),
 * whose earliest date is sent as the start of the upload.
 */
public class DeviceSyncDataBean {
    /**
     * Kept as raw strings, not parsed or compared here. It is null until its setter runs, and an
     * empty list is stored as given, so picking the earliest date happens wherever this list is
     * read.
     */
    private List<String> earliestSyncDateTimeList;
    /**
     * Each of these lists starts as null and stays null for any type that is never set. That state
     * differs from an empty list, so readers must handle both.
     */
    private List<DailySleepList> dailySleepList;
    private List<DailyStepList> dailyStepList;
    private List<DailyRateList> dailyRateList;
    private List<DailyOxygenList> dailyOxygenList;
    private List<DailyBloodPressureList> dailyBloodPressureList;
    private List<DailyMetteList> dailyMetteList;
    private List<DailyTempList> dailyTempList;
    private List<DailyBloodSugarList> dailyBloodSugarList;
    private List<DailyPressureList> dailyPressureList;

    /**
     * Returns the stored reference itself, so adding to or removing from the result changes the
     * list this bean holds.
     */
    public List<String> getEarliestSyncDateTimeList() {
        return earliestSyncDateTimeList;
    }

    /**
     * Stores the caller's list object, not a copy, so later edits the caller makes to that list
     * show up here too.
     */
    public void setEarliestSyncDateTimeList(List<String> earliestSyncDateTimeList) {
        this.earliestSyncDateTimeList = earliestSyncDateTimeList;
    }

    /**
     * Like every list getter here, it may return null when the matching setter was never called.
     */
    public List<DailySleepList> getDailySleepList() {
        return dailySleepList;
    }

    public void setDailySleepList(List<DailySleepList> dailySleepList) {
        this.dailySleepList = dailySleepList;
    }

    public List<DailyStepList> getDailyStepList() {
        return dailyStepList;
    }

    public void setDailyStepList(List<DailyStepList> dailyStepList) {
        this.dailyStepList = dailyStepList;
    }

    public List<DailyRateList> getDailyRateList() {
        return dailyRateList;
    }

    public void setDailyRateList(List<DailyRateList> dailyRateList) {
        this.dailyRateList = dailyRateList;
    }

    public List<DailyOxygenList> getDailyOxygenList() {
        return dailyOxygenList;
    }

    public void setDailyOxygenList(List<DailyOxygenList> dailyOxygenList) {
        this.dailyOxygenList = dailyOxygenList;
    }

    public List<DailyBloodPressureList> getDailyBloodPressureList() {
        return dailyBloodPressureList;
    }

    public void setDailyBloodPressureList(List<DailyBloodPressureList> dailyBloodPressureList) {
        this.dailyBloodPressureList = dailyBloodPressureList;
    }

    public List<DailyMetteList> getDailyMetteList() {
        return dailyMetteList;
    }

    public void setDailyMetteList(List<DailyMetteList> dailyMetteList) {
        this.dailyMetteList = dailyMetteList;
    }

    public List<DailyTempList> getDailyTempList() {
        return dailyTempList;
    }

    public void setDailyTempList(List<DailyTempList> dailyTempList) {
        this.dailyTempList = dailyTempList;
    }

    public List<DailyBloodSugarList> getDailyBloodSugarList() {
        return dailyBloodSugarList;
    }

    public void setDailyBloodSugarList(List<DailyBloodSugarList> dailyBloodSugarList) {
        this.dailyBloodSugarList = dailyBloodSugarList;
    }

    public List<DailyPressureList> getDailyPressureList() {
        return dailyPressureList;
    }

    public void setDailyPressureList(List<DailyPressureList> dailyPressureList) {
        this.dailyPressureList = dailyPressureList;
    }

    /**
     * One sleep summary, split into durations per phase. It has no detail rows, and unlike most
     * summary types it offers no getter, so its dateTime cannot be read back from this class.
     */
    public static class DailySleepList {
        /**
         * A primitive int, so an unset userId reads as 0, while every Integer or Double field in
         * these classes reads as null until set. The same holds for userId in every nested class
         * below.
         */
        private int userId;
        private String dateTime;
        /**
         * A boxed Integer, so null means the value was never set, while 0 is a real zero-minute
         * duration. The same split applies to each Integer and Double field in these classes.
         */
        private Integer beginDuration;
        private Integer lightDuration;
        private Integer deepDuration;
        private Integer remDuration;
        private Integer awakeDuration;

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setBeginDuration(Integer beginDuration) {
            this.beginDuration = beginDuration;
        }

        public void setLightDuration(Integer lightDuration) {
            this.lightDuration = lightDuration;
        }

        public void setDeepDuration(Integer deepDuration) {
            this.deepDuration = deepDuration;
        }

        public void setRemDuration(Integer remDuration) {
            this.remDuration = remDuration;
        }

        public void setAwakeDuration(Integer awakeDuration) {
            this.awakeDuration = awakeDuration;
        }
    }

    /**
     * One day's step summary with its own list of detail rows. Its dateTime is readable through a
     * getter, which lets code outside this class match a summary to a date.
     */
    public static class DailyStepList {
        private int userId;
        private String dateTime;
        private Integer stepCount;
        /**
         * Calories and distance are Double and keep fractions. The step count is a whole Integer.
         */
        private Double calories;
        private Double distance;
        /**
         * Holds the detail rows that belong to this day. Nothing in this class checks that their
         * counts add up to the summary's stepCount or that their dates fall on the summary's day.
         */
        private List<DailyStepDetailDOList> dailyStepDetailDOList;

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setStepCount(Integer stepCount) {
            this.stepCount = stepCount;
        }

        public void setCalories(Double calories) {
            this.calories = calories;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        /**
         * Stores the given list reference. Passing null clears the details, and passing an empty
         * list keeps an empty one.
         */
        public void setDailyStepDetailDOList(List<DailyStepDetailDOList> dailyStepDetailDOList) {
            this.dailyStepDetailDOList = dailyStepDetailDOList;
        }

        /**
         * A single detail row despite the List in its name, since every field is a scalar. It
         * repeats userId and dateTime apart from its parent, so the two can disagree without any
         * error here.
         */
        public static class DailyStepDetailDOList {
            private int userId;
            private String dateTime;
            private Integer stepCount;
            private Double calories;
            private Double distance;

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public void setStepCount(Integer stepCount) {
                this.stepCount = stepCount;
            }

            public void setCalories(Double calories) {
                this.calories = calories;
            }

            public void setDistance(Double distance) {
                this.distance = distance;
            }
        }
    }

    /**
     * One day's heart-rate summary with its own detail rows and a readable dateTime.
     */
    public static class DailyRateList {
        private int userId;
        private String dateTime;
        /**
         * Average, minimum and maximum are three independent setters. No check keeps min ≤ avg ≤
         * max, so a caller can store, for example, min 90, avg 70, max 80 unchanged.
         */
        private Integer avgRate;
        private Integer minRate;
        private Integer maxRate;
        private List<DailyRateDetailDOList> dailyRateDetailDOList;

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setAvgRate(Integer avgRate) {
            this.avgRate = avgRate;
        }

        public void setMinRate(Integer minRate) {
            this.minRate = minRate;
        }

        public void setMaxRate(Integer maxRate) {
            this.maxRate = maxRate;
        }

        public void setDailyRateDetailDOList(List<DailyRateDetailDOList> dailyRateDetailDOList) {
            this.dailyRateDetailDOList = dailyRateDetailDOList;
        }

        /**
         * One heart-rate reading with its own userId and timestamp. It has setters only, so this
         * class never reads the value back.
         */
        public static class DailyRateDetailDOList {
            private int userId;
            private String dateTime;
            private Integer rate;

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public void setRate(Integer rate) {
                this.rate = rate;
            }
        }
    }

    /**
     * One day's blood-oxygen summary, built the same way as the heart-rate one: Integer average,
     * minimum and maximum plus detail rows.
     */
    public static class DailyOxygenList {
        private int userId;
        private String dateTime;
        private Integer avgOxygen;
        private Integer minOxygen;
        private Integer maxOxygen;
        private List<DailyOxygenDetailDOList> dailyOxygenDetailDOList;

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setAvgOxygen(Integer avgOxygen) {
            this.avgOxygen = avgOxygen;
        }

        public void setMinOxygen(Integer minOxygen) {
            this.minOxygen = minOxygen;
        }

        public void setMaxOxygen(Integer maxOxygen) {
            this.maxOxygen = maxOxygen;
        }

        public void setDailyOxygenDetailDOList(List<DailyOxygenDetailDOList> dailyOxygenDetailDOList) {
            this.dailyOxygenDetailDOList = dailyOxygenDetailDOList;
        }

        /**
         * One oxygen reading as a whole-number Integer, set through setters only.
         */
        public static class DailyOxygenDetailDOList {
            private int userId;
            private String dateTime;
            private Integer oxygen;

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public void setOxygen(Integer oxygen) {
                this.oxygen = oxygen;
            }
        }
    }

    /**
     * Systolic and diastolic values each get their own average, minimum and maximum, six Integer
     * fields in all. Each is set on its own, so either side can stay null while the other is
     * filled.
     */
    public static class DailyBloodPressureList {
        private int userId;
        private String dateTime;
        private Integer avgSBP;
        private Integer minSBP;
        private Integer maxSBP;
        private Integer avgDBP;
        private Integer minDBP;
        private Integer maxDBP;
        private List<DailyBloodPressureDetailDOList> dailyBloodPressureDetailDOList;

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setAvgSBP(Integer avgSBP) {
            this.avgSBP = avgSBP;
        }

        public void setMinSBP(Integer minSBP) {
            this.minSBP = minSBP;
        }

        public void setMaxSBP(Integer maxSBP) {
            this.maxSBP = maxSBP;
        }

        public void setAvgDBP(Integer avgDBP) {
            this.avgDBP = avgDBP;
        }

        public void setMinDBP(Integer minDBP) {
            this.minDBP = minDBP;
        }

        public void setMaxDBP(Integer maxDBP) {
            this.maxDBP = maxDBP;
        }

        public void setDailyBloodPressureDetailDOList(List<DailyBloodPressureDetailDOList> dailyBloodPressureDetailDOList) {
            this.dailyBloodPressureDetailDOList = dailyBloodPressureDetailDOList;
        }

        /**
         * One blood-pressure reading that holds a systolic and a diastolic value side by side.
         * Setting only one leaves the other null.
         */
        public static class DailyBloodPressureDetailDOList {
            private int userId;
            private String dateTime;
            /**
             * The field names and their setters are both written in capitals (SBP with setSBP, DBP
             * with setDBP), and renaming one without the other breaks the pairing.
             */
            private Integer SBP;
            private Integer DBP;

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public void setSBP(Integer SBP) {
                this.SBP = SBP;
            }

            public void setDBP(Integer DBP) {
                this.DBP = DBP;
            }
        }
    }

    /**
     * The only summary type with neither detail rows nor a dateTime getter. It holds a single
     * Integer, mette, per user and day.
     */
    public static class DailyMetteList {
        private int userId;
        private String dateTime;
        private Integer mette;

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setMette(Integer mette) {
            this.mette = mette;
        }
    }

    /**
     * Temperatures are stored as Integer, so only whole numbers fit. A reading such as 36.6 cannot
     * be set without first being turned into an int, unlike blood sugar below, which uses Double.
     */
    public static class DailyTempList {
        private int userId;
        private String dateTime;
        private Integer avgTemp;
        private Integer minTemp;
        private Integer maxTemp;
        private List<DailyTempDetailDOList> dailyTempDetailDOList;

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setAvgTemp(Integer avgTemp) {
            this.avgTemp = avgTemp;
        }

        public void setMinTemp(Integer minTemp) {
            this.minTemp = minTemp;
        }

        public void setMaxTemp(Integer maxTemp) {
            this.maxTemp = maxTemp;
        }

        public void setDailyTempDetailDOList(List<DailyTempDetailDOList> dailyTempDetailDOList) {
            this.dailyTempDetailDOList = dailyTempDetailDOList;
        }

        /**
         * One temperature reading with its own timestamp, again a whole-number Integer set through
         * setters only.
         */
        public static class DailyTempDetailDOList {
            private int userId;
            private String dateTime;
            private Integer temperature;

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public void setTemperature(Integer temperature) {
                this.temperature = temperature;
            }
        }
    }

    /**
     * The one summary type whose average, minimum and maximum are Double, so fractional readings
     * are kept as given.
     */
    public static class DailyBloodSugarList {
        private int userId;
        private String dateTime;
        private Double avgBloodSugar;
        private Double minBloodSugar;
        private Double maxBloodSugar;
        private List<DailyBloodSugarDetailDOList> dailyBloodSugarDetailDOList;

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setAvgBloodSugar(Double avgBloodSugar) {
            this.avgBloodSugar = avgBloodSugar;
        }

        public void setMinBloodSugar(Double minBloodSugar) {
            this.minBloodSugar = minBloodSugar;
        }

        public void setMaxBloodSugar(Double maxBloodSugar) {
            this.maxBloodSugar = maxBloodSugar;
        }

        public void setDailyBloodSugarDetailDOList(List<DailyBloodSugarDetailDOList> dailyBloodSugarDetailDOList) {
            this.dailyBloodSugarDetailDOList = dailyBloodSugarDetailDOList;
        }

        /**
         * One blood-sugar reading as a Double, matching the Double fields of its parent summary.
         */
        public static class DailyBloodSugarDetailDOList {
            private int userId;
            private String dateTime;
            private Double bloodSugar;

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public void setBloodSugar(Double bloodSugar) {
                this.bloodSugar = bloodSugar;
            }
        }
    }

    /**
     * One day's pressure summary: Integer average, minimum and maximum, detail rows and a readable
     * dateTime. Its layout matches the heart-rate, oxygen and temperature summaries.
     */
    public static class DailyPressureList {
        private int userId;
        private String dateTime;
        private Integer avgPressure;
        private Integer minPressure;
        private Integer maxPressure;
        private List<DailyPressureDetailDOList> dailyPressureDetailDOList;

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setAvgPressure(Integer avgPressure) {
            this.avgPressure = avgPressure;
        }

        public void setMinPressure(Integer minPressure) {
            this.minPressure = minPressure;
        }

        public void setMaxPressure(Integer maxPressure) {
            this.maxPressure = maxPressure;
        }

        public void setDailyPressureDetailDOList(List<DailyPressureDetailDOList> dailyPressureDetailDOList) {
            this.dailyPressureDetailDOList = dailyPressureDetailDOList;
        }

        /**
         * One pressure reading with its own userId and dateTime, neither of which is checked
         * against the parent summary.
         */
        public static class DailyPressureDetailDOList {
            private int userId;
            private String dateTime;
            private Integer pressure;

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            /**
             * Stores the whole-number reading as given. Null is accepted and leaves the reading
             * unset.
             */
            public void setPressure(Integer pressure) {
                this.pressure = pressure;
            }
        }
    }
}
