/*
 * Renders a course's chapter tree on top of the multilevel TreeRecyclerAdapter, where each Node's
 * bean is a CourseVOAndVideoVos. Type "2" and "3" rows are headings with a type icon, bold for "2"
 * and normal weight for "3". Type "1" rows are videos with a lock icon, a duration, a rounded
 * percentage and a circular progress bar. The video whose id equals selectedId is tinted
 * theme_blue, plays its animation and is scrolled into view. setSelectedId changes that id and
 * rebinds every row. Rows are indented by level after the type styling is applied.
 */
package com.ixrorio.tiyu.mvp.mine.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeRecyclerAdapter;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.MyCourseListBean.Records.CourseVOAndVideoVos;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.LogUtils;

import java.math.BigDecimal;
import java.util.List;

public class CourseChapterMenuTreeListAdapter extends TreeRecyclerAdapter {


    /**
     * The same RecyclerView handed to the superclass, kept so binding can scroll to the selected
     * video.
     */
    private RecyclerView recyclerView;
    /**
     * Reassigned on every bind of a type "1" row, so it holds the drawable of the row being bound;
     * start and stop act on that row only.
     */
    private AnimationDrawable animationDrawable;

    /**
     * A video row is highlighted only when its id equals this value; it is 0 until setSelectedId
     * is called.
     */
    private int selectedId = 0;
    public void setSelectedId(int id) {
        selectedId = id;
        // A full refresh lets the previously selected row lose its highlight while the new one
        // gains it.
        notifyDataSetChanged();
    }

    public CourseChapterMenuTreeListAdapter(RecyclerView mTree,Context context, List<Node> datas, final int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        super(mTree,context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
        this.recyclerView = mTree;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item view gets no layout params from the
        // RecyclerView.
        View itemView = View.inflate(mContext, R.layout.item_course_chapter_menu_tree, null);
        return new ChapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position) {
        ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;
        // A bean of any other class throws ClassCastException here.
        CourseVOAndVideoVos nodeData =  (CourseVOAndVideoVos)  node.bean;
        /*获取章节类型：*/
        if(nodeData == null || TextUtils.isEmpty(nodeData.getType())){
            // Returning early leaves the recycled holder's title, icons and padding from whichever
            // node it showed before.
            return;
        }
        if("2".equals(nodeData.getType())){
            chapterViewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));// 标题加粗展示
            chapterViewHolder.lockIcon.setVisibility(View.GONE);// 右侧锁隐藏
            chapterViewHolder.durationView.setVisibility(View.GONE);// 时长隐藏
            chapterViewHolder.extraLayout.setVisibility(View.GONE);// 右侧进度隐藏
            chapterViewHolder.titleView.setTextColor(ResUtils.getColor(R.color.text_title_dark));// 标题颜色
            chapterViewHolder.typeIcon.setVisibility(View.VISIBLE);
            // node.getIcon() is used as the icon when it is positive. Otherwise a fixed drawable is
            // used.
            chapterViewHolder.typeIcon.setImageResource(node.getIcon() > 0 ? node.getIcon() : R.drawable.icon_list_menu_closed_black);
            chapterViewHolder.playingIcon.setVisibility(View.GONE);

        }else if("3".equals(nodeData.getType())){
            chapterViewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));// 标题不加粗
            chapterViewHolder.lockIcon.setVisibility(View.GONE);// 右侧锁隐藏
            chapterViewHolder.durationView.setVisibility(View.GONE);// 时长隐藏
            chapterViewHolder.extraLayout.setVisibility(View.GONE);// 右侧进度隐藏
            chapterViewHolder.titleView.setTextColor(ResUtils.getColor(R.color.text_title_dark));// 标题颜色
            chapterViewHolder.typeIcon.setVisibility(View.VISIBLE);
            chapterViewHolder.typeIcon.setImageResource(node.getIcon() > 0 ? node.getIcon() : R.drawable.icon_list_menu_closed_black);
            chapterViewHolder.playingIcon.setVisibility(View.GONE);
        }else if("1".equals(nodeData.getType())){
            LogUtils.logInfo("onBindViewHolder","getPercent = " + nodeData.getPercent());
            chapterViewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));// 标题不加粗
            // The lock icon is shown on every type "1" row, selected or not.
            chapterViewHolder.lockIcon.setVisibility(View.VISIBLE);
            // 时长
            if(!TextUtils.isEmpty(nodeData.getTimeLength())){
                chapterViewHolder.durationView.setVisibility(View.VISIBLE);
                chapterViewHolder.durationView.setText(nodeData.getTimeLength());
            }else {
                // INVISIBLE, unlike GONE, keeps the duration view's space in the layout.
                chapterViewHolder.durationView.setVisibility(View.INVISIBLE);
            }
            chapterViewHolder.extraLayout.setVisibility(View.VISIBLE);// 右侧进度显示
            chapterViewHolder.typeIcon.setVisibility(View.GONE);

            // The playing icon's background must be an AnimationDrawable, or this cast throws.
            animationDrawable = (AnimationDrawable) chapterViewHolder.playingIcon.getBackground();
            if(nodeData.getId() == selectedId){
                // The selection is also written into the bean through setCheck, and it is cleared
                // again on rows that do not match.
                nodeData.setCheck(true);
                // This scroll runs on each bind of the selected row, including the rebind that
                // setSelectedId triggers.
                recyclerView.scrollToPosition(position);// 将当前列表滚动到指定位置

                chapterViewHolder.playingIcon.setVisibility(View.VISIBLE);
                animationDrawable.start();
                chapterViewHolder.durationView.setTextColor(ResUtils.getColor(R.color.theme_blue));
                chapterViewHolder.titleView.setTextColor(ResUtils.getColor(R.color.theme_blue));
                chapterViewHolder.percentView.setTextColor(ResUtils.getColor(R.color.theme_blue));
                chapterViewHolder.statusView.setTextColor(ResUtils.getColor(R.color.theme_blue));
            }else {
                animationDrawable.stop();
                nodeData.setCheck(false);
                chapterViewHolder.playingIcon.setVisibility(View.GONE);
                chapterViewHolder.durationView.setTextColor(ResUtils.getColor(R.color.text_gray_999));
                chapterViewHolder.titleView.setTextColor(ResUtils.getColor(R.color.text_title_dark));
                chapterViewHolder.percentView.setTextColor(ResUtils.getColor(R.color.text_gray_999));
                chapterViewHolder.statusView.setTextColor(ResUtils.getColor(R.color.text_gray_999));
            }

            // 取整并四舍五入
            BigDecimal b = new BigDecimal(nodeData.getPercent() * 100.0);
            BigDecimal roundedValue = b.setScale(0, BigDecimal.ROUND_HALF_UP);
            chapterViewHolder.percentView.setText(nodeData.getPercent() >= 0 ? roundedValue.toString() : "0");
            // 进度
            LogUtils.logInfo("courseVOAndVideoVos.getPercent()",nodeData.getPercent()+"");
            // 进度条
            chapterViewHolder.progressBar.setProgress(nodeData.getPercent() >= 0 ? (float) (nodeData.getPercent() * 100.0) : 0);
        }else {
            // Rows of any other type only have their title color reset; every other view keeps its
            // recycled state.
            chapterViewHolder.titleView.setTextColor(ResUtils.getColor(R.color.text_title_dark));
        }
        // The left padding is in raw pixels: 20 for level 1, 40 for level 2 and 80 for level 3.
        // Any other level keeps the padding the recycled view already had, while these three
        // branches also set top, right and bottom to 0.
        if(nodeData.getLevel() == 1){
            holder.itemView.setPadding(20,0 , 0, 0);
        } else if (nodeData.getLevel() == 2) {
            holder.itemView.setPadding(40,0 , 0, 0);
        }else if(nodeData.getLevel()==3){
            holder.itemView.setPadding(80,0 , 0, 0);
        }
        LogUtils.logInfo("onBindViewHolder","courseVOAndVideoVos = " + nodeData.getId() + " / " + nodeData.getName());
        // The title is set for every node that passed the null and empty-type check.
        chapterViewHolder.titleView.setText(nodeData.getName());
    }

    /**
     * Looks up each child view once, when an item view is inflated, so binding does not repeat
     * findViewById.
     */
    class ChapterViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView typeIcon;
        public ImageView lockIcon;
        public RelativeLayout contentLayout;
        public RelativeLayout extraLayout;
        public TextView durationView;
        public ImageView playingIcon;

        public CircularProgressBar progressBar;
        public TextView percentView;
        public TextView statusView;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_chapter_name);
            typeIcon = itemView.findViewById(R.id.img_video_icon_bg);
            lockIcon = itemView.findViewById(R.id.img_chapter_locked);
            contentLayout = itemView.findViewById(R.id.rl_data);
            extraLayout = itemView.findViewById(R.id.layout_percent_container);
            durationView = itemView.findViewById(R.id.txt_video_duration);
            playingIcon = itemView.findViewById(R.id.img_playing_gif);
            progressBar = itemView.findViewById(R.id.circularProgressBar);
            percentView = itemView.findViewById(R.id.txt_percent);
            statusView = itemView.findViewById(R.id.txt_status);
        }
    }
}
