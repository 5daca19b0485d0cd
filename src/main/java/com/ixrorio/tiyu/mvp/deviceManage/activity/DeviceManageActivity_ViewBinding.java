/*
 * Wires DeviceManageActivity's layout to its fields and to its single click handler. Each required
 * view is found in source by id, cast and stored in an activity field. Every clickable view also
 * gets a debouncing listener that forwards to target.onViewClicked. Clickable views are kept in
 * this object's own fields or in extraClickViews, because unbind has to detach their listeners
 * after the activity fields are cleared. The constructor must run on the UI thread once per
 * inflated layout, and unbind may run only once.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrorio.tiyu.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DeviceManageActivity_ViewBinding implements Unbinder {
    private DeviceManageActivity target;

    /**
     * Kept only so unbind can detach their listeners. These seven views also fill an activity
     * field.
     */
    private View reconnectView;
    private View unbindDeleteDeviceView;
    private View firmwareUpgradeView;
    private View unbindDeviceView;
    private View optionView;
    private View syncDeviceDataView;
    private View sportsRankView;

    /**
     * These ten views have a click handler but no activity field, so these references are the only
     * ones kept for unbind.
     */
    private View deviceCardSpringView;
    private View deviceAlarmClockView;
    private View deviceChatMessagesView;
    private View deviceDataStorageView;
    private View deviceBindView;
    private View deviceUnbindView;
    private View deviceRateSettingsView;
    private View deviceNotificationSettingsView;
    private View deviceInterfaceSettingsView;
    private View historySyncView;
    /**
     * Holds one view per entry of the literal id array at the end of the constructor; it is
     * emptied in unbind.
     */
    private final List<View> extraClickViews = new ArrayList<>();

    /**
     * Must run on the main thread, since it reads views and sets listeners.
     */
    @UiThread
    public DeviceManageActivity_ViewBinding(DeviceManageActivity target, View source) {
        this.target = target;

        // Display-only views are found and cast in one step with no listener, so unbind only nulls
        // them.
        target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
        target.iv_scan_code = Utils.findRequiredViewAsType(source, R.id.iv_scan_code, "field 'iv_scan_code'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.tvDeviceMac = Utils.findRequiredViewAsType(source, R.id.tv_device_mac, "field 'tvDeviceMac'", TextView.class);
        target.tvDeviceConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_connect_status, "field 'tvDeviceConnectStatus'", TextView.class);
        target.tvBatteryData = Utils.findRequiredViewAsType(source, R.id.tv_batteryData, "field 'tvBatteryData'", TextView.class);
        target.pbBattery = Utils.findRequiredViewAsType(source, R.id.pb_battery, "field 'pbBattery'", ProgressBar.class);
        // One scratch variable is reused for each clickable lookup. Its value is copied into a
        // field before the next lookup overwrites it.
        View view;
        // The lookup and the cast are split so the same view can fill tvReconnect and also carry a
        // listener. The description names both, and it is used in the exception if the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.tv_reconnect, "field 'tvReconnect' and method 'onViewClicked'");
        target.tvReconnect = Utils.castView(view, R.id.tv_reconnect, "field 'tvReconnect'", TextView.class);
        reconnectView = view;
        // Every listener passes the clicked view to one method, so onViewClicked must tell sources
        // apart by view id. DebouncingOnClickListener ignores further clicks on any view that uses
        // it until the main thread runs the re-enable posted by the last accepted click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target here is the captured constructor parameter, not this.target. Clicks would
                // still reach the activity after unbind nulls this.target, so unbind also removes
                // each listener.
                target.onViewClicked(clickedView);
            }
        });
        target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circularProgressBar, "field 'circularProgressBar'", CircularProgressBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // rl_unbind_delete_device and rl_unbind_device are separate views with their own fields
        // and listeners, but both route to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_unbind_delete_device, "field 'rlUnbindDeleteDevice' and method 'onViewClicked'");
        target.rlUnbindDeleteDevice = Utils.castView(view, R.id.rl_unbind_delete_device, "field 'rlUnbindDeleteDevice'", RelativeLayout.class);
        unbindDeleteDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_firmware_upgrade, "field 'tvFirmwareUpgrade' and method 'onViewClicked'");
        target.tvFirmwareUpgrade = Utils.castView(view, R.id.tv_firmware_upgrade, "field 'tvFirmwareUpgrade'", TextView.class);
        firmwareUpgradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_unbind_device, "field 'rlUnbindDevice' and method 'onViewClicked'");
        target.rlUnbindDevice = Utils.castView(view, R.id.rl_unbind_device, "field 'rlUnbindDevice'", RelativeLayout.class);
        unbindDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // rl_bind_device only fills a field; clicks are wired to the separate rl_device_bind
        // further down.
        target.rlBindDevice = Utils.findRequiredViewAsType(source, R.id.rl_bind_device, "field 'rlBindDevice'", RelativeLayout.class);
        target.llBatteryView = Utils.findRequiredViewAsType(source, R.id.ll_battery_view, "field 'llBatteryView'", LinearLayout.class);
        target.tvTargetStepNum = Utils.findRequiredViewAsType(source, R.id.tv_target_step_num, "field 'tvTargetStepNum'", TextView.class);
        target.tvCurrentStepNum = Utils.findRequiredViewAsType(source, R.id.tv_current_step_num, "field 'tvCurrentStepNum'", TextView.class);
        target.tvCurrentTotalDistance = Utils.findRequiredViewAsType(source, R.id.tv_current_total_distance, "field 'tvCurrentTotalDistance'", TextView.class);
        target.tvCurrentTotalKal = Utils.findRequiredViewAsType(source, R.id.tv_current_total_kal, "field 'tvCurrentTotalKal'", TextView.class);
        target.tvDeviceHeartRateData = Utils.findRequiredViewAsType(source, R.id.tv_device_heart_rate_data, "field 'tvDeviceHeartRateData'", TextView.class);
        target.tvHeartRateTag = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_tag, "field 'tvHeartRateTag'", TextView.class);
        target.tvDeviceBloodOxygenData = Utils.findRequiredViewAsType(source, R.id.tv_device_blood_oxygen_data, "field 'tvDeviceBloodOxygenData'", TextView.class);
        target.tvDeviceBloodPressureData = Utils.findRequiredViewAsType(source, R.id.tv_device_blood_pressure_data, "field 'tvDeviceBloodPressureData'", TextView.class);
        target.tvDeviceTemperatureData = Utils.findRequiredViewAsType(source, R.id.tv_device_temperature_data, "field 'tvDeviceTemperatureData'", TextView.class);
        target.tvDeviceMettData = Utils.findRequiredViewAsType(source, R.id.tv_device_mett_data, "field 'tvDeviceMettData'", TextView.class);
        target.tvBloodPressureTag = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_tag, "field 'tvBloodPressureTag'", TextView.class);
        target.tvBloodOxygenTag = Utils.findRequiredViewAsType(source, R.id.tv_blood_oxygen_tag, "field 'tvBloodOxygenTag'", TextView.class);
        target.tvTemperatureDataTag = Utils.findRequiredViewAsType(source, R.id.tv_temperature_data_tag, "field 'tvTemperatureDataTag'", TextView.class);
        target.tvSleepHourData = Utils.findRequiredViewAsType(source, R.id.tv_sleep_hourData, "field 'tvSleepHourData'", TextView.class);
        target.tvSleepMinuteData = Utils.findRequiredViewAsType(source, R.id.tv_sleep_minuteData, "field 'tvSleepMinuteData'", TextView.class);
        target.ivDeviceCover = Utils.findRequiredViewAsType(source, R.id.iv_device_cover, "field 'ivDeviceCover'", ImageView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_option, "field 'tvOption' and method 'onViewClicked'");
        target.tvOption = Utils.castView(view, R.id.tv_option, "field 'tvOption'", TextView.class);
        optionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound as a plain View because no narrower type is requested, so no cast check is made.
        target.layoutDeviceData = Utils.findRequiredView(source, R.id.layout_device_data, "field 'layoutDeviceData'");
        target.rvDeviceHealthIndicatorList = Utils.findRequiredViewAsType(source, R.id.rv_device_health_indicator_list, "field 'rvDeviceHealthIndicatorList'", RecyclerView.class);
        target.rvDeviceFunctionList = Utils.findRequiredViewAsType(source, R.id.rv_device_function_list, "field 'rvDeviceFunctionList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_sync_device_data, "field 'tvSyncDeviceData' and method 'onViewClicked'");
        target.tvSyncDeviceData = Utils.castView(view, R.id.tv_sync_device_data, "field 'tvSyncDeviceData'", TextView.class);
        syncDeviceDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sports_rank, "field 'llSportsRank' and method 'onViewClicked'");
        target.llSportsRank = Utils.castView(view, R.id.ll_sports_rank, "field 'llSportsRank'", LinearLayout.class);
        sportsRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvSportsRank = Utils.findRequiredViewAsType(source, R.id.tv_sports_rank, "field 'tvSportsRank'", TextView.class);
        // From here on, the lookup description names only the method, and the scratch view is
        // stored in the binding's own field instead of the activity.
        view = Utils.findRequiredView(source, R.id.ll_device_card_spring, "method 'onViewClicked'");
        deviceCardSpringView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_device_alarm_clock, "method 'onViewClicked'");
        deviceAlarmClockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_device_chat_messages, "method 'onViewClicked'");
        deviceChatMessagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device_data_storage, "method 'onViewClicked'");
        deviceDataStorageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device_bind, "method 'onViewClicked'");
        deviceBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device_unbind, "method 'onViewClicked'");
        deviceUnbindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device_rate_settings, "method 'onViewClicked'");
        deviceRateSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device_notification_settings, "method 'onViewClicked'");
        deviceNotificationSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device_interface_settings, "method 'onViewClicked'");
        deviceInterfaceSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_history_sync, "method 'onViewClicked'");
        historySyncView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // the chart, data-sync and card-manager entries that onViewClicked's @OnClick names but this binding did not wire
        for (int id : new int[]{2131362308, 2131362317, 2131362376, 2131362550, 2131362551, 2131362594, 2131362610, 2131362645, 2131362653, 2131362659, 2131362996}) {
            View extraView = Utils.findRequiredView(source, id, "method 'onViewClicked'");
            extraClickViews.add(extraView);
            // Each found view gets its own listener, forwarding to the same onViewClicked as the
            // named bindings.
            extraView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceManageActivity target = this.target;
        // Clearing this.target before anything else makes a second unbind throw instead of running
        // the clean-up twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the activity's references are nulled; the views themselves stay in the hierarchy.
        target.iv_add = null;
        target.iv_scan_code = null;
        target.title = null;
        target.tvDeviceName = null;
        target.tvDeviceMac = null;
        target.tvDeviceConnectStatus = null;
        target.tvBatteryData = null;
        target.pbBattery = null;
        target.tvReconnect = null;
        target.circularProgressBar = null;
        target.refreshLayout = null;
        target.rlUnbindDeleteDevice = null;
        target.tvFirmwareUpgrade = null;
        target.rlUnbindDevice = null;
        target.rlBindDevice = null;
        target.llBatteryView = null;
        target.tvTargetStepNum = null;
        target.tvCurrentStepNum = null;
        target.tvCurrentTotalDistance = null;
        target.tvCurrentTotalKal = null;
        target.tvDeviceHeartRateData = null;
        target.tvHeartRateTag = null;
        target.tvDeviceBloodOxygenData = null;
        target.tvDeviceBloodPressureData = null;
        target.tvDeviceTemperatureData = null;
        target.tvDeviceMettData = null;
        target.tvBloodPressureTag = null;
        target.tvBloodOxygenTag = null;
        target.tvTemperatureDataTag = null;
        target.tvSleepHourData = null;
        target.tvSleepMinuteData = null;
        target.ivDeviceCover = null;
        target.scrollview = null;
        target.back = null;
        target.tvOption = null;
        target.layoutDeviceData = null;
        target.rvDeviceHealthIndicatorList = null;
        target.rvDeviceFunctionList = null;
        target.tvSyncDeviceData = null;
        target.llSportsRank = null;
        target.tvSportsRank = null;

        // Listeners are removed through the binding's own references, since ten of these views
        // were never stored on the activity. Each reference is nulled after its listener is
        // removed.
        reconnectView.setOnClickListener(null);
        reconnectView = null;
        unbindDeleteDeviceView.setOnClickListener(null);
        unbindDeleteDeviceView = null;
        firmwareUpgradeView.setOnClickListener(null);
        firmwareUpgradeView = null;
        unbindDeviceView.setOnClickListener(null);
        unbindDeviceView = null;
        optionView.setOnClickListener(null);
        optionView = null;
        syncDeviceDataView.setOnClickListener(null);
        syncDeviceDataView = null;
        sportsRankView.setOnClickListener(null);
        sportsRankView = null;

        deviceCardSpringView.setOnClickListener(null);
        deviceCardSpringView = null;
        deviceAlarmClockView.setOnClickListener(null);
        deviceAlarmClockView = null;
        deviceChatMessagesView.setOnClickListener(null);
        deviceChatMessagesView = null;
        deviceDataStorageView.setOnClickListener(null);
        deviceDataStorageView = null;
        deviceBindView.setOnClickListener(null);
        deviceBindView = null;
        deviceUnbindView.setOnClickListener(null);
        deviceUnbindView = null;
        deviceRateSettingsView.setOnClickListener(null);
        deviceRateSettingsView = null;
        deviceNotificationSettingsView.setOnClickListener(null);
        deviceNotificationSettingsView = null;
        deviceInterfaceSettingsView.setOnClickListener(null);
        deviceInterfaceSettingsView = null;
        historySyncView.setOnClickListener(null);
        historySyncView = null;
        // The extra views get the same listener removal. The list is cleared rather than nulled
        // because the field is final.
        for (View extraView : extraClickViews) {
            extraView.setOnClickListener(null);
        }
        extraClickViews.clear();
    }
}
