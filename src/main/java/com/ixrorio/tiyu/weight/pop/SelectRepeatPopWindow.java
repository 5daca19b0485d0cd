/*
 * Lets the user choose how something repeats, using two panels in one popup: a list of repeat
 * types and a list of weekdays. init() first builds the type list, which hides the week panel, and
 * then the week list. setRepeatData fills both lists and relabels the daily, weekly and monthly
 * types from the chosen date. Choosing the type with id 3 swaps to the week panel with a slide-in
 * animation, and weekday rows toggle on and off. Confirm hands the selected type and the selected
 * weekdays to onRepeatConfirmed before dismissing.
 */
package com.ixrorio.tiyu.weight.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.RepeatTypeBeanList;
import com.ixrorio.tiyu.bean.RepeatWeekBeanList;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.deviceManage.adapter.RepeatTypeListAdapter;
import com.ixrorio.tiyu.mvp.deviceManage.adapter.RepeatWeekListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选择重复方式
 */
public class SelectRepeatPopWindow extends BasePopWindow {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.rv_repeat_week_list)
    RecyclerView rvRepeatWeekList;
    @BindView(R.id.ll_repeat_type)
    LinearLayout llRepeatType;
    @BindView(R.id.ll_repeat_week)
    LinearLayout llRepeatWeek;
    @BindView(R.id.rv_repeat_type_list)
    RecyclerView rvRepeatTypeList;

    /**
     * These lists hold the same bean objects the caller passes to setRepeatData, because addAll
     * copies references. Renaming types here therefore also renames the caller's beans.
     */
    List<RepeatTypeBeanList> typeList = new ArrayList<>();
    List<RepeatWeekBeanList> weekList = new ArrayList<>();
    private SelectRepeatCallback callback;
    private RepeatTypeListAdapter typeAdapter;
    private RepeatWeekListAdapter weekAdapter;

    public SelectRepeatPopWindow(Activity activity, SelectRepeatCallback callback) {
        super(activity);
        this.callback = callback;
        init();
    }

    /**
     * The week panel starts hidden, so the popup opens on the type list.
     */
    private void initTypeList() {
        llRepeatWeek.setVisibility(View.GONE);
        typeAdapter = new RepeatTypeListAdapter(R.layout.item_repeat_list, typeList);
        rvRepeatTypeList.setLayoutManager(new LinearLayoutManager(activity));
        rvRepeatTypeList.setAdapter(typeAdapter);
        typeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rel_item) {
                // Every tap on a type updates the selection, but only id 3 also switches panels.
                // This class has no path from the week panel back to the type panel.
                typeAdapter.selectById(typeList.get(position).getId());
                if (typeList.get(position).getId() == 3) {
                    llRepeatType.setVisibility(View.GONE);
                    llRepeatWeek.setVisibility(View.VISIBLE);

                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right);
                    llRepeatWeek.startAnimation(animation);
                }
            }
        });
    }

    /**
     * A weekday tap toggles that bean's selection instead of selecting by id. Confirm later reads
     * all toggled items as a list.
     */
    private void initWeekList() {
        weekAdapter = new RepeatWeekListAdapter(R.layout.item_repeat_list, weekList);
        rvRepeatWeekList.setLayoutManager(new LinearLayoutManager(activity));
        rvRepeatWeekList.setAdapter(weekAdapter);
        weekAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rel_item) {
                weekAdapter.toggleSelect(weekList.get(position));
            }
        });
    }

    @Override
    public void init() {
        super.init();
        initTypeList();
        initWeekList();
    }

    @Override
    protected View createContentView(Activity activity) {
        return LayoutInflater.from(activity).inflate(R.layout.pop_select_repeat, null);
    }

    /**
     * A null selectedDate leaves dateTime, time and monthly empty, so ids 2 and 4 get their plain
     * labels. Types other than 2, 3 and 4 keep their names. If hourMinuteFormat gives 08:30 for
     * the date, id 2 becomes 每天（08:30）. If dayFormat gives 15, id 4 becomes 每月（每月15号）.
     */
    public void setRepeatData(Date selectedDate, List<RepeatTypeBeanList> repeatTypeBeans, List<RepeatWeekBeanList> repeatWeekBeans) {
        typeList.clear();
        typeList.addAll(repeatTypeBeans);
        weekList.clear();
        weekList.addAll(repeatWeekBeans);

        String dateTime = "";
        String time = "";
        String monthly = "";
        if (selectedDate != null) {
            String formattedDate = DateUtil.formatDate(selectedDate, DateUtil.dateFormat);
            // dateTime is a weekday name derived from the formatted date string, and below it is
            // only tested for emptiness.
            dateTime = DateUtil.getWeekdayName(formattedDate, DateUtil.dateFormat);
            time = DateUtil.formatDate(selectedDate, DateUtil.hourMinuteFormat);
            monthly = DateUtil.formatDate(selectedDate, DateUtil.dayFormat);
        }
        LogUtils.logInfo("setSelectedDate", "mRepeatTypeBeanLists.size = " + typeList.size());
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).getId() == 2) {
                if (!TextUtils.isEmpty(time)) {
                    typeList.get(i).setName(String.format("每天（%s）", time));
                } else {
                    typeList.get(i).setName("每天");
                }
            } else if (typeList.get(i).getId() == 3) {
                // Both branches give 每周, so id 3's label does not depend on the date.
                if (!TextUtils.isEmpty(dateTime)) {
                    typeList.get(i).setName("每周");
                } else {
                    typeList.get(i).setName("每周");
                }
            } else if (typeList.get(i).getId() == 4) {
                if (!TextUtils.isEmpty(monthly)) {
                    typeList.get(i).setName(String.format("每月（每月%s号）", monthly));
                } else {
                    typeList.get(i).setName("每月");
                }
            }
        }

        typeAdapter.notifyDataSetChanged();
        weekAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (callback != null) {
                    callback.onRepeatCancel();
                }
                dismiss();
                break;
            // The weekday selection is passed whatever type is chosen, and it is read even if the
            // week panel was never shown.
            case R.id.tv_confirm:
                if (callback != null) {
                    callback.onRepeatConfirmed(typeAdapter.getSelected(), weekAdapter.getSelectedItems());
                }
                dismiss();
                break;
        }
    }

    public interface SelectRepeatCallback {
        void onRepeatConfirmed(RepeatTypeBeanList repeatType, List<RepeatWeekBeanList> repeatWeeks);

        void onRepeatCancel();
    }
}
