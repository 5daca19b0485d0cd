/*
 * Screen with a single switch controlling whether the user's sport data is synced. On start it
 * requests the user's info through the presenter, and showUserInfo sets the switch image and the
 * paired syncEnabled/syncValue fields from the stored "1"/"0" flag. Each accepted tap flips both
 * fields, updates the image and sends the new value back with updateUserInfo. When the save
 * reports back while sync is on, event 93 is posted on EventBus. A loading indicator started by
 * the tap stays up until event 95 arrives.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.bean.UserSportRankInfoBean;
import com.ixrorio.tiyu.userinfo.presenter.UserInfoPresenter;
import com.ixrorio.tiyu.userinfo.view.UserInfoView;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**数据同步页面
**/
public class DeviceDataSyncActivity extends BaseDataActivity<UserInfoView, UserInfoPresenter> implements UserInfoView {

    @BindView(R.id.iv_sync_switch)
    ImageView ivSyncSwitch;

    /**
     * Holds the instance returned to the base class; the methods here call the inherited presenter
     * field instead.
     */
    private UserInfoPresenter presenter5;
    /**
     * syncEnabled and syncValue are always changed together: true pairs with "1" and false with
     * "0".
     */
    private boolean syncEnabled = false; // 初始默认为不同步
    private String syncValue="0"; // "1" 表示同步，"0" 表示不同步

    @Override
    public UserInfoPresenter createPresenter() {
        return presenter5 = new UserInfoPresenter(this);
    }

    @Override
    public void initData() {
        setTitle("数据同步");
        initBackButton();
        loadSyncStatus();
    }

    private void loadSyncStatus() {
        // The user id comes from shared preferences with 0 as the default, so a user with no
        // stored id sends id 0.
        int userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> data = new HashMap<>();
        data.put("id", userId);
        // The reply arrives later in showUserInfo, which sets the real switch state. Until then
        // the fields keep their "off" defaults.
        presenter.loadUserInfo(data);
    }

    public static void start(Context activity) {
        Intent intent = new Intent(activity, DeviceDataSyncActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(com.tencent.liteav.demo.vodcommon.R.color.white);
        immersionBar.init();

    }

    /**
     * 保存同步设置
     */
    private void saveSyncSetting() {
        int userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> data = new HashMap<>();
        data.put("id", userId);
        data.put("syncSportData", syncValue); // "0" 或 "1"
        // Sends the current syncValue as the string "0" or "1"; the outcome is handled in
        // showUpdateResult.
        presenter.updateUserInfo(data);
    }

    /**
     * 处理用户信息响应
     */
    @Override
    public void showUserInfo(UserInfoBean bean) {
        // A null bean leaves the switch and the fields unchanged. Any value other than "1",
        // including null, is treated as off.
        if (bean != null) {

            if ("1".equals(bean.getSyncSportData())) {
                getSelf();
                ivSyncSwitch.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.switch_open));
                syncEnabled = true;
                syncValue = "1";
            } else {
                getSelf();
                ivSyncSwitch.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.switch_close));
                syncEnabled = false;
                syncValue = "0";
            }
        }
    }


    @Override
    public void showSportRank(UserSportRankInfoBean mRankData) {

    }

    @Override
    public void startLoading() {
    }

    @Override
    public void showUpdateResult(BaseResultBean result) {
        // Only enabling sync leads to event 93; a save that turns sync off posts nothing. The
        // result's contents are not examined.
        if ("1".equals(syncValue)) {
            EventBus.getDefault().post(new BaseEvent<>(93));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        // Event 95 ends the loading shown when sync was switched on and confirms with a toast.
        // Other event codes are ignored here.
        if(event.getCode() == 95){
            LogUtils.logInfo("HOME FRAGMENT", "POST_HANDLE_SYNC_DB_SUCCESS");
            stopLoading();
            ToastUtil.showToast("数据同步成功");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_sync;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.iv_sync_switch})
    public void onViewClicked(View view) {

        // Taps are dropped when AppTools.isIntervalElapsed(800) reports false, on top of the
        // per-click debouncing done in the view binding.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }

        if (view.getId() == R.id.iv_sync_switch) {
            // 切换状态
            if (syncEnabled) {
                // 当前是同步状态，切换为不同步
                ivSyncSwitch.setImageDrawable(ResUtils.getDrawable(R.drawable.switch_close));
                syncEnabled = false;
                syncValue = "0";
            } else {
                // 当前是不同步状态，切换为同步
                ivSyncSwitch.setImageDrawable(ResUtils.getDrawable(R.drawable.switch_open));
                syncEnabled = true;
                syncValue = "1";
                // Loading is shown only when turning sync on, since only that path posts event 93,
                // and the matching stopLoading call is in the handler for event 95.
                showLoading();
            }

            // 保存同步状态
            saveSyncSetting();
        }
    }
}
