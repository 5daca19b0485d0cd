/*
 * Connects DeviceManagerFragment to its inflated layout. The constructor looks up each required
 * view by id, stores most of them in the fragment's fields, and attaches click listeners that
 * forward to the fragment's single onViewClicked(View) method. Three views, the reconnect text and
 * the two unbind rows, are both stored and clickable; fifteen more only get listeners and are
 * never stored. Any missing id or wrong view type makes the constructor throw, so the layout and
 * these lookups must change together.
 */
package com.ixrorio.tiyu.mvp.deviceManage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorio.tiyu.R;

public class DeviceManagerFragment_ViewBinding implements Unbinder {
    /**
     * Must be constructed on the main thread. target is final so each anonymous listener below can
     * capture it, and each listener keeps the fragment referenced for as long as its view holds
     * that listener.
     */
    @UiThread
    public DeviceManagerFragment_ViewBinding(final DeviceManagerFragment target, View source) {
        // findRequiredView without a type only requires the id to exist, so this field receives a
        // plain View.
        target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.tvDeviceMac = Utils.findRequiredViewAsType(source, R.id.tv_device_mac, "field 'tvDeviceMac'", TextView.class);
        target.tvDeviceConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_connect_status, "field 'tvDeviceConnectStatus'", TextView.class);
        target.tvBatteryData = Utils.findRequiredViewAsType(source, R.id.tv_battery_data, "field 'tvBatteryData'", TextView.class);
        target.rbBattery = Utils.findRequiredViewAsType(source, R.id.rb_battery, "field 'rbBattery'", ProgressBar.class);

        View view;
        // The description names both the field and the method, so a missing tv_reconnect id
        // produces an error mentioning both.
        view = Utils.findRequiredView(source, R.id.tv_reconnect, "field 'tvReconnect' and method 'onViewClicked'");
        // castView checks the view already found against TextView and throws IllegalStateException
        // if it is another type.
        target.tvReconnect = Utils.castView(view, R.id.tv_reconnect, "field 'tvReconnect'", TextView.class);
        // Every click binding uses ButterKnife's DebouncingOnClickListener, which drops rapid
        // repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // CircularProgressBar comes from an external library; the type check works the same way as
        // for platform views.
        target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circularProgressBar, "field 'circularProgressBar'", CircularProgressBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

        View view2;
        // The unbind-and-delete row follows the same pattern as tv_reconnect: it is stored in a
        // field and wired to onViewClicked.
        view2 = Utils.findRequiredView(source, R.id.rl_unbind_delete_device, "field 'rlUnbindDeleteDevice' and method 'onViewClicked'");
        target.rlUnbindDeleteDevice = Utils.castView(view2, R.id.rl_unbind_delete_device, "field 'rlUnbindDeleteDevice'", RelativeLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view3;
        view3 = Utils.findRequiredView(source, R.id.rl_unbind_device, "field 'rlUnbindDevice' and method 'onViewClicked'");
        target.rlUnbindDevice = Utils.castView(view3, R.id.rl_unbind_device, "field 'rlUnbindDevice'", RelativeLayout.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here to scrollview the views are only stored. None of them gets a listener, so taps
        // on them do not reach onViewClicked through this binding.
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
        target.tvDeviceMettData = Utils.findRequiredViewAsType(source, R.id.tv_device_met_data, "field 'tvDeviceMettData'", TextView.class);
        target.tvBloodPressureTag = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_tag, "field 'tvBloodPressureTag'", TextView.class);
        target.tvBloodOxygenTag = Utils.findRequiredViewAsType(source, R.id.tv_blood_oxygen_tag, "field 'tvBloodOxygenTag'", TextView.class);
        target.tvTemperatureDataTag = Utils.findRequiredViewAsType(source, R.id.tv_temperature_data_tag, "field 'tvTemperatureDataTag'", TextView.class);
        target.tvSleepHourData = Utils.findRequiredViewAsType(source, R.id.tv_sleep_hour_data, "field 'tvSleepHourData'", TextView.class);
        target.tvSleepMinuteData = Utils.findRequiredViewAsType(source, R.id.tv_sleep_minute_data, "field 'tvSleepMinuteData'", TextView.class);
        target.ivDeviceCover = Utils.findRequiredViewAsType(source, R.id.iv_device_cover, "field 'ivDeviceCover'", ImageView.class);
        // NestedScrollView comes from androidx.core, so the layout must use that class, or a
        // subclass of it, for this cast to pass.
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);

        View view4;
        // From here on each view only gets a listener. It is held in a local that is dropped when
        // the constructor ends, so neither this class nor the fragment keeps a reference to it.
        view4 = Utils.findRequiredView(source, R.id.pageBackListen, "method 'onViewClicked'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener here calls the same onViewClicked(View). The fragment can tell
                // the eighteen sources apart only through the view passed in, for example by its
                // id.
                target.onViewClicked(v);
            }
        });

        View view5;
        view5 = Utils.findRequiredView(source, R.id.pageBackRight, "method 'onViewClicked'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view6;
        // Adding a clickable row means adding a block like this one and making onViewClicked
        // respond to that view. A required lookup for an id absent from the layout makes the whole
        // binding throw.
        view6 = Utils.findRequiredView(source, R.id.ll_blood_oxygen, "method 'onViewClicked'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view7;
        view7 = Utils.findRequiredView(source, R.id.ll_system_view, "method 'onViewClicked'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view8;
        view8 = Utils.findRequiredView(source, R.id.ll_barometric_view, "method 'onViewClicked'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view9;
        view9 = Utils.findRequiredView(source, R.id.ll_blood_pressure_view, "method 'onViewClicked'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view10;
        view10 = Utils.findRequiredView(source, R.id.ll_pressure_view, "method 'onViewClicked'");
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view11;
        view11 = Utils.findRequiredView(source, R.id.ll_find_device_view, "method 'onViewClicked'");
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view12;
        view12 = Utils.findRequiredView(source, R.id.ll_step_rule_view, "method 'onViewClicked'");
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view13;
        // Each block is independent of the others, but a failed lookup stops the constructor
        // before any later block runs.
        view13 = Utils.findRequiredView(source, R.id.ll_device_setting_view, "method 'onViewClicked'");
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view14;
        view14 = Utils.findRequiredView(source, R.id.ll_heart_rate_view, "method 'onViewClicked'");
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view15;
        view15 = Utils.findRequiredView(source, R.id.ll_temperature_view, "method 'onViewClicked'");
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view16;
        view16 = Utils.findRequiredView(source, R.id.rl_sleep_view, "method 'onViewClicked'");
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view17;
        view17 = Utils.findRequiredView(source, R.id.rl_target_step_view, "method 'onViewClicked'");
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view18;
        // This is the last click binding. When the constructor returns, every stored field is set,
        // since each lookup above either succeeded or threw.
        view18 = Utils.findRequiredView(source, R.id.rl_sport_view, "method 'onViewClicked'");
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * unbind performs no work, so the fields and listeners set in the constructor remain after it
     * returns.
     */
    @Override
    public void unbind() {
    }

}
