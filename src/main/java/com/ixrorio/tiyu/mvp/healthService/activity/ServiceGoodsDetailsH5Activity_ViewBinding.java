/*
 * Binds the goods-detail activity's WebView, back icon, status-bar spacer and buy button to its
 * fields. It routes clicks on back, buy and the service entry to onViewClicked through debounced
 * listeners. unbind() throws if it is called a second time. Otherwise it nulls the four fields and
 * removes the three listeners through the views it kept.
 */
package com.ixrorio.tiyu.mvp.healthService.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.weight.CustomWebView;

public class ServiceGoodsDetailsH5Activity_ViewBinding implements Unbinder {
  private ServiceGoodsDetailsH5Activity target;

  private View viewMBack;

  private View viewTvBuyNow;

  private View viewServiceClick;

  @UiThread
  public ServiceGoodsDetailsH5Activity_ViewBinding(final ServiceGoodsDetailsH5Activity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes these lookups throw, so the layout must keep
    // every id and type listed here.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", CustomWebView.class);
    view = Utils.findRequiredView(source, R.id.mBack, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.mBack, "field 'mBack'", ImageView.class);
    viewMBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewStatusBar = Utils.findRequiredView(source, R.id.viewStatusBar, "field 'viewStatusBar'");
    view = Utils.findRequiredView(source, R.id.tvBuyNow, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = Utils.castView(view, R.id.tvBuyNow, "field 'tvBuyNow'", TextView.class);
    viewTvBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // serviceClick is bound for clicks only, so this object holds the only reference that unbind()
    // can use to detach its listener.
    viewServiceClick = Utils.findRequiredView(source, R.id.serviceClick, "method 'onViewClicked'");
    viewServiceClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceGoodsDetailsH5Activity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mBack = null;
    target.viewStatusBar = null;
    target.tvBuyNow = null;

    viewMBack.setOnClickListener(null);
    viewMBack = null;
    viewTvBuyNow.setOnClickListener(null);
    viewTvBuyNow = null;
    viewServiceClick.setOnClickListener(null);
    viewServiceClick = null;
  }
}
