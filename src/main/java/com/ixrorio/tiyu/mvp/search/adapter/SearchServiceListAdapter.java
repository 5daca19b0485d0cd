/*
 * Fills one search result row per record: title, follower count, store name, current and
 * struck-through prices, a selling-point badge, an image and up to three label chips.
 * BaseQuickAdapter calls convert for each bound row. A recycled row holder keeps whatever the
 * previous record left, so each branch below either sets or hides every view it touches.
 */
package com.ixrorio.tiyu.mvp.search.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class SearchServiceListAdapter extends BaseQuickAdapter<HomeServiceRecommendListBean.Records, BaseViewHolder> {
    /**
     * The "0.##" pattern keeps at most two decimals and drops trailing zeros, and the rounding
     * mode set in convert truncates. For example, 12.999 becomes "12.99" and 5.0 becomes "5".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.##");

    public SearchServiceListAdapter(int layoutResId, List<HomeServiceRecommendListBean.Records> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, HomeServiceRecommendListBean.Records item) {
        helper.getAdapterPosition();
        priceFormat.setRoundingMode(RoundingMode.DOWN);

        helper.setText(R.id.tv_item_title, TextUtils.isEmpty(item.getItemTitle()) ? "" : item.getItemTitle());
        // An empty view count shows as "0人关注", and any other value is put in front of the same
        // suffix unchanged.
        helper.setText(R.id.tv_sub_title, TextUtils.isEmpty(item.getViewsNum()) ? "0人关注" : item.getViewsNum() + "人关注");

        // The store name is preferred, with the service abbreviation as a fallback, and an empty
        // string is used when both are empty.
        String storeName = "";
        if (!TextUtils.isEmpty(item.getStoreName())) {
            storeName = item.getStoreName();
        } else if (!TextUtils.isEmpty(item.getServiceAbbreviation())) {
            storeName = item.getServiceAbbreviation();
        }
        helper.setText(R.id.tv_store_name, storeName);
        // Visibility depends only on the abbreviation, so a store name shows only when the record
        // also has an abbreviation.
        helper.setVisible(R.id.tv_store_name, !TextUtils.isEmpty(item.getServiceAbbreviation()) ? true : false);
        // A zero or negative price shows "免费" in place of a number.
        if (item.getCommodityPrice() > 0) {
            helper.setText(R.id.tv_commodity_price, "¥" + priceFormat.format(item.getCommodityPrice()));
        } else {
            helper.setText(R.id.tv_commodity_price, "免费");
        }

        TextView symbolVideo_tv = helper.getView(R.id.tv_symbol_video);
        if (!TextUtils.isEmpty(item.getSellingPoint())) {
            symbolVideo_tv.setText(item.getSellingPoint());
            symbolVideo_tv.setVisibility(View.VISIBLE);
        } else {
            symbolVideo_tv.setText(item.getSellingPoint());
            symbolVideo_tv.setVisibility(View.GONE);
        }

        TextView original_price_tv = helper.getView(R.id.tv_old_price);
        if (item.getMarkedPrice() > 0) {
            original_price_tv.setVisibility(View.VISIBLE);
            original_price_tv.setText("¥" + priceFormat.format(item.getMarkedPrice()));
            // 中间横线
            original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            original_price_tv.setVisibility(View.GONE);
        }

        ImageLoader.loadUrl(AppApplication.instance, (ImageView) helper.getView(R.id.iv_icon), item.getPhotoUrl());

        LinearLayout tagLayout = helper.getView(R.id.tagLayout);
        // Chips from the record this holder showed earlier are removed first. Without this, tags
        // would pile up as rows are recycled.
        tagLayout.removeAllViews();
        tagLayout.setVisibility(!TextUtils.isEmpty(item.getLableName()) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(item.getLableName())) {
            String     titleString = item.getLableName();
            // Comma-separated labels become one chip each, and only the first three are shown. For
            // example, "a,b,c,d" yields chips a, b and c. A label without a comma becomes a single
            // chip with the same styling.
            if (titleString.contains(",")) {
                String[]   split       = titleString.split(",");
                for (int i = 0; i < split.length; i++) {
                    if (i < 3) {
                        TextView textView = new TextView(mContext);
                        textView.setText(split[i].toString());
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_6666FF));
                        textView.setTextSize(10);
                        textView.setSingleLine(true);
                        textView.setPadding(ResUtils.dp2px(mContext, 3),
                                ResUtils.dp2px(mContext, 1),
                                ResUtils.dp2px(mContext, 3),
                                ResUtils.dp2px(mContext, 1));
                        textView.setBackground(mContext.getDrawable(R.drawable.shape_cornor_eef2ff5));
                        LinearLayout.LayoutParams child = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        child.setMargins(0, 0, ResUtils.dp2px(mContext, 5), 0);
                        tagLayout.addView(textView, child);
                    }
                }
            } else {
                TextView textView = new TextView(mContext);
                textView.setText(item.getLableName());
                textView.setTextColor(mContext.getResources().getColor(R.color.color_6666FF));
                textView.setTextSize(10);
                textView.setSingleLine(true);
                textView.setPadding(ResUtils.dp2px(mContext, 3),
                        ResUtils.dp2px(mContext, 1),
                        ResUtils.dp2px(mContext, 3),
                        ResUtils.dp2px(mContext, 1));
                textView.setBackground(mContext.getDrawable(R.drawable.shape_cornor_eef2ff5));
                LinearLayout.LayoutParams child = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                child.setMargins(0, 0, ResUtils.dp2px(mContext, 5), 0);
                tagLayout.addView(textView, child);
            }
        }
        // This registers the layout_des child view so that taps on it reach the adapter's
        // item-child click listener rather than only the row.
        helper.addOnClickListener(R.id.layout_des);
    }
}
