/*
 * Lets the user pick a group from a list, clear the group or cancel, and reports each choice
 * through ChangeGroupCallback. init() runs the base setup and then builds the RecyclerView adapter
 * over groupList; setGroups later refills that same list and refreshes the adapter. Tapping a
 * row's rl_main child passes the matching UserGroupListBean to onGroupSelected. Reset calls
 * onGroupCleared and cancel calls onCancel, and every one of these paths then dismisses the popup.
 */
package com.ixrorio.tiyu.weight.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.UserGroupListBean;
import com.ixrorio.tiyu.mvp.sportsrank.adapter.ChangeGroupListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换分组列表
 */
public class ChangeGroupListPopWindow extends BasePopWindow {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private ChangeGroupListAdapter adapter;
    /**
     * The list is created once and never replaced, so the object handed to the adapter stays the
     * one that setGroups refills.
     */
    private List<UserGroupListBean> groupList = new ArrayList<>();
    private ChangeGroupCallback callback;

    public ChangeGroupListPopWindow(Activity activity, ChangeGroupCallback callback) {
        super(activity);
        this.callback = callback;
        init();
    }

    /**
     * This uses rvList and runs after super.init() in init(). The row position indexes groupList
     * directly, so the adapter's rows must follow this list's order.
     */
    private void initAdapter() {
        adapter = new ChangeGroupListAdapter(R.layout.item_change_group_list, groupList);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rl_main) {
                if (callback != null) {
                    callback.onGroupSelected(groupList.get(position));
                }
                dismiss();
            }
        });
    }

    @Override
    public void init() {
        super.init();
        initAdapter();
    }

    @Override
    protected View createContentView(Activity activity) {
        return LayoutInflater.from(activity).inflate(R.layout.pop_change_group_list, null);
    }

    /**
     * groups replaces all previous entries. A null argument makes addAll throw after the old
     * entries have already been cleared, which leaves the list empty.
     */
    public void setGroups(List<UserGroupListBean> groups) {
        groupList.clear();
        groupList.addAll(groups);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_reset:
                if (callback != null) {
                    callback.onGroupCleared();
                }
                dismiss();
                break;
        }
    }

    public interface ChangeGroupCallback {
        void onGroupSelected(UserGroupListBean groupBean);

        void onGroupCleared();

        void onCancel();
    }
}
