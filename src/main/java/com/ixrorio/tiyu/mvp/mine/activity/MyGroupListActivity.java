/*
 * Shows the signed-in user's groups as a paged list with pull-to-refresh and load-more, and lets
 * the user leave a group from a row's more button. initData sets up the refresh layout and
 * RecyclerView, then loadGroupList sends userId, pageNo and pageSize to GroupPresenter.
 * onGroupList appends each returned page to records, the same list groupAdapter displays, so the
 * adapter is notified after every change. Pull-to-refresh clears records and restarts at page 1,
 * while load-more raises pageNo after a 500 ms delay. Leaving a group goes through a confirm
 * dialog that calls presenter.quitGroup.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyGroupListBean;
import com.ixrorio.tiyu.mvp.mine.view.MyGroupView;
import com.ixrorio.tiyu.mvp.mine.presenter.GroupPresenter;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.mvp.mine.adapter.MyGroupListAdapter;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;
import com.ixrorio.tiyu.weight.dialog.TitleCancelDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的团体
 */
public class MyGroupListActivity extends BaseDataActivity<MyGroupView, GroupPresenter>
        implements MyGroupView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Created in initRecyclerView; the refresh listener and onGroupList also use it, so it must
     * exist before either runs.
     */
    private MyGroupListAdapter groupAdapter;
    /**
     * Set in createPresenter so loadGroupList and the quit dialog can call it directly.
     */
    private GroupPresenter presenter;
    /**
     * 1-based page index sent with each request; the refresh listener resets it to 1 and load-more
     * increments it.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * Backing list shared with groupAdapter: onGroupList appends pages to it and pull-to-refresh
     * empties it.
     */
    List<MyGroupListBean.Records> records = new ArrayList<>();

    /**
     * activity跳转
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyGroupListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public GroupPresenter createPresenter() {
        presenter = new GroupPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_group_list;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        setTitle("我的团体");
        initBackButton();
        //刷新
        initRefreshLayout();
        //列表
        initRecyclerView();
        //请求数据
        loadGroupList();
    }

    /**
     * 初始化刷新控件
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initRefreshLayout() {
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        //下拉刷新
        refreshLayout.setOnRefreshListener(rfLayout -> {
            // Stale rows are cleared and shown as cleared before page 1 is requested, so the new
            // first page is not appended after old data.
            records.clear();
            groupAdapter.notifyDataSetChanged();
            pageNo = 1;
            loadGroupList();
        });
        refreshLayout.setOnLoadMoreListener(rfLayout -> {
            //延迟500毫秒后再加载下一页
            rfLayout.getLayout().postDelayed(() -> {
                pageNo++;
                loadGroupList();
            }, 500);
        });
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("bottom_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_10dp));
        rvList.addItemDecoration(new ItemDecorationSpace(map));
        rvList.setNestedScrollingEnabled(false);
        groupAdapter = new MyGroupListAdapter(R.layout.item_my_group_list, records);
        rvList.setLayoutManager(new LinearLayoutManager(getSelf()));
        rvList.setAdapter(groupAdapter);
        groupAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only a click on iv_more in a row acts; position indexes records, the list given to
            // the adapter.
            if (view.getId() == R.id.iv_more) {
                showQuitDialog(records.get(position));
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void loadGroupList() {
        showLoading();
        // The stored value is cast to Integer, so it must have been saved as an int; 0 is passed
        // as the default argument for a missing key.
        int userId = (Integer) SpUtils.get(AppApplication.appContext, "userID", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        presenter.loadGroupList(map);
    }

    /**
     * Only confirm sends the quit request, with the tapped record's id; cancel does nothing, and
     * records is not changed here.
     */
    private void showQuitDialog(MyGroupListBean.Records record) {
        TitleCancelDialog.TitleCancelListener cancelListener = new TitleCancelDialog.TitleCancelListener() {
            @Override
            public void confirm() {
                presenter.quitGroup(record.getId());
            }

            @Override
            public void cancel() {

            }
        };
        TitleCancelDialog ded = new TitleCancelDialog(getSelf(), cancelListener);
        ded.setTitle("确认退出？");
        ded.setConfirmText("确认");
        ded.setCancelText("取消");
        ded.showDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Dark status-bar icons on a white bar, with content fitted below the system windows.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // Every result path calls stopLoading, so the pull-to-refresh header is closed after each
        // response.
        refreshLayout.finishRefresh();
    }

    @Override
    public void startLoading() {
        // Does the same as stopLoading: ends the base loading state and closes the refresh header.
        stopLoading();
        refreshLayout.finishRefresh();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onGroupError(BaseResultBean bean) {
        // autoRefresh runs the refresh listener, which clears records, resets pageNo to 1 and
        // requests the first page again.
        refreshLayout.autoRefresh();
    }

    //-------------请求结果返回-------------//
    @Override
    public void onGroupList(MyGroupListBean resultData) {
        // Three outcomes: a non-empty page with total above the current count is appended; a
        // non-empty page when the count already reaches total is dropped and load-more is closed;
        // a null result or empty page shows the empty view and closes load-more. For example, with
        // total 45 and 40 rows shown, a page of 5 passes 45 > 40 and brings the list to 45.
        if (resultData != null) {
            if (resultData != null && resultData.getRecords().size() > 0) {
                if (resultData.getTotal() > records.size()) {
                    records.addAll(resultData.getRecords());
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                groupAdapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.layout_list_empty, null));
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            groupAdapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.layout_list_empty, null));
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Runs on every branch, then stopLoading ends the refresh header.
        groupAdapter.notifyDataSetChanged();
        stopLoading();
    }
    //-------------请求结果返回-------------//

    //-------------EventBus消息接收-------------//

    /**
     * 接收消息汇总处理
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        // Receives BaseEvent on the main thread; the code is read but no event leads to any
        // action.
        event.getCode();
    }
    //-------------EventBus消息接收-------------//

}
