/*
 * Binds one recommended service record into a list row: title, follower count, store name, selling
 * point, photo and up to three label chips, with no price fields. Optional text hides its view
 * when empty. Rows are recycled, so each bind resets every view it touches and empties the label
 * container before adding chips. Taps on rl reach the base adapter's item-child click listener.
 */
package com.ixrorio.tiyu.mvp.home.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.ResUtils;

import java.util.List;

public class HomeServiceRecommendAdapter extends BaseQuickAdapter<HomeServiceRecommendListBean.Records, BaseViewHolder> {
    public HomeServiceRecommendAdapter(int layoutResId, @Nullable List<HomeServiceRecommendListBean.Records> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(final BaseViewHolder helper, final HomeServiceRecommendListBean.Records item) {
        helper.getAdapterPosition();
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getItemTitle()) ? "" : item.getItemTitle());
        // Null is checked before concatenating because null + "" gives the non-empty text "null";
        // so null or "" show "0人关注", and "12" shows "12人关注".
        helper.setText(R.id.tv_attentionNum, item.getViewsNum() == null || TextUtils.isEmpty(item.getViewsNum() + "") ? "0人关注" : item.getViewsNum() + "人关注");
        // The store name takes priority, then the service abbreviation; if both are empty the text
        // is blank and the next line hides the view.
        helper.setText(R.id.tv_storeName, TextUtils.isEmpty(item.getStoreName()) ? TextUtils.isEmpty(item.getServiceAbbreviation()) ? "" : item.getServiceAbbreviation() : item.getStoreName());
        // Visibility follows the text chosen above.
        helper.setVisible(R.id.tv_storeName, !TextUtils.isEmpty(item.getStoreName()) || !TextUtils.isEmpty(item.getServiceAbbreviation()));

        TextView tvSellPoint = helper.getView(R.id.tv_sellingPoint);
        // Without a selling point the view is GONE, so it leaves no gap in the row.
        if (!TextUtils.isEmpty(item.getSellingPoint())) {
            tvSellPoint.setText(item.getSellingPoint());
            tvSellPoint.setVisibility(View.VISIBLE);
        } else {
            tvSellPoint.setText(item.getSellingPoint());
            tvSellPoint.setVisibility(View.GONE);
        }
        ImageLoader.loadUrl(AppApplication.instance, (ImageView) helper.getView(R.id.img), item.getPhotoUrl());

        // 添加标签
        LinearLayout tv_label = helper.getView(R.id.tv_label);
        // Chips left from the item this recycled row showed before must be removed, or they would
        // add up across binds.
        tv_label.removeAllViews();
        tv_label.setVisibility(TextUtils.isEmpty(item.getLableName()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.getLableName())) {
            // String.split drops trailing empty parts, so "a,b," gives two chips, but "a,,b" gives
            // an empty chip between them.
            if (item.getLableName().contains(",")) {
                String[] type = item.getLableName().split(",");

                for (int i = 0; i < type.length; i++) {
                    // At most three chips are added; with "a,b,c,d" the fourth part is ignored.
                    if (i < 3) {
                        TextView textView = new TextView(mContext);
                        textView.setText(type[i].toString());
                        textView.setTextColor(mContext.getResources().getColor(R.color.c999999));
                        textView.setTextSize(10);
                        textView.setSingleLine(true);
                        textView.setPadding(ResUtils.dp2px(mContext, 3), ResUtils.dp2px(mContext, 1), ResUtils.dp2px(mContext, 3), ResUtils.dp2px(mContext, 1));
                        textView.setBackground(mContext.getDrawable(R.drawable.drawable_label_bg));
                        //左右上下的间距
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        /*
                         * 参数解释：
                         * 第四个：下边距
                         * 第三个：右边距
                         * */
                        lp.setMargins(0, 0, ResUtils.dp2px(mContext, 5), 0);//4个参数按顺序分别是左上右下

                        //将textview放到布局
                        tv_label.addView(textView, lp);
                    }
                }
            } else {
                // A name without commas gives exactly one chip, styled like those in the loop.
                TextView textView = new TextView(mContext);
                textView.setText(item.getLableName());
                textView.setTextColor(mContext.getResources().getColor(R.color.c999999));
                textView.setTextSize(10);
                textView.setSingleLine(true);
                textView.setPadding(ResUtils.dp2px(mContext, 3), ResUtils.dp2px(mContext, 1), ResUtils.dp2px(mContext, 3), ResUtils.dp2px(mContext, 1));
                textView.setBackground(mContext.getDrawable(R.drawable.drawable_label_bg));
                //左右上下的间距
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                /*
                 * 参数解释：
                 * 第四个：下边距
                 * 第三个：右边距
                 * */
                lp.setMargins(0, 0, ResUtils.dp2px(mContext, 5), 0);//4个参数按顺序分别是左上右下

                //将textview放到布局
                tv_label.addView(textView, lp);

            }
        }
        // Taps on rl are delivered as item-child clicks by the base adapter.
        helper.addOnClickListener(R.id.rl);
    }
}
