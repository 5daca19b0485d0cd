/*
 * Binds each health-indicator card bean to a row: name, value and unit text, a trend arrow, an
 * optional second value and unit for the sleep card, and an icon plus background chosen by the
 * card's numeric type. Text fields fall back to an empty string when empty, while the name colour
 * is parsed straight from the bean. The whole row is registered as a child-click target, so a
 * click handler set on the adapter receives taps on it.
 */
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
import com.ixrorio.tiyu.R;

/**
 * @功能描述:   健康指标卡片列表adapter
 */
public class DeviceHealthIndicatorListAdapter extends BaseQuickAdapter<HealthIndicatorCardListBean, BaseViewHolder> {

    /**
     * Takes the row layout id and the backing list; the base adapter renders one row per element
     * of that list.
     */
    public DeviceHealthIndicatorListAdapter(int layoutResId, List<HealthIndicatorCardListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, HealthIndicatorCardListBean item) {
        helper.getAdapterPosition();

        helper.setText(R.id.tv_indicator_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse, so every bean needs a valid name
        // colour.
        helper.setTextColor(R.id.tv_indicator_name, Color.parseColor(item.getNameColor()));
        helper.setText(R.id.tv_indicator_value, TextUtils.isEmpty(item.getValue()) ? "" : item.getValue());
        helper.setText(R.id.tv_indicator_unit, TextUtils.isEmpty(item.getUnit()) ? "" : item.getUnit());
        // 趋势: 1 上升箭头, 2 下降箭头, 其他不显示
        if (item.getTrend() == 1) {
            // With this view holder, setGone(id, true) makes the view visible and setGone(id,
            // false) sets it to GONE, so a hidden arrow takes no space in the row.
            helper.setGone(R.id.iv_trend,true);
            helper.setImageResource(R.id.iv_trend,R.drawable.icon_device_data_tag_low);
        }else if (item.getTrend() == 2) {
            helper.setGone(R.id.iv_trend,true);
            helper.setImageResource(R.id.iv_trend,R.drawable.icon_device_data_tag_height);
        }else {
            helper.setGone(R.id.iv_trend,false);
        }

        // 睡眠卡片额外显示第二行数值和单位
        if (item.getType() == 5 && "睡眠".equals(item.getName())) {
            // The second value and unit (the sleep minutes) appear only for type 5 with the exact
            // name "睡眠", so a type-5 card with any other name hides them.
            helper.setText(R.id.tv_indicator_value2, TextUtils.isEmpty(item.getItemValue2()) ? "" : item.getItemValue2());
            helper.setGone(R.id.tv_indicator_value2,true);
            helper.setText(R.id.tv_indicator_unit2, TextUtils.isEmpty(item.getItemUnit2()) ? "" : item.getItemUnit2());
            helper.setGone(R.id.tv_indicator_unit2,true);
        }else {
            // Every other card hides both second-line views here, because rows are recycled and a
            // holder last bound to the sleep card would otherwise keep showing them.
            helper.setGone(R.id.tv_indicator_value2,false);
            helper.setGone(R.id.tv_indicator_unit2,false);
        }

        ImageView iv_indicator = helper.getView(R.id.iv_indicator);
        // Types 1 to 7 each set a matching icon and a matching background on rel_item; a type
        // outside that range skips both calls, leaving whatever the views already show.
        switch (item.getType()) {
            case 1:
                iv_indicator.setImageResource(R.drawable.icon_heart_rate);
                helper.setBackgroundRes(R.id.rel_item, R.drawable.shape_device_indcator_heart_rate);
                break;
            case 2:
                iv_indicator.setImageResource(R.drawable.icon_device_blood_oxygen_saturation);
                helper.setBackgroundRes(R.id.rel_item, R.drawable.shape_device_indcator_blood_oxygen);
                break;
            case 3:
                iv_indicator.setImageResource(R.drawable.icon_bloodpressure);
                helper.setBackgroundRes(R.id.rel_item, R.drawable.shape_device_indcator_blood_pressure);
                break;
            case 4:
                iv_indicator.setImageResource(R.drawable.icon_blood_sugar);
                helper.setBackgroundRes(R.id.rel_item, R.drawable.shape_device_indcator_blood_sugar);
                break;
            case 5:
                iv_indicator.setImageResource(R.drawable.icon_device_sleep);
                helper.setBackgroundRes(R.id.rel_item, R.drawable.shape_device_indcator_sleep);
                break;
            case 6:
                iv_indicator.setImageResource(R.drawable.icon_device_pressure);
                helper.setBackgroundRes(R.id.rel_item, R.drawable.shape_device_indcator_pressure);
                break;
            case 7:
                iv_indicator.setImageResource(R.drawable.icon_device_mett);
                helper.setBackgroundRes(R.id.rel_item, R.drawable.shape_device_indcator_met);
                break;
        }
        // Registers rel_item so taps reach the adapter's child-click listener along with this
        // row's position.
        helper.addOnClickListener(R.id.rel_item);
    }

}
