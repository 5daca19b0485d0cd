/*
 * Binds each group-membership record into a row. The row shows the team name, a type tag whose
 * text, color and background all switch on type, a join date, origin and sponsor names, and a
 * summary line of name, sex and age. A more button appears only for some join ways. Both fl_root
 * and iv_more are registered as child click targets, so the hosting screen tells the two taps
 * apart by view id.
 */
package com.ixrorio.tiyu.mvp.mine.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.MyGroupListBean;

import java.util.List;

public class MyGroupListAdapter extends BaseQuickAdapter<MyGroupListBean.Records, BaseViewHolder> {

    public MyGroupListAdapter(int layoutResId, @Nullable List<MyGroupListBean.Records> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, MyGroupListBean.Records item) {
        int position = helper.getAdapterPosition();
        helper.setText(com.tencent.liteav.demo.vodcommon.R.id.tv_title, !TextUtils.isEmpty(item.getTeamName()) ? item.getTeamName() : "");
        // Type "1" selects the first tag text, the status_three color and the green background.
        // Any other value, null included, gets the second text, text_fourth and the blue
        // background. These three calls must test the same condition.
        helper.setText(R.id.tv_tag_type, ("1").equals(item.getType()) ? "学生团体" : "普通团体");
        helper.setTextColor(R.id.tv_tag_type,("1").equals(item.getType()) ? mContext.getColor(R.color.status_three) :mContext.getColor(R.color.text_fourth));
        helper.setBackgroundRes(R.id.tv_tag_type,("1").equals(item.getType()) ?R.drawable.biao_green :R.drawable.biao_blue);
        // The prefix is kept even with no date, so the row still shows its label.
        helper.setText(R.id.tv_way,!TextUtils.isEmpty(item.getCreateDate())?("加入时间: " + item.getCreateDate()):("加入时间: "));
        helper.setText(R.id.tv_origin,!TextUtils.isEmpty(item.getWayName())?item.getWayName():"");

        helper.setText(R.id.tv_master,!TextUtils.isEmpty(item.getSponsorName())?item.getSponsorName():"");
        // iv_more is hidden only when way equals "1"; null or any other value shows it.
        helper.setGone(R.id.iv_more,!("1").equals(item.getWay()));
        // Only "2" maps to the first label. Every other sex value, including null or empty, falls
        // back to the second.
        final String sex = ("2").equals(item.getSex()) ? "女" : "男";
        String age = item.getAge() + "岁";
        // The line always contains both separators, so an empty name still produces a line that
        // begins with a separator.
        String sb = (!TextUtils.isEmpty(item.getName()) ? item.getName() : "") + "  |  " + sex + "  |  " + age;

        helper.setText(R.id.tv_inform, !TextUtils.isEmpty(sb) ? sb : "");

        helper.addOnClickListener(R.id.fl_root);
        helper.addOnClickListener(R.id.iv_more);



    }

}
