/*
 * Binds the device function menu. Each row shows a DeviceFunctionListBean's title and its icon,
 * and row taps go to the adapter's child click listener.
 */
package com.ixrorio.tiyu.mvp.deviceManage.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.bean.DeviceFunctionListBean;
import com.ixrorio.tiyu.util.ImageLoader;

import java.util.List;

public class DeviceFunctionListAdapter extends BaseQuickAdapter<DeviceFunctionListBean, BaseViewHolder> {
    public DeviceFunctionListAdapter(int layoutResId, List<DeviceFunctionListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, DeviceFunctionListBean item) {
        int layoutPosition = helper.getAdapterPosition();
        // An empty or null title is shown as empty text.
        helper.setText(R.id.tv_title, !TextUtils.isEmpty(item.getFunctionTitle()) ? item.getFunctionTitle() : "");
        ImageView iv_pic = helper.getView(R.id.iv_pic_7f0a0199);
        // The icon comes from the bean's resource value rather than a url, and the application
        // instance is passed as the context.
        ImageLoader.loadResource(AppApplication.instance,iv_pic,item.getFunctionIcon());

        helper.addOnClickListener(R.id.rel_item);
    }
}
