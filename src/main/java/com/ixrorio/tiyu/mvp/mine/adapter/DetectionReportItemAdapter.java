/*
 * Renders one test item on the service details screen, and its styling depends on whether testTime
 * is non-empty. A tested item gets the report_item_tested text color, a visible right arrow and a
 * green background on rl_data_7f0a00c1. An untested item gets grey text, no arrow and no
 * background. rl_data_7f0a00c1 is registered as the click target on every row, tested or not, so
 * the host has to check the item itself.
 */
package com.ixrorio.tiyu.mvp.mine.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.UserServiceDetailsInfoBean;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.weight.CustomRoundImageView;

public class DetectionReportItemAdapter extends BaseQuickAdapter<UserServiceDetailsInfoBean.ServiceInfo.AppUserServicerItemsSetList, BaseViewHolder> {
    public DetectionReportItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, UserServiceDetailsInfoBean.ServiceInfo.AppUserServicerItemsSetList item) {
        helper.addOnClickListener(R.id.rl_data_7f0a00c1);
        CustomRoundImageView ivPhoto = helper.getView(R.id.iv_photo);
        // item name
        helper.setText(R.id.tv_item_name, !TextUtils.isEmpty(item.getItemName()) ? item.getItemName() : "");
        LogUtils.logInfo("DetectionReportItemAdapter",item.getItemName());
        // 根据 testTime 是否为空区分颜色
        helper.setTextColor(R.id.tv_item_name, !TextUtils.isEmpty(item.getTestTime()) ? mContext.getColor(R.color.report_item_tested) : mContext.getColor(R.color.text_gray_999));
        // With setGone, true makes the arrow visible and false makes it GONE, so the arrow appears
        // only for tested items.
        helper.setGone(R.id.iv_right_icon, !TextUtils.isEmpty(item.getTestTime()));
        RelativeLayout rlData = helper.getView(R.id.rl_data_7f0a00c1);
        if (!TextUtils.isEmpty(item.getTestTime())) {
            rlData.setBackground(mContext.getDrawable(R.drawable.shape_press_color_green));
        } else {
            // Clearing the background matters because a recycled row may still carry the green
            // background from a tested item.
            rlData.setBackground(null);
        }
    }
}
