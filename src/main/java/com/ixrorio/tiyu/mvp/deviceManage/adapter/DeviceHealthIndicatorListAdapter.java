package com.ixrorio.tiyu.mvp.deviceManage.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.db.indicatorcard.HealthIndicatorCardListBean;

import java.util.List;

/**
 * @功能描述:   健康指标卡片列表adapter
 */
public class DeviceHealthIndicatorListAdapter extends BaseQuickAdapter<HealthIndicatorCardListBean, BaseViewHolder> {

    public DeviceHealthIndicatorListAdapter(int layoutResId, List<HealthIndicatorCardListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Binds one indicator card. Each optional view gets an explicit show or hide in both branches,
     * because rows are recycled and would otherwise keep the previous card's state.
     */
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, HealthIndicatorCardListBean item) {
        helper.getAdapterPosition();

        helper.setText(2131363102, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // nameColor must hold a form like "#RRGGBB" or a named color.
        helper.setTextColor(2131363102, Color.parseColor(item.getNameColor()));
        helper.setText(2131363288, TextUtils.isEmpty(item.getValue()) ? "" : item.getValue());
        helper.setText(2131363274, TextUtils.isEmpty(item.getUnit()) ? "" : item.getUnit());
        // 趋势: 1 上升箭头, 2 下降箭头, 其他不显示
        if (item.getTrend() == 1) {
            // setGone(id, true) makes the view visible; false makes it gone.
            helper.setGone(2131363103,true);
            helper.setImageResource(2131363103,2131230977);
        }else if (item.getTrend() == 2) {
            helper.setGone(2131363103,true);
            helper.setImageResource(2131363103,2131230976);
        }else {
            helper.setGone(2131363103,false);
        }

        // 睡眠卡片额外显示第二行数值和单位
        if (item.getType() == 5 && "睡眠".equals(item.getName())) {
            // The second value and unit (the sleep minutes) appear only for type 5 with the exact
            // name "睡眠", so a type-5 card with any other name hides them.
            helper.setText(2131363289, TextUtils.isEmpty(item.getItemValue2()) ? "" : item.getItemValue2());
            helper.setGone(2131363289,true);
            helper.setText(2131363275, TextUtils.isEmpty(item.getItemUnit2()) ? "" : item.getItemUnit2());
            helper.setGone(2131363275,true);
        }else {
            helper.setGone(2131363289,false);
            helper.setGone(2131363275,false);
        }

        ImageView iv_indicator = helper.getView(2131362203);
        // Types outside 1 to 7 set neither icon nor background here. Such a card keeps whatever
        // the layout or a previous row left.
        switch (item.getType()) {
            case 1:
                iv_indicator.setImageResource(2131231033);
                helper.setBackgroundRes(2131361986, 2131231299);
                break;
            case 2:
                iv_indicator.setImageResource(2131230973);
                helper.setBackgroundRes(2131361986, 2131231296);
                break;
            case 3:
                iv_indicator.setImageResource(2131230935);
                helper.setBackgroundRes(2131361986, 2131231297);
                break;
            case 4:
                iv_indicator.setImageResource(2131230934);
                helper.setBackgroundRes(2131361986, 2131231298);
                break;
            case 5:
                iv_indicator.setImageResource(2131231001);
                helper.setBackgroundRes(2131361986, 2131231302);
                break;
            case 6:
                iv_indicator.setImageResource(2131230995);
                helper.setBackgroundRes(2131361986, 2131231301);
                break;
            case 7:
                iv_indicator.setImageResource(2131230990);
                helper.setBackgroundRes(2131361986, 2131231300);
                break;
        }
        // The whole card is registered as a child click target, so taps arrive through the
        // item-child click listener.
        helper.addOnClickListener(2131361986);
    }

}
