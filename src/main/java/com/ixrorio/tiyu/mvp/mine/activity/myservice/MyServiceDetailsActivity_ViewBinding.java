/*
 * Binds the views of MyServiceDetailsActivity's layout to the activity's fields, hooks two click
 * targets to its onViewClicked, and undoes all of it in unbind. The constructor finds every view
 * under the source root with Utils.findRequiredViewAsType, which throws when an id is missing or
 * the view has the wrong type, so removing or retyping one of these ids in the layout fails as
 * soon as the screen binds. The views for tv_option and ll_select_service_status_2 are kept in
 * fields only so unbind can later remove their listeners. unbind clears every field the
 * constructor set, and it may be called only once.
 */
package com.ixrorio.tiyu.mvp.mine.activity.myservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.weight.CustomRoundImageView;

public class MyServiceDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets this to null, and that null is how a
     * second unbind is detected.
     */
    private MyServiceDetailsActivity target;

    /**
     * Kept only so unbind can remove the listener that was set on tv_option.
     */
    private View tvOptionView;

    /**
     * Holds the ll_select_service_status_2 view for the same reason: so unbind can detach its
     * click listener.
     */
    private View footerButtonView;

    @UiThread
    public MyServiceDetailsActivity_ViewBinding(final MyServiceDetailsActivity target, View source) {
        this.target = target;

        // A scratch reference, reused for each of the two views that get a click listener.
        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llMyServiceData = Utils.findRequiredViewAsType(source, R.id.ll_my_service_data, "field 'llMyServiceData'", LinearLayout.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.ivServicePhoto = Utils.findRequiredViewAsType(source, R.id.iv_service_photo, "field 'ivServicePhoto'", CustomRoundImageView.class);
        target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_service_status, "field 'tvServiceStatus'", TextView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvSponsorName = Utils.findRequiredViewAsType(source, R.id.tv_sponsor_name, "field 'tvSponsorName'", TextView.class);
        target.tvPreliminaryDiagnosisName = Utils.findRequiredViewAsType(source, R.id.tv_preliminary_diagnosis_name, "field 'tvPreliminaryDiagnosisName'", TextView.class);
        target.tvAssessmentDiagnostic = Utils.findRequiredViewAsType(source, R.id.tv_assessment_diagnostic, "field 'tvAssessmentDiagnostic'", TextView.class);
        target.tvPrescriptionName = Utils.findRequiredViewAsType(source, R.id.tv_prescription_name, "field 'tvPrescriptionName'", TextView.class);
        target.tvPrescriptionSex = Utils.findRequiredViewAsType(source, R.id.tv_prescription_sex, "field 'tvPrescriptionSex'", TextView.class);
        target.tvPrescriptionAge = Utils.findRequiredViewAsType(source, R.id.tv_prescription_age, "field 'tvPrescriptionAge'", TextView.class);
        target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
        target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
        target.tvServiceProgress = Utils.findRequiredViewAsType(source, R.id.tv_service_progress, "field 'tvServiceProgress'", TextView.class);
        target.tvAppointmentBtn = Utils.findRequiredViewAsType(source, R.id.tv_appointment_btn, "field 'tvAppointmentBtn'", TextView.class);
        target.tvServiceStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_service_store_address, "field 'tvServiceStoreAddress'", TextView.class);
        target.tvServiceStoreName = Utils.findRequiredViewAsType(source, R.id.tv_service_store_name, "field 'tvServiceStoreName'", TextView.class);
        // The field named llConfirmArchives is bound to ll_select_service_status_2, which is the
        // same view that gets the second click listener further down.
        target.llConfirmArchives = Utils.findRequiredViewAsType(source, R.id.ll_select_service_status_2, "field 'llConfirmArchives'", LinearLayout.class);
        target.layoutServiceProgressList = Utils.findRequiredViewAsType(source, R.id.layout_service_progress_list, "field 'layoutServiceProgressList'", RelativeLayout.class);
        // The view is fetched raw and then cast because the same object is needed twice, once as
        // the TextView field and once as the view that takes the listener; the message names both
        // uses, so a failure points at either binding.
        view = Utils.findRequiredView(source, R.id.tv_option, "field 'tvOption' and method 'onViewClicked'");
        target.tvOption = Utils.castView(view, R.id.tv_option, "field 'tvOption'", TextView.class);
        tvOptionView = view;
        // DebouncingOnClickListener drops repeat taps that arrive in quick succession. tv_option
        // and ll_select_service_status_2 both call onViewClicked, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the view that was tapped, passed on unchanged.
                target.onViewClicked(p0);
            }
        });
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
        // The archive bar's click is bound here as well, and a missing id still throws.
        view = Utils.findRequiredView(source, R.id.ll_select_service_status_2, "method 'onViewClicked'");
        footerButtonView = view;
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
        // The activity is copied into a local before the field is cleared, so the lines below can
        // still reach it.
        MyServiceDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.llMyServiceData = null;
        target.tvStoreName = null;
        target.ivServicePhoto = null;
        target.tvServiceStatus = null;
        target.tvGoodsName = null;
        target.tvSponsorName = null;
        target.tvPreliminaryDiagnosisName = null;
        target.tvAssessmentDiagnostic = null;
        target.tvPrescriptionName = null;
        target.tvPrescriptionSex = null;
        target.tvPrescriptionAge = null;
        target.tvReportTime = null;
        target.tvAppointmentTime = null;
        target.tvServiceProgress = null;
        target.tvAppointmentBtn = null;
        target.tvServiceStoreAddress = null;
        target.tvServiceStoreName = null;
        target.llConfirmArchives = null;
        target.layoutServiceProgressList = null;
        target.tvOption = null;
        target.llEmptyData = null;

        // Both anonymous listeners capture target, so removing them stops these views from keeping
        // the activity reachable.
        tvOptionView.setOnClickListener(null);
        tvOptionView = null;
        footerButtonView.setOnClickListener(null);
        footerButtonView = null;
    }
}
