/*
 * Binds each service record into a row: a cover from photoUrl, a title, a location name, a sponsor
 * name and a status label, with fl_root as the child click target. The status label gets its text,
 * color and visibility on every bind, so a recycled row never keeps an old status.
 */
package com.ixrorio.tiyu.mvp.mine.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.MyServiceListBean;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.ResUtils;

public class MyServiceListAdapter extends BaseQuickAdapter<MyServiceListBean, BaseViewHolder> {
    public MyServiceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, MyServiceListBean item) {
        int position = helper.getAdapterPosition();
        helper.addOnClickListener(R.id.fl_root);
        ImageLoader.loadUrl(AppApplication.instance, helper.getView(R.id.iv_icon), item.getPhotoUrl());
        helper.setText(R.id.tv_item_title_7f0a0502, !TextUtils.isEmpty(item.getItemTitle()) ? item.getItemTitle() : "");
        // The store name comes first. When it is empty the provider name is used, and when both
        // are empty the text is cleared; a blank store with provider "X" shows X.
        helper.setText(R.id.tv_consulting_name, !TextUtils.isEmpty(item.getStoreInfoName()) ? item.getStoreInfoName() : (!TextUtils.isEmpty(item.getServiceProviderName()) ? item.getServiceProviderName() : ""));
        helper.setText(R.id.tv_sponsor,!TextUtils.isEmpty(item.getSponsorName())?item.getSponsorName():"");
        String serviceStatus = item.getServiceStatus();
        TextView mTView = helper.getView(R.id.tv_info);
        // Only status "1" gives the in-service text in text_fourth. Any other value, null
        // included, shows the completed text in status_two.
        if ("1".equals(serviceStatus)) {
            mTView.setText("服务中");
            mTView.setTextColor(ResUtils.getColor(R.color.text_fourth));
            mTView.setVisibility(View.VISIBLE);
        }else {
            mTView.setText("已完成");
            mTView.setTextColor(ResUtils.getColor(R.color.status_two));
            mTView.setVisibility(View.VISIBLE);
        }
    }
}
