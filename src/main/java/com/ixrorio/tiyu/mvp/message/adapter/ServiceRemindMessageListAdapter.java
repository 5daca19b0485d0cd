/*
 * Binds server-side service reminder records into a list and lets the hosting fragment flip one
 * record to read. convert fills the title, message text and a relative creation time. It loads the
 * record's image URL or a fallback drawable, and treats an empty messageId as unread by showing a
 * red dot. markRead writes a record's id into its messageId, so the next bind hides the dot.
 * records keeps the list the adapter was built with, so changes the fragment makes to that list
 * are seen here too.
 */
package com.ixrorio.tiyu.mvp.message.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.ServiceRemindMessageListBean;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.weight.CustomRoundImageView;

import java.text.ParseException;
import java.util.List;

public class ServiceRemindMessageListAdapter extends BaseQuickAdapter<ServiceRemindMessageListBean.Records, BaseViewHolder> {

    /**
     * The same list object that was passed to the constructor; markRead searches it.
     */
    public List<ServiceRemindMessageListBean.Records> records;

    public ServiceRemindMessageListAdapter(int layoutResId, @Nullable List<ServiceRemindMessageListBean.Records> data) {
        super(layoutResId, data);
        records = data;
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(@NonNull BaseViewHolder holder, ServiceRemindMessageListBean.Records item) {
        holder.getAdapterPosition();

        //标题
        holder.setText(R.id.tv_title, !TextUtils.isEmpty(item.getMessageTitle()) ? item.getMessageTitle() : "");
        //内容
        holder.setText(R.id.tv_content, !TextUtils.isEmpty(item.getMessages()) ? item.getMessages() : "");
        //时间
        try {
            // If formatRelativeDate throws ParseException, the time text is cleared for this row.
            String dateTimeStr = DateUtil.formatRelativeDate(item.getCreatedTime());
            holder.setText(R.id.tv_createTime, !TextUtils.isEmpty(dateTimeStr) ? dateTimeStr : "");
        } catch (ParseException e) {
            holder.setText(R.id.tv_createTime, "");
            e.printStackTrace();
        }

        //图标
        if (!TextUtils.isEmpty(item.getImageUrl())){
            ImageLoader.loadUrl(AppApplication.instance,
                    (CustomRoundImageView) holder.getView(R.id.message_icon),
                    item.getImageUrl());
        } else {
            ImageLoader.loadResource(AppApplication.instance,
                    (CustomRoundImageView) holder.getView(R.id.message_icon),
                    R.drawable.img_mess_eq);
        }
        //是否已读
        View red_dot = holder.getView(R.id.red_dot);
        // A non-empty messageId is the read marker. markRead and the fragment's mark-all event
        // both set it to the record's id.
        if (!TextUtils.isEmpty(item.getMessageId())){
            red_dot.setVisibility(View.GONE);
        } else {
            red_dot.setVisibility(View.VISIBLE);
        }
        holder.addOnClickListener(R.id.container_ll);
    }

    /**
     * Linear search by id. For example, selectedId 42 with records of ids [40, 42] sets the second
     * record's messageId to "42" and stops. An id that is not in the list changes nothing, but the
     * whole list is still redrawn.
     */
    public void markRead(int selectedId) {
        int index = 0;
        while (index < records.size()){
            if (selectedId == records.get(index).getId()){
                records.get(index).setMessageId(String.valueOf(selectedId));
                break;
            }
            index++;
        }
        notifyDataSetChanged();
    }
}
