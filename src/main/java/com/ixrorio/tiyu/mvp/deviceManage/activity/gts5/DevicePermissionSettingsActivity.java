/*
 * Guides the user to the phone's background and battery settings. One row shows the battery
 * optimization state, switching between a status label and a settings link. Other rows change
 * their visibility and tip image with the phone brand reported by DeviceBrandUtils. initData
 * decides which optional rows appear and which images the tip dialogs will use, and onResume
 * refreshes the battery state each time the screen returns. Each click opens either a system
 * settings page or a tip dialog whose confirm button opens one.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.PermissionUtils;
import com.ixrorio.tiyu.util.DeviceBrandUtils;
import com.ixrorio.tiyu.weight.dialog.BackgroundHighPowerSettingsTipsDialog;
import com.ixrorio.tiyu.weight.dialog.BackgroundRunSettingsTipsDialog;

public class DevicePermissionSettingsActivity extends BaseCommonActivity {

    @BindView(R.id.tv_battery_optimization_states)
    TextView tvBatteryOptimizationStates;
    @BindView(R.id.tv_battery_optimization_settings)
    TextView tvBatteryOptimizationSettings;

    @BindView(R.id.ll_background_no_limit)
    LinearLayout llBackgroundNoLimit;
    @BindView(R.id.view_background_no_limit_line)
    View viewBackgroundNoLimitLine;

    @BindView(R.id.ll_high_power_consumption)
    LinearLayout llHighPowerConsumption;
    @BindView(R.id.view_high_power_consumption_line)
    View viewHighPowerConsumptionLine;

    /**
     * Image shown in the background-run tip dialog, chosen per brand in initData.
     */
    private int runIconRes;
    /**
     * Image for the high-power tip dialog; it is set only in the fourth brand branch, the one that
     * also shows the high-power row.
     */
    private int highPowerIconRes;

    /**
     * 启动Activity
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DevicePermissionSettingsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_permission_settings;
    }

    @Override
    public void initData() {
        setTitle("设备权限设置");
        initBackButton();

        // Exactly one branch runs, and each sets both optional rows together with their divider
        // lines, so a row and its line are always shown or hidden as a pair.
        if (DeviceBrandUtils.isHuawei()) {
            llBackgroundNoLimit.setVisibility(View.GONE);
            viewBackgroundNoLimitLine.setVisibility(View.GONE);
            llHighPowerConsumption.setVisibility(View.GONE);
            viewHighPowerConsumptionLine.setVisibility(View.GONE);
            runIconRes = R.drawable.image_background_run_settings_huawei;
        } else if (DeviceBrandUtils.isXiaomi()) {
            llBackgroundNoLimit.setVisibility(View.VISIBLE);
            viewBackgroundNoLimitLine.setVisibility(View.VISIBLE);
            llHighPowerConsumption.setVisibility(View.GONE);
            viewHighPowerConsumptionLine.setVisibility(View.GONE);
            runIconRes = R.drawable.image_background_run_settings_xiaomi;
        } else if (DeviceBrandUtils.isOppo()) {
            llBackgroundNoLimit.setVisibility(View.GONE);
            viewBackgroundNoLimitLine.setVisibility(View.GONE);
            llHighPowerConsumption.setVisibility(View.GONE);
            viewHighPowerConsumptionLine.setVisibility(View.GONE);
            runIconRes = R.drawable.image_background_run_settings_oppo;
        } else if (DeviceBrandUtils.isVivo()) {
            llBackgroundNoLimit.setVisibility(View.GONE);
            viewBackgroundNoLimitLine.setVisibility(View.GONE);
            llHighPowerConsumption.setVisibility(View.VISIBLE);
            viewHighPowerConsumptionLine.setVisibility(View.VISIBLE);
            runIconRes = R.drawable.image_background_run_settings_vivo;
            highPowerIconRes = R.drawable.image_background_high_power_settings_vivo;
        } else {
            llBackgroundNoLimit.setVisibility(View.GONE);
            viewBackgroundNoLimitLine.setVisibility(View.GONE);
            llHighPowerConsumption.setVisibility(View.GONE);
            viewHighPowerConsumptionLine.setVisibility(View.GONE);
            runIconRes = R.drawable.image_background_run_settings_huawei;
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

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume rather than initData, so coming back from the system settings page
        // updates the row. The status label shows when optimization is ignored; otherwise the
        // settings link shows.
        boolean isIgnoringBatteryOptimizations = PermissionUtils.isIgnoringBatteryOptimizations(getSelf());
        tvBatteryOptimizationStates.setVisibility(isIgnoringBatteryOptimizations ? View.VISIBLE : View.GONE);
        tvBatteryOptimizationSettings.setVisibility(isIgnoringBatteryOptimizations ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.click_7f0a049e, R.id.tv_battery_optimization_settings_7f0a04a0, R.id.click_7f0a0513})
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        // Clicks for which AppTools.isIntervalElapsed(800) returns false are ignored.
        if(!AppTools.isIntervalElapsed(800)){
            return;
        }
        switch (view.getId()) {
            case R.id.click_7f0a049e:
                //跳转至后台运行
                showBackgroundRunDialog();
                break;
            // Opens the system battery optimization page directly, without a tip dialog; onResume
            // then reflects any change when the user returns.
            case R.id.tv_battery_optimization_settings_7f0a04a0:
                //跳转至后台省电管理
                PermissionUtils.openBatteryOptimizationSettings(getSelf());
                break;
            case R.id.click_7f0a0513:
                showHighPowerDialog();
                break;
        }
    }

    /**
     * Builds a tip dialog showing highPowerIconRes; confirm opens the high-power settings page
     * through PermissionUtils, and cancel does nothing here.
     */
    private void showHighPowerDialog() {
        BackgroundHighPowerSettingsTipsDialog.BackgroundHighPowerTipsListener tipsListener = new BackgroundHighPowerSettingsTipsDialog.BackgroundHighPowerTipsListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void confirm() {
                PermissionUtils.openHighPowerSettings(getSelf());
            }

            @Override
            public void cancel() {

            }
        };
        BackgroundHighPowerSettingsTipsDialog backgroundRunSettingsTipsDialog = new BackgroundHighPowerSettingsTipsDialog(getSelf(), tipsListener);
        backgroundRunSettingsTipsDialog.setTipsImageRes(highPowerIconRes);
        backgroundRunSettingsTipsDialog.setConfirmText("去设置");
        backgroundRunSettingsTipsDialog.setDismissible(false);
        backgroundRunSettingsTipsDialog.showDialog();
    }

    /**
     * Follows the same pattern as showHighPowerDialog, using runIconRes and the background-run
     * settings page.
     */
    private void showBackgroundRunDialog() {
        BackgroundRunSettingsTipsDialog.BackgroundRunTipsListener tipsListener = new BackgroundRunSettingsTipsDialog.BackgroundRunTipsListener() {
            @Override
            public void confirm() {
                PermissionUtils.openBackgroundRunSettings(getSelf());
            }

            @Override
            public void cancel() {

            }
        };
        BackgroundRunSettingsTipsDialog backgroundRunSettingsTipsDialog = new BackgroundRunSettingsTipsDialog(getSelf(), tipsListener);
        backgroundRunSettingsTipsDialog.setTipsImageRes(runIconRes);
        backgroundRunSettingsTipsDialog.setConfirmText("去设置");
        backgroundRunSettingsTipsDialog.setDismissible(false);
        backgroundRunSettingsTipsDialog.showDialog();
    }
}
