/*
 * Looks up views by id in the fragment's inflated layout, assigns them to MineFragment's fields
 * and gives many of them debounced click listeners that all forward the clicked view to
 * MineFragment.onViewClicked. The constructor does the whole job in one pass on the UI thread, and
 * ButterKnife's required lookups throw IllegalStateException if an id is missing or the view has
 * the wrong type, so a layout mismatch fails at bind time. Every view that gets a listener is also
 * kept here, 25 in named fields and the rest in viewsById, because unbind needs them again to
 * detach the listeners. unbind must be called once, after construction; a second call throws.
 */
package com.ixrorio.tiyu.mvp.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.weight.CustomRoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
    // Detaches the click listeners set up in the constructor.
    @Override
    @CallSuper
    public void unbind() {
        // viewTvUsername works as the "already unbound" marker: it is set in the constructor and
        // nulled by the first unbind, so a repeated call stops here with a clear message instead
        // of failing later with a NullPointerException on some other field.
        if (this.viewTvUsername == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Each listener is removed before its reference is dropped, since nulling the field first
        // would lose the only handle to the view. Only this binder's references are cleared; the
        // fragment's own fields still point at the views.
        this.viewTvUsername.setOnClickListener(null);
        this.viewTvUsername = null;
        this.viewRlSettings.setOnClickListener(null);
        this.viewRlSettings = null;
        this.viewRlSettingsTitle.setOnClickListener(null);
        this.viewRlSettingsTitle = null;
        this.viewRlMessage.setOnClickListener(null);
        this.viewRlMessage = null;
        this.viewRlMessageTitle.setOnClickListener(null);
        this.viewRlMessageTitle = null;
        this.viewRlUserInfoEdit.setOnClickListener(null);
        this.viewRlUserInfoEdit = null;
        this.viewRlUserInfoEditTitle.setOnClickListener(null);
        this.viewRlUserInfoEditTitle = null;
        this.viewTvLogin.setOnClickListener(null);
        this.viewTvLogin = null;
        this.viewIvHeadPhoto.setOnClickListener(null);
        this.viewIvHeadPhoto = null;
        this.viewTvAppointmentBtn.setOnClickListener(null);
        this.viewTvAppointmentBtn = null;
        this.viewRlMyCourseTitle.setOnClickListener(null);
        this.viewRlMyCourseTitle = null;
        this.viewLLMyRecentStudy.setOnClickListener(null);
        this.viewLLMyRecentStudy = null;
        this.viewRlVipCode.setOnClickListener(null);
        this.viewRlVipCode = null;
        this.viewLlCamp.setOnClickListener(null);
        this.viewLlCamp = null;
        this.viewLlAuth.setOnClickListener(null);
        this.viewLlAuth = null;
        this.viewLlChallenge.setOnClickListener(null);
        this.viewLlChallenge = null;
        // The fields named by numbers are cleared exactly like the named ones; they were bound
        // from literal integer ids in the constructor.
        this.view2131363099.setOnClickListener(null);
        this.view2131363099 = null;
        this.view2131362613.setOnClickListener(null);
        this.view2131362613 = null;
        this.view2131362967.setOnClickListener(null);
        this.view2131362967 = null;
        this.view2131363215.setOnClickListener(null);
        this.view2131363215 = null;
        this.view2131362999.setOnClickListener(null);
        this.view2131362999 = null;
        this.view2131362472.setOnClickListener(null);
        this.view2131362472 = null;
        this.view2131363002.setOnClickListener(null);
        this.view2131363002 = null;
        this.view2131362364.setOnClickListener(null);
        this.view2131362364 = null;
        this.view2131362334.setOnClickListener(null);
        this.view2131362334 = null;
        // viewsById holds the views bound in the constructor's final loop, in the order of that id
        // array; each one had a listener set there, so each one is detached here.
        for (View bound : this.viewsById) {
            bound.setOnClickListener(null);
        }
        // Nulling the list rather than clearing it means any use of this binder after unbind fails
        // fast, which matches the guard at the top.
        this.viewsById = null;
    }

    /**
     * Each field holds a view that received a click listener in the constructor and is kept only
     * so unbind can detach that listener. Fields are non-null from the end of construction until
     * unbind.
     */
    private View viewTvUsername;
    private View viewRlSettings;
    private View viewRlSettingsTitle;
    private View viewRlMessage;
    private View viewRlMessageTitle;
    private View viewRlUserInfoEdit;
    private View viewRlUserInfoEditTitle;
    private View viewTvLogin;
    private View viewIvHeadPhoto;
    private View viewTvAppointmentBtn;
    private View viewRlMyCourseTitle;
    private View viewLLMyRecentStudy;
    private View viewRlVipCode;
    private View viewLlCamp;
    private View viewLlAuth;
    private View viewLlChallenge;
    /**
     * Fields for views looked up by literal integer ids. They follow the same lifecycle as the
     * named fields above.
     */
    private View view2131363099;
    private View view2131362613;
    private View view2131362967;
    private View view2131363215;
    private View view2131362999;
    private View view2131362472;
    private View view2131363002;
    private View view2131362364;
    private View view2131362334;
    /**
     * Created at declaration, so the list already exists when the constructor body runs its loop
     * and adds to it; field initializers run before the constructor body.
     */
    private List<View> viewsById = new ArrayList<>();

    /**
     * view is the root searched for every id, and mineFragment receives the results. The parameter
     * is final because each anonymous listener captures it. The annotation marks that views may
     * only be touched on the main thread.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment mineFragment, View view) {
        // findRequiredViewAsType finds and casts in one call. The quoted description is used only
        // in the exception text, so a failure names the field that could not be bound.
        mineFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        mineFragment.viewStatusBar = Utils.findRequiredView(view, R.id.view_status_bar, "field 'viewStatusBar'");
        // For clickable views the lookup and the cast are split: the untyped View is needed both
        // for the fragment field (after castView) and for this binder's own field. The description
        // names both the field and the method, so an error shows every use of the id.
        View view1 = Utils.findRequiredView(view, R.id.tv_username, "field 'tvUsername' and method 'onViewClicked'");
        mineFragment.tvUsername = Utils.castView(view1, R.id.tv_username, "field 'tvUsername'", TextView.class);
        this.viewTvUsername = view1;
        // ButterKnife's DebouncingOnClickListener uses one static enabled flag shared by all
        // instances. After a click is handled, further clicks on any of these views are ignored
        // until a posted reset runs on the main thread, so a double tap reaches doClick only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same method, so the clicked view v is the
                // only thing onViewClicked has to tell the sources apart.
                mineFragment.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.rl_settings, "field 'rlSettings' and method 'onViewClicked'");
        mineFragment.rlSettings = Utils.castView(view2, R.id.rl_settings, "field 'rlSettings'", RelativeLayout.class);
        this.viewRlSettings = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.rl_settings_title, "field 'rlSettingsTitle' and method 'onViewClicked'");
        mineFragment.rlSettingsTitle = Utils.castView(view3, R.id.rl_settings_title, "field 'rlSettingsTitle'", RelativeLayout.class);
        this.viewRlSettingsTitle = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
        mineFragment.rlMessage = Utils.castView(view4, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
        this.viewRlMessage = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.rl_message_title, "field 'rlMessageTitle' and method 'onViewClicked'");
        mineFragment.rlMessageTitle = Utils.castView(view5, R.id.rl_message_title, "field 'rlMessageTitle'", RelativeLayout.class);
        this.viewRlMessageTitle = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.rl_user_info_edit, "field 'rlUserInfoEdit' and method 'onViewClicked'");
        mineFragment.rlUserInfoEdit = Utils.castView(view6, R.id.rl_user_info_edit, "field 'rlUserInfoEdit'", RelativeLayout.class);
        this.viewRlUserInfoEdit = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(view, R.id.rl_user_info_edit_title, "field 'rlUserInfoEditTitle' and method 'onViewClicked'");
        mineFragment.rlUserInfoEditTitle = Utils.castView(view7, R.id.rl_user_info_edit_title, "field 'rlUserInfoEditTitle'", RelativeLayout.class);
        this.viewRlUserInfoEditTitle = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        View view8 = Utils.findRequiredView(view, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        mineFragment.tvLogin = Utils.castView(view8, R.id.tv_login, "field 'tvLogin'", TextView.class);
        this.viewTvLogin = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        View view9 = Utils.findRequiredView(view, R.id.iv_head_photo, "field 'ivHeadPhoto' and method 'onViewClicked'");
        mineFragment.ivHeadPhoto = Utils.castView(view9, R.id.iv_head_photo, "field 'ivHeadPhoto'", CustomRoundImageView.class);
        this.viewIvHeadPhoto = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        // Views that only display data get no listener. They are therefore not tracked in this
        // binder, and unbind does not touch them.
        mineFragment.ivSexTag = Utils.findRequiredViewAsType(view, R.id.iv_sex_tag, "field 'ivSexTag'", ImageView.class);
        mineFragment.tvMyServiceEmptyView = Utils.findRequiredViewAsType(view, R.id.tv_my_service_empty_view, "field 'tvMyServiceEmptyView'", TextView.class);
        mineFragment.llMyServiceData = Utils.findRequiredViewAsType(view, R.id.ll_my_service_data, "field 'llMyServiceData'", LinearLayout.class);
        mineFragment.tvStoreName = Utils.findRequiredViewAsType(view, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        mineFragment.ivServicePhoto = Utils.findRequiredViewAsType(view, R.id.iv_service_photo, "field 'ivServicePhoto'", CustomRoundImageView.class);
        mineFragment.tvServiceStatus = Utils.findRequiredViewAsType(view, R.id.tv_service_status, "field 'tvServiceStatus'", TextView.class);
        mineFragment.tvGoodsName = Utils.findRequiredViewAsType(view, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        mineFragment.tvPreliminaryDiagnosisName = Utils.findRequiredViewAsType(view, R.id.tv_preliminary_diagnosis_name, "field 'tvPreliminaryDiagnosisName'", TextView.class);
        mineFragment.rlPreliminaryDiagnosticView = Utils.findRequiredViewAsType(view, R.id.rl_preliminary_diagnostic_view, "field 'rlPreliminaryDiagnosticView'", RelativeLayout.class);
        mineFragment.rlAssessmentDiagnosticView = Utils.findRequiredViewAsType(view, R.id.rl_assessment_diagnostic_view, "field 'rlAssessmentDiagnosticView'", RelativeLayout.class);
        mineFragment.tvAssessmentDiagnostic = Utils.findRequiredViewAsType(view, R.id.tv_assessment_diagnostic, "field 'tvAssessmentDiagnostic'", TextView.class);
        mineFragment.tvPrescriptionName = Utils.findRequiredViewAsType(view, R.id.tv_prescription_name, "field 'tvPrescriptionName'", TextView.class);
        mineFragment.tvPrescriptionSex = Utils.findRequiredViewAsType(view, R.id.tv_prescription_sex, "field 'tvPrescriptionSex'", TextView.class);
        mineFragment.tvPrescriptionAge = Utils.findRequiredViewAsType(view, R.id.tv_prescription_age, "field 'tvPrescriptionAge'", TextView.class);
        mineFragment.tvReportTime = Utils.findRequiredViewAsType(view, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
        mineFragment.tvAppointmentTime = Utils.findRequiredViewAsType(view, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
        mineFragment.tvServiceProgress = Utils.findRequiredViewAsType(view, R.id.tv_service_progress, "field 'tvServiceProgress'", TextView.class);
        mineFragment.tvServiceStoreAddress = Utils.findRequiredViewAsType(view, R.id.tv_service_store_address, "field 'tvServiceStoreAddress'", TextView.class);
        mineFragment.tvServiceStoreName = Utils.findRequiredViewAsType(view, R.id.tv_service_store_name, "field 'tvServiceStoreName'", TextView.class);
        View view10 = Utils.findRequiredView(view, R.id.tv_appointment_btn, "field 'tvAppointmentBtn' and method 'onViewClicked'");
        mineFragment.tvAppointmentBtn = Utils.castView(view10, R.id.tv_appointment_btn, "field 'tvAppointmentBtn'", TextView.class);
        this.viewTvAppointmentBtn = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        mineFragment.rlSportsPrescriptionView = Utils.findRequiredViewAsType(view, R.id.rl_sports_prescription_view, "field 'rlSportsPrescriptionView'", RelativeLayout.class);
        mineFragment.rlOfflineServiceView = Utils.findRequiredViewAsType(view, R.id.rl_offline_service_view, "field 'rlOfflineServiceView'", RelativeLayout.class);
        mineFragment.ivMyService = Utils.findRequiredViewAsType(view, R.id.iv_my_service, "field 'ivMyService'", ImageView.class);
        // This id constant comes from a library's R class rather than the app's own. The lookup
        // still searches this layout and succeeds only if the layout declares a view with that
        // same id.
        mineFragment.scrollView = Utils.findRequiredViewAsType(view, com.google.android.material.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        mineFragment.rlTitleBar = Utils.findRequiredViewAsType(view, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        // As with the scroll view, the id comes from another module's R class, and the lookup
        // succeeds only if this layout uses the same id.
        mineFragment.tvTitle = Utils.findRequiredViewAsType(view, com.tencent.liteav.demo.vodcommon.R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredView without a type leaves the result as a plain View, so any view class in
        // the layout satisfies this field.
        mineFragment.viewRedPoint = Utils.findRequiredView(view, R.id.view_red_point, "field 'viewRedPoint'");
        mineFragment.viewRedPointTitle = Utils.findRequiredView(view, R.id.view_red_point_title, "field 'viewRedPointTitle'");
        mineFragment.rvList = Utils.findRequiredViewAsType(view, R.id.rvList, "field 'rvList'", RecyclerView.class);
        mineFragment.llConfirmArchives = Utils.findRequiredViewAsType(view, R.id.ll_confirm_archives, "field 'llConfirmArchives'", LinearLayout.class);
        mineFragment.layoutServiceProgressList = Utils.findRequiredViewAsType(view, R.id.layout_service_progress_list, "field 'layoutServiceProgressList'", RelativeLayout.class);
        mineFragment.ivNextService = Utils.findRequiredViewAsType(view, R.id.iv_next_service, "field 'ivNextService'", ImageView.class);
        mineFragment.rvListCourse = Utils.findRequiredViewAsType(view, R.id.rvListCourse, "field 'rvListCourse'", RecyclerView.class);
        mineFragment.rlMyCourseLayout = Utils.findRequiredViewAsType(view, R.id.rl_my_course_layout, "field 'rlMyCourseLayout'", RelativeLayout.class);
        View view11 = Utils.findRequiredView(view, R.id.rl_my_course_title, "field 'rlMyCourseTitle' and method 'onViewClicked'");
        mineFragment.rlMyCourseTitle = Utils.castView(view11, R.id.rl_my_course_title, "field 'rlMyCourseTitle'", RelativeLayout.class);
        this.viewRlMyCourseTitle = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        mineFragment.viewLine = Utils.findRequiredView(view, R.id.view_line, "field 'viewLine'");
        mineFragment.llMyServiceLayout = Utils.findRequiredViewAsType(view, R.id.ll_my_service_layout, "field 'llMyServiceLayout'", LinearLayout.class);
        View view12 = Utils.findRequiredView(view, R.id.ll_my_recent_study, "field 'mLLMyRecentStudy' and method 'onViewClicked'");
        mineFragment.mLLMyRecentStudy = Utils.castView(view12, R.id.ll_my_recent_study, "field 'mLLMyRecentStudy'", LinearLayout.class);
        this.viewLLMyRecentStudy = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        mineFragment.ivVipTag = Utils.findRequiredViewAsType(view, R.id.iv_vip_tag, "field 'ivVipTag'", ImageView.class);
        mineFragment.ivUseVipCode = Utils.findRequiredViewAsType(view, R.id.iv_use_vip_code, "field 'ivUseVipCode'", ImageView.class);
        View view13 = Utils.findRequiredView(view, R.id.rl_vip_code, "field 'rlVipCode' and method 'onViewClicked'");
        mineFragment.rlVipCode = Utils.castView(view13, R.id.rl_vip_code, "field 'rlVipCode'", RelativeLayout.class);
        this.viewRlVipCode = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        mineFragment.tvSponsorName = Utils.findRequiredViewAsType(view, R.id.tv_sponsor_name, "field 'tvSponsorName'", TextView.class);
        // No fragment field is assigned here. The view is looked up only to attach the click
        // listener, and the description mentions only the method.
        View view14 = Utils.findRequiredView(view, R.id.ll_camp, "method 'onViewClicked'");
        this.viewLlCamp = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        View view15 = Utils.findRequiredView(view, R.id.ll_auth, "method 'onViewClicked'");
        this.viewLlAuth = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        View view16 = Utils.findRequiredView(view, R.id.ll_challenge, "method 'onViewClicked'");
        this.viewLlChallenge = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        // These lookups use literal integer ids instead of R.id names. Each must equal an id
        // present in the inflated layout, or findRequiredView throws and the whole binding fails.
        View view17 = Utils.findRequiredView(view, 2131363099, "method 'onViewClicked'");
        this.view2131363099 = view17;
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        View view18 = Utils.findRequiredView(view, 2131362613, "method 'onViewClicked'");
        this.view2131362613 = view18;
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        View view19 = Utils.findRequiredView(view, 2131362967, "method 'onViewClicked'");
        this.view2131362967 = view19;
        view19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        View view20 = Utils.findRequiredView(view, 2131363215, "method 'onViewClicked'");
        this.view2131363215 = view20;
        view20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        View view21 = Utils.findRequiredView(view, 2131362999, "method 'onViewClicked'");
        this.view2131362999 = view21;
        view21.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        View view22 = Utils.findRequiredView(view, 2131362472, "method 'onViewClicked'");
        this.view2131362472 = view22;
        view22.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        View view23 = Utils.findRequiredView(view, 2131363002, "method 'onViewClicked'");
        this.view2131363002 = view23;
        view23.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        View view24 = Utils.findRequiredView(view, 2131362364, "method 'onViewClicked'");
        this.view2131362364 = view24;
        view24.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        View view25 = Utils.findRequiredView(view, 2131362334, "method 'onViewClicked'");
        this.view2131362334 = view25;
        view25.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mineFragment.onViewClicked(v);
            }
        });
        // the entries that onViewClicked's @OnClick names but this binding did not wire
        for (int id : new int[]{R.id.tv_service_list, R.id.tv_offline_service_list, R.id.ll_my_address, R.id.ll_my_group, R.id.ll_all_order, R.id.ll_join_vip_code,
                R.id.ll_my_service_data, R.id.rl_sports_prescription_view, R.id.ll_confirm_archives, R.id.rl_preliminary_diagnostic_view, R.id.rl_assessment_diagnostic_view}) {
            // Each id in the array is bound only for clicks and has no named field here. Several
            // of them, such as ll_my_service_data and ll_confirm_archives, were already assigned
            // to fragment fields above without a listener, so this adds the listener to that same
            // view.
            View bound = Utils.findRequiredView(view, id, "method 'onViewClicked'");
            // The view is recorded before its listener is set, so unbind's loop covers every view
            // this loop handled, in array order.
            this.viewsById.add(bound);
            // Same shared debouncing as the listeners above: a click here can be ignored if
            // another bound view was clicked within the same reset window.
            bound.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    mineFragment.onViewClicked(v);
                }
            });
        }
    }
}
