package com.ixrorio.tiyu.history;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calrano.bluetoothsdk.MapStarmaxNotify;
import com.calrano.bluetoothsdk.StarmaxMapResponse;
import com.calrano.bluetoothsdk.StarmaxSend;
import com.calrano.bluetoothsdk.data.MessageType;
import com.calrano.bluetoothsdk.data.NotifyType;
import com.calrano.bluetoothsdk.data.WeatherDay;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.bean.Weather3DayInfoBean;
import com.ixrorio.tiyu.bean.WeatherInfoBean;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDao;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureManager;
import com.ixrorio.tiyu.db.bloodsugar.BloodSugarManager;
import com.ixrorio.tiyu.db.calorie.SportsInfoBean;
import com.ixrorio.tiyu.db.calorie.SportsInfoManager;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoManager;
import com.ixrorio.tiyu.db.heartrate.HeartRateManager;
import com.ixrorio.tiyu.db.heartrate.HeartRateRecord;
import com.ixrorio.tiyu.db.met.MetteInfoBean;
import com.ixrorio.tiyu.db.met.MetteInfoDaoUtils;
import com.ixrorio.tiyu.db.messagelist.MessageListBean;
import com.ixrorio.tiyu.db.messagelist.MessageListManager;
import com.ixrorio.tiyu.db.pressure.PressureInfoDaoUtils;
import com.ixrorio.tiyu.db.sleep.SleepInfoDaoUtils;
import com.ixrorio.tiyu.exercise.bean.MinuteRecordBean;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.HttpUtils;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.SpUtils;
import notice.message.local.store.MessageStore;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Singleton that carries one device sync: the record lists, counters, DAO handles and the last BLE
 * response. getInstance creates it on first use and returns the same object afterwards.
 */
public class DeviceDataSyncManager {
    private Context context;
    private static DeviceDataSyncManager INSTANCE;
    private String currentDate = "";
    private List<MetteInfoBean> metRecords = new ArrayList<>();
    private List<SportsInfoBean> sportsInfoList = new ArrayList<>();
    private List<HeartRateRecord> heartRateRecords = new ArrayList<>();
    private List<MinuteRecordBean> minuteRecordList = new ArrayList<>();
    private int requestCount = 0;
    private int eventReminderCount = 0;
    private int failureCount = 0;


    private PressureInfoDaoUtils pressureDao;
    private BloodOxygenDao bloodOxygenDao;
    private MessageListManager messageListDao;
    private SportsInfoManager sportsInfoDao;
    private BloodPressureManager bloodPressureDao;
    private SleepInfoDaoUtils sleepDao;
    private HeartRateManager heartRateDao;
    private BloodSugarManager bloodSugarDao;
    private MetteInfoDaoUtils metDao;
    private DeviceBaseInfoManager deviceBase;
    private static String LOG_TAG = "### LOADING_DEVICE_DATA ==> [ BASE_INFO ]";
    /****** 通知解析 ******/
    private MapStarmaxNotify notifyListener = new MapStarmaxNotify();



    /****** BLE 返回结果 ******/
    private StarmaxMapResponse lastResponse = new StarmaxMapResponse(new HashMap(),NotifyType.Failure);
    MutableLiveData<StarmaxMapResponse> responseLiveData = new MutableLiveData<>(new StarmaxMapResponse(new HashMap(), NotifyType.Failure));
    private int retryCount = 0;

    /****** 获取历史压力数据 ******/
    private void requestPressureHistory(String date) {
        LogUtils.logInfo(LOG_TAG,"requestPressureHistory <获取压力历史记录> 有效日期： "+date);
        final Calendar finalDateCld = DateUtil.getCalendar(DateUtil.parseDate(date,DateUtil.dateFormat));
        finalDateCld.setTimeInMillis(finalDateCld.getTimeInMillis());
        // The no-argument Handler posts to the calling thread's Looper, so the caller must be on a
        // thread that has one. The pressure request goes out 300 ms later, not right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendPressureHistory(finalDateCld);
            }
        }, 300);
    }

    /****** 获取历史步数和睡眠数据 ******/
    private void requestStepAndSleepHistory(String date) {
        LogUtils.logInfo(LOG_TAG,"requestStepAndSleepHistory <获取步数和睡眠历史记录> 有效日期： "+date);
        final Calendar finalDateCld = DateUtil.getCalendar(DateUtil.parseDate(date,DateUtil.dateFormat));
        finalDateCld.setTimeInMillis(finalDateCld.getTimeInMillis());
        // Same deferral as the pressure request: 300 ms later, on the caller's Looper thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestStepHistory(finalDateCld);
            }
        }, 300);

    }
    /*
    * @Description 天气实况，成功后继续获取天气预报
    * @Params  lat 纬度
    *          lon 经度
    * @return void
    * */
    private void requestWeatherBriefCondition( double lat1,double lon1) {
        LogUtils.logInfo(LOG_TAG," <requestWeatherBriefConditionData>  ---> lat:"+lat1+" / lon:"+lon1);
        final double  lat=lat1;
        final double  lon=lon1;
        String host = "http://aliv1.data.moji.com/whapi/json/aliweather";
        String path1 = "/briefcondition";
        String method1 = "POST";
        Map<String, String> headers = new HashMap<String, String>();
        //最后在header中的格式(中间是英文空格)为Authorization:APPCODE YOUR_APPCODE
        headers.put("Authorization", "APPCODE " + "YOUR_APPCODE");
        //根据API的要求，定义相对应的Content-Type
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        Map<String, String> querys = new HashMap<String, String>();
        Map<String, String> bodys = new HashMap<String, String>();
        querys.put("lat", String.valueOf( lat ) );
        querys.put("lon", String.valueOf(lon) );
        LogUtils.logDebug(LOG_TAG,"~~~~~ 获取经纬度  ~~~~~ "+lat1+" / "+lon1+" requestWeatherBriefConditionData "+ new Date().toString());
        try {
            HttpResponse response1 = HttpUtils.post(host, path1, method1, headers, bodys, querys);
            String responseResult = EntityUtils.toString(response1.getEntity());
            if(!TextUtils.isEmpty(responseResult)){

                WeatherInfoBean  weatherInfo = JSON.parseObject(responseResult, new TypeReference<WeatherInfoBean>() {
                });
                LogUtils.logInfo("获取墨迹天气", "responseResult:" + responseResult);
                // Integer.parseInt needs a whole-number temperature. A value such as "23.5" throws
                // NumberFormatException, which the catch turns into finishSync("").
                int wea = WeatherCodeMapper.mapWeatherToIcon(weatherInfo.getData().getCondition().getCondition());
                requestWeatherCondition3Days(lat1, lon1,Integer.parseInt(weatherInfo.getData().getCondition().getTemp()),wea);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any network, JSON or number failure ends the sync here instead of sending weather.
            finishSync("");

        }
    }

    /**
     * Always sends exactly four WeatherDay entries. Only forecast indexes 0 to 3 are read and any
     * further days are ignored. Days missing from the response keep the defaults: temperatures 0
     * and icon code 1. For example, a two-day forecast sends days three and four as 0/0 with icon
     * 1. If index 0 is missing, today's icon stays the current-condition icon passed in.
     */
    private void requestWeatherCondition3Days(double lat1,double lon1,int todaycur,int todayWeather) {
        String path1 ="/briefforecast6days";
        String host = "http://aliv1.data.moji.com/whapi/json/aliweather";
        String method1 = "POST";
        Map<String, String> headers = new HashMap<String, String>();
        //最后在header中的格式(中间是英文空格)为Authorization:APPCODE YOUR_APPCODE
        headers.put("Authorization", "APPCODE " + "YOUR_APPCODE");
        //根据API的要求，定义相对应的Content-Type
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        Map<String, String> querys = new HashMap<String, String>();
        Map<String, String> bodys = new HashMap<String, String>();
        querys.put("lat", String.valueOf( lat1 ) );
        querys.put("lon", String.valueOf(lon1) );
        LogUtils.logDebug(LOG_TAG,"~~~~~ 获取经纬度  ~~~~~ "+lat1+" / "+lon1+"/conditionCode = "+todayWeather+" requestWeatherCondition3DaysData "+ new Date().toString());
        try {
            HttpResponse response1 = HttpUtils.post(host, path1, method1, headers, bodys, querys);
            String responseResult = EntityUtils.toString(response1.getEntity());
            Weather3DayInfoBean weather3DayInfo = JSON.parseObject(responseResult, new TypeReference<Weather3DayInfoBean>() {
            });
            int todayepr = 0;int todaywpr = 0;
            int tomorrowpCur = 1;
            int tomorrowepr = 0;int tomorrowwpr = 0;
            int the3rdDaypCur = 1;
            int the3rdDayepr = 0;int the3rdDaywpr = 0;
            int the4DaypCur = 1;
            int the4Dayepr = 0;int the4Daywpr = 0;
            for (int i = 0;i<weather3DayInfo.getData().getForecast().size();i++){
                switch (i){
                    case 0:
                        // The forecast's day condition replaces the current-condition icon for
                        // today. todaycur still holds the live temperature from the brief
                        // condition.
                        todayWeather = WeatherCodeMapper.mapWeatherToIcon(weather3DayInfo.getData().getForecast().get(0).getConditionDay());
                        todayepr = Integer.parseInt(weather3DayInfo.getData().getForecast().get(0).getTempDay());
                        todaywpr = Integer.parseInt(weather3DayInfo.getData().getForecast().get(0).getTempNight());
                        break;
                    case 1:
                        tomorrowpCur = WeatherCodeMapper.mapWeatherToIcon(weather3DayInfo.getData().getForecast().get(1).getConditionDay());
                        tomorrowepr = Integer.parseInt(weather3DayInfo.getData().getForecast().get(1).getTempDay());
                        tomorrowwpr = Integer.parseInt(weather3DayInfo.getData().getForecast().get(1).getTempNight());
                        break;
                    case 2:
                        the3rdDaypCur = WeatherCodeMapper.mapWeatherToIcon(weather3DayInfo.getData().getForecast().get(2).getConditionDay());
                        the3rdDayepr = Integer.parseInt(weather3DayInfo.getData().getForecast().get(2).getTempDay());
                        the3rdDaywpr = Integer.parseInt(weather3DayInfo.getData().getForecast().get(2).getTempNight());
                        break;
                    case 3:
                        the4DaypCur = WeatherCodeMapper.mapWeatherToIcon(weather3DayInfo.getData().getForecast().get(3).getConditionDay());
                        the4Dayepr = Integer.parseInt(weather3DayInfo.getData().getForecast().get(3).getTempDay());
                        the4Daywpr = Integer.parseInt(weather3DayInfo.getData().getForecast().get(3).getTempNight());
                        break;
                }
            }

            ArrayList<WeatherDay> list = new ArrayList<>();
            // Only today's entry carries the live temperature in its first argument; the other
            // days pass 0 there.
            list.add(new WeatherDay(todaycur, todayepr,todaywpr, 0, 0, 0, 0, 0, todayWeather));
            list.add(new WeatherDay( 0, tomorrowepr,tomorrowwpr, 0, 0, 0, 0, 0, tomorrowpCur));
            list.add(new WeatherDay( 0, the3rdDayepr,the3rdDaywpr, 0, 0, 0, 0, 0, the3rdDaypCur));
            list.add(new WeatherDay( 0, the4Dayepr,the4Daywpr, 0, 0, 0, 0, 0, the4DaypCur));
            sendWeather(list);
        } catch (Exception e) {
            // Logs the cause's message when there is one, because a wrapped exception's own
            // message is often less specific.
            LogUtils.logInfo(LOG_TAG,"获取墨迹天气 Exception ==> "+(e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
            // Every failure of the forecast request also ends the sync.
            finishSync("");
            e.printStackTrace();
        }
    }

    /****** 获取状态 ******/
    private void requestDeviceState() {
        sendBleData(new StarmaxSend().getState());
    }
    /****** 重设 ******/
    public static void resetDevice() {
        sendBleDataRaw(new StarmaxSend().reset(),true);
    }

    /****** 获取版本 ******/
    private void requestVersion() {
        sendBleData(new StarmaxSend().getVersion());
    }

    /****** 通知 ******/
    public static void sendMessageNotification(int type, String source, String message) {
        // App codes map to SDK types as follows: 0 phone, 1 SMS, 2 Wechat, 3 QQ, 9 mail, 15 and
        // 0xFF (255) both Other. Any other code reaches sendMessage with a null type.
        MessageType messageType = null;
        switch (type){
            case 0:
                messageType = MessageType.Phone;
                break;
            case 1:
                messageType = MessageType.Sms;
                break;
            case 2:
                messageType = MessageType.Wechat;
                break;
            case 3:
                messageType = MessageType.QQ;
                break;
            case 9:
                messageType = MessageType.Mail;
                break;
            case 15:
                messageType = MessageType.Other;
                break;
            case 0xFF:
                messageType = MessageType.Other;
                break;
            default:
                messageType = null;
                break;
        }
        sendBleData(new StarmaxSend().sendMessage(messageType, source, message));
    }

    /****** 健康数据提醒 ******/
    private void notifyHealthAlerts() {
        String timeFormatNow = DateUtil.slashDateTimeMinuteFormat;
        String timeStrNow = DateUtil.formatTime(timeFormatNow,System.currentTimeMillis());
        // One Bundle is reused for every alert below. A later alert overwrites an earlier one's
        // keys, and the events of one call share this same instance. The steps alert sets no HTML
        // keys, so any left by an earlier alert stay in it.
        Bundle bundle = new Bundle();
        //心率值提醒
        Integer id = 0;
        if ((Boolean) SpUtils.get(AppApplication.instance, "KEY_SWITCH_HEART_REMIND", true)) {
            int heartRange = DeviceDataManagerBean.getInstance().getHeartRate();
            // The threshold is inclusive: with an alert value of 120, a rate of 120 triggers.
            if (heartRange >= DeviceDataManagerBean.getInstance().getHeart_range_alert()) {
                String body = String.format("智能手表检测到您在%s的心率为%s次/分钟！",timeStrNow,heartRange);
                String htmlText = String.format(
                        "<b><font color='#333333'> 智能手表检测到您在</font></b><b><font color='#4C64FF'>%s</font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b>",
                        timeStrNow,
                        "的心率为",
                        heartRange,
                        "次/分钟！"
                );

                MessageListBean messageListBean = new MessageListBean(null,null,"请注意，您的心率过高！", "<b><font color='#F73830'><big>请注意，</big><br />您的心率过高！</font></b>",id,2, body,htmlText,timeStrNow,0,0);
                MessageStore.insert(messageListBean);
                bundle.putString("KEY_NOTICE_TITLE_HTML","<b><font color='#F73830'><big>请注意，</big><br />您的心率过高！</font></b>");
                bundle.putString("KEY_NOTICE_CONTENT_HTML",htmlText);
                bundle.putString("KEY_NOTICE_TITLE","请注意，您的心率过高！");
                bundle.putString("KEY_NOTICE_CONTENT",body);
                // The id is read after MessageStore.insert, so the bundle gets whatever id the
                // bean holds once stored. Keep the insert first.
                bundle.putLong("KEY_NOTICE_ID",messageListBean.getId());
                bundle.putInt("KEY_NOTICE_TYPE",2);
                bundle.putInt("KEY_PAGE_TYPE",1000);
                EventBus.c().k(new BaseEvent<>(50,bundle));
            }
        }
        //血氧值提醒
        if ((Boolean) SpUtils.get(AppApplication.instance, "KEY_SWITCH_BLOOD_OXYGEN_REMIND", true)) {
            int blood_oxygen = DeviceDataManagerBean.getInstance().getOxygen();
            int blood_oxygen_alert = DeviceDataManagerBean.getInstance().getBlood_oxygen_alert();
            // A reading of 0 never alerts. Otherwise it triggers at or below the threshold, so 90
            // alerts when the threshold is 90.
            if (blood_oxygen>0&&blood_oxygen <= blood_oxygen_alert) {
                // The percent sign is appended outside the format string, so String.format never
                // reads it as a conversion. The HTML version does the same by passing "%！" as an
                // argument.
                String body = String.format("智能手表检测到您在%s的血氧饱和度为%s",timeStrNow,blood_oxygen+"%！");
                String htmlText = String.format(
                        "<b><font color='#333333'> 智能手表检测到您在</font></b><b><font color='#4C64FF'>%s</font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b>",
                        timeStrNow,
                        "的血氧饱和度为",
                        blood_oxygen,
                        "%！"
                );

                MessageListBean messageListBean = new MessageListBean(null,null,"请注意，您的血氧饱和度过低！", "<b><font color='#F73830'><big>请注意，</big><br />您的血氧饱和度过低！</font></b>",id,4, body,htmlText,timeStrNow,0,0);
                MessageStore.insert(messageListBean);
                bundle.putLong("KEY_NOTICE_ID",messageListBean.getId());
                bundle.putString("KEY_NOTICE_TITLE_HTML","<b><font color='#F73830'><big>请注意，</big><br />您的血氧饱和度过低！</font></b>");
                bundle.putString("KEY_NOTICE_CONTENT_HTML",htmlText);
                bundle.putString("KEY_NOTICE_TITLE","请注意，您的血氧饱和度过低！");
                bundle.putString("KEY_NOTICE_CONTENT",body);
                bundle.putInt("KEY_NOTICE_TYPE",4);
                bundle.putInt("KEY_PAGE_TYPE",1000);
                EventBus.c().k(new BaseEvent<>(49,bundle));
            }
        }

        //血压值提醒
        if ((Boolean) SpUtils.get(AppApplication.instance, "KEY_SWITCH_BLOOD_PRESSURE_REMIND", true)) {
            int bloodPressureSS = DeviceDataManagerBean.getInstance().getBloodPressureSS();
            int systolic_pressure_alert = DeviceDataManagerBean.getInstance().getSystolic_pressure_alert();
            int bloodPressureFS = DeviceDataManagerBean.getInstance().getBloodPressureFS();
            int diastolic_pressure_alert = DeviceDataManagerBean.getInstance().getDiastolic_pressure_alert();
            // Either value alone is enough. For example, 130/95 alerts with thresholds of 140 and
            // 90.
            if (bloodPressureSS>=systolic_pressure_alert||bloodPressureFS>=diastolic_pressure_alert){
                String body = String.format("智能手表检测到您在%s的收缩压为%smmHg，舒张压为%smmHg！",timeStrNow,bloodPressureSS,bloodPressureFS);
                String htmlText = String.format(
                        "<b><font color='#333333'> 智能手表检测到您在</font></b><b><font color='#4C64FF'>%s</font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b><b><font color='#333333'>%s</font></b><b><font color='#F73830'>%s</font></b><b><font color='#333333'>%s </font></b>",
                        timeStrNow,
                        "的收缩压为",
                        bloodPressureSS,
                        "mmHg",
                        "，舒张压为",
                        bloodPressureFS,
                        "mmHg！"
                );

                String title = "请注意，您的血压过高！";
                MessageListBean messageListBean = new MessageListBean(null,null,title, "<b><font color='#F73830'><big>请注意，</big><br />您的血压过高！</font></b>",id,3, body,htmlText,timeStrNow,0,0);
                MessageStore.insert(messageListBean);
                // Event 39 goes out before the bundle event here. The steps alert also posts 39.
                EventBus.c().k(new BaseEvent<>(39));
                bundle.putLong("KEY_NOTICE_ID",messageListBean.getId());
                bundle.putString("KEY_NOTICE_TITLE_HTML","<b><font color='#F73830'><big>请注意，</big><br />您的血压过高！</font></b>");
                bundle.putString("KEY_NOTICE_CONTENT_HTML",htmlText);
                bundle.putString("KEY_NOTICE_TITLE",title);
                bundle.putString("KEY_NOTICE_CONTENT",body);
                bundle.putInt("KEY_NOTICE_TYPE",3);
                bundle.putInt("KEY_PAGE_TYPE",1000);
                // Notice type and event code go in pairs: heart 2/50, oxygen 4/49, pressure 3/48,
                // steps 1/51. Change both together.
                EventBus.c().k(new BaseEvent<>(48,bundle));
            }
        }
        // 步数提醒
        int target = DeviceDataManagerBean.getInstance().getTargetStepsNum();
        int current = DeviceDataManagerBean.getInstance().getCurrentStepsNum();
        // A target of 0 or less disables the steps alert.
        if (target> 0 && current >= target) {
            // The last two arguments store the current step count and the target.
            MessageListBean messageListBean = new MessageListBean(null,null,"今日步数目标已完成！","",id,1, "今日步数目标已完成！","",timeStrNow,current,target);
            boolean switchReminder = (boolean) SpUtils.get(AppApplication.instance, "KEY_STEPS_REMIND",true);
            boolean stepsReminder = false;
            try {
                // 今天是否已经提醒过
                stepsReminder = DateUtil.isToday((String) SpUtils.get(AppApplication.instance,"KEY_REMIND_DATE",""));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (switchReminder){
                if (!stepsReminder){
                    MessageStore.insert(messageListBean);
                    bundle.putLong("KEY_NOTICE_ID",messageListBean.getId());
                    bundle.putString("KEY_NOTICE_TITLE","今日步数目标已完成！");
                    bundle.putString("KEY_NOTICE_CONTENT","今日步数目标已完成！");
                    bundle.putInt("KEY_NOTICE_TYPE",1);
                    bundle.putInt("KEY_PAGE_TYPE",1000);
                    bundle.putInt("KEY_NOTICE_VALUE_STEPS_NUM",current);
                    bundle.putInt("KEY_NOTICE_VALUE_TARGET_STEPS_NUM",target);
                    EventBus.c().k(new BaseEvent<>(51,bundle));
                }
            } else {
                // With the switch off, the record is still stored once a day, but no popup event
                // is posted.
                if (!stepsReminder){
                    MessageStore.insert(messageListBean);
                }
            }
            // Posted each time the target is met, even when today's reminder was already given.
            EventBus.c().k(new BaseEvent<>(39));
        }
    }


    /********************************************** 重要发送 ****************************************************/
    /****** 历史心率数据 ******/
    private void sendHeartRateHistory(Calendar date) {
        sendBleData(new StarmaxSend().getHeartRateHistory(date));
    }

    /****** 获取血压历史记录 ******/
    private void sendBloodPressureHistory(Calendar date) {
        sendBleData(new StarmaxSend().getBloodPressureHistory(date));
    }

    /****** 获取血糖历史记录 ******/
    private void sendBloodSugarHistory(Calendar date) {
        sendBleData(new StarmaxSend().getBloodSugarHistory(date));
    }

    public static DeviceDataSyncManager getInstance() {
        if (INSTANCE == null){
            INSTANCE = new DeviceDataSyncManager();
        }
        return INSTANCE;
    }
}
