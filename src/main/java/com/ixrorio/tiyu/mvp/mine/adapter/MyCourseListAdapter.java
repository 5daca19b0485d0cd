/*
 * Binds each course record into one list row: a title, a watch-progress label and bar, a
 * description and count text chosen by type, a cover image, up to three label chips, and fl_root
 * as a child click target. BaseQuickAdapter calls convert for each row it binds, and row views are
 * recycled. For that reason the image and the label container are reset on every bind, so a row
 * does not keep a cover or chips from the record shown before it.
 */
package com.ixrorio.tiyu.mvp.mine.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.MyCourseListBean;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.ResUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class MyCourseListAdapter extends BaseQuickAdapter<MyCourseListBean.Records, BaseViewHolder> {
    /**
     * This field is shared by all rows of this adapter. convert sets its rounding mode to DOWN on
     * every call, so formatting through it truncates extra decimals; for example, 1.239 becomes
     * 1.23.
     */
    DecimalFormat df = new DecimalFormat("0.##");

    public MyCourseListAdapter(int layoutResId, @Nullable List<MyCourseListBean.Records> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, MyCourseListBean.Records item) {
        df.setRoundingMode(RoundingMode.DOWN);
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_title, !TextUtils.isEmpty(item.getName()) ? item.getName() :"");

        // getPercent is a fraction. Multiplying by 100 and rounding half-up to zero decimals gives
        // the whole percent for the label; for example, 0.125 gives 12.5 and then 13. The bar
        // below truncates with an int cast instead, so the same record sets a progress of 12.
        BigDecimal b = new BigDecimal((item.getPercent()*100.0)).setScale(0, BigDecimal.ROUND_HALF_UP);
        // Only a negative percent shows the not-watched text. A percent of zero still uses the
        // percentage form and shows 0%.
        helper.setText(R.id.tv_percent, item.getPercent()>=0 ? ("观看至"+b.toString()+"%"):"未观看");

        helper.setProgress(R.id.pb_progress,(int) (item.getPercent()*100.0));
        // Type is compared as a string. "1" uses content and timeLength, "2" uses courseIntroduce
        // and a video count built from courseHour, and any other value, null included, only hides
        // type_img.
        if (("1").equals(item.getType())){

            // In BaseViewHolder, setGone(id, true) shows the view and false sets it to GONE. So
            // tv_content disappears when the text is empty instead of taking up a blank line.
            helper.setText(R.id.tv_content, !TextUtils.isEmpty(item.getContent()) ? item.getContent() : "").setGone(R.id.tv_content, !TextUtils.isEmpty(item.getContent()));

            helper.setText(R.id.tv_article, !TextUtils.isEmpty(item.getTimeLength())  ? item.getTimeLength() : "");
            helper.setGone(R.id.type_img,true);
            helper.setImageResource(R.id.type_img,R.drawable.icon_wenzhang);
        }else if (("2").equals(item.getType())){
            helper.setText(R.id.tv_content,!TextUtils.isEmpty(item.getCourseIntroduce())?item.getCourseIntroduce():"").setGone(R.id.tv_content,!TextUtils.isEmpty(item.getCourseIntroduce()));
            // The count suffix is added only when courseHour is not empty; for example, "4"
            // becomes 4 followed by the suffix. Otherwise the text is cleared.
            helper.setText(R.id.tv_article,!TextUtils.isEmpty(item.getCourseHour())?(item.getCourseHour()+"个视频"):"");
            helper.setGone(R.id.type_img,true);
            helper.setImageResource(R.id.type_img,R.drawable.icon_shipin);
        }else{
            helper.setGone(R.id.type_img,false);
        }

        // A non-empty display value is loaded as the cover image through the application-wide
        // context.
        if (!TextUtils.isEmpty(item.getDisplay())){
            ImageLoader.loadUrl(AppApplication.instance,helper.getView(R.id.iv_icon), item.getDisplay());
        } else {
            // Clearing the drawable stops a recycled row from showing the previous record's cover.
            helper.setImageDrawable(R.id.iv_icon, null);
        }

        LinearLayout ll_labels = helper.getView(R.id.ll_labels);

        // Chips are built in code, so the container is emptied first. Without this step, a
        // recycled row would pile up chips from earlier records.
        ll_labels.removeAllViews();
        ll_labels.setVisibility(!TextUtils.isEmpty(item.getLabelName()) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(item.getLabelName())) {
            if (item.getLabelName().contains(",")) {

                // Only the first three comma-separated entries become chips; "a,b,c,d" gives a, b
                // and c. Java's split drops trailing empty entries, so "a,b," gives two chips.
                String[] split = item.getLabelName().split(",");
                for (int i = 0; i < split.length; i++) {
                    if (i < 3) {
                        TextView mTView = new TextView(mContext);
                        mTView.setText(split[i].toString());
                        mTView.setTextColor(mContext.getResources().getColor(R.color.text_fourth));
                        mTView.setTextSize(10);
                        mTView.setSingleLine(true);//设置单行显示
                        mTView.setPadding(ResUtils.dp2px(mContext, 3), ResUtils.dp2px(mContext, 1), ResUtils.dp2px(mContext, 3), ResUtils.dp2px(mContext, 1));
                        mTView.setBackground(mContext.getDrawable(R.drawable.biao_gray));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, ResUtils.dp2px(mContext, 5), 0);
                        ll_labels.addView(mTView, layoutParams);
                    }
                }
            } else {
                // A label with no comma becomes exactly one chip.
                TextView mTView = new TextView(mContext);
                mTView.setText(item.getLabelName());
                mTView.setTextColor(mContext.getResources().getColor(R.color.text_fourth));
                mTView.setTextSize(10);
                mTView.setSingleLine(true);//设置单行显示
                mTView.setPadding(ResUtils.dp2px(mContext, 3), ResUtils.dp2px(mContext, 1), ResUtils.dp2px(mContext, 3), ResUtils.dp2px(mContext, 1));
                mTView.setBackground(mContext.getDrawable(R.drawable.biao_gray));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, ResUtils.dp2px(mContext, 5), 0);
                ll_labels.addView(mTView, layoutParams);
            }
        }

        // Registering fl_root sends taps to the adapter's OnItemChildClickListener together with
        // the row position.
        helper.addOnClickListener(R.id.fl_root);
    }
}
