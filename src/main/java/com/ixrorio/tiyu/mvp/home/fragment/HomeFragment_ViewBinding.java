/*
 * Binds the home fragment's views through ButterKnife's Unbinder contract. The constructor finds
 * each view in the source hierarchy by resource id, casts it to the declared type and stores it in
 * the matching field of the fragment. Twelve of those views also get a debouncing click listener
 * that forwards to the fragment's onViewClicked. The binding keeps its own reference to each of
 * the twelve clickable views so that unbind can detach their listeners later. unbind nulls every
 * view field on the fragment, removes all twelve listeners, and rejects any call after the first.
 */
package com.ixrorio.tiyu.mvp.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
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

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is set in the constructor and cleared to null as
     * the first act of unbind, and that null is how a repeated unbind is detected.
     */
    private HomeFragment target;

    /**
     * These views are held only so unbind can call setOnClickListener(null) on them. Each listener
     * is an anonymous class that captures the fragment, so a listener left attached would keep the
     * fragment reachable from its view.
     */
    private View tvGreetingsView;
    private View ivWatchStatusView;
    private View ivWatchDataCloseOpenView;
    private View tvSportsQualityStatusView;
    private View llSportsMonitoringView;
    private View ivExpertConsultationView;
    private View ivHomeReportView;
    private View ivHomeServiceView;
    private View tvSportsRankingView;
    /**
     * These three views have click handling only. The fragment has no field for them, so this
     * binding holds the only reference used to detach them later.
     */
    private View clickTargetOne;
    private View clickTargetTwo;
    private View clickTargetThree;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131362739, "field 'refreshLayout'", SmartRefreshLayout.class);
        // A view that is both a field and a click target is found once as a plain View, cast into
        // the fragment field, remembered in this binding and given a listener. The description
        // names both the field and the method, so a lookup failure points at both.
        View view = Utils.findRequiredView(source, 2131363080, "field 'tvGreetings' and method 'onViewClicked'");
        target.tvGreetings = Utils.castView(view, 2131363080, "field 'tvGreetings'", TextView.class);
        this.tvGreetingsView = view;
        // DebouncingOnClickListener ignores further clicks until the UI thread re-enables it, so a
        // rapid double tap reaches onViewClicked once. Every listener here calls the same method,
        // which has to tell the views apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, 2131362269, "field 'ivWatchStatus' and method 'onViewClicked'");
        target.ivWatchStatus = Utils.castView(view2, 2131362269, "field 'ivWatchStatus'", ImageView.class);
        this.ivWatchStatusView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // viewStatusBar is stored as a plain View, so no cast is applied and any view class at
        // this id is accepted. The same holds for the two layout_home fields.
        target.viewStatusBar = Utils.findRequiredView(source, 2131363321, "field 'viewStatusBar'");
        target.circularProgressBar = Utils.findRequiredViewAsType(source, 2131361981, "field 'circularProgressBar'", CircularProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, 2131363161, "field 'tvProgress'", TextView.class);
        target.rvGridMenu = Utils.findRequiredViewAsType(source, 2131362684, "field 'rvGridMenu'", RecyclerView.class);
        // Unlike the numeric ids around it, this id is taken from the material library's R class
        // imported at the top. The view found there must still be a NestedScrollView, or the cast
        // fails.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.layout_home_daily_watch_sports_data = Utils.findRequiredView(source, 2131362279, "field 'layout_home_daily_watch_sports_data'");
        target.banner = Utils.findRequiredViewAsType(source, 2131361894, "field 'banner'", Banner.class);
        target.rv_consult_experts = Utils.findRequiredViewAsType(source, 2131362681, "field 'rv_consult_experts'", RecyclerView.class);
        target.rv_service_recommend = Utils.findRequiredViewAsType(source, 2131362698, "field 'rv_service_recommend'", RecyclerView.class);
        View view3 = Utils.findRequiredView(source, 2131362268, "field 'ivWatchDataCloseOpen' and method 'onViewClicked'");
        target.ivWatchDataCloseOpen = Utils.castView(view3, 2131362268, "field 'ivWatchDataCloseOpen'", ImageView.class);
        this.ivWatchDataCloseOpenView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTargetStepNum = Utils.findRequiredViewAsType(source, 2131363236, "field 'tvTargetStepNum'", TextView.class);
        target.tvCurrentStepNum = Utils.findRequiredViewAsType(source, 2131363016, "field 'tvCurrentStepNum'", TextView.class);
        target.tvCurrentKal = Utils.findRequiredViewAsType(source, 2131363014, "field 'tvCurrentKal'", TextView.class);
        target.rlTestingTips = Utils.findRequiredViewAsType(source, 2131362654, "field 'rlTestingTips'", RelativeLayout.class);
        View view4 = Utils.findRequiredView(source, 2131363216, "field 'tvSportsQualityStatus' and method 'onViewClicked'");
        target.tvSportsQualityStatus = Utils.castView(view4, 2131363216, "field 'tvSportsQualityStatus'", TextView.class);
        this.tvSportsQualityStatusView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHealthMonitoringStatus = Utils.findRequiredViewAsType(source, 2131363087, "field 'tvHealthMonitoringStatus'", TextView.class);
        // The fragment's field and this binding's field share the name llSportsMonitoringView. The
        // fragment's copy is typed LinearLayout for use in its code, while this one is the untyped
        // reference kept only for clearing the listener.
        View view5 = Utils.findRequiredView(source, 2131362372, "field 'llSportsMonitoringView' and method 'onViewClicked'");
        target.llSportsMonitoringView = Utils.castView(view5, 2131362372, "field 'llSportsMonitoringView'", LinearLayout.class);
        this.llSportsMonitoringView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivHeartStatus = Utils.findRequiredViewAsType(source, 2131362198, "field 'ivHeartStatus'", ImageView.class);
        target.ivSportsStatus = Utils.findRequiredViewAsType(source, 2131362249, "field 'ivSportsStatus'", ImageView.class);
        target.llSportsQualityValue = Utils.findRequiredViewAsType(source, 2131362373, "field 'llSportsQualityValue'", LinearLayout.class);
        View view6 = Utils.findRequiredView(source, 2131362187, "field 'ivExpertConsultation' and method 'onViewClicked'");
        target.ivExpertConsultation = Utils.castView(view6, 2131362187, "field 'ivExpertConsultation'", ImageView.class);
        this.ivExpertConsultationView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvServiceRecommend = Utils.findRequiredViewAsType(source, 2131363200, "field 'tvServiceRecommend'", TextView.class);
        target.tvIndicatorsName1 = Utils.findRequiredViewAsType(source, 2131363104, "field 'tvIndicatorsName1'", TextView.class);
        target.tvIndicatorsName2 = Utils.findRequiredViewAsType(source, 2131363105, "field 'tvIndicatorsName2'", TextView.class);
        target.tvIndicatorsValue1 = Utils.findRequiredViewAsType(source, 2131363108, "field 'tvIndicatorsValue1'", TextView.class);
        target.tvIndicatorsValue2 = Utils.findRequiredViewAsType(source, 2131363109, "field 'tvIndicatorsValue2'", TextView.class);
        target.tvIndicatorsUnit1 = Utils.findRequiredViewAsType(source, 2131363106, "field 'tvIndicatorsUnit1'", TextView.class);
        target.tvIndicatorsUnit2 = Utils.findRequiredViewAsType(source, 2131363107, "field 'tvIndicatorsUnit2'", TextView.class);
        target.tvTagValue1 = Utils.findRequiredViewAsType(source, 2131363233, "field 'tvTagValue1'", TextView.class);
        target.tvTagValue2 = Utils.findRequiredViewAsType(source, 2131363234, "field 'tvTagValue2'", TextView.class);
        target.llIndicatorsValue1 = Utils.findRequiredViewAsType(source, 2131362325, "field 'llIndicatorsValue1'", LinearLayout.class);
        target.llIndicatorsValue2 = Utils.findRequiredViewAsType(source, 2131362326, "field 'llIndicatorsValue2'", LinearLayout.class);
        target.layout_home_body_condition_data = Utils.findRequiredView(source, 2131362278, "field 'layout_home_body_condition_data'");
        View view7 = Utils.findRequiredView(source, 2131362199, "field 'ivHomeReport' and method 'onViewClicked'");
        target.ivHomeReport = Utils.castView(view7, 2131362199, "field 'ivHomeReport'", ImageView.class);
        this.ivHomeReportView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view8 = Utils.findRequiredView(source, 2131362200, "field 'ivHomeService' and method 'onViewClicked'");
        target.ivHomeService = Utils.castView(view8, 2131362200, "field 'ivHomeService'", ImageView.class);
        this.ivHomeServiceView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDailySports = Utils.findRequiredViewAsType(source, 2131363028, "field 'tvDailySports'", TextView.class);
        View view9 = Utils.findRequiredView(source, 2131363218, "field 'tvSportsRanking' and method 'onViewClicked'");
        target.tvSportsRanking = Utils.castView(view9, 2131363218, "field 'tvSportsRanking'", TextView.class);
        this.tvSportsRankingView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlReportServiceView = Utils.findRequiredViewAsType(source, 2131362632, "field 'rlReportServiceView'", RelativeLayout.class);
        // The description names only the method, because no fragment field receives this view. The
        // reference lives solely in clickTargetOne, and the next two blocks follow the same
        // pattern.
        View view10 = Utils.findRequiredView(source, 2131362314, "method 'onViewClicked'");
        this.clickTargetOne = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view11 = Utils.findRequiredView(source, 2131362242, "method 'onViewClicked'");
        this.clickTargetTwo = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view12 = Utils.findRequiredView(source, 2131362606, "method 'onViewClicked'");
        this.clickTargetThree = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // target doubles as the bound flag. Null means unbind already ran, so a second call fails
        // at once instead of reaching the listener views, whose references were cleared the first
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so if a later step throws, a retry is rejected rather
        // than repeating part of the work.
        this.target = null;

        // Nulling each field drops the fragment's references into the old view tree. Fragment code
        // that reads these fields after unbind sees null.
        target.refreshLayout = null;
        target.tvGreetings = null;
        target.ivWatchStatus = null;
        target.viewStatusBar = null;
        target.circularProgressBar = null;
        target.tvProgress = null;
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
        target.ivHomeReport = null;
        target.ivHomeService = null;
        target.tvDailySports = null;
        target.tvSportsRanking = null;
        target.rlReportServiceView = null;

        // Each listener is removed from its view before this binding's reference is dropped. The
        // order within each pair matters, because the field is the only way left to reach the
        // view.
        tvGreetingsView.setOnClickListener(null);
        tvGreetingsView = null;
        ivWatchStatusView.setOnClickListener(null);
        ivWatchStatusView = null;
        ivWatchDataCloseOpenView.setOnClickListener(null);
        ivWatchDataCloseOpenView = null;
        tvSportsQualityStatusView.setOnClickListener(null);
        tvSportsQualityStatusView = null;
        llSportsMonitoringView.setOnClickListener(null);
        llSportsMonitoringView = null;
        ivExpertConsultationView.setOnClickListener(null);
        ivExpertConsultationView = null;
        ivHomeReportView.setOnClickListener(null);
        ivHomeReportView = null;
        ivHomeServiceView.setOnClickListener(null);
        ivHomeServiceView = null;
        tvSportsRankingView.setOnClickListener(null);
        tvSportsRankingView = null;
        clickTargetOne.setOnClickListener(null);
        clickTargetOne = null;
        clickTargetTwo.setOnClickListener(null);
        clickTargetTwo = null;
        clickTargetThree.setOnClickListener(null);
        clickTargetThree = null;
    }
}
