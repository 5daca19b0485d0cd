/*
 * Shows one watch dial's cover and name from Intent extras, downloads the dial binary over HTTP on
 * a worker thread into a public documents folder, then queues an upload of that file to the
 * connected device over BLE. downloadState drives updateDownloadViews, which swaps the button and
 * progress widgets, sets the shared downloading flag in DeviceDataManagerBean and posts EventBus
 * codes. The worker thread and the BLE callbacks reach the main thread through handler: message 2
 * enqueues the upload in TaskQueueManager, and message 1 carries upload percent. A download starts
 * only after both storage permissions are granted, and leaving the screen is refused while the
 * state is 1.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.taskqueue.TaskCallback;
import com.ixrorio.tiyu.taskqueue.TaskQueueManager;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.permission.util.PermissionUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.BleCommands;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.HandlerResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.FileUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceDialDownloadActivity extends BaseCommonActivity {

    protected final String logTag = DeviceDialDownloadActivity.class.getSimpleName();

    @BindView(R.id.iv_background)
    ImageView ivDialCover;

    @BindView(R.id.rl_watch_bg)
    RelativeLayout rlWatchBg;

    @BindView(R.id.tv_watch_dial_name)
    TextView tvWatchDialName;

    @BindView(R.id.pb_downloading)
    ProgressBar pbDownloading;

    @BindView(R.id.tv_download_status)
    TextView tvDownloadStatus;

    @BindView(R.id.tv_download)
    TextView tvDownload;


    /**
     * 下载状态 : 0 未下载; 1 下载中 ;2 已下载。 -1 升级失败重试
     */
    private int downloadState =   0;

    /**
     * Filled by loadIntentData from the extras that start2 writes; dialFilePath holds the URL that
     * startDownload hands to downloadFile.
     */
    String dialName = "";
    String dialPicUrl = "";
    String dialFilePath = "";


    /**
     * Set anew by each startDownload, written by the worker thread, and later read by
     * sendDialToDevice as the file to upload.
     */
    private File dialFile;


    private String fileName;

    /**
     * Created while the activity is constructed, so it runs on the main thread. What 1 carries BLE
     * upload percent in arg1, and what 2 starts the upload once the download is done; any other
     * what throws.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //设置进度
                    int progress = msg.arg1;
                    pbDownloading.setProgress(progress);
                    // For example, arg1 42 keeps state 1, while 100 (or any value outside 0–99)
                    // sets state 2, which also clears the task queue in updateDownloadViews.
                    if (progress >= 0 && progress < 100) {
                        downloadState = 1;
                    } else {
                        downloadState = 2;
                    }
                    updateDownloadViews();
                    break;
                case 2:
                    //发送到设备
                    TaskQueueManager.getInstance().enqueue(new TaskCallback() {
                        @Override
                        public void onTaskReady() {
                            Handler holdDataHandler = new Handler();
                            holdDataHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendDialToDevice();
                                }
                            }, 300);
                        }
                    });
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }

        }
    };

    /**
     * Evaluated once per activity instance; startDownload deletes and recreates this whole
     * directory, so it holds one dial file at a time.
     */
    private String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/XDTY/DOWNLOAD/DIALS_CENTER/";

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_dial_download;
    }

    @Override
    public void initData() {
        setTitle("详情");
        loadIntentData();
        // The loading indicator is dismissed by event code 55 in onMsgReceiver.
        if (DeviceDataManagerBean.getInstance().isDeviceDataLoading()) {
            showLoading();
        }
    }

    @Override
    public void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
    }

    @Override
    public void onBackPressed() {
        // State 1 covers both the HTTP download and the BLE upload, because it only turns to 2
        // when the upload reports 100.
        if (downloadState == 1) {
            ToastUtil.showToast("文件下载中");
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops queued progress messages and any delayed what-2 upload trigger so they do not
            // act on a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击手机的返回键监视
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sends the hardware back key through the same state-1 guard.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent eventMsg) {
        // Only code 55 is handled; any other event code is ignored here.
        if (eventMsg.getCode() == 55) {
            stopLoading();
        }
    }

    //确认下载
    private void startDownload() {
        // Ignores repeat taps while a download or upload is already running.
        if (downloadState == 1) {
            return;
        }
        downloadState = 1;
        updateDownloadViews();
        LogUtils.logDebug(logTag, "downLoadFile -> getDialPicPath = " + dialFilePath);
        // Wipes earlier dial downloads before creating a fresh directory.
        File file = new File(downloadDir);
        if (file.exists()) {
            FileUtils.deleteDirectory(file);
        }
        FileUtils.createDirectory(downloadDir);
        // A millisecond timestamp keeps each download's file name distinct.
        fileName = System.currentTimeMillis() + ".bin";
        dialFile = new File(downloadDir + fileName);
        //本地存在该文件则删除
        if (dialFile.exists()) {
            FileUtils.deleteFile(dialFile);
        }
        // Network I/O must stay off the main thread; failures inside downloadFile are handled
        // there, so this catch only sees errors thrown while closing streams.
        new Thread() {
            public void run() {
                try {
                    //下载地址
                    downloadFile(dialFilePath, dialFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Streams the response into saveFile in 2 KB chunks and returns the byte count, which
     * startDownload ignores. totalSize is the Content-Length, or -1 when the server does not send
     * one, and it only decides when message 2 is sent.
     */
    private long downloadFile(String downloadUrl, File saveFile) throws IOException {
        int downloadCount = 0;
        int currentSize = 0;
        int totalSize = 0;
        LogUtils.logDebug(logTag, "downloadUpdateFile -> downloadUrl = " + downloadUrl);
        HttpURLConnection httpConnection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(downloadUrl);
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setConnectTimeout(10000);
            httpConnection.setReadTimeout(20000);
            totalSize = httpConnection.getContentLength();
            // Only 404 is rejected here; for other error statuses getInputStream throws, which
            // also lands in the catch below.
            if (httpConnection.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            is = httpConnection.getInputStream();
            fos = new FileOutputStream(saveFile, false);

            byte[] buffer = new byte[2 * 1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
                currentSize = currentSize + length;
                // downloadCount gates the completion check: it increments on the first chunk and
                // then whenever the percent minus one exceeds it. With totalSize 10000 and
                // 2048-byte reads, the percents are 20, 40, 61, 81, 100; each passes, and the
                // last, reaching totalSize, schedules message 2.
                if ((downloadCount == 0) || (totalSize > 0 && (int) (currentSize * 100 / totalSize) - 1 > downloadCount)) {
                    downloadCount++;
                    if (totalSize > 0 && currentSize >= totalSize) {
                        //发送到设备
                        handler.sendEmptyMessageDelayed(2, 300);
                    }
                }

            }
            // With no known length the end of the stream counts as completion, so the upload is
            // scheduled once the loop ends.
            if (totalSize <= 0) {
                //发送到设备
                handler.sendEmptyMessageDelayed(2, 300);
            }
        } catch (Exception e) {
            // Any failure, including the 404 check, is marked as state -1 on the main thread so
            // the button offers a retry.
            LogUtil.logError(e.toString());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    downloadState = -1;
                    updateDownloadViews();
                }
            });
        } finally {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        return currentSize;
    }

    /**
     * Runs from initData; the progress bar max of 100 matches the percent values sent by the BLE
     * callback.
     */
    private void loadIntentData() {
        dialName = getIntent().getStringExtra("KEY_DIAL_NAME");
        dialPicUrl = getIntent().getStringExtra("KEY_DIAL_PIC_URL");
        dialFilePath = getIntent().getStringExtra("KEY_DIAL_FILE_PATH");
        ImageLoader.loadUrlWithPlaceholder(AppApplication.instance, ivDialCover, dialPicUrl, R.drawable.bg_watch_cover_load_fail);
        tvWatchDialName.setText(dialName);
        pbDownloading.setMax(100);
    }

    /**
     * Maps downloadState to the widgets and shared status. States 0, 1 and 2 post event codes 66,
     * 62 and 63; state -1 posts none here, because the BLE failure path posts 63 itself, while a
     * failed HTTP download posts none.
     */
    private void updateDownloadViews() {
        if (downloadState == 0) {//未下载
            tvDownload.setVisibility(View.VISIBLE);
            pbDownloading.setVisibility(View.GONE);
            tvDownloadStatus.setVisibility(View.GONE);
            tvDownload.setText("下载");
            tvDownload.setClickable(true);
            tvDownload.setTextColor(ResUtils.getColor(R.color.white));
            tvDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_rectangle_radius_20_blue));
            //清空表盘下载状态
            DeviceDataManagerBean.getInstance().setDeviceDialDownloading(false);
            EventBus.getDefault().post(new BaseEvent<>(66));

        } else if (downloadState == 1) {//下载中
            tvDownload.setVisibility(View.GONE);
            pbDownloading.setVisibility(View.VISIBLE);
            tvDownloadStatus.setVisibility(View.VISIBLE);
            tvDownloadStatus.setTextColor(ResUtils.getColor(R.color.white));
            tvDownloadStatus.setText("下载中");
            //更新表盘下载状态
            DeviceDataManagerBean.getInstance().setDeviceDialDownloading(true);
            EventBus.getDefault().post(new BaseEvent<>(62));
        } else if (downloadState == 2) {//已下载
            // Finished states 2 and -1 both empty the task queue so no further queued task runs
            // for this dial.
            TaskQueueManager.getInstance().clear();
            tvDownload.setVisibility(View.VISIBLE);
            pbDownloading.setVisibility(View.GONE);
            tvDownloadStatus.setVisibility(View.GONE);
            tvDownload.setText("已下载");
            tvDownload.setClickable(false);
            tvDownload.setTextColor(ResUtils.getColor(R.color.theme_blue));
            tvDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_rectangle_radius_20_light_blue));
            //清空表盘下载状态
            DeviceDataManagerBean.getInstance().setDeviceDialDownloading(false);
            EventBus.getDefault().post(new BaseEvent<>(63));
        } else if (downloadState == -1) {//失败
            TaskQueueManager.getInstance().clear();
            tvDownload.setVisibility(View.VISIBLE);
            pbDownloading.setVisibility(View.GONE);
            tvDownloadStatus.setVisibility(View.GONE);
            tvDownload.setText("重新下载");
            tvDownload.setClickable(true);
            tvDownload.setTextColor(ResUtils.getColor(R.color.white));
            //清空表盘下载状态
            DeviceDataManagerBean.getInstance().setDeviceDialDownloading(false);
            tvDownload.setBackground(ResUtils.getDrawable(R.drawable.shape_rectangle_radius_20_blue));
        }
    }


    /*
     * 向设备发送表盘
     */
    private void sendDialToDevice() {
        // The manager is reset before each upload; a missing KEY_DIAL_ID extra falls back to 0.
        BleManager.getInstance().reset();
        BleCommands.uploadFile(getIntent().getIntExtra("KEY_DIAL_ID", 0), dialFile, new BleCallback() {
            @Override
            public void onSuccess(HandlerResult result) {
                // Only results flagged complete carry a percent; it is routed through handler so
                // the view and state changes happen on the main thread.
                if (result != null && result.complete) {
                    int progress = (int) result.data;
                    LogUtils.logDebug("### LOADING_DEVICE_DATA ==> " + logTag, "BleSdkWrapper.sendDailCenter progress = " + progress + "%");
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = progress;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(WriteBleException e) {
                TaskQueueManager.getInstance().clear();
                LogUtils.logDebug("### LOADING_DEVICE_DATA ==> " + logTag, "升级失败.BleSdkWrapper.sendDailCenter.onFailed");
                tvDownload.setClickable(true);
                downloadState = -1;
                BleManager.getInstance().reset();
                updateDownloadViews();
                EventBus.getDefault().post(new BaseEvent<>(63));
            }
        });

    }
    @OnClick({R.id.btn_back, R.id.tv_download})
    public void onViewClicked(View view) {
        // Clicks within 800 ms of the previous accepted one are dropped.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                if (downloadState == 1) {
                    ToastUtil.showToast("文件下载中");
                } else {
                    finish();
                }
                break;
            case R.id.tv_download:
                // 设置权限
                String[] permissions = new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                };
                //判断是否拥有相应权限
                if (XXPermissions.isGranted(getSelf(), permissions)) {
                    startDownload();
                } else {
                    // 显示权限弹窗
                    PermissionUtil.showPermissionDialog(getSelf(), permissions, Arrays.asList(permissions),
                            "设备固件升级", false);
                }
                break;
        }
    }

    /**
     * Entry point for this screen; the four extra keys match those read by loadIntentData and
     * sendDialToDevice.
     */
    public static void start2(Context context, int id, String name, String picPath, String downPath) {
        Intent starter = new Intent(context, DeviceDialDownloadActivity.class);
        starter.putExtra("KEY_DIAL_ID", id);
        starter.putExtra("KEY_DIAL_NAME", name);
        starter.putExtra("KEY_DIAL_PIC_URL", picPath);
        starter.putExtra("KEY_DIAL_FILE_PATH", downPath);
        context.startActivity(starter);
    }


}
