/*
 * Looks up each view the home fragment needs inside the inflated layout and stores it in the
 * matching field of the target. It also wires nine views to the target's single onViewClicked
 * handler through debouncing listeners. The constructor fills every field in one pass, so it must
 * run on the UI thread once the layout exists. unbind undoes the work: it clears every field the
 * constructor set and removes each listener it attached. A second unbind call finds target null
 * and returns at once.
 */
package com.ixrorio.tiyu.mvp.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment2_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fragment's fields later; set to null by unbind, which marks
     * this binder as released.
     */
    private HomeFragment2 target;

    /**
     * Holds every view that got a click listener, including three that are never stored in a
     * field, so unbind can detach all of them.
     */
    private View[] clickViews;

    /**
     * The source is the root of the inflated layout. Each required lookup fails with an exception
     * naming the field or method in its description string when the id is absent or the view has
     * the wrong type, so a layout change that drops or retypes a view breaks here rather than
     * later.
     */
    @UiThread
    public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
        this.target = target;
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131231356, "field 'refreshLayout'", SmartRefreshLayout.class);
        // A view that is both a field and a click source is found once and then cast, so the
        // stored field and the listener refer to the same instance.
        View view2 = Utils.findRequiredView(source, 2131231531, "field 'tvGreetings' and method 'onViewClicked'");
        target.tvGreetings = Utils.castView(view2, 2131231531, "field 'tvGreetings'", TextView.class);
        // A debouncing listener ignores further clicks until its posted re-enable runs on the main
        // thread, so a quick double tap reaches onViewClicked only once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click source shares this one handler, which receives the clicked view and
                // must tell the sources apart by that view.
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, 2131231053, "field 'ivWatchStatus' and method 'onViewClicked'");
        target.ivWatchStatus = Utils.castView(view3, 2131231053, "field 'ivWatchStatus'", ImageView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Stored as a plain View, so no cast is needed and any view type in the layout is
        // accepted.
        target.viewStatusBar = Utils.findRequiredView(source, 2131231655, "field 'viewStatusBar'");
        target.circularProgressBar = Utils.findRequiredViewAsType(source, 2131230877, "field 'circularProgressBar'", CircularProgressBar.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, 2131231585, "field 'tv_progress'", TextView.class);
        target.rvGridMenu = Utils.findRequiredViewAsType(source, 2131231317, "field 'rvGridMenu'", RecyclerView.class);
        // This id comes from the Material library's R class rather than the app's own ids, so the
        // layout must give the scroll view that id.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // Kept as a plain View so the fragment can show, hide or position the whole block without
        // knowing its layout type.
        target.layout_home_daily_watch_sports_data = Utils.findRequiredView(source, 2131231061, "field 'layout_home_daily_watch_sports_data'");
        target.banner = Utils.findRequiredViewAsType(source, 2131230816, "field 'banner'", Banner.class);
        target.rv_consult_experts = Utils.findRequiredViewAsType(source, 2131231316, "field 'rv_consult_experts'", RecyclerView.class);
        target.rv_service_recommend = Utils.findRequiredViewAsType(source, 2131231320, "field 'rv_service_recommend'", RecyclerView.class);
        View view4 = Utils.findRequiredView(source, 2131231052, "field 'ivWatchDataCloseOpen' and method 'onViewClicked'");
        target.ivWatchDataCloseOpen = Utils.castView(view4, 2131231052, "field 'ivWatchDataCloseOpen'", ImageView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTargetStepNum = Utils.findRequiredViewAsType(source, 2131231619, "field 'tvTargetStepNum'", TextView.class);
        target.tvCurrentStepNum = Utils.findRequiredViewAsType(source, 2131231491, "field 'tvCurrentStepNum'", TextView.class);
        target.tvCurrentKal = Utils.findRequiredViewAsType(source, 2131231489, "field 'tvCurrentKal'", TextView.class);
        target.rlTestingTips = Utils.findRequiredViewAsType(source, 2131231301, "field 'rlTestingTips'", RelativeLayout.class);
        View view5 = Utils.findRequiredView(source, 2131231609, "field 'tvSportsQualityStatus' and method 'onViewClicked'");
        target.tvSportsQualityStatus = Utils.castView(view5, 2131231609, "field 'tvSportsQualityStatus'", TextView.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHealthMonitoringStatus = Utils.findRequiredViewAsType(source, 2131231534, "field 'tvHealthMonitoringStatus'", TextView.class);
        View view6 = Utils.findRequiredView(source, 2131231109, "field 'llSportsMonitoringView' and method 'onViewClicked'");
        target.llSportsMonitoringView = Utils.castView(view6, 2131231109, "field 'llSportsMonitoringView'", LinearLayout.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivHeartStatus = Utils.findRequiredViewAsType(source, 2131231027, "field 'ivHeartStatus'", ImageView.class);
        target.ivSportsStatus = Utils.findRequiredViewAsType(source, 2131231047, "field 'ivSportsStatus'", ImageView.class);
        target.llSportsQualityValue = Utils.findRequiredViewAsType(source, 2131231110, "field 'llSportsQualityValue'", LinearLayout.class);
        View view7 = Utils.findRequiredView(source, 2131231022, "field 'ivExpertConsultation' and method 'onViewClicked'");
        target.ivExpertConsultation = Utils.castView(view7, 2131231022, "field 'ivExpertConsultation'", ImageView.class);
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvServiceRecommend = Utils.findRequiredViewAsType(source, 2131231598, "field 'tvServiceRecommend'", TextView.class);
        target.tvIndicatorsName1 = Utils.findRequiredViewAsType(source, 2131231545, "field 'tvIndicatorsName1'", TextView.class);
        target.tvIndicatorsName2 = Utils.findRequiredViewAsType(source, 2131231546, "field 'tvIndicatorsName2'", TextView.class);
        target.tvIndicatorsValue1 = Utils.findRequiredViewAsType(source, 2131231549, "field 'tvIndicatorsValue1'", TextView.class);
        target.tvIndicatorsValue2 = Utils.findRequiredViewAsType(source, 2131231550, "field 'tvIndicatorsValue2'", TextView.class);
        target.tvIndicatorsUnit1 = Utils.findRequiredViewAsType(source, 2131231547, "field 'tvIndicatorsUnit1'", TextView.class);
        target.tvIndicatorsUnit2 = Utils.findRequiredViewAsType(source, 2131231548, "field 'tvIndicatorsUnit2'", TextView.class);
        target.tvTagValue1 = Utils.findRequiredViewAsType(source, 2131231617, "field 'tvTagValue1'", TextView.class);
        target.tvTagValue2 = Utils.findRequiredViewAsType(source, 2131231618, "field 'tvTagValue2'", TextView.class);
        target.llIndicatorsValue1 = Utils.findRequiredViewAsType(source, 2131231089, "field 'llIndicatorsValue1'", LinearLayout.class);
        target.llIndicatorsValue2 = Utils.findRequiredViewAsType(source, 2131231090, "field 'llIndicatorsValue2'", LinearLayout.class);
        target.layout_home_body_condition_data = Utils.findRequiredView(source, 2131231060, "field 'layout_home_body_condition_data'");
        // The following views only get a listener and are never stored on the fragment, so
        // clickViews is the only reference this binder keeps to them.
        View view8 = Utils.findRequiredView(source, 2131231084, "method 'onViewClicked'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view9 = Utils.findRequiredView(source, 2131231043, "method 'onViewClicked'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view10 = Utils.findRequiredView(source, 2131231278, "method 'onViewClicked'");
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Collected only for unbind; the order does not matter because each entry gets the same
        // treatment.
        clickViews = new View[] {view2, view3, view4, view5, view6, view7, view8, view9, view10};
    }

    /**
     * Safe to call more than once: the first call clears everything and any later call stops at
     * the null check.
     */
    @Override
    public void unbind() {
        HomeFragment2 target = this.target;
        if (target == null) {
            return;
        }
        // Cleared before the fields so that a repeated call, even one made after a failure further
        // down, returns early instead of working on a released fragment.
        this.target = null;
        target.refreshLayout = null;
        target.tvGreetings = null;
        target.ivWatchStatus = null;
        target.viewStatusBar = null;
        target.circularProgressBar = null;
        target.tv_progress = null;
        target.rvGridMenu = null;
        target.scrollView = null;
        target.layout_home_daily_watch_sports_data = null;
        target.banner = null;
        target.rv_consult_experts = null;
        target.rv_service_recommend = null;
        target.ivWatchDataCloseOpen = null;
        target.tvTargetStepNum = null;
        target.tvCurrentStepNum = null;
        target.tvCurrentKal = null;
        target.rlTestingTips = null;
        target.tvSportsQualityStatus = null;
        target.tvHealthMonitoringStatus = null;
        target.llSportsMonitoringView = null;
        target.ivHeartStatus = null;
        target.ivSportsStatus = null;
        target.llSportsQualityValue = null;
        target.ivExpertConsultation = null;
        target.tvServiceRecommend = null;
        target.tvIndicatorsName1 = null;
        target.tvIndicatorsName2 = null;
        target.tvIndicatorsValue1 = null;
        target.tvIndicatorsValue2 = null;
        target.tvIndicatorsUnit1 = null;
        target.tvIndicatorsUnit2 = null;
        target.tvTagValue1 = null;
        target.tvTagValue2 = null;
        target.llIndicatorsValue1 = null;
        target.llIndicatorsValue2 = null;
        target.layout_home_body_condition_data = null;
        // Each anonymous listener captures the fragment, so removing the listeners keeps the views
        // from holding the fragment alive after unbind.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        // Dropping the array releases the binder's last references to the click views.
        clickViews = null;
    }
}
