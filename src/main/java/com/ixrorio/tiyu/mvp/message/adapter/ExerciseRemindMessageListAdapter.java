/*
 * Binds locally stored MessageListBean rows into a RecyclerView through BaseQuickAdapter. For each
 * row it sets the title, content and creation time text, using an empty string when a value is
 * missing. It picks an icon drawable from the item's readFlag and shows a red dot when status is
 * 0. It also registers the row container as a child-click target, which the hosting fragment
 * handles.
 */
package com.ixrorio.tiyu.mvp.message.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.db.messagelist.MessageListBean;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.weight.CustomRoundImageView;

/**
 * The constructor only takes the row layout; rows arrive later through setNewData from the
 * fragment.
 */
public class ExerciseRemindMessageListAdapter extends BaseQuickAdapter<MessageListBean, BaseViewHolder> {

    public ExerciseRemindMessageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(@NonNull BaseViewHolder holder, MessageListBean item) {
        holder.getAdapterPosition();

        //标题
        holder.setText(R.id.tv_title, !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "");
        //内容
        holder.setText(R.id.tv_content, !TextUtils.isEmpty(item.getContent()) ? item.getContent() : "");
        //时间
        holder.setText(R.id.tv_createTime, !TextUtils.isEmpty(item.getCreateTime()) ? item.getCreateTime() : "");

        //按消息类型显示图标
        switch (item.getReadFlag()) {
            // readFlag selects the icon: 1 foot, 2 heart, 3 blood pressure, 4 blood oxygen, 5
            // temperature. Any other value, 0 included, falls to the default image.
            case 1:
                ImageLoader.loadResource(AppApplication.instance,
                        (CustomRoundImageView) holder.getView(R.id.message_icon),
                        R.drawable.icon_msg_foot);
                break;
            case 2:
                ImageLoader.loadResource(AppApplication.instance,
                        (CustomRoundImageView) holder.getView(R.id.message_icon),
                        R.drawable.icon_msg_heart);
                break;
            case 3:
                ImageLoader.loadResource(AppApplication.instance,
                        (CustomRoundImageView) holder.getView(R.id.message_icon),
                        R.drawable.icon_msg_bloodpressure);
                break;
            case 4:
                ImageLoader.loadResource(AppApplication.instance,
                        (CustomRoundImageView) holder.getView(R.id.message_icon),
                        R.drawable.icon_msg_bloodoxygen);
                break;
            case 5:
                ImageLoader.loadResource(AppApplication.instance,
                        (CustomRoundImageView) holder.getView(R.id.message_icon),
                        R.drawable.icon_msg_temperature);
                break;
            default:
                ImageLoader.loadResource(AppApplication.instance,
                        (CustomRoundImageView) holder.getView(R.id.message_icon),
                        R.drawable.img_mess_eq);
                break;
        }

        View red_dot = holder.getView(R.id.red_dot);
        // Status 0 marks an unread row; any other status hides the dot. The fragment sets status
        // to 1 after a tap or a mark-all event, which removes the dot on the next bind.
        if (item.getStatus() == 0){
            red_dot.setVisibility(View.VISIBLE);
        } else {
            red_dot.setVisibility(View.GONE);
        }


        // Taps on the container reach the adapter's OnItemChildClickListener, where the fragment
        // opens the detail page.
        holder.addOnClickListener(R.id.container_ll);
    }


}
