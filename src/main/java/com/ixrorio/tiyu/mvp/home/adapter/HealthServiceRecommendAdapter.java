/*
 * Binds one recommended service record into a list row: title, follower count, store name, current
 * price, struck-through original price, selling point, photo and up to three label chips. Prices
 * go through the shared DecimalFormat field, and optional fields hide their views when empty.
 * Because rows are recycled, each bind resets every view it touches, and the label container is
 * emptied before new chips are added. Taps on the row's rl view are reported through the base
 * adapter's item-child click listener.
 */
package com.ixrorio.tiyu.mvp.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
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

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class HealthServiceRecommendAdapter extends BaseQuickAdapter<HomeServiceRecommendListBean.Records, BaseViewHolder> {
    /**
     * Shared by all binds; "0.##" keeps at most two decimals and drops trailing zeros, so 12.50
     * formats as "12.5" and 12.0 as "12".
     */
    DecimalFormat f = new DecimalFormat("0.##");

    public HealthServiceRecommendAdapter(int layoutResId, @Nullable List<HomeServiceRecommendListBean.Records> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(final BaseViewHolder helper, final HomeServiceRecommendListBean.Records item) {
        helper.getAdapterPosition();
        // DOWN truncates extra digits instead of rounding, so 99.999 shows as "99.99" rather than
        // "100"; it has to be set before the format calls below.
        f.setRoundingMode(RoundingMode.DOWN);
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getItemTitle()) ? "" : item.getItemTitle());
        // TextUtils.isEmpty is true for null as well as "", so both show "0人关注"; otherwise the
        // string is appended as is, so "35" becomes "35人关注".
        helper.setText(R.id.tv_attentionNum, TextUtils.isEmpty(item.getViewsNum()) ? "0人关注" : item.getViewsNum() + "人关注");
        // The store name wins over the service abbreviation; when both are empty the text is blank
        // and the next line hides the view.
        helper.setText(R.id.tv_storeName, TextUtils.isEmpty(item.getStoreName()) ? TextUtils.isEmpty(item.getServiceAbbreviation()) ? "" : item.getServiceAbbreviation() : item.getStoreName());
        // The view is shown whenever the text chosen above is non-empty.
        helper.setVisible(R.id.tv_storeName, !TextUtils.isEmpty(item.getStoreName()) || !TextUtils.isEmpty(item.getServiceAbbreviation()));
        // Zero or negative prices show "免费" instead of a number; a price of 19.9 shows "¥19.9".
        if (item.getCommodityPrice() > 0) {
            helper.setText(R.id.tv_commodityPrice, "¥" + f.format(item.getCommodityPrice()));
        } else {
            helper.setText(R.id.tv_commodityPrice, "免费");

        }
        TextView tvSellPoint = helper.getView(R.id.tv_sellingPoint);
        // With no text the view is set to GONE, not INVISIBLE, so it takes no space in the row.
        if (!TextUtils.isEmpty(item.getSellingPoint())) {
            tvSellPoint.setText(item.getSellingPoint());
            tvSellPoint.setVisibility(View.VISIBLE);
        } else {
            tvSellPoint.setText(item.getSellingPoint());
            tvSellPoint.setVisibility(View.GONE);
        }
        /*
         *原价，带删除线
         */
        TextView tvCommodityPrice = helper.getView(R.id.tv_originalPrice);
        // Shown only for a positive marked price, drawn with a strike-through paint flag; a marked
        // price of 59 shows "¥59" crossed out.
        if (item.getMarkedPrice() > 0) {
            tvCommodityPrice.setVisibility(View.VISIBLE);
            tvCommodityPrice.setText("¥" + f.format(item.getMarkedPrice()));
            tvCommodityPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvCommodityPrice.setVisibility(View.GONE);
        }
        ImageLoader.loadUrl(AppApplication.instance, (ImageView) helper.getView(R.id.img), item.getPhotoUrl());

        // 添加标签
        LinearLayout tv_label = helper.getView(R.id.tv_label);
        // A recycled row still holds chips from the item it showed before, so the container is
        // emptied first or the labels would pile up.
        tv_label.removeAllViews();
        tv_label.setVisibility(TextUtils.isEmpty(item.getLableName()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.getLableName())) {
            // A comma-separated name becomes several chips; String.split drops trailing empty
            // parts, so "a,b," gives two chips, while "a,,b" gives an empty chip in the middle.
            if (item.getLableName().contains(",")) {
                String[] type = item.getLableName().split(",");

                for (int i = 0; i < type.length; i++) {
                    // Only the first three parts become chips; with "a,b,c,d" the fourth is
                    // skipped.
                    if (i < 3) {
                        // Each chip is a single-line grey 10sp TextView with padding of 3
                        // horizontally and 1 vertically, passed through ResUtils.dp2px, on the
                        // label background drawable.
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
                // A name without commas becomes one chip, styled the same way as the chips in the
                // loop above.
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
        // Clicks on rl go to the adapter's item-child click listener, not to its item click
        // listener.
        helper.addOnClickListener(R.id.rl);
    }
}
