package com.ixrorio.tiyu.history;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.MutableLiveData;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.calrano.bluetoothsdk.MapStarmaxNotify;
import com.calrano.bluetoothsdk.StarmaxMapResponse;
import com.calrano.bluetoothsdk.StarmaxSend;
import com.calrano.bluetoothsdk.Utils;
import com.calrano.bluetoothsdk.data.Contact;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.config.BleConfig;
import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDao;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureManager;
import com.ixrorio.tiyu.db.bloodsugar.BloodSugarManager;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoManager;
import com.ixrorio.tiyu.db.heartrate.HeartRateManager;
import com.ixrorio.tiyu.db.heartrate.HeartRateRecord;
import com.ixrorio.tiyu.db.messagelist.MessageListManager;
import com.ixrorio.tiyu.db.met.MetteInfoBean;
import com.ixrorio.tiyu.db.met.MetteInfoDaoUtils;
import com.ixrorio.tiyu.db.pressure.PressureInfoDaoUtils;
import com.ixrorio.tiyu.db.sleep.SleepInfoDaoUtils;
import com.ixrorio.tiyu.db.calorie.SportsInfoBean;
import com.ixrorio.tiyu.db.calorie.SportsInfoManager;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.HexUtils;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.taskqueue.TaskQueue;
import java.util.ArrayList;
import java.util.List;

public class DeviceDataLoader2 {

    private static String LOG_TAG = "### LOADING_DEVICE_DATA ==> [ BASE_INFO ]";
    private String currentDate = "";
    private MapStarmaxNotify notifyListener;
    MutableLiveData<StarmaxMapResponse> responseLiveData;
    private StarmaxMapResponse lastResponse;
    private int failureCount;
    private MetteInfoDaoUtils metDao;
    private List<MetteInfoBean> metRecords = new ArrayList<>();
    private SportsInfoManager heartRateDao;
    private List<SportsInfoBean> bloodPressureList = new ArrayList<>();
    private HeartRateManager heartRateDao2;
    private List<HeartRateRecord> heartRateRecords = new ArrayList<>();
    private MessageListManager messageListDao;
    private BloodSugarManager stepDao;
    private PressureInfoDaoUtils pressureDao;
    private BloodOxygenDao bloodOxygenDao;
    private DeviceBaseInfoManager deviceBase;
    private BloodPressureManager bloodPressureDao;
    private SleepInfoDaoUtils sleepDao;
    private static DeviceDataLoader2 INSTANCE;

    /**
     * Each sender builds the frame with StarmaxSend, logs it as hex, then hands it to sendBleData.
     */
    public void sendHeartRateControl(int mode, int startHour, int startMinute, int endHour, int endMinute) {
        byte[] heartRateControl = new StarmaxSend().setHeartRateControl(mode, startHour, startMinute, endHour, endMinute, 1000);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.setHeartRateControl> 源数据 => " + HexUtils.bytesToHex(heartRateControl));
        sendBleData(heartRateControl);
    }

    public void sendLongSit(boolean enable, int startHour, int startMinute, int endHour, int endMinute, int repeatInterval) {
        byte[] longSit = new StarmaxSend().setLongSit(enable, startHour, startMinute, endHour, endMinute, repeatInterval);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.setLongSit> 源数据 => " + HexUtils.bytesToHex(longSit));
        sendBleData(longSit);
    }

    public void queryLongSit() {
        byte[] longSit = new StarmaxSend().getLongSit();
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getLongSit> 源数据 => " + HexUtils.bytesToHex(longSit));
        sendBleData(longSit);
    }

    public void sendSos(List<Contact> contacts) {
        byte[] sos = new StarmaxSend().setSos(contacts);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.setSos> 源数据 => " + HexUtils.bytesToHex(sos));
        sendBleData(sos);
    }

    public void sendGoals(int steps) {
        // Only the first goal comes from the caller. The other two are always 10000.
        byte[] goals = new StarmaxSend().setGoals(steps, 10000, 10000);
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.setGoals> 源数据 => " + HexUtils.bytesToHex(goals));
        sendBleData(goals);
    }

    public void querySos() {
        byte[] sos = new StarmaxSend().getSos();
        LogUtils.logDebug(LOG_TAG, "<StarmaxSend.getSos> 源数据 => " + HexUtils.bytesToHex(sos));
        sendBleData(sos);
    }

    public void sendSwitchDial(int dialId) {
        byte[] switchDial = new StarmaxSend().switchDial(dialId);
        LogUtils.logInfo(LOG_TAG, "<StarmaxSend.switchDial> 源数据 => " + HexUtils.bytesToHex(switchDial));
        sendBleData(switchDial);
    }

    /**
     * Unlike the other senders, this one does not log the bytes before sending.
     */
    public void sendState() {
        // The stored value must be an Integer for this cast. It defaults to 0 when unset.
        int timeFormat = (Integer) SpUtils.get(AppApplication.instance, "DEVICE_STATES_TIME_FORMAT", 0);
        int backTime = DeviceDataManagerBean.getInstance().getBackLightingTime();
        int brightness = DeviceDataManagerBean.getInstance().getScreenLuminance();
        boolean lightenScreen = DeviceDataManagerBean.getInstance().isWristUp();
        int language = 0;
        byte[] state = new StarmaxSend().setState(timeFormat, language, 0, 0, backTime, brightness, lightenScreen);
        sendBleData(state);
    }

    public void loadBaseData(Context context) {
        LogUtils.logInfo(LOG_TAG, "loadBaseData ==> ");
        LogUtils.logInfo(LOG_TAG, "TaskManager.checkChannelActive 检查管道是否激活 ==> " + TaskQueue.get().isActive());
        // Every call replaces all DAOs with new instances bound to the given context.
        metDao = new MetteInfoDaoUtils(context);
        heartRateDao = new SportsInfoManager(context);
        sleepDao = new SleepInfoDaoUtils(context);
        heartRateDao2 = new HeartRateManager(context);
        messageListDao = new MessageListManager(context);
        stepDao = new BloodSugarManager(context);
        pressureDao = new PressureInfoDaoUtils(context);
        bloodOxygenDao = new BloodOxygenDao(context);
        deviceBase = new DeviceBaseInfoManager(context);
        bloodPressureDao = new BloodPressureManager(context);

        BleDevice bleDevice = (BleDevice) ParcelUtils.readParcel(AppApplication.instance);
        if (bleDevice != null) {
            DeviceDataManagerBean.getInstance().setDeviceMacAddress(bleDevice.getMac());
            DeviceDataManagerBean.getInstance().setDeviceRssi(bleDevice.getRssi());
            DeviceDataManagerBean.getInstance().setDeviceScanRecord(bleDevice.getScanRecord());
        } else if (bleDevice != null && !TextUtils.isEmpty(bleDevice.getName())) {
            // 设置设备名称
            DeviceDataManagerBean.getInstance().setDeviceName(bleDevice.getName());
        } else {
            // With no saved device, the name falls back to the stored BLE_DEVICE_NAME, or an empty
            // string if none was stored.
            String deviceName = (String) SpUtils.get(AppApplication.instance, "BLE_DEVICE_NAME", "");
            DeviceDataManagerBean.getInstance().setDeviceName(deviceName);
        }
        boolean bleConnected = ChartConstants.getInstance().isBleConnected();
        LogUtils.logDebug(LOG_TAG, "isBleConnected ==> " + bleConnected);
        f.b.a.a.l().G(bleDevice, BleConfig.CHAR_NOTIFY_UUID.toString(), BleConfig.SERVICE_UUID.toString());
        if (bleConnected) {
            // Notifications are only opened when already connected. The plain Handler binds to the
            // calling thread's Looper, so this method must be called from a thread that has one,
            // such as the main thread.
            new Handler().postDelayed(() -> openNotify(bleDevice), 300L); // 开启接收数据监听
        }
    }

    public void openNotify(BleDevice bleDevice) {
        LogUtils.logInfo(LOG_TAG, "openNotify ==> ");
        f.b.a.a.l().y(bleDevice, BleConfig.CHAR_NOTIFY_UUID.toString(), BleConfig.SERVICE_UUID.toString(), new f.b.a.c.e_2() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void e(byte[] data) {
                Utils.Companion.p(data);
                // notifyListener and responseLiveData must already be set before the first
                // notification arrives, or this callback throws.
                lastResponse = (StarmaxMapResponse) notifyListener.notify(data);
                // postValue hands the response to observers later on the main thread, so
                // handleResponse below usually runs first, and if several packets arrive before
                // the main thread runs, observers only see the latest one.
                responseLiveData.postValue(lastResponse); // 发射观察者事件
                handleResponse(lastResponse);
            }

            @Override
            public void f(BleException exception) {
                LogUtils.logInfo(LOG_TAG, "onNotifyFailure ==> " + "BleException : code:" + exception.getCode() + " / " + exception.getDescription());
                // A notify failure ends any sync in progress, then repeats the same call used in
                // loadBaseData before retrying. This method schedules a retry every 2 s with no
                // limit on attempts.
                finishSync("");
                f.b.a.a.l().G(bleDevice, BleConfig.CHAR_NOTIFY_UUID.toString(), BleConfig.SERVICE_UUID.toString());
                new Handler().postDelayed(() -> openNotify(bleDevice), 2000L); // 开启接收数据监听
            }

            @Override
            public void g() {
                LogUtils.logInfo(LOG_TAG, "onNotifySuccess ==> ");
                // On a successful subscribe, the refresh progress count is set to 2 and the
                // loading flag is raised before loadDeviceData runs 300 ms later.
                failureCount = 2;
                DeviceDataManagerBean.getInstance().setRefreshProgressCount(failureCount);
                DeviceDataManagerBean.getInstance().setDeviceDataLoading(true);
                new Handler().postDelayed(() -> loadDeviceData(), 300L); // 加载数据
            }
        }); // 读取数据监听
    }

}
