/*
 * Binds the activity's annotated view fields: the constructor looks up six views by id in source
 * and assigns them, and findRequiredViewAsType throws if a view is missing or has the wrong type.
 * unbind nulls those fields and this binding's target, so a second call throws
 * IllegalStateException.
 */
package com.ixrorio.tiyu.mvp.mine.activity.myservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.vodcommon.R;

public class MyOfflineServiceListActivity_ViewBinding implements Unbinder {
  private MyOfflineServiceListActivity target;

  @UiThread
  public MyOfflineServiceListActivity_ViewBinding(MyOfflineServiceListActivity target,
      View source) {
    this.target = target;

    // The quoted field names only appear in the error message thrown when a lookup fails.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.llPhoneCall = Utils.findRequiredViewAsType(source, R.id.ll_phone_call, "field 'llPhoneCall'", LinearLayout.class);
    target.storeServiceView = Utils.findRequiredViewAsType(source, R.id.store_service_view, "field 'storeServiceView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOfflineServiceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ivStoreLogo = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.llPhoneCall = null;
    target.storeServiceView = null;
  }
}
