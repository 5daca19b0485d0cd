/*
 * Connects the fragment to its layout. The constructor looks up each required view in source,
 * casts it and stores it in the matching fragment field. For the six clickable views it also
 * installs a listener that forwards to onViewClicked, and keeps the view so the listener can be
 * removed later. unbind clears those fields and listeners, and throws if it is called a second
 * time.
 */
package com.ixrorio.tiyu.mvp.assessmentDiagnostic.fragment;

import android.view.View;
import android.widget.ImageView;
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

/**
 * Built with the fragment and the root view of its layout; unbind must be called once to drop
 * every reference the constructor created.
 */
public class StoreAssessmentDiagnosticListFragment_ViewBinding implements Unbinder {
  /**
   * Set back to null in unbind, which also marks the bindings as already cleared.
   */
  private StoreAssessmentDiagnosticListFragment target;

  /**
   * This field and the five below keep the click sources, so unbind can remove their listeners
   * even after the fragment fields are nulled.
   */
  private View viewPhoneCall;

  private View viewCancelAppointment;

  private View viewUpdateAppointment;

  private View viewBottomButton;

  private View viewQrCode;

  private View viewUseStatus;

  @UiThread
  public StoreAssessmentDiagnosticListFragment_ViewBinding(
      final StoreAssessmentDiagnosticListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing from source or the view
    // has another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", ImageView.class);
    // The view is first found untyped and then cast, because the same object is needed both as the
    // typed field and as the click source kept below.
    view = Utils.findRequiredView(source, R.id.ll_phone_call, "field 'llPhoneCall' and method 'onViewClicked'");
    target.llPhoneCall = Utils.castView(view, R.id.ll_phone_call, "field 'llPhoneCall'", LinearLayout.class);
    viewPhoneCall = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_appointment, "field 'tvCancelAppointment' and method 'onViewClicked'");
    target.tvCancelAppointment = Utils.castView(view, R.id.tv_cancel_appointment, "field 'tvCancelAppointment'", TextView.class);
    viewCancelAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_appointment, "field 'tvUpdateAppointment' and method 'onViewClicked'");
    target.tvUpdateAppointment = Utils.castView(view, R.id.tv_update_appointment, "field 'tvUpdateAppointment'", TextView.class);
    viewUpdateAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAppointmentStatus = Utils.findRequiredViewAsType(source, R.id.rl_appointment_status, "field 'rlAppointmentStatus'", RelativeLayout.class);
    // No cast is needed because the fragment declares this field as a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llStoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_store_info, "field 'llStoreInfo'", LinearLayout.class);
    target.tvTestItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_test_item_title, "field 'tvTestItemTitle'", TextView.class);
    target.llButtonStatus = Utils.findRequiredViewAsType(source, R.id.ll_button_status, "field 'llButtonStatus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_button, "field 'tvBottomButton' and method 'onViewClicked'");
    target.tvBottomButton = Utils.castView(view, R.id.tv_bottom_button, "field 'tvBottomButton'", TextView.class);
    viewBottomButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qr_code_view, "field 'rlQrCodeView' and method 'onViewClicked'");
    target.rlQrCodeView = Utils.castView(view, R.id.rl_qr_code_view, "field 'rlQrCodeView'", RelativeLayout.class);
    viewQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewCardDottedLine = Utils.findRequiredView(source, R.id.view_card_dotted_line, "field 'viewCardDottedLine'");
    view = Utils.findRequiredView(source, R.id.tv_use_status, "field 'tvUseStatus' and method 'onViewClicked'");
    target.tvUseStatus = Utils.castView(view, R.id.tv_use_status, "field 'tvUseStatus'", TextView.class);
    viewUseStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivUseStatusNext = Utils.findRequiredViewAsType(source, R.id.iv_use_status_next, "field 'ivUseStatusNext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable while its fields are cleared after this.target
    // is set to null.
    StoreAssessmentDiagnosticListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null means code that runs after unbind gets a
    // NullPointerException rather than a detached view.
    target.rvList = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.ivStoreLogo = null;
    target.llPhoneCall = null;
    target.tvTime = null;
    target.tvCancelAppointment = null;
    target.tvUpdateAppointment = null;
    target.rlAppointmentStatus = null;
    target.viewLine = null;
    target.llStoreInfo = null;
    target.tvTestItemTitle = null;
    target.llButtonStatus = null;
    target.tvBottomButton = null;
    target.rlQrCodeView = null;
    target.viewCardDottedLine = null;
    target.tvUseStatus = null;
    target.ivUseStatusNext = null;

    // Removing the listeners stops the views from holding the fragment through the forwarding
    // callbacks.
    viewPhoneCall.setOnClickListener(null);
    viewPhoneCall = null;
    viewCancelAppointment.setOnClickListener(null);
    viewCancelAppointment = null;
    viewUpdateAppointment.setOnClickListener(null);
    viewUpdateAppointment = null;
    viewBottomButton.setOnClickListener(null);
    viewBottomButton = null;
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewUseStatus.setOnClickListener(null);
    viewUseStatus = null;
  }
}
