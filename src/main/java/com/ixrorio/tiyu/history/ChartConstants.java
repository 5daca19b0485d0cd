package com.ixrorio.tiyu.history;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.net.api.FirmwareApi;
import com.calrano.bluetoothsdk.BleFileSender;
import com.calrano.bluetoothsdk.BleFileSenderListener;
import com.calrano.bluetoothsdk.StarmaxSend;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.config.BleConfig;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.FileDownloader;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.weight.dialog.DeviceFirmwareUpgradeDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;

/**
 * Shared tables of the device charts and history sync, plus the watch connection state.
 * The tables: timeSlots are the 144 ten-minute slots of a day ("00:00" .. "23:50"), six to an hour,
 * as the watch reports step and sleep history; the hourly tables run "00:00" .. "24:00" like the
 * summarised day records (a closing "24:00" point ends each day). The date lists hold the last seven
 * days, oldest first, as "yyyy-MM-dd" (the form the day records are stored under); each init method
 * refreshes its list to today.
 */
public class ChartConstants {

    private static final String TAG = "ChartConstants";

    private static final String[] MODELS = {"GTR1", "GTS2", "GTS3", "GTS4", "GTS5"};

    public static final String[] timeSlots = buildTimes(10, false);

    public static final String[] hoursTimeList = buildTimes(60, true);

    public static final String[] axisLabels = timeSlots;
    public static final String[] hourLabels = timeSlots;
    public static final String[] timeSlotLabels = hoursTimeList;
    public static final String[] xAxisLabels = hoursTimeList;
    public static final String[] timeLabels = hoursTimeList;
    public static final String[] detailTimes = hoursTimeList;
    public static final String[] dailyAxisLabels = hoursTimeList;
    public static final String[] timeTitles = hoursTimeList;
    public static final String[] dailyXLabels = hoursTimeList;
    public static final String[] dayTimeLabels = hoursTimeList;
    public static final String[] axisTimeLabels = hoursTimeList;

    public static List<String> recentDates = lastSevenDays();
    public static List<String> dateList = lastSevenDays();
    public static List<String> dates = lastSevenDays();
    public static List<String> dateLabels = lastSevenDays();
    public static List<String> recentRangeLabels = lastSevenDays();

    private static ChartConstants instance;

    private volatile boolean connected;

    private DeviceFirmwareUpgradeDialog firmwareDialog;

    public static synchronized ChartConstants getInstance() {
        if (instance == null) {
            instance = new ChartConstants();
        }
        return instance;
    }

    /**
     * Times from "00:00" every stepMinutes minutes; with closing the "24:00" end of the day too.
     */
    private static String[] buildTimes(int stepMinutes, boolean closing) {
        List<String> times = new ArrayList<>();
        for (int minutes = 0; minutes < 24 * 60; minutes += stepMinutes) {
            times.add(String.format("%02d:%02d", minutes / 60, minutes % 60));
        }
        if (closing) {
            times.add("24:00");
        }
        return times.toArray(new String[0]);
    }

    private static List<String> lastSevenDays() {
        List<String> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++) {
            days.add(DateUtil.formatDate(calendar.getTime(), DateUtil.dateFormat));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    public static void initRecentDates() {
        recentDates = lastSevenDays();
    }

    public static void updateRecentDates() {
        initRecentDates();
    }

    public static void refreshRecentDates() {
        initRecentDates();
    }

    public static void initDates() {
        dateList = lastSevenDays();
    }

    public static void initDateList() {
        initDates();
    }

    public static void loadDates() {
        dates = lastSevenDays();
    }

    public static void initDateLabels() {
        dateLabels = lastSevenDays();
    }

    public static void init() {
        recentRangeLabels = lastSevenDays();
    }

    /**
     * The watch's model and firmware version have been read (Version reply, stored on
     * DeviceDataManagerBean): asks the firmware server for the model's current firmware and marks an
     * upgrade when its version differs from the watch's.
     */
    public static void onVersionReceived() {
        String model = DeviceDataManagerBean.getInstance().getDeviceProduct();
        String version = DeviceDataManagerBean.getInstance().getDeviceVersion();
        LogUtils.logInfo(TAG, "onVersionReceived ==> " + model + " / " + version);
        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(version)) {
            return;
        }
        FirmwareApi.INSTANCE.fetchFirmwareInfo(model, version, (firmwareInfo, response) -> {
            boolean upgrade = firmwareInfo != null && !TextUtils.isEmpty(firmwareInfo.getVersion())
                    && !firmwareInfo.getVersion().equals(version);
            DeviceDataManagerBean.getInstance().setDeviceFirmwareUpgrade(upgrade);
            if (upgrade) {
                DeviceDataManagerBean.getInstance().setDeviceFirmwareUpgradeVersion(firmwareInfo.getVersion());
                DeviceDataManagerBean.getInstance().setDeviceFirmwareUpgradeFileUrl(firmwareInfo.getBinUrl());
            }
            return Unit.INSTANCE;
        }, (error) -> {
            LogUtils.logInfo(TAG, "onVersionReceived ==> firmware check failed: " + (error != null ? error.getMessage() : ""));
            return Unit.INSTANCE;
        }, true);
    }

    /**
     * One flag for the watch link, under both names that its callers use.
     */
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setBleConnected(boolean connected) {
        setConnected(connected);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isBleConnected() {
        return connected;
    }

    public boolean isDeviceConnected() {
        return connected;
    }

    public boolean isDeviceReady() {
        return connected;
    }

    public boolean isGts5Device(String deviceName) {
        return !TextUtils.isEmpty(deviceName) && deviceName.contains("GTS5");
    }

    /**
     * The other-brand watches (GTS5, Starmax protocol), as against the zhj family.
     */
    public boolean isOtherDevice(String deviceName) {
        return isGts5Device(deviceName);
    }

    /**
     * A watch whose name matches none of the supported models.
     */
    public boolean isSpecialDevice(String deviceName) {
        if (TextUtils.isEmpty(deviceName)) {
            return true;
        }
        for (String model : MODELS) {
            if (deviceName.contains(model)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the firmware-upgrade entry only when an upgrade is known for the watch.
     */
    public void checkFirmwareUpgrade(Activity activity, TextView upgradeView) {
        boolean upgrade = DeviceDataManagerBean.getInstance().isDeviceFirmwareUpgrade();
        activity.runOnUiThread(() -> upgradeView.setVisibility(upgrade ? View.VISIBLE : View.GONE));
    }

    /**
     * The firmware-upgrade entry (shown by checkFirmwareUpgrade): offers the known upgrade; confirm
     * downloads the firmware file and sends it to the watch the way a dial file goes (file info
     * 106 type 3, then 107 packets, each acknowledged by the watch), with the progress in the dialog.
     */
    public void openFirmwareUpgrade(Activity activity) {
        DeviceDataManagerBean bean = DeviceDataManagerBean.getInstance();
        String fileUrl = bean.getDeviceFirmwareUpgradeFileUrl();
        if (!connected || !bean.isDeviceFirmwareUpgrade() || TextUtils.isEmpty(fileUrl)) {
            return;
        }
        DeviceFirmwareUpgradeDialog[] dialog = new DeviceFirmwareUpgradeDialog[1];
        dialog[0] = new DeviceFirmwareUpgradeDialog(activity, new DeviceFirmwareUpgradeDialog.OnUpgradeListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm() {
                dialog[0].setConfirmText("");
                dialog[0].setRemark("正在下载固件...");
                File file = new File(activity.getCacheDir(), "firmware_" + bean.getDeviceFirmwareUpgradeVersion() + ".bin");
                file.delete();
                new Thread(() -> {
                    FileDownloader.INSTANCE.download(fileUrl, file, () -> Unit.INSTANCE);
                    if (file.length() > 0) {
                        activity.runOnUiThread(() -> sendFirmwareFile(file, dialog[0]));
                    } else {
                        dialog[0].setConfirmText("升级");
                        dialog[0].setRemark("固件下载失败，请重试");
                    }
                }).start();
            }
        });
        dialog[0].show();
        dialog[0].setVersionText("v" + bean.getDeviceFirmwareUpgradeVersion());
    }

    private void sendFirmwareFile(File file, DeviceFirmwareUpgradeDialog dialog) {
        firmwareDialog = dialog;
        BleDevice device = (BleDevice) ParcelUtils.readParcel(AppApplication.instance);
        BleManager.getInstance().setMtu(device, 512, new BleMtuChangedCallback() {
            @Override
            public void onMtuChanged(int mtu) {
                BleManager.getInstance().setSplitWriteNum(mtu - 3);
                // The 5-minute GTS5 refresh keeps off the link while a file is going over.
                DeviceDataManagerBean.getInstance().setDeviceDialDownloading(true);
                try {
                    BleFileSender.INSTANCE.initFile(new FileInputStream(file), new BleFileSenderListener() {
                        @Override
                        public void onStart() {
                            writeFirmwareData(device, new StarmaxSend().sendFirmware());
                        }

                        @Override
                        public void onSend() {
                            if (BleFileSender.INSTANCE.hasNext()) {
                                writeFirmwareData(device, new StarmaxSend().sendFile());
                            }
                        }

                        @Override
                        public void onProgress(double progress) {
                            dialog.updateProgress((int) progress);
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.logInfo(TAG, "openFirmwareUpgrade ==> firmware sent");
                            DeviceDataManagerBean.getInstance().setDeviceDialDownloading(false);
                            DeviceDataManagerBean.getInstance().setDeviceFirmwareUpgrade(false);
                            dialog.activity.runOnUiThread(dialog::dismiss);
                        }

                        @Override
                        public void onFailure() {
                            onFirmwareFailed(dialog);
                        }
                    });
                } catch (FileNotFoundException e) {
                    onFirmwareFailed(dialog);
                    return;
                }
                BleFileSender.INSTANCE.setSliceBuffer(8);
                BleFileSender.INSTANCE.onStart();
            }

            @Override
            public void onSetMTUFailure(BleException exception) {
                onFirmwareFailed(dialog);
            }
        });
    }

    private void writeFirmwareData(BleDevice device, byte[] data) {
        BleManager.getInstance().write(device, BleConfig.SERVICE_UUID.toString(), BleConfig.WRITE_UUID.toString(), data, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {
                LogUtils.logInfo(TAG, "openFirmwareUpgrade ==> write failed: " + exception.getDescription());
                if (firmwareDialog != null) {
                    onFirmwareFailed(firmwareDialog);
                }
            }
        });
    }

    private void onFirmwareFailed(DeviceFirmwareUpgradeDialog dialog) {
        DeviceDataManagerBean.getInstance().setDeviceDialDownloading(false);
        dialog.showIdleState();
        dialog.setConfirmText("升级");
        dialog.setRemark("固件升级失败，请重试");
    }

    /**
     * Starts a data sync with the connected watch: the GTS5 loader unless one is running, the
     * older watches' loader otherwise.
     */
    public void syncDeviceData(Activity activity) {
        if (!connected) {
            return;
        }
        if (isGts5Device(DeviceDataManagerBean.getInstance().getDeviceName())) {
            if (!DeviceDataManagerBean.getInstance().isDeviceDataLoading()) {
                DeviceDataLoader2.getInstance().loadBaseData(activity);
            }
        } else {
            new DeviceDataLoader().init(activity);
        }
    }
}
