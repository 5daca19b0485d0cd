/*
 * Binds each offline service booking into a row and decides which actions and hints are visible
 * from serviceProgress. The text fields are filled first. Then exactly one of three branches sets
 * the visibility of every toggled view, so each state defines all of them and a recycled row never
 * carries over the previous state. The four action views are registered as child click targets
 * before any branch runs, and a hidden one simply receives no taps.
 */
package com.ixrorio.tiyu.mvp.mine.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.MyOfflineServiceListBean;
import com.ixrorio.tiyu.util.ResUtils;

public class MyOfflineServiceListAdapter extends BaseQuickAdapter<MyOfflineServiceListBean, BaseViewHolder> {
    public MyOfflineServiceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, MyOfflineServiceListBean item) {
        helper.addOnClickListener(R.id.view_first_line);
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_modify);
        helper.addOnClickListener(R.id.tv_reservation);
        helper.setText(R.id.tv_name,!TextUtils.isEmpty(item.getServiceName())?item.getServiceName():"");

        // The finish-time text is set for every row, but tv_time is visible only in the final
        // branch.
        helper.setText(R.id.tv_time,!TextUtils.isEmpty(item.getFinishTime())?("服务完成时间："+item.getFinishTime()):("服务完成时间："));
        helper.setText(R.id.tv_first_tip,!TextUtils.isEmpty(item.getAnticipateTime())?("预约到店时间："+item.getAnticipateTime()):("预约到店时间："));
        // Shows done over total; a serviceNum of 2 and a serviceSum of 5 give 2/5. %d needs
        // integer values, otherwise String.format throws IllegalFormatConversionException.
        helper.setText(R.id.tv_service_progress,String.format("服务进度：%d/%d", item.getServiceNum(), item.getServiceSum()));
        helper.setText(R.id.tv_info,!TextUtils.isEmpty(item.getServiceProgressName())?item.getServiceProgressName():"");
        // Progress 0 shows tv_reservation, view_dashed and tv_dashed_text. It hides the modify,
        // cancel, first-line, first-tip and time views.
        if (item.getServiceProgress() == 0) {
            helper.setTextColor(R.id.tv_info, ResUtils.getColor(R.color.text_fourth));
            helper.setGone(R.id.tv_modify, false);
            helper.setGone(R.id.tv_reservation, true);
            helper.setGone(R.id.tv_cancel, false);
            helper.setGone(R.id.view_first_line, false);
            helper.setGone(R.id.view_dashed, true);
            helper.setGone(R.id.tv_dashed_text, true);
            helper.setGone(R.id.tv_first_tip, false);
            helper.setGone(R.id.tv_time, false);
        } else if (item.getServiceProgress() == 1) {
            helper.setTextColor(R.id.tv_info, ResUtils.getColor(R.color.text_fourth));
            helper.setGone(R.id.tv_modify, true);
            helper.setGone(R.id.tv_reservation, false);
            helper.setGone(R.id.tv_cancel, true);
            helper.setGone(R.id.view_first_line, true);
            helper.setGone(R.id.view_dashed, true);
            helper.setGone(R.id.tv_dashed_text, true);
            helper.setGone(R.id.tv_first_tip, true);
            helper.setGone(R.id.tv_time, false);
        }else {
            helper.setTextColor(R.id.tv_info, ResUtils.getColor(R.color.status_two));
            helper.setGone(R.id.tv_modify, false);
            helper.setGone(R.id.tv_reservation, false);
            helper.setGone(R.id.tv_cancel, false);
            helper.setGone(R.id.view_first_line, false);
            helper.setGone(R.id.view_dashed, false);
            helper.setGone(R.id.tv_dashed_text, false);
            helper.setGone(R.id.tv_first_tip, false);
            helper.setGone(R.id.tv_time, true);
        }
    }
}
