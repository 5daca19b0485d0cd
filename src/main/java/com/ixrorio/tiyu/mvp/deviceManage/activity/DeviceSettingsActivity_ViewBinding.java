/*
 * Binds DeviceSettingsActivity's layout. The two toggle images and the version text go into the
 * activity's fields. The two images, plus the reset and unbind text views, send clicks to
 * onViewClicked. The four clickable views are held privately so unbind can detach their listeners.
 * unbind clears everything once and throws if called again.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class DeviceSettingsActivity_ViewBinding implements Unbinder {
    private DeviceSettingsActivity target;

    private View view2131362159;
    private View view2131362257;
    private View view2131363273;
    private View view2131362633;

    @UiThread
    public DeviceSettingsActivity_ViewBinding(final DeviceSettingsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_bright_screen, "field 'ivBrightScreen' and method 'onViewClicked'");
        target.ivBrightScreen = Utils.castView(view, R.id.iv_bright_screen, "field 'ivBrightScreen'", ImageView.class);
        view2131362159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_time_format, "field 'ivTimeFormat' and method 'onViewClicked'");
        target.ivTimeFormat = Utils.castView(view, R.id.iv_time_format, "field 'ivTimeFormat'", ImageView.class);
        view2131362257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The version text only needs a typed lookup. It gets no listener, so it has no private
        // view field.
        target.tvDeviceVersion = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'tvDeviceVersion'", TextView.class);
        // The unbind and reset views are bound for clicks only. The activity has no field for
        // them, so only these private fields hold them.
        view = Utils.findRequiredView(source, R.id.tv_unbind, "method 'onViewClicked'");
        view2131363273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recover, "method 'onViewClicked'");
        view2131362633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceSettingsActivity target = this.target;
        // A second unbind throws instead of acting on already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBrightScreen = null;
        target.ivTimeFormat = null;
        target.tvDeviceVersion = null;

        // Each listener is removed before its stored reference is dropped, so no view keeps a
        // listener that captures the activity.
        view2131362159.setOnClickListener(null);
        view2131362159 = null;
        view2131362257.setOnClickListener(null);
        view2131362257 = null;
        view2131363273.setOnClickListener(null);
        view2131363273 = null;
        view2131362633.setOnClickListener(null);
        view2131362633 = null;
    }
}
