/*
 * Shows a watch-face center with two three-column grids: the faces stored for the user and the
 * faces offered for the device. initData builds both grids and the pull-to-refresh header. Data
 * then arrives as EventBus events on the main thread, which refill the two lists, mark the current
 * face, and end the refresh and loading indicator. Tapping a face in the first grid highlights it
 * and queues a DialSelectTask. Tapping one in the second opens DeviceGTS5DialDownloadActivity for
 * it. Pending Handler messages are removed in onDestroy.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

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
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.history.DeviceDataLoader2;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.deviceManage.adapter.DeviceDialAllListAdapter;
import com.ixrorio.tiyu.mvp.deviceManage.adapter.DeviceDialMineListAdapter;
import com.ixrorio.tiyu.taskqueue.TaskQueue;
import com.ixrorio.tiyu.weight.CustomRefreshHeader;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceGTS5DialSettingsActivity extends BaseCommonActivity {

    protected final String TAG = DeviceGTS5DialSettingsActivity.class.getSimpleName();

    @BindView(R.id.rv_mine_dial_list)
    RecyclerView rvMineDialList;
    @BindView(R.id.rv_all_dial_list)
    RecyclerView rvAllDialList;

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;

    private DeviceDialMineListAdapter mineDialAdapter;
    private DeviceDialAllListAdapter allDialAdapter;

    /**
     * Face id reported by event 86. It starts at 0 and is reapplied as the selected id whenever
     * handler message 2 reloads the first grid.
     */
    private int currentDialId = 0;

    /**
     * Both lists are passed to their adapters when the grids are built and are afterwards refilled
     * in place, never reassigned, so onMsgReceiver follows each refill with notifyDataSetChanged.
     */
    List<DialCenterDetail> allDialList = new ArrayList<>();     // 设备表盘
    List<DialCenterDetail> mineDialList = new ArrayList<>();    // 我的表盘


    @Override
    public int getLayoutId() {
        return R.layout.activity_device_gts5_dial_settings;
    }

    /**
     * The adapters are created before initRefreshLayout starts the refresh, because the events
     * that answer a refresh call methods on them.
     */
    @Override
    public void initData() {
        setTitle("表盘中心");
        initBackButton();

        initMineDialList();
        initAllDialList();
        initRefreshLayout();
    }

    @Override
    public void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
    }

    private void initMineDialList() {

        // Spacing in pixels per side, resolved from dimension resources for the current density:
        // 12dp top, left and right, and 16dp bottom.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_12dp));
        map.put("bottom_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_16dp));
        map.put("left_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_12dp));
        map.put("right_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_12dp));
        rvMineDialList.addItemDecoration(new ItemDecorationSpace(map));

        mineDialAdapter = new DeviceDialMineListAdapter(R.layout.item_device_dial_mine_list, mineDialList);
        // Three columns with vertical scrolling turned off here and nested scrolling turned off
        // below, so the grid never scrolls on its own and the surrounding layout scrolls the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSelf(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvMineDialList.setLayoutManager(gridLayoutManager);
        rvMineDialList.setAdapter(mineDialAdapter);
        rvMineDialList.setNestedScrollingEnabled(false);

        // Only taps on the rel_item child react. The highlight is set at once from the tapped
        // face's customId, before the queued DialSelectTask runs for that position.
        mineDialAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (view.getId() == R.id.rel_item) {
                mineDialAdapter.setSelectedId(mineDialList.get(position).getCustomId());
                TaskQueue.getInstance().addTask(new DialSelectTask(this,position));
            }
        });
    }

    private void initAllDialList() {

        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_12dp));
        map.put("bottom_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_16dp));
        map.put("left_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_12dp));
        map.put("right_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_12dp));
        rvAllDialList.addItemDecoration(new ItemDecorationSpace(map));

        allDialAdapter = new DeviceDialAllListAdapter(R.layout.item_device_dial_all_list, allDialList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSelf(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvAllDialList.setLayoutManager(gridLayoutManager);
        rvAllDialList.setAdapter(allDialAdapter);
        rvAllDialList.setNestedScrollingEnabled(false);

        // Opens the download screen for the tapped face, passing its customId, name, picture URL
        // and file URL.
        allDialAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rel_item) {
                int dialId = allDialList.get(position).getId();
                int customId = allDialList.get(position).getCustomId();
                int adapterId = allDialList.get(position).getAdapterId();

                String name = allDialList.get(position).getName();
                String picUrl = allDialList.get(position).getPicUrl();
                String fileUrl = allDialList.get(position).getFileUrl();
                DeviceGTS5DialDownloadActivity.launch(getSelf(), customId, name, picUrl, fileUrl);
            }
        });
    }

    /**
     * Pulling down queues a DialSyncTask. Its outcome comes back as event 84, 85 or 103, and each
     * of these calls finishRefresh(true) and stopLoading.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(getSelf()));
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            TaskQueue.getInstance().addTask(new DialSyncTask(this));
        });
    }

    /**
     * Message codes: 1 redraws the all-faces grid and shows the content, 2 redraws the first grid
     * and restores currentDialId as its selection, and 3 shows the loading indicator. Any other
     * code throws IllegalStateException. The no-argument constructor binds the handler to the
     * looper of the thread that creates the activity.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    allDialAdapter.setNewData(allDialList);
                    container.setVisibility(View.VISIBLE);
                    llEmptyData.setVisibility(View.GONE);
                    stopLoading();
                    break;
                }
                case 2: {
                    mineDialAdapter.setNewData(mineDialList);
                    mineDialAdapter.setSelectedId(currentDialId);
                    stopLoading();
                    break;
                }

                case 3:
                    showLoading();
                    break;

                default:
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    };

    /**
     * Runs on the main thread, so views and adapters are touched directly. Each case that reads
     * getData casts it to a fixed type, and a payload of another type fails at the cast.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent mBaseEvent) {
        switch (mBaseEvent.getCode()) {
            // Event 84 carries the faces for the first grid. The list is cleared before addAll, so
            // each refresh replaces the old content instead of appending to it. A null payload
            // would make addAll throw NullPointerException.
            case 84:
                //加载个人表盘
                mineDialList.clear();
                List<DialCenterDetail> dialMineDetailList = (List<DialCenterDetail>) mBaseEvent.getData();

                mineDialList.addAll(dialMineDetailList);
                LogUtils.logInfo(TAG, "POST_GET_DEVICE_GTS5_MINE_DIAL_LIST / dialMineDetailList = " + mineDialList.size());
                mineDialAdapter.notifyDataSetChanged();
                container.setVisibility(View.VISIBLE);
                llEmptyData.setVisibility(View.GONE);
                refreshLayout.finishRefresh(true);
                stopLoading();

                break;
            // Event 85 refills the all-faces grid the same way, with the same clear-then-add order
            // and null rule.
            case 85:
                //加载设备表盘
                allDialList.clear();
                List<DialCenterDetail> dialCenterDetailList = (List<DialCenterDetail>) mBaseEvent.getData();
                LogUtils.logInfo(TAG, "POST_GET_DEVICE_GTS5_ALL_DIAL_LIST / dialCenterDetailList = " + allDialList.size());
                allDialList.addAll(dialCenterDetailList);
                allDialAdapter.notifyDataSetChanged();
                container.setVisibility(View.VISIBLE);
                llEmptyData.setVisibility(View.GONE);
                refreshLayout.finishRefresh(true);
                stopLoading();

                break;
            // The payload is unboxed to int, so it must be a non-null Integer. Only the selection
            // in the first grid changes; neither list is reloaded.
            case 86:
                //当前表盘
                currentDialId = (int) mBaseEvent.getData();
                LogUtils.logInfo(TAG, "POST_GET_DEVICE_GTS5_CURRENT_DIAL_ID / currentDialId = " + currentDialId);
                mineDialAdapter.setSelectedId(currentDialId);

                break;
            // Ends refresh and loading without touching either list, then shows the payload string
            // as a toast.
            case 103:
                //停止加载并提示
                String msg = (String) mBaseEvent.getData();
                refreshLayout.finishRefresh(true);
                stopLoading();
                ToastUtil.showToast(msg);
                break;

            // The Bluetooth-connected call is queued on TaskQueue instead of being made directly,
            // so it goes through the same queue as the sync and select tasks. onTaskFinished has
            // nothing to do.
            case 63:
                // 建立好链接
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                    @Override
                    public void doTask() {
                        DeviceDataLoader2.getInstance().onBluetoothConnected();
                    }

                    @Override
                    public void onTaskFinished() {

                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 移除 Handler 中的消息
        if (handler != null) {
            // A null token removes every pending callback and message, so no queued message
            // reaches the adapters after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }

    }

}
