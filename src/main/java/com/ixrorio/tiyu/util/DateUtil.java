/*
 * Static helpers that convert between epoch milliseconds, Date objects and date strings with
 * SimpleDateFormat, using the pattern strings kept as public fields, plus display helpers for
 * greetings, weekday names and relative day labels. Most methods build a fresh formatter on each
 * call, and the two ThreadLocal formatters give each thread its own instance. Failures are handled
 * per method: some print the exception and return null or false, while getCalendar and parseDate
 * throw RuntimeException. Parsing and formatting use the device's default time zone and locale.
 */
package com.ixrorio.tiyu.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

    public static String chineseDateFormat = "yyyy年MM月dd日";

    /**
     * Returns true when time2 is earlier than or equal to time1, with both parsed by formatstr.
     * With "HH:mm", time1 "10:00" and time2 "09:30" give true, and time2 "10:30" gives false. A
     * string that fails to parse leaves compare_date at 0, which is reported as false.
     */
    public static boolean isEndNotAfterStart(String time1, String time2, String formatstr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatstr); // 设置时间格式
        int compare_date = 0;
        try {
            Date date1 = dateFormat.parse(time1);
            Date date2 = dateFormat.parse(time2);
            if (date2.getTime() < date1.getTime()) { // date2比date1早
                compare_date = 1;
            } else if (date2.getTime() == date1.getTime()) { // date2与date1时间相同
                compare_date = 2;
            } else if (date2.getTime() > date1.getTime()) { // date2比date1晚
                compare_date = 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (compare_date == 1 || compare_date == 2) {
            LogUtils.logInfo("compareTime", "startTime = " + time1 + " / endTime = " + time2
                    + " / return true");
            return true;
        } else {
            LogUtils.logInfo("compareTime", "startTime = " + time1 + " / endTime = " + time2
                    + " / return false");
            return false;
        }
    }


    public static String yearFormat = "yyyy";
    public static String monthFormat = "MM";
    public static String dayFormat = "dd";
    private static final SimpleDateFormat yearFormatter = new SimpleDateFormat(yearFormat);
    private static final SimpleDateFormat monthFormatter = new SimpleDateFormat(monthFormat);
    private static final SimpleDateFormat dayFormatter = new SimpleDateFormat(dayFormat);
    public static String dateTimeMinuteFormat = "yyyy-MM-dd HH:mm";
    public static String hourMinuteFormat = "HH:mm";
    public static String hourFormat = "HH";
    public static String minuteFormat = "mm";
    public static String compactDateTimeFormat = "yyyyMMddHHmmss";

    /**
     * Each thread gets its own formatter from initialValue on its first get(), because a
     * SimpleDateFormat instance holds mutable calendar state while it formats or parses.
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormatterLocal = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormatterLocal = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * 将日期转换为 Calendar
     */
    public static Calendar getCalendar(java.util.Date date) {
        // A null date is rejected with a RuntimeException before it reaches setTime.
        if (date == null) {
            throw new RuntimeException("date参数为空");
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 按指定格式格式化时间戳，时间为 0 时返回空串
     */
    public static String formatTime(String format, long time) {
        // Only exactly 0 counts as no time; negative values are formatted as instants before the
        // epoch.
        if (time == 0) {
            return "";
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            Date date = new Date(time);
            return formatter.format(date);
        }
    }

    /**
     * @param pattern 如 yyyy-MM-dd HH:mm
     */
    public static String formatNow(String pattern) {
        // An invalid pattern makes the constructor throw IllegalArgumentException, which is caught
        // here, so the method returns null.
        String reStr = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            reStr = sdf.format(new GregorianCalendar().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reStr;
    }

    public static String getGreeting() {
        String result = "早上好";
        // Hours are on the 24-hour clock. Hours 0 to 7 match no case and keep the default 早上好
        // (good morning); 8–11 give 上午好, 12–13 give 中午好, 14–17 give 下午好 and 18–23 give 晚上好.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        switch (hour) {
            case 8:
            case 9:
            case 10:
            case 11:
                result = "上午好";
                break;
            case 12:
            case 13:
                result = "中午好";
                break;
            case 14:
            case 15:
            case 16:
            case 17:
                result = "下午好";
                break;
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                result = "晚上好";
                break;
        }
        return result;
    }

    /**
     * 将字符串转时间戳
     */
    public static long parseMillis(String format, String timeStr) {
        // The result is the epoch milliseconds of timeStr read in the default time zone; timeStr
        // must match format for a value to be returned.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = simpleDateFormat.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Returns the lexicographically smallest string, because the TreeMap keeps its keys in
     * ascending natural order and keys[0] is its first key. This is the earliest time only when
     * all strings share one zero-padded pattern: "10:05" sorts before "9:40" because '1' < '9'.
     * The per-key counts do not change the result, and an empty list returns "".
     */
    public static String getMinDate(List<String> dateList) {
        Map<String, Integer> myMap = new TreeMap<String, Integer>();// treemap自动按照key升序（字典顺序）
        int dateLength = dateList.size();
        if (dateLength == 0) {
            return "";
        }

        for (int i = 0; i < dateLength; i++) {
            String name = dateList.get(i);
            LogUtils.logInfo("getListMinDate", "dateKey = " + name);
            if (myMap.containsKey(name)) {
                Integer count = myMap.get(name);
                myMap.put(name, count + 1);
            } else {
                myMap.put(name, 1);
            }
        }

        Set<String> keySet = myMap.keySet();
        String[] keys = new String[keySet.size()];
        int j = 0;
        Iterator<String> iter = keySet.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            keys[j] = key;
            j++;
        }

        return keys[0];

    }

    public static String formatMillis(long millis, String format) {
        String reStr = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the autoboxed
            // long is formatted directly. An invalid pattern fails inside the try and yields null.
            reStr = sdf.format(millis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reStr;
    }

    public static String dateFormat = "yyyy-MM-dd";
    public static SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
    public static String slashDateFormat = "yyyy/MM/dd";
    public static String dotDateFormat = "yyyy.MM.dd";

    /**
     * @param type 根据限制获取日期格式（）
     */
    public static String formatDate(java.util.Date date, String type) {
        // The formatter is built outside the try, so an invalid type pattern throws to the caller.
        // A failure while formatting, such as a null date, is caught and returns null.
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        String reStr = null;
        try {
            reStr = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reStr;
    }

    // 获取日期对应的星期
    public static String getWeekdayName(String strTime, String lastTime) {
        // lastTime is the pattern of strTime. If parsing fails, an empty string is returned.
        SimpleDateFormat format = new SimpleDateFormat(lastTime); //此格式与字符串中的时间格式相同
        Date date = null;
        Calendar calendar = Calendar.getInstance();
        try {
            date = format.parse(strTime);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so exactly one check
        // below matches and the result is a single label: 周日 for 1 through 周六 for 7.
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        String weekDayName = "";
        if (weekDay == 1) {
            weekDayName = "" + "周日";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            weekDayName += "周一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            weekDayName += "周二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            weekDayName += "周三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            weekDayName += "周四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            weekDayName += "周五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            weekDayName += "周六";
        }
        return weekDayName;
    }


    /**
     * 拼接每天的周
     */
    public static String joinWeekdays(int[] interveneWeekDays) {
        String sInveneWeekDays = "";
        List<String> weekdayList = new ArrayList<>();
        // The array index fixes the day, from index 0 for Monday to index 6 for Sunday, and only
        // the value 1 selects it; indices from 7 up are ignored. For example, {1, 0, 1} gives
        // "周一\t周三", and an array with no 1 gives "".
        for (int i = 0; i < interveneWeekDays.length; i++) {
            switch (i) {
                case 0:
                    if (interveneWeekDays[i] == 1) {
                        weekdayList.add("周一");
                    }
                    break;
                case 1:
                    if (interveneWeekDays[i] == 1) {
                        weekdayList.add("周二");
                    }
                    break;
                case 2:
                    if (interveneWeekDays[i] == 1) {
                        weekdayList.add("周三");
                    }
                    break;
                case 3:
                    if (interveneWeekDays[i] == 1) {
                        weekdayList.add("周四");
                    }
                    break;
                case 4:
                    if (interveneWeekDays[i] == 1) {
                        weekdayList.add("周五");
                    }
                    break;
                case 5:
                    if (interveneWeekDays[i] == 1) {
                        weekdayList.add("周六");
                    }
                    break;
                case 6:
                    if (interveneWeekDays[i] == 1) {
                        weekdayList.add("周日");
                    }
                    break;
            }
        }
        sInveneWeekDays = StringUtils.join(weekdayList, "\t");
        return sInveneWeekDays;
    }


    public static String slashDateTimeMinuteFormat = "yyyy/MM/dd HH:mm";
    public static String dotDateTimeMinuteFormat = "yyyy.MM.dd HH:mm";

    /**
     * 按今天、昨天、前天或日期格式化时间
     */
    public static String formatRelativeDate(long time) throws ParseException {
        // Both instants are cut to midnight by formatting and re-parsing with yyyy/MM/dd, so only
        // calendar days count in the gap.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date currentDate = new Date(time);
        // 用于比较的时间，清除了时分秒的影响
        Date dateNow = simpleDateFormat.parse(simpleDateFormat.format(currentDate));
        // 今天的日期
        Date todayDate = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
        // 两个日期间隔多少天
        long timeGap = Math.round((todayDate.getTime() - dateNow.getTime()) / (24.0 * 60 * 60 * 1000));
        // Dividing by one day and rounding absorbs 23- or 25-hour days at daylight-saving changes.
        // A gap of 0 (today) or below (a future time) shows only HH:mm. A gap of 1 adds the prefix
        // 昨天 (yesterday), 2 adds 前天 (the day before yesterday), and 3 or more shows yyyy/MM/dd
        // without the time.
        if (timeGap < 1) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(currentDate);
        } else if (timeGap == 1) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
            return "昨天 " + sdf1.format(currentDate);
        } else if (timeGap == 2) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
            return "前天 " + sdf1.format(currentDate);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            return dateFormat.format(currentDate);
        }
    }

    //判断是不是今天
    public static boolean isToday(String timeParam) {
        // The check is exact string equality with today's date in yyyy-MM-dd, so a string in any
        // other pattern, or one without zero padding, never counts as today.
        String currentTime = DateUtil.formatTime(DateUtil.dateFormat, System.currentTimeMillis());
        boolean isToday = timeParam.equals(currentTime);
        LogUtils.logInfo("TimeUtil", "timeParam = " + timeParam);
        LogUtils.logInfo("TimeUtil", "currentTime = " + currentTime);
        return isToday;
    }

    //判断日期是不是今天
    public static boolean isToday(Date date) {
        // Formats with the same yyyy-MM-dd pattern, so the string overload compares like with
        // like.
        return isToday(formatDate(date, dateFormat));
    }

    /**
     * @param dateStr 如2018-08-08
     * @return Date类
     */
    public static Date parseDate(String dateStr, String format) {
        // StringUtils.isEmpty is true for both null and "", and both are rejected before parsing.
        // A parse failure is rethrown as a RuntimeException that carries the input string.
        if (StringUtils.isEmpty(dateStr)) {
            throw new RuntimeException("日期字符串为空");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return sdf.parse(dateStr);
        } catch (ParseException e) {
            throw new RuntimeException("字符串转日期异常,字符串：" + dateStr);
        }
    }
}
