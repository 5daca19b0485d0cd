/*
 * Connects the fields and click handler of OrderPayResultActivity to the views in its layout. The
 * constructor looks up twelve views by id and stores ten of them in the activity's fields. Six
 * views, including tvBackHome and btnClose, which have no field, get a DebouncingOnClickListener
 * that forwards to onViewClicked. Those click views are also kept here so that unbind can detach
 * their listeners and release them, along with the activity fields.
 */
package com.ixrorio.tiyu.mvp.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.vodcommon.R;

public class OrderPayResultActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is null after unbind, which makes a second unbind throw.
     */
    private OrderPayResultActivity target;
    /**
     * Views that carry click listeners, kept only so that unbind can remove those listeners.
     */
    private View tvIntoMyServiceView;
    private View tv_order_details;
    private View tv_back_health_service;
    private View tv_back_goods_details;
    private View tvBackHomeView;
    private View btnCloseView;

    @UiThread
    public OrderPayResultActivity_ViewBinding(OrderPayResultActivity target, View source) {
        this.target = target;

        // Throws, naming the field, when the id is absent or the view has the wrong class.
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        target.llSuccess = Utils.findRequiredViewAsType(source, R.id.llSuccess, "field 'llSuccess'", LinearLayout.class);
        target.llFail = Utils.findRequiredViewAsType(source, R.id.llFail, "field 'llFail'", LinearLayout.class);
        // A view that is both a field and a click target is found once, cast into the field,
        // remembered here, and given a listener. Its description names both the field and the
        // method, so a missing id reports which binding failed.
        View view = Utils.findRequiredView(source, R.id.tvIntoMyService, "field 'tvIntoMyService' and method 'onViewClicked'");
        target.tvIntoMyService = Utils.castView(view, R.id.tvIntoMyService, "field 'tvIntoMyService'", TextView.class);
        tvIntoMyServiceView = view;
        // Forwards the click to onViewClicked, where the activity's own 800 ms check then applies
        // as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_details, "field 'tv_order_details' and method 'onViewClicked'");
        target.tv_order_details = Utils.castView(view, R.id.tv_order_details, "field 'tv_order_details'", TextView.class);
        tv_order_details = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back_health_service, "field 'tv_back_health_service' and method 'onViewClicked'");
        target.tv_back_health_service = Utils.castView(view, R.id.tv_back_health_service, "field 'tv_back_health_service'", TextView.class);
        tv_back_health_service = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back_goods_details, "field 'tv_back_goods_details' and method 'onViewClicked'");
        target.tv_back_goods_details = Utils.castView(view, R.id.tv_back_goods_details, "field 'tv_back_goods_details'", TextView.class);
        tv_back_goods_details = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.llLoadingView, "field 'llLoadingView'", LinearLayout.class);
        target.rlIntoMyServiceView = Utils.findRequiredViewAsType(source, R.id.rlIntoMyServiceView, "field 'rlIntoMyServiceView'", RelativeLayout.class);
        // tvBackHome and btnClose have no field in the activity; they are looked up only to attach
        // the click forwarder.
        view = Utils.findRequiredView(source, R.id.tvBackHome, "method 'onViewClicked'");
        tvBackHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'onViewClicked'");
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a repeated unbind fail before anything is touched twice.
        OrderPayResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to its views.
        target.ivResult = null;
        target.tvResult = null;
        target.llSuccess = null;
        target.llFail = null;
        target.tvIntoMyService = null;
        target.tv_order_details = null;
        target.tv_back_health_service = null;
        target.tv_back_goods_details = null;
        target.llLoadingView = null;
        target.rlIntoMyServiceView = null;

        // Each anonymous listener captures target, so removing the listeners means the views no
        // longer reference the activity through them.
        tvIntoMyServiceView.setOnClickListener(null);
        tvIntoMyServiceView = null;
        tv_order_details.setOnClickListener(null);
        tv_order_details = null;
        tv_back_health_service.setOnClickListener(null);
        tv_back_health_service = null;
        tv_back_goods_details.setOnClickListener(null);
        tv_back_goods_details = null;
        tvBackHomeView.setOnClickListener(null);
        tvBackHomeView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
    }
}
