/*
 * Binds one UserGroupListBean per list row: the group name goes into the title text, and taps on
 * the row container are reported through the adapter's child-click listener, so the hosting screen
 * decides what choosing a group does.
 */
package com.ixrorio.tiyu.mvp.sportsrank.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.bean.UserGroupListBean;

import java.util.List;

public class ChangeGroupListAdapter extends BaseQuickAdapter<UserGroupListBean, BaseViewHolder> {

    public ChangeGroupListAdapter(int layoutResId, @Nullable List<UserGroupListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserGroupListBean item) {
        int positions = helper.getAdapterPosition();
        // A null or empty name is shown as an empty string, so a recycled row never keeps the
        // title of the item it showed before.
        helper.setText(R.id.tv_title, !TextUtils.isEmpty(item.getName()) ? item.getName() : "");
        helper.addOnClickListener(R.id.rl_main);
    }
}
