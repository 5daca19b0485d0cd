/*
 * Connects ExercisePrescriptionListActivity to its layout. The constructor finds the rv_list view
 * inside the given root and stores it in the activity's rvList field. unbind() clears that field
 * and detaches this binder from the activity.
 */
package com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.vodcommon.R;

public class ExercisePrescriptionListActivity_ViewBinding implements Unbinder {
  private ExercisePrescriptionListActivity target;

  @UiThread
  public ExercisePrescriptionListActivity_ViewBinding(ExercisePrescriptionListActivity target,
      View source) {
    this.target = target;

    // Throws if rv_list is missing from the layout or is not a RecyclerView, so a layout mismatch
    // fails here rather than later at first use.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExercisePrescriptionListActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
