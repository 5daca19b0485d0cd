/*
 * Binds each report record into a row: name, score, test time and provider name, a score color
 * picked from a numeric code, and a grade chip. The chip's rounded background is built during each
 * bind from the record's grade color. Only tvSeeReport is registered as a click target.
 */
package com.ixrorio.tiyu.mvp.mine.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.MyReportListBean;

import java.util.List;

public class MyReportListAdapter extends BaseQuickAdapter<MyReportListBean.Records, BaseViewHolder> {

    public MyReportListAdapter(int layoutResId, @Nullable List<MyReportListBean.Records> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, MyReportListBean.Records item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_diaoyanbiao, !TextUtils.isEmpty(item.getName()) ? item.getName() : "");
        // Score, test time and provider are filled only when name is not empty; otherwise all of
        // them are cleared together.
        helper.setText(R.id.tv_score, !TextUtils.isEmpty(item.getName()) ? item.getScore() : "");
        helper.setText(R.id.tv_diaoyanfen, !TextUtils.isEmpty(item.getName()) ? item.getTestTime() : "");
        helper.setText(R.id.tv_master, !TextUtils.isEmpty(item.getName()) ? item.getProviderName() : "");

        // Code 1 picks text_second, code 2 picks text_fourth, and any other value picks
        // text_thrid. Because every case sets a color, unknown codes still reset a recycled row.
        if (item.getColor()==1){
            helper.setTextColor(R.id.tv_score, mContext.getColor(R.color.text_second));
        }else if (item.getColor()==2){
            helper.setTextColor(R.id.tv_score, mContext.getColor(R.color.text_fourth));
        }else {
            helper.setTextColor(R.id.tv_score, mContext.getColor(R.color.text_thrid));
        }


        TextView mTView = helper.getView(R.id.tv_lable);
        // An empty grade color falls back to the fixed hex. Color.parseColor throws
        // IllegalArgumentException for a string that is neither a hex value with a leading # nor a
        // color name it supports.
        String gradeColor = !TextUtils.isEmpty(item.getGradeColor()) ? item.getGradeColor() : "#1EBF97";
        // A new drawable on every bind keeps rows from sharing one mutable background.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(gradeColor));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Because the radius is in pixels, the corners look smaller on denser screens.
        gradientDrawable.setCornerRadius(8);//单位px
        mTView.setBackground(gradientDrawable);
        mTView.setText(!TextUtils.isEmpty(item.getGrade()) ? item.getGrade() : "");
        // An empty grade hides the chip, although its background is still rebuilt.
        mTView.setVisibility(!TextUtils.isEmpty(item.getGrade())?View.VISIBLE:View.GONE);

        helper.addOnClickListener(R.id.tvSeeReport);



    }

}
