/*
 * Binds the views of a health-archives fragment layout to the fragment's fields, wires their click
 * handling, and undoes both on unbind. The constructor looks up each required id in the given
 * source view, casts it to the declared widget type and stores it on the target. Nine of the views
 * also get a debounced click listener that forwards to the target's single onViewClicked(View)
 * handler. Those nine views are kept in this object's own fields so that unbind() can detach their
 * listeners after it has nulled the target's view fields. The constructor runs once before
 * unbind(), and unbind() may run only once.
 */
package com.ixrorio.tiyu.mvp.healthArchives.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.weight.CustomRoundImageView;

/**
 * Implements the library's Unbinder contract, so the owner can release every view reference and
 * listener set up here through one unbind() call.
 */
public class HealthArchivesFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind() sets it to null, and that null also serves as
     * the already-unbound flag.
     */
    private HealthArchivesFragment target;

    /**
     * Views that carry click listeners are kept here for two reasons: tvCheckProject has no field
     * on the target, and unbind() nulls the target's fields before it clears any listeners.
     */
    private View viewTvHistoryReport;
    private View viewBtnCheckReport;
    private View viewTvToConfirm;
    private View viewLlSpecialDetectionItem;
    private View viewLlSpecialDetectionItem2;
    private View viewTvCheckHistoryVision;
    private View viewBtnCheckReportVision;
    private View viewTvCheckProject;
    private View viewIvHeadPhoto2;

    @UiThread
    public HealthArchivesFragment_ViewBinding(HealthArchivesFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType does the lookup and the cast in one step. The quoted text is used
        // only in the error message when the view is missing or has the wrong type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

        target.tvTargetStepNum = Utils.findRequiredViewAsType(source, R.id.tvTargetStepNum, "field 'tvTargetStepNum'", TextView.class);

        target.tvCurrentStepNum = Utils.findRequiredViewAsType(source, R.id.tvCurrentStepNum, "field 'tvCurrentStepNum'", TextView.class);

        target.tvCurrentKal = Utils.findRequiredViewAsType(source, R.id.tvCurrentKal, "field 'tvCurrentKal'", TextView.class);

        target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circularProgressBar, "field 'circularProgressBar'", CircularProgressBar.class);

        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);

        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);

        // Clickable views take two steps. findRequiredView returns the raw View, so the same view
        // can be cast into the field and also kept for listener removal. The description names
        // both the field and the method, so an error points at both bindings.
        view = Utils.findRequiredView(source, R.id.tvHistoryReport, "field 'tvHistoryReport' and method 'onViewClicked'");
        target.tvHistoryReport = Utils.castView(view, R.id.tvHistoryReport, "field 'tvHistoryReport'", TextView.class);
        viewTvHistoryReport = view;
        // The debouncing listener ignores further clicks until the main thread has run its posted
        // reset, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound click lands in this same target method, and the clicked view, passed
                // as v, is the only thing that tells the clicks apart.
                target.onViewClicked(v);
            }
        });

        target.llReportData = Utils.findRequiredViewAsType(source, R.id.ll_report_data, "field 'llReportData'", LinearLayout.class);

        target.tvMatchName = Utils.findRequiredViewAsType(source, R.id.tvMatchName, "field 'tvMatchName'", TextView.class);

        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);

        // This head photo is a field only. The second head photo below is the one that takes
        // clicks.
        target.ivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHeadPhoto'", CustomRoundImageView.class);

        view = Utils.findRequiredView(source, R.id.iv_head_photo2, "field 'ivHeadPhoto2' and method 'onViewClicked'");
        target.ivHeadPhoto2 = Utils.castView(view, R.id.iv_head_photo2, "field 'ivHeadPhoto2'", CustomRoundImageView.class);
        viewIvHeadPhoto2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);

        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);

        // viewLine is kept as a plain View, so there is no cast and no type check for it.
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");

        target.tvEmptyScore = Utils.findRequiredViewAsType(source, R.id.tv_empty_score, "field 'tvEmptyScore'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btnCheckReport, "field 'btnCheckReport' and method 'onViewClicked'");
        target.btnCheckReport = Utils.castView(view, R.id.btnCheckReport, "field 'btnCheckReport'", Button.class);
        viewBtnCheckReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvRefereeName = Utils.findRequiredViewAsType(source, R.id.tvRefereeName, "field 'tvRefereeName'", TextView.class);

        target.tvSubmitStatus = Utils.findRequiredViewAsType(source, R.id.tvSubmitStatus, "field 'tvSubmitStatus'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tvToConfirm, "field 'tvToConfirm' and method 'onViewClicked'");
        target.tvToConfirm = Utils.castView(view, R.id.tvToConfirm, "field 'tvToConfirm'", TextView.class);
        viewTvToConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Each detection category binds an icon, a label and its container as three separate
        // required views. A layout that drops any one of them fails at this point.
        target.ivHealthIcon = Utils.findRequiredViewAsType(source, R.id.ivHealthIcon, "field 'ivHealthIcon'", ImageView.class);

        target.tvHealthDetection = Utils.findRequiredViewAsType(source, R.id.tv_health_detection, "field 'tvHealthDetection'", TextView.class);

        target.llHealthDetection = Utils.findRequiredViewAsType(source, R.id.ll_health_detection, "field 'llHealthDetection'", LinearLayout.class);

        target.ivSportIcon = Utils.findRequiredViewAsType(source, R.id.ivSportIcon, "field 'ivSportIcon'", ImageView.class);

        target.tvSportDetection = Utils.findRequiredViewAsType(source, R.id.tv_sport_detection, "field 'tvSportDetection'", TextView.class);

        target.llSportDetection = Utils.findRequiredViewAsType(source, R.id.ll_sport_detection, "field 'llSportDetection'", LinearLayout.class);

        target.ivMonitorIcon = Utils.findRequiredViewAsType(source, R.id.ivMonitorIcon, "field 'ivMonitorIcon'", ImageView.class);

        target.tvPhysicalMonitor = Utils.findRequiredViewAsType(source, R.id.tv_physical_monitor, "field 'tvPhysicalMonitor'", TextView.class);

        target.llPhysicalMonitor = Utils.findRequiredViewAsType(source, R.id.ll_physical_monitor, "field 'llPhysicalMonitor'", LinearLayout.class);

        target.ivNutritionIcon = Utils.findRequiredViewAsType(source, R.id.ivNutritionIcon, "field 'ivNutritionIcon'", ImageView.class);

        target.tvNutrition = Utils.findRequiredViewAsType(source, R.id.tv_nutrition, "field 'tvNutrition'", TextView.class);

        target.llNutrition = Utils.findRequiredViewAsType(source, R.id.ll_nutrition, "field 'llNutrition'", LinearLayout.class);

        target.ivRisk = Utils.findRequiredViewAsType(source, R.id.iv_risk, "field 'ivRisk'", ImageView.class);

        target.tvRisk = Utils.findRequiredViewAsType(source, R.id.tv_risk, "field 'tvRisk'", TextView.class);

        target.llRisk = Utils.findRequiredViewAsType(source, R.id.ll_risk, "field 'llRisk'", LinearLayout.class);

        target.ivActionIcon = Utils.findRequiredViewAsType(source, R.id.ivActionIcon, "field 'ivActionIcon'", ImageView.class);

        target.tvActionDetection = Utils.findRequiredViewAsType(source, R.id.tvActionDetection, "field 'tvActionDetection'", TextView.class);

        target.llActionDetection = Utils.findRequiredViewAsType(source, R.id.ll_action_detection, "field 'llActionDetection'", LinearLayout.class);

        target.ivBodyIcon = Utils.findRequiredViewAsType(source, R.id.ivBodyIcon, "field 'ivBodyIcon'", ImageView.class);

        target.tvBodyDetection = Utils.findRequiredViewAsType(source, R.id.tvBodyDetection, "field 'tvBodyDetection'", TextView.class);

        target.llBodyDetection = Utils.findRequiredViewAsType(source, R.id.ll_body_detection, "field 'llBodyDetection'", LinearLayout.class);

        target.tvSpecialDetectionName = Utils.findRequiredViewAsType(source, R.id.tvSpecialDetectionName, "field 'tvSpecialDetectionName'", TextView.class);

        target.rlSpecialDetectionInfo = Utils.findRequiredViewAsType(source, R.id.rlSpecialDetectionInfo, "field 'rlSpecialDetectionInfo'", RelativeLayout.class);

        // Both special-detection items route to the same handler as the buttons above. The handler
        // can only tell them apart by the clicked view.
        view = Utils.findRequiredView(source, R.id.llSpecialDetectionItem, "field 'llSpecialDetectionItem' and method 'onViewClicked'");
        target.llSpecialDetectionItem = Utils.castView(view, R.id.llSpecialDetectionItem, "field 'llSpecialDetectionItem'", LinearLayout.class);
        viewLlSpecialDetectionItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.llSpecialDetectionItem2, "field 'llSpecialDetectionItem2' and method 'onViewClicked'");
        target.llSpecialDetectionItem2 = Utils.castView(view, R.id.llSpecialDetectionItem2, "field 'llSpecialDetectionItem2'", LinearLayout.class);
        viewLlSpecialDetectionItem2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.llEmptyData2 = Utils.findRequiredViewAsType(source, R.id.ll_empty_data2, "field 'llEmptyData2'", LinearLayout.class);

        target.tvTestTaskName = Utils.findRequiredViewAsType(source, R.id.tvTestTaskName, "field 'tvTestTaskName'", TextView.class);

        // The vision card repeats the name, time, head photo, history and report-button pattern
        // with its own ids. It also adds left and right value labels.
        target.tvUsernameVision = Utils.findRequiredViewAsType(source, R.id.tvUsernameVision, "field 'tvUsernameVision'", TextView.class);

        target.tvTimeVision = Utils.findRequiredViewAsType(source, R.id.tvTimeVision, "field 'tvTimeVision'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tvCheckHistoryVision, "field 'tvCheckHistoryVision' and method 'onViewClicked'");
        target.tvCheckHistoryVision = Utils.castView(view, R.id.tvCheckHistoryVision, "field 'tvCheckHistoryVision'", TextView.class);
        viewTvCheckHistoryVision = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnCheckReportVision, "field 'btnCheckReportVision' and method 'onViewClicked'");
        target.btnCheckReportVision = Utils.castView(view, R.id.btnCheckReportVision, "field 'btnCheckReportVision'", Button.class);
        viewBtnCheckReportVision = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.ivHeadPhotoVision = Utils.findRequiredViewAsType(source, R.id.iv_head_photo_vision, "field 'ivHeadPhotoVision'", CustomRoundImageView.class);

        target.tvLeftVision = Utils.findRequiredViewAsType(source, R.id.tvLeftVision, "field 'tvLeftVision'", TextView.class);

        target.tvRightVision = Utils.findRequiredViewAsType(source, R.id.tvRightVision, "field 'tvRightVision'", TextView.class);

        target.llVisionCardView = Utils.findRequiredViewAsType(source, R.id.ll_vision_card_view, "field 'llVisionCardView'", LinearLayout.class);

        // tvCheckProject is bound for clicks only. The target has no field for it, so
        // viewTvCheckProject holds its only reference here, and unbind() is the only place its
        // listener is removed.
        view = Utils.findRequiredView(source, R.id.tvCheckProject, "method 'onViewClicked'");
        viewTvCheckProject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the fragment's references to the views and the listeners' references to the
     * fragment. Afterwards the target's view fields are null, so any code that touches them gets a
     * NullPointerException.
     */
    @Override
    @CallSuper
    public void unbind() {
        HealthArchivesFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the rest, so a later call fails at the check above even if
        // a step below throws.
        this.target = null;

        // Every field set in the constructor is nulled here. A new binding added to the
        // constructor needs a matching line, or the fragment keeps holding a view from the old
        // layout.
        target.refreshLayout = null;
        target.tvTargetStepNum = null;
        target.tvCurrentStepNum = null;
        target.tvCurrentKal = null;
        target.circularProgressBar = null;
        target.tv_progress = null;
        target.llEmptyData = null;
        target.tvHistoryReport = null;
        target.llReportData = null;
        target.tvMatchName = null;
        target.tvUsername = null;
        target.ivHeadPhoto = null;
        target.ivHeadPhoto2 = null;
        target.tvTime = null;
        target.tvScore = null;
        target.viewLine = null;
        target.tvEmptyScore = null;
        target.btnCheckReport = null;
        target.tvRefereeName = null;
        target.tvSubmitStatus = null;
        target.tvToConfirm = null;
        target.ivHealthIcon = null;
        target.tvHealthDetection = null;
        target.llHealthDetection = null;
        target.ivSportIcon = null;
        target.tvSportDetection = null;
        target.llSportDetection = null;
        target.ivMonitorIcon = null;
        target.tvPhysicalMonitor = null;
        target.llPhysicalMonitor = null;
        target.ivNutritionIcon = null;
        target.tvNutrition = null;
        target.llNutrition = null;
        target.ivRisk = null;
        target.tvRisk = null;
        target.llRisk = null;
        target.ivActionIcon = null;
        target.tvActionDetection = null;
        target.llActionDetection = null;
        target.ivBodyIcon = null;
        target.tvBodyDetection = null;
        target.llBodyDetection = null;
        target.tvSpecialDetectionName = null;
        target.rlSpecialDetectionInfo = null;
        target.llSpecialDetectionItem = null;
        target.llSpecialDetectionItem2 = null;
        target.llEmptyData2 = null;
        target.tvTestTaskName = null;
        target.tvUsernameVision = null;
        target.tvTimeVision = null;
        target.tvCheckHistoryVision = null;
        target.btnCheckReportVision = null;
        target.ivHeadPhotoVision = null;
        target.tvLeftVision = null;
        target.tvRightVision = null;
        target.llVisionCardView = null;

        // The listeners are anonymous classes that capture the fragment, so removing them cuts
        // each view's path back to it. The stored views are used because the target's fields were
        // just nulled.
        viewTvHistoryReport.setOnClickListener(null);
        viewTvHistoryReport = null;
        viewBtnCheckReport.setOnClickListener(null);
        viewBtnCheckReport = null;
        viewTvToConfirm.setOnClickListener(null);
        viewTvToConfirm = null;
        viewLlSpecialDetectionItem.setOnClickListener(null);
        viewLlSpecialDetectionItem = null;
        viewLlSpecialDetectionItem2.setOnClickListener(null);
        viewLlSpecialDetectionItem2 = null;
        viewTvCheckHistoryVision.setOnClickListener(null);
        viewTvCheckHistoryVision = null;
        viewBtnCheckReportVision.setOnClickListener(null);
        viewBtnCheckReportVision = null;
        viewTvCheckProject.setOnClickListener(null);
        viewTvCheckProject = null;
        // The order of these pairs does not matter. Each stored view must be non-null here, which
        // holds only once the constructor has completed.
        viewIvHeadPhoto2.setOnClickListener(null);
        viewIvHeadPhoto2 = null;
    }
}
