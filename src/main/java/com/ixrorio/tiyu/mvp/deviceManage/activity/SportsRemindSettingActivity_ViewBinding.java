/*
 * Connects SportsRemindSettingActivity to its layout. The constructor finds each view by id in
 * source and assigns the activity's annotated fields. The four switch icons and the option text
 * also get a debouncing listener that passes the clicked view to onViewClicked. The three tip
 * texts are bound as fields only. unbind, callable once, nulls all eight activity fields and
 * removes the five listeners.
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

public class SportsRemindSettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind, and unbind uses it to detect a repeated
     * call.
     */
    private SportsRemindSettingActivity target;
    /**
     * The five views with listeners are kept here so unbind can remove the listeners after the
     * activity's fields are nulled.
     */
    private View temperatureRemindView;
    private View heartRemindView;
    private View bloodPressureRemindView;
    private View bloodOxygenRemindView;
    private View optionView;

    @UiThread
    public SportsRemindSettingActivity_ViewBinding(final SportsRemindSettingActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names both the field and the method. It appears in the exception thrown
        // when the id is missing from source.
        view = Utils.findRequiredView(source, 2131362256, "field 'ivTemperatureRemindStatus' and method 'onViewClicked'");
        // This is the same view object as the one stored below. castView only checks that it is an
        // ImageView.
        target.ivTemperatureRemindStatus = Utils.castView(view, 2131362256, "field 'ivTemperatureRemindStatus'", ImageView.class);
        temperatureRemindView = view;
        // The toggle logic lives in onViewClicked, which branches on the view id. This listener's
        // debouncing comes before the activity's own interval check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362197, "field 'ivHeartRemindStatus' and method 'onViewClicked'");
        target.ivHeartRemindStatus = Utils.castView(view, 2131362197, "field 'ivHeartRemindStatus'", ImageView.class);
        heartRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362157, "field 'ivBloodPressureRemindStatus' and method 'onViewClicked'");
        target.ivBloodPressureRemindStatus = Utils.castView(view, 2131362157, "field 'ivBloodPressureRemindStatus'", ImageView.class);
        bloodPressureRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362156, "field 'ivBloodOxygenRemindStatus' and method 'onViewClicked'");
        target.ivBloodOxygenRemindStatus = Utils.castView(view, 2131362156, "field 'ivBloodOxygenRemindStatus'", ImageView.class);
        bloodOxygenRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvOption is both a field, whose label and style initData sets, and a click target that
        // starts the emergency contact flow.
        view = Utils.findRequiredView(source, 2131363135, "field 'tvOption' and method 'onViewClicked'");
        target.tvOption = Utils.castView(view, 2131363135, "field 'tvOption'", TextView.class);
        optionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three are field-only bindings with no listener, so unbind only has to null the
        // fields.
        target.tvHeartRateAlertTips = Utils.findRequiredViewAsType(source, 2131363088, "field 'tvHeartRateAlertTips'", TextView.class);
        target.tvBloodPressureAlertTips = Utils.findRequiredViewAsType(source, 2131362982, "field 'tvBloodPressureAlertTips'", TextView.class);
        target.tvBloodOxygenAlertTips = Utils.findRequiredViewAsType(source, 2131362979, "field 'tvBloodOxygenAlertTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SportsRemindSettingActivity target = this.target;
        // A second unbind throws here, before any view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTemperatureRemindStatus = null;
        target.ivHeartRemindStatus = null;
        target.ivBloodPressureRemindStatus = null;
        target.ivBloodOxygenRemindStatus = null;
        target.tvOption = null;
        target.tvHeartRateAlertTips = null;
        target.tvBloodPressureAlertTips = null;
        target.tvBloodOxygenAlertTips = null;

        // Each anonymous listener captures the activity, so removing it releases that reference
        // held by the view.
        temperatureRemindView.setOnClickListener(null);
        temperatureRemindView = null;
        heartRemindView.setOnClickListener(null);
        heartRemindView = null;
        bloodPressureRemindView.setOnClickListener(null);
        bloodPressureRemindView = null;
        bloodOxygenRemindView.setOnClickListener(null);
        bloodOxygenRemindView = null;
        optionView.setOnClickListener(null);
        optionView = null;
    }
}
