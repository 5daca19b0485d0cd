/*
 * Binds one ranking record per row: user name, step count, a place marker and an avatar. Rankings
 * "1", "2" and "3" show a gold, silver or bronze medal image in place of the rank number. Any
 * other string hides the medal and shows the ranking text itself. The avatar loads from the user's
 * image URL through ImageLoader, or from a built-in default chosen by sex when no URL is given.
 */
package com.ixrorio.tiyu.mvp.sportsrank.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.bean.SportsRankingListBean;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.weight.CustomRoundImageView;

import java.util.List;

public class SportsRankListAdapter extends BaseQuickAdapter<SportsRankingListBean.SportRankingPage.Records, BaseViewHolder> {

    public SportsRankListAdapter(int layoutResId, @Nullable List<SportsRankingListBean.SportRankingPage.Records> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(@NonNull BaseViewHolder helper, SportsRankingListBean.SportRankingPage.Records item) {
        int positions = helper.getAdapterPosition();
        helper.setText(R.id.tv_user_name, !TextUtils.isEmpty(item.getUserName()) ? item.getUserName() : "");
        // Appending "" turns the step count into a String whatever its type, e.g. 8520 becomes
        // "8520", so setText always receives text.
        helper.setText(R.id.tv_numbers_steps, item.getStepCount() + "");
        ImageView iv_diploma = helper.getView(R.id.iv_diploma);
        // Ranking is compared as a string, so a value such as "01" takes the plain-number branch.
        // Every branch sets the visibility of both the medal and the number because rows are
        // recycled, and skipping one would leave a view from an earlier item showing.
        if ("1".equals(item.getRanking())) {
            iv_diploma.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_ranking, false);
            iv_diploma.setImageResource(R.drawable.ic_gold_medal);
        } else if ("2".equals(item.getRanking())) {
            iv_diploma.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_ranking, false);
            iv_diploma.setImageResource(R.drawable.ic_silver_medal);
        } else if ("3".equals(item.getRanking())) {
            iv_diploma.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_ranking, false);
            iv_diploma.setImageResource(R.drawable.ic_bronze_medal);
        } else {
            iv_diploma.setVisibility(View.GONE);
            helper.setGone(R.id.tv_ranking, true);
            // For a ranking of "4" the medal is hidden and "4" is shown as text.
            helper.setText(R.id.tv_ranking, item.getRanking());
        }
        CustomRoundImageView iv_avatar = helper.getView(R.id.iv_avatar);
        if (!TextUtils.isEmpty(item.getUserImg())) {
            ImageLoader.loadUrl(AppApplication.instance, iv_avatar, item.getUserImg());
        } else {
            // A sex of "2" gives the female default icon; any other value, including null, gives
            // the male one.
            ImageLoader.loadResource(AppApplication.instance, iv_avatar, "2".equals(item.getUserSex()) ? R.drawable.default_personage_woman_icon : R.drawable.default_personage_man_icon);
        }
        helper.addOnClickListener(R.id.rl_main);
    }
}
