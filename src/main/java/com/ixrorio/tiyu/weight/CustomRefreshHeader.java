/*
 * A SmartRefreshLayout header built in code from a small spinner and a gray status label, centered
 * in a horizontal row. The refresh layout drives it through two calls. onStateChanged swaps the
 * label and shows the spinner only while refreshing. onFinish shows the outcome and returns how
 * long to keep it on screen.
 */
package com.ixrorio.tiyu.weight;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 下拉刷新头部：一个转圈进度和一行状态文字（下拉刷新 / 释放立即刷新 / 正在刷新... / 刷新完成 / 刷新失败）
 */
public class CustomRefreshHeader extends SimpleComponent implements RefreshHeader {

    private final TextView titleText;
    private final ProgressBar progressBar;

    public CustomRefreshHeader(Context context) {
        super(context, null, 0);
        // 16dp of vertical padding in pixels, for example 48px at density 3; half of it separates
        // the label from the spinner.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, padding, 0, padding);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        // The spinner stays hidden until a refresh starts.
        progressBar.setVisibility(GONE);
        content.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        titleText = new TextView(context);
        titleText.setTextColor(Color.GRAY);
        titleText.setTextSize(14);
        titleText.setText("下拉刷新");
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding / 2;
        content.addView(titleText, textParams);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // addRule is a RelativeLayout rule, so the row is centered in the header.
        params.addRule(CENTER_IN_PARENT);
        addView(content, params);
        // Translate spinner style: the header moves along with the pull.
        mSpinnerStyle = SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                progressBar.setVisibility(GONE);
                titleText.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                // The spinner's visibility is left as it was, which is hidden coming from the pull
                // state.
                titleText.setText("释放立即刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                progressBar.setVisibility(VISIBLE);
                titleText.setText("正在刷新...");
                break;
            // Other states, such as finishing, leave the view as onFinish set it.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The return value is the delay in milliseconds before the header closes.
        progressBar.setVisibility(GONE);
        titleText.setText(success ? "刷新完成" : "刷新失败");
        // 完成文字停留 500ms 后再收起
        return 500;
    }
}
