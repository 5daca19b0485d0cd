/*
 * Shows one watch dial's cover and name, downloads its binary file to a public documents folder
 * and then pushes that file to the stored Bluetooth watch. A tap on the download button checks
 * storage permissions and calls downloadDialFile, which fetches the file on a background thread
 * and hands it to sendDialFile. sendDialFile raises the MTU, then lets a BleFileSender listener
 * send the dial command and the file packets. Every stage writes the shared downloadState field
 * and calls updateDownloadView, which sets the button and progress views, the global downloading
 * flag in DeviceDataManagerBean and an EventBus event. A second upload path, sendDialToCenter,
 * reports its progress through the handler as message 1.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.lzx.optimustask.BaseTask;
import com.calrano.bluetoothsdk.BleFileSender;
import com.calrano.bluetoothsdk.BleFileSenderListener;
import com.calrano.bluetoothsdk.BmpUtils;
import com.calrano.bluetoothsdk.StarmaxSend;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.config.BleConfig;
import com.ixrorio.tiyu.taskqueue.TaskQueue;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.FileDownloader;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.ByteUtils;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.permission.util.PermissionUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.BleCommands;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.HandlerResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.FileUtils;

import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleWriteCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceGTS5DialDownloadActivity extends BaseCommonActivity {

    protected final String logTag = DeviceGTS5DialDownloadActivity.class.getSimpleName();

    /**
     * Filled in readIntentExtras from dialPicUrl, with bg_watch_cover_load_fail as the placeholder
     * image.
     */
    @BindView(R.id.iv_dial_cover)
    ImageView ivDialCover;

    //表盘背景view
    @BindView(R.id.rl_watch_bg)
    RelativeLayout rlWatchBg;

    //手表表盘名
    @BindView(R.id.tv_watch_dial_name)
    TextView tvWatchDialName;

    //进度条
    @BindView(R.id.pb_downloading)
    ProgressBar pbDownloading;

    //下载状态文字
    @BindView(R.id.tv_download_status)
    TextView tvDownloadStatus;

    //下载
    @BindView(R.id.tv_download)
    TextView tvDownload;

    //下载状态：0 未下载，1 下载中，2 已下载，-1 下载失败
    private int downloadState = 0;
    /**
     * Built as dialName + "_" + current millis + ".bin", so dial "Sport" at millis 123 gives
     * "Sport_123.bin".
     */
    private String downloadFileName;

    /**
     * Set before each download starts; after the background thread ends, whether this file exists
     * decides if the download counts as failed.
     */
    private File dialFile;

    /**
     * These four fields keep their defaults until readIntentExtras copies the launch extras into
     * them.
     */
    int dialId = 0;
    String dialName = "";
    String dialPicUrl = "";
    String dialFilePath = "";

    /**
     * Built without a Looper while the activity is being created, so it runs on the main thread
     * and may touch the views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // arg1 is a percent: 42 keeps state 1, while 100 or any other value outside 0 to
                // 99 sets state 2 and the finished layout.
                case 1:
                    pbDownloading.setProgress(msg.arg1);
                    if (0 <= msg.arg1 && msg.arg1 < 100) {
                        downloadState = 1;
                    } else {
                        downloadState = 2;
                    }
                    updateDownloadView();
                    break;
                // Queues sendDialToCenter on the shared TaskQueue; the task is finished by
                // updateDownloadView at state 2 or by the upload's failure callback.
                case 2:
                    TaskQueue.getInstance().addTask(new BaseTask() {
                        @Override
                        public void doTask() {
                            sendDialToCenter();
                        }

                        @Override
                        public void onTaskFinished() {

                        }
                    });
                    break;
                default:
                    // Any other what value throws on the main thread.
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    };

    /**
     * The extra keys must match the ones read back in readIntentExtras and sendDialToCenter.
     */
    public static void launch(Context context, int dialId, String dialName, String dialPicUrl, String dialFilePath) {
        Intent intent = new Intent(context, DeviceGTS5DialDownloadActivity.class);
        intent.putExtra("KEY_DIAL_ID", dialId);
        intent.putExtra("KEY_DIAL_NAME", dialName);
        intent.putExtra("KEY_DIAL_PIC_URL", dialPicUrl);
        intent.putExtra("KEY_DIAL_FILE_PATH", dialFilePath);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_dial_download;
    }

    @Override
    public void initData() {
        // readIntentExtras writes into bound views, so view binding must already be done when
        // initData runs.
        setTitle("详情");
        readIntentExtras();
    }

    @Override
    public void initView() {

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(com.tencent.liteav.demo.vodcommon.R.color.white);
        immersionBar.init();
    }

    @Override
    public void onBackPressed() {
        // Only state 1 blocks leaving; the idle, finished and failed states all close the screen.
        if (downloadState == 1) {
            ToastUtil.showToast("文件下载中");
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            // Clears both queued progress messages and runnables posted by the download thread, so
            // none run on the destroyed screen.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sends the hardware back key through the same guard as onBackPressed and returns true
            // so the system does not also close the screen.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        // Only event code 55 has an effect here; it calls stopLoading.
        if (event.getCode() == 55) {
            stopLoading();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_download})
    public void onViewClicked(View view) {
        // When AppTools.isIntervalElapsed(800) returns false the tap is dropped, which throttles
        // both the back and the download button.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                if (downloadState == 1) {
                    ToastUtil.showToast("文件下载中");
                    return;
                }
                finish();
                break;
            case R.id.tv_download:
                // The download needs both storage permissions; if either is missing the dialog
                // shows and the user has to tap again after granting.
                String[] requiredWriteEx = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                boolean hasWriteEx = XXPermissions.isGranted(getSelf(), requiredWriteEx);
                if (!hasWriteEx) {
                    PermissionUtil.showPermissionDialog(getSelf(), requiredWriteEx, Arrays.asList(requiredWriteEx), "下载表盘", false);
                    return;
                }
                downloadDialFile();
                break;
        }
    }

    private void downloadDialFile() {
        LogUtils.logVerbose(logTag, "downLoadFile -> getDialPicPath = " + dialFilePath);
        // Downloading from the tap on, so the button is gone and a second tap cannot wipe the
        // folder while the file is still being written.
        downloadState = 1;
        updateDownloadView();
        // The whole folder is wiped and made again, so only the newest dial file is kept on disk.
        File dir = new File(dialDownloadDir);
        if (dir.exists()) {
            FileUtils.deleteDirectory(dir);
        }
        FileUtils.createDirectory(dialDownloadDir);
        downloadFileName = dialName + "_" + System.currentTimeMillis() + ".bin";
        dialFile = new File(dialDownloadDir + downloadFileName);
        // The name has a millisecond stamp, so this only matters when two downloads get the same
        // name.
        if (dialFile.exists()) {
            FileUtils.deleteFile(dialFile);
        }
        // The network download runs off the main thread. FileDownloader writes the file only once
        // the whole body has arrived, so no file means a failed download: the state becomes -1.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Once the download succeeds, the callback hands the file on to the watch
                    // transfer.
                    FileDownloader.INSTANCE.download(dialFilePath, dialFile, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            sendDialFile(dialFile);
                            return null;
                        }
                    });
                } catch (Exception e) {
                    // Any exception only ends the try; control still reaches the existence check
                    // below.
                    e.printStackTrace();
                }
                if (!dialFile.exists()) {
                    // Posted to the handler so the state change and view update run on the main
                    // thread.
                    handler.post(() -> {
                        downloadState = -1;
                        updateDownloadView();
                    });
                }
            }
        }.start();
    }

    private void readIntentExtras() {
        // A missing string extra leaves null here, and a missing id gives 0.
        dialName = getIntent().getStringExtra("KEY_DIAL_NAME");
        dialPicUrl = getIntent().getStringExtra("KEY_DIAL_PIC_URL");
        dialFilePath = getIntent().getStringExtra("KEY_DIAL_FILE_PATH");
        dialId = getIntent().getIntExtra("KEY_DIAL_ID", 0);
        ImageLoader.loadUrlWithPlaceholder(AppApplication.instance, ivDialCover, dialPicUrl, R.drawable.bg_watch_cover_load_fail);
        tvWatchDialName.setText(dialName);
        // With a max of 100, both progress paths can pass percent values straight in.
        pbDownloading.setMax(100);
    }

    /**
     * Turns downloadState into the view layout. States 0, 1 and 2 post BaseEvent codes 66, 62 and
     * 63; state -1 posts none. Every branch sets the DeviceDataManagerBean downloading flag, which
     * is true only in state 1. It touches views, so it must run on the main thread.
     */
    private void updateDownloadView() {
        if (downloadState == 0) {
            tvDownload.setVisibility(View.VISIBLE);
            pbDownloading.setVisibility(View.GONE);
            tvDownloadStatus.setVisibility(View.GONE);
            tvDownload.setText("下载");
            tvDownload.setClickable(true);
            tvDownload.setTextColor(ResUtils.getColor(com.tencent.liteav.demo.vodcommon.R.color.white));
            tvDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_rectangle_radius_20_blue));
            DeviceDataManagerBean.getInstance().setDeviceDialDownloading(false);
            EventBus.getDefault().post(new BaseEvent<>(66));
        } else if (downloadState == 1) {
            tvDownload.setVisibility(View.GONE);
            pbDownloading.setVisibility(View.VISIBLE);
            tvDownloadStatus.setVisibility(View.VISIBLE);
            tvDownloadStatus.setTextColor(ResUtils.getColor(com.tencent.liteav.demo.vodcommon.R.color.white));
            tvDownloadStatus.setText("下载中");
            DeviceDataManagerBean.getInstance().setDeviceDialDownloading(true);
            EventBus.getDefault().post(new BaseEvent<>(62));
        } else if (downloadState == 2) {
            // State 2 finishes whatever task TaskQueue reports as current, so a queued
            // sendDialToCenter task ends here on success.
            if (TaskQueue.getInstance().getCurrentTask() != null) {
                TaskQueue.getInstance().getCurrentTask().finish();
            }
            tvDownload.setVisibility(View.VISIBLE);
            pbDownloading.setVisibility(View.GONE);
            tvDownloadStatus.setVisibility(View.GONE);
            tvDownload.setText("已下载");
            // The finished button is made unclickable, so a downloaded dial cannot be started
            // again from this screen.
            tvDownload.setClickable(false);
            tvDownload.setTextColor(ResUtils.getColor(R.color.theme_blue));
            tvDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_rectangle_radius_20_light_blue));
            DeviceDataManagerBean.getInstance().setDeviceDialDownloading(false);
            EventBus.getDefault().post(new BaseEvent<>(63));
        } else if (downloadState == -1) {
            tvDownload.setVisibility(View.VISIBLE);
            pbDownloading.setVisibility(View.GONE);
            tvDownloadStatus.setVisibility(View.GONE);
            tvDownload.setText("重新下载");
            tvDownload.setClickable(true);
            tvDownload.setTextColor(ResUtils.getColor(com.tencent.liteav.demo.vodcommon.R.color.white));
            DeviceDataManagerBean.getInstance().setDeviceDialDownloading(false);
            tvDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_rectangle_radius_20_blue));
        }
    }

    /**
     * Set when the instance is created. The trailing slash matters because file names are added to
     * it by plain string joining.
     */
    private String dialDownloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/XDTY/DOWNLOAD/DIALS_CENTER/";


    /**
     * The device is read from ParcelUtils on every call. 512 goes in with a callback whose e logs
     * MTU success and whose f logs MTU failure. On failure nothing is sent and the state becomes
     * -1, so the download can be tried again.
     */
    private void sendDialFile(File gtsDialFile) {
        BleDevice device = ((BleDevice) ParcelUtils.readParcel(AppApplication.instance));
        com.clj.fastble.BleManager.getInstance().setMtu(device, 512, new BleMtuChangedCallback() {

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onMtuChanged(int mtu) {
                // Three bytes of each ATT packet go to the header, so a granted MTU of 512 splits
                // writes into 509-byte chunks.
                com.clj.fastble.BleManager.getInstance().setSplitWriteNum(mtu - 3);
                LogUtils.logInfo(logTag, "设置 MTU 成功");
                DeviceDataManagerBean.getInstance().setDeviceDialDownloading(true);
                try {
                    // The listener drives the transfer. onStart sends the dial command, and each
                    // onSend sends one more packet while hasNext is true. Every callback except
                    // onFailure and onSuccess leaves the downloading flag true.
                    BleFileSender.INSTANCE.initFile(new FileInputStream(gtsDialFile), new BleFileSenderListener() {
                        @Override
                        public void onFailure() {
                            DeviceDataManagerBean.getInstance().setDeviceDialDownloading(false);
                            LogUtils.logInfo(logTag, "BleFileSender.INSTANCE --- onFailure ---");
                            downloadState = -1;
                            updateDownloadView();
                        }

                        @Override
                        public void onProgress(double progress) {
                            LogUtils.logInfo(logTag, "BleFileSender.INSTANCE --- onProgress --- " + progress + "%");
                            pbDownloading.setProgress((int) progress);
                            // A progress of 99.6 is cast to 99 and stays in state 1; 100.0 moves
                            // to state 2 and shows the finished button.
                            if (0 <= progress && progress < 100) {
                                downloadState = 1;
                            } else {
                                downloadState = 2;
                            }
                            updateDownloadView();
                        }

                        @Override
                        public void onSend() {
                            LogUtils.logInfo(logTag, "BleFileSender.INSTANCE --- onSend ---");
                            DeviceDataManagerBean.getInstance().setDeviceDialDownloading(true);
                            if (BleFileSender.INSTANCE.hasNext()) {
                                sendFilePacket();
                            }
                        }

                        @Override
                        public void onStart() {
                            LogUtils.logInfo(logTag, "BleFileSender.INSTANCE --- onStart ---");
                            DeviceDataManagerBean.getInstance().setDeviceDialDownloading(true);
                            sendDialCommand(dialId);
                        }

                        @Override
                        public void onSuccess() {
                            DeviceDataManagerBean.getInstance().setDeviceDialDownloading(false);
                            LogUtils.logInfo(logTag, "BleFileSender.INSTANCE --- onSuccess ---");
                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // The slice buffer is set before onStart begins the transfer with the listener set
                // up above.
                BleFileSender.INSTANCE.setSliceBuffer(8);
                BleFileSender.INSTANCE.onStart();
            }

            @Override
            public void onSetMTUFailure(BleException exception) {
                LogUtils.logInfo(logTag, "设置 MTU 失败");
                downloadState = -1;
                updateDownloadView();
            }
        });

    }

    /**
     * Sends the dial command for dialId with fixed values: the bmp24to16 result for 255, 255, 255
     * and a stepTargetData of 1.
     */
    private void sendDialCommand(int dialId) {
        StarmaxSend zDailSend = new StarmaxSend();
        int stepTargetData = 1;
        int dialBmpData = BmpUtils.INSTANCE.bmp24to16(255, 255, 255);
        byte[] sendData = zDailSend.sendDial(dialId, dialBmpData, stepTargetData);
        LogUtils.logInfo(logTag, "<StarmaxSend.sendDial> 源数据 => " + ByteUtils.bytesToHex(sendData));
        writeBleData(sendData);
    }

    private void sendFilePacket() {
        // Takes no arguments, so StarmaxSend alone decides what each packet holds.
        byte[] bytes = new StarmaxSend().sendFile();
        LogUtils.logInfo(logTag, "<StarmaxSend.sendFile> 源数据 => " + ByteUtils.bytesToHex(bytes));
        writeBleData(bytes);
    }

    /**
     * Every write targets SERVICE_UUID / WRITE_UUID on the stored device. Both result callbacks
     * are empty.
     */
    private void writeBleData(byte[] sendData) {
        BleDevice device = ((BleDevice) ParcelUtils.readParcel(AppApplication.instance));
        com.clj.fastble.BleManager.getInstance().write(device, BleConfig.SERVICE_UUID.toString(), BleConfig.WRITE_UUID.toString(), sendData, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int successNum, int failNum, byte[] failData) {
            }

            @Override
            public void onWriteFailure(BleException exception) {

            }
        });
    }

    /**
     * Uploads through the BleCommands SDK instead of BleFileSender. It reads the id from the
     * intent again rather than from the field, and only results marked complete send progress on
     * as handler message 1.
     */
    private void sendDialToCenter() {
        int dialId = getIntent().getIntExtra("KEY_DIAL_ID", 0);
        BleCommands.uploadFile(dialId, dialFile, new BleCallback() {
            @Override
            public void onSuccess(HandlerResult result) {
                if (result != null && result.complete) {
                    // result.data is cast and unboxed to an Integer percent.
                    int downloadCount = (Integer) result.data;
                    LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + logTag, "BleSdkWrapper.sendDailCenter progress = " + downloadCount + "%");
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = downloadCount;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(WriteBleException exception) {
                // On failure it ends the current queue task, resets the SDK BleManager, shows the
                // retry state and posts event 63, the same code used for a finished download.
                if (TaskQueue.getInstance().getCurrentTask() != null) {
                    TaskQueue.getInstance().getCurrentTask().finish();
                }
                LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + logTag, "升级失败.BleSdkWrapper.sendDailCenter.onFailed");
                tvDownload.setClickable(true);
                downloadState = -1;
                BleManager.getInstance().reset();
                updateDownloadView();
                EventBus.getDefault().post(new BaseEvent<>(63));
            }
        });
    }
}
