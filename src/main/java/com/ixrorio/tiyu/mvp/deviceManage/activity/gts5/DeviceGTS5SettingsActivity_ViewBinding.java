/*
 * Connects DeviceGTS5SettingsActivity to its layout. The constructor finds each required view in
 * source, assigns the typed ones into the activity's fields, and gives the nine clickable views a
 * debouncing listener that forwards the tapped view to onViewClicked. unbind reverses this: it
 * nulls the activity's fields, removes every listener and drops its own references. It may be
 * called only once per binding.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.vodcommon.R;

public class DeviceGTS5SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind is detected.
     */
    private DeviceGTS5SettingsActivity target;

    /**
     * Each clickable view is kept so that unbind can remove its listener. The finish, reset and
     * three picker rows are kept only for that, since the activity has no field for them.
     */
    private View brightScreenView;

    private View timeFormatView;

    private View autoMeasurementView;

    private View permissionSettingsView;

    private View finishView;

    private View resetDeviceView;

    private View intervalPickerView;

    private View startTimePickerView;

    private View endTimePickerView;

    @UiThread
    public DeviceGTS5SettingsActivity_ViewBinding(final DeviceGTS5SettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source. The description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_bright_screen, "field 'ivBrightScreen' and method 'onViewClicked'");
        // castView checks that the view is an ImageView before it is stored in the activity's
        // field.
        target.ivBrightScreen = Utils.castView(view, R.id.iv_bright_screen, "field 'ivBrightScreen'", ImageView.class);
        brightScreenView = view;
        // The anonymous listener captures target, so the activity stays reachable from the view
        // until unbind removes it. Clicks pass this listener's debounce before reaching the 800 ms
        // check in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_time_format, "field 'ivTimeFormat' and method 'onViewClicked'");
        target.ivTimeFormat = Utils.castView(view, R.id.iv_time_format, "field 'ivTimeFormat'", ImageView.class);
        timeFormatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Labels get only a typed lookup and no click handler.
        target.tvDeviceVersion = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'tvDeviceVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_auto_measurement_status, "field 'ivAutoMeasurementStatus' and method 'onViewClicked'");
        target.ivAutoMeasurementStatus = Utils.castView(view, R.id.iv_auto_measurement_status, "field 'ivAutoMeasurementStatus'", ImageView.class);
        autoMeasurementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three detection labels are written by initData and the pickers. The interval label
        // is also written by the delayed runnable, which null-checks it.
        target.tv_interval_time = Utils.findRequiredViewAsType(source, R.id.tv_interval_time, "field 'tv_interval_time'", TextView.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_device_permission_settings, "field 'rlDevicePermissionSettings' and method 'onViewClicked'");
        target.rlDevicePermissionSettings = Utils.castView(view, R.id.rl_device_permission_settings, "field 'rlDevicePermissionSettings'", RelativeLayout.class);
        permissionSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This row and the four after it have no field in the activity; only the listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_device, "method 'onViewClicked'");
        resetDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.interval_picker, "method 'onViewClicked'");
        intervalPickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_time_picker, "method 'onViewClicked'");
        startTimePickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time_picker, "method 'onViewClicked'");
        endTimePickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceGTS5SettingsActivity target = this.target;
        // A second unbind fails here instead of dereferencing views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first; the local copy serves the rest of the method.
        this.target = null;

        // After this, any activity code that touches these fields, such as the delayed
        // interval-label update, sees null.
        target.ivBrightScreen = null;
        target.ivTimeFormat = null;
        target.tvDeviceVersion = null;
        target.ivAutoMeasurementStatus = null;
        target.tv_interval_time = null;
        target.tv_start_time = null;
        target.tv_end_time = null;
        target.rlDevicePermissionSettings = null;

        // Removing each listener drops the anonymous object that held the activity, then the view
        // reference itself is released.
        brightScreenView.setOnClickListener(null);
        brightScreenView = null;
        timeFormatView.setOnClickListener(null);
        timeFormatView = null;
        autoMeasurementView.setOnClickListener(null);
        autoMeasurementView = null;
        permissionSettingsView.setOnClickListener(null);
        permissionSettingsView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        resetDeviceView.setOnClickListener(null);
        resetDeviceView = null;
        intervalPickerView.setOnClickListener(null);
        intervalPickerView = null;
        startTimePickerView.setOnClickListener(null);
        startTimePickerView = null;
        endTimePickerView.setOnClickListener(null);
        endTimePickerView = null;
    }
}
