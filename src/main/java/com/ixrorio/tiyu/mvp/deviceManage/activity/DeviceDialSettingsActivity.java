/*
 * Shows two three-column grids of watch dials. One is the full catalog fetched for the stored
 * device product, and the other is the subset whose customId is in the ids given to
 * loadAllDialList. Tapping a catalog dial opens the download screen, and tapping one of the user's
 * own dials queues a task to apply it. Start-up, pull-to-refresh and event 63 all go through the
 * shared TaskQueueManager; the dial-info steps wait a few hundred milliseconds, reset BleManager
 * and send a BleCommands request whose callback holds this activity. The fetch callback fills both
 * lists and hands them to the UI through the handler field, with message 2 and then message 1.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.deviceManage.adapter.DeviceDialAllListAdapter;
import com.ixrorio.tiyu.mvp.deviceManage.adapter.DeviceDialMineListAdapter;
import com.ixrorio.tiyu.taskqueue.TaskCallback;
import com.ixrorio.tiyu.taskqueue.TaskQueueManager;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.BleCommands;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterDetail;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.BaseResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Describe : 手表表盘
 */
public class DeviceDialSettingsActivity extends BaseCommonActivity {
    /**
     * Tag passed to LogUtils for both log lines this activity writes.
     */
    protected final String logTag = DeviceDialSettingsActivity.class.getSimpleName();
    @BindView(R.id.rv_mine_dial_list)
    RecyclerView rvMineDialList;
    private DeviceDialMineListAdapter mineDialListAdapter;

    @BindView(R.id.rv_all_dial_list)
    RecyclerView rvAllDialList;
    private DeviceDialAllListAdapter allDialListAdapter;

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts at 0 and is not written again in this class; it is handed to
     * mineDialListAdapter.setSelectedId each time message 2 shows the mine list.
     */
    int selectedPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_dial_settings;
    }

    /**
     * 表盘所有数据
     */
    List<DialCenterDetail> allDialList = new ArrayList<>();
    /**
     * 自己的数据
     */
    List<DialCenterDetail> mineDialList = new ArrayList<>();

    /**
     * Created while the activity is constructed on the UI thread, so its messages run there.
     * Message 1 installs allDialList and shows container, message 2 installs mineDialList and
     * reapplies the selection, and message 3 shows the loading indicator. Messages 1 and 2 both
     * call stopLoading.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //将请求的数据放到本地进行适配
                    allDialListAdapter.setNewData(allDialList);
                    // Only message 1 makes container visible, so it appears after the first
                    // successful catalog fetch.
                    container.setVisibility(View.VISIBLE);
                    // 数据获取完毕 隐藏
                    stopLoading();
                    break;

                case 2:
                    mineDialListAdapter.setNewData(mineDialList);
                    mineDialListAdapter.setSelectedId(selectedPosition);
                    // 数据获取完毕 隐藏
                    stopLoading();
                    break;
                case 3:
                    showLoading();
                    break;
                default:
                    // Only codes 1 to 3 are expected; any other what throws on the main thread.
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    };

    /**
     * @param ids 自己定制的 表盘自定义ID
     */
    final void loadAllDialList(List<Integer> ids) {
        // Product string saved under BLE_DEVICE_PRODUCT, or an empty string when none is stored;
        // it is passed unchanged to fetchDials.
        String manufacturer = (String) SpUtils.get(AppApplication.instance, "BLE_DEVICE_PRODUCT", "");
        com.jaltania.bluetooth.zhjbluetoothsdk.net.Task.fetchDials(getSelf(), manufacturer, new BaseResponseListener() {
            @Override
            public void onResult(int i, Object object) {
                // Result 1 means object holds the dial list. Any other result is only logged, and
                // the lists and views stay as they were.
                if (i == 1) {
                    // This replaces the reference, not the contents, so the catalog adapter keeps
                    // its old list until message 1 passes this one to setNewData.
                    allDialList = (List<DialCenterDetail>) object;

                    // mineDialList is rebuilt in place and stays the object its adapter was built
                    // with. Catalog order is kept, and an id listed twice adds its dial twice. For
                    // example, ids [5, 9] against catalog customIds [9, 7, 5] give [dial 9, dial
                    // 5].
                    mineDialList.clear();
                    for (int i1 = 0; i1 < allDialList.size(); i1++) {
                        for (int i2 = 0; i2 < ids.size(); i2++) {
                            if (ids.get(i2) == allDialList.get(i1).getCustomId()) {
                                mineDialList.add(allDialList.get(i1));
                            }
                        }

                    }

                    // Message 2 is queued before message 1, so the user's own dials are shown
                    // first and then the catalog and container. Each send uses a fresh Message
                    // because a Message that is already queued cannot be sent again.
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                    Message message2 = new Message();
                    message2.what = 1;
                    handler.sendMessage(message2);
                } else {
                    LogUtils.logVerbose(logTag, "获取表盘列表失败");
                }
            }
        });
    }

    /**
     * 加载本地当前表盘信息
     */
    final void loadLocalDialInfo() {

        // The new Handler belongs to the calling thread, which must have a Looper. Inside the
        // lambda, this is the activity, which DialInfoLoadCallback receives after the 600 ms wait.
        new Handler().postDelayed(() -> {
            LogUtils.logVerbose(logTag, "获取本地表盘信息成功 BleSdkWrapper.getDialInfo ");

            // All three BLE methods here reset BleManager just before sending their command.
            BleManager.getInstance().reset();
            BleCommands.getDialInfo(new DialInfoLoadCallback(this));
        }, 600);

    }

    /**
     * 重新读取本地前表盘信息
     */
    final void reloadDialInfo() {

        // Same 600 ms delay and reset as loadLocalDialInfo, but the result goes to
        // DialInfoReadCallback. When reached from event 63, the request goes out about 900 ms
        // after the queued task starts.
        new Handler().postDelayed(() -> {
            BleManager.getInstance().reset();
            BleCommands.getDialInfo(new DialInfoReadCallback(this));
        }, 600);

    }

    /**
     * set current dial
     */
    final void setCurrentDial(int id) {
        // id goes unchanged to sendSwitch after the 600 ms wait, and DialSwitchCallback receives
        // the activity.
        new Handler().postDelayed(() -> {
            BleManager.getInstance().reset();
            BleCommands.sendSwitch(id, new DialSwitchCallback(this));
        }, 600);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init();
    }

    @Override
    public void initData() {
        setTitle("表盘中心");
        initBackButton();
        initRefreshLayout();
        // Both adapters are built before any task is queued, so they exist before any queued work
        // can lead to message 1 or 2.
        initMineDialList();
        initAllDialList();

        EventBus.getDefault().post(new BaseEvent<>(43));

        // 任务队列
        TaskQueueManager.getInstance().reset();

        // 添加队列
        TaskQueueManager.getInstance().addTask(new TaskCallback() {
            @Override
            public void execute() {
                // This waits 500 ms and loadLocalDialInfo waits 600 ms more, so the first
                // getDialInfo request goes out about 1100 ms after the task starts.
                new Handler().postDelayed(() -> loadLocalDialInfo(), 500);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending message and callback of handler, so a message 1
            // or 2 still queued at destroy does not reach the adapters.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 设置表盘列表
     */
    private void initAllDialList() {
        // Per-side spacing in pixels, read from the dp_10 and dp_20 dimensions and passed by key
        // to ItemDecorationSpace.
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("top_decoration", getResources().getDimensionPixelSize(R.dimen.dp_10));
        hashMap.put("bottom_decoration", getResources().getDimensionPixelSize(R.dimen.dp_20));
        hashMap.put("left_decoration", getResources().getDimensionPixelSize(R.dimen.dp_10));
        hashMap.put("right_decoration", getResources().getDimensionPixelSize(R.dimen.dp_10));
        rvAllDialList.addItemDecoration(new ItemDecorationSpace(hashMap));
        allDialListAdapter = new DeviceDialAllListAdapter(R.layout.item_device_dial_grid, allDialList);
        // Three columns; the grid neither scrolls vertically nor takes part in nested scrolling,
        // so it does not scroll on its own inside the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSelf(), 3) {
            @Override
            public boolean canScrollVertically() { //禁止滑动
                return false;
            }
        };
        rvAllDialList.setLayoutManager(gridLayoutManager);
        rvAllDialList.setAdapter(allDialListAdapter);
        rvAllDialList.setNestedScrollingEnabled(false);
        allDialListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on rel_item (the row the adapter registers) open the download screen, with the tapped dial's
            // customId, name, picUrl and fileUrl.
            if (view.getId() == R.id.rel_item) {
                // position indexes allDialList, the list that message 1 last gave to the adapter.
                long id = allDialList.get(position).getId();
                int customId = allDialList.get(position).getCustomId();
                int adapterId = allDialList.get(position).getAdapterId();
                String name = allDialList.get(position).getName();
                String previews = allDialList.get(position).getPicUrl();
                String url = allDialList.get(position).getFileUrl();
                DeviceDialDownloadActivity.start2(getSelf(), customId, name, previews, url);
            }
        });
    }

    /**
     * 设置自己的表盘
     */
    private void initMineDialList() {
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("top_decoration", getResources().getDimensionPixelSize(R.dimen.dp_10));
        hashMap.put("bottom_decoration", getResources().getDimensionPixelSize(R.dimen.dp_20));
        hashMap.put("left_decoration", getResources().getDimensionPixelSize(R.dimen.dp_10));
        hashMap.put("right_decoration", getResources().getDimensionPixelSize(R.dimen.dp_10));
        rvMineDialList.addItemDecoration(new ItemDecorationSpace(hashMap));
        mineDialListAdapter = new DeviceDialMineListAdapter(R.layout.item_device_dial_list, mineDialList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSelf(), 3) {
            @Override
            public boolean canScrollVertically() { //禁止滑动
                return false;
            }
        };
        rvMineDialList.setLayoutManager(gridLayoutManager);
        rvMineDialList.setAdapter(mineDialListAdapter);
        rvMineDialList.setNestedScrollingEnabled(false);
        mineDialListAdapter.setOnItemChildClickListener((adapter, view, position) -> {


            if (view.getId() == R.id.rel_item) {

                // The highlight moves to the tapped dial's customId at once, before the queued
                // DialApplyTask runs. The task gets the position in mineDialList, not the
                // customId.
                mineDialListAdapter.setSelectedId(mineDialList.get(position).getCustomId());
                TaskQueueManager.getInstance().addTask(new DialApplyTask(this, position));

            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // A pull while the queue has waiting or running tasks only resets the queue and queues
            // no refresh. A pull on an idle queue queues DialRefreshTask.
            if (TaskQueueManager.getInstance().getWaitingCount() > 0 || TaskQueueManager.getInstance().getRunningCount() > 0) {
                TaskQueueManager.getInstance().reset();
            } else {
                TaskQueueManager.getInstance().addTask(new DialRefreshTask(this));
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        // Runs on the main thread. Only code 63 is handled: it queues a task that waits 300 ms
        // before calling reloadDialInfo. All other codes are ignored.
        int code = event.getCode();

        if (code == 63) {
            TaskQueueManager.getInstance().addTask(new TaskCallback() {
                @Override
                public void execute() {
                    new Handler().postDelayed(() -> reloadDialInfo(), 300);
                }
            });
        }
    }
}
