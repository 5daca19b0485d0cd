/*
 * Shows the signed-in user's reports as a paged list with pull-to-refresh and load-more, and opens
 * a report from a row's see-report button. initData sets up the refresh layout and RecyclerView,
 * then loadReports sends userId, pageNo and pageSize to ReportPresenter.loadReportList.
 * onReportList appends each page to reports, the list reportAdapter displays. Pull-to-refresh
 * clears reports and restarts at page 1, while load-more raises pageNo after 500 ms.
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
import com.ixrorio.tiyu.bean.MyReportListBean;
import com.ixrorio.tiyu.history.WebSkipHelper;
import com.ixrorio.tiyu.mvp.mine.view.MyReportView;
import com.ixrorio.tiyu.mvp.mine.presenter.ReportPresenter;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.mvp.mine.adapter.MyReportListAdapter;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的报告
 */
public class MyReportListActivity extends BaseDataActivity<MyReportView, ReportPresenter>
        implements MyReportView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Created in initRecyclerView and notified by the refresh listener and onReportList after
     * reports changes.
     */
    private MyReportListAdapter reportAdapter;
    private ReportPresenter presenter;
    /**
     * 1-based page index; reset to 1 on refresh and incremented on load-more.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * Backing list shared with reportAdapter; the row click reads from it by adapter position.
     */
    List<MyReportListBean.Records> reports = new ArrayList<>();

    /**
     * activity跳转
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyReportListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public ReportPresenter createPresenter() {
        presenter = new ReportPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_report_list;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        setTitle("我的报告");
        initBackButton();
        //刷新
        initRefreshLayout();
        //列表
        initRecyclerView();
        //请求数据
        loadReports();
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
            // Old rows are cleared before page 1 is requested so the fresh page is not appended
            // after them.
            reports.clear();
            reportAdapter.notifyDataSetChanged();
            pageNo = 1;
            loadReports();
        });
        refreshLayout.setOnLoadMoreListener(rfLayout -> {
            //延迟500毫秒后再加载下一页
            rfLayout.getLayout().postDelayed(() -> {
                pageNo++;
                loadReports();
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
        reportAdapter = new MyReportListAdapter(R.layout.item_my_report_list, reports);
        rvList.setLayoutManager(new LinearLayoutManager(getSelf()));
        rvList.setAdapter(reportAdapter);
        reportAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the tvSeeReport button acts; the tapped report record is handed to
            // WebSkipHelper.openReportRecord.
            if (view.getId() == R.id.tvSeeReport) {
                WebSkipHelper.openReportRecord(getSelf(), reports.get(position));
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void loadReports() {
        showLoading();
        // Cast to Integer, so the stored value must be an int; 0 is the default argument passed
        // for a missing key.
        int userId = (Integer) SpUtils.get(AppApplication.appContext, "userID", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        presenter.loadReportList(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // Each result path calls this, closing the refresh header after every response.
        refreshLayout.finishRefresh();
    }

    @Override
    public void startLoading() {
        // Does the same as stopLoading: ends the base loading state and closes the refresh header.
        stopLoading();
        refreshLayout.finishRefresh();
    }

    //-------------请求结果返回-------------//
    @Override
    public void onReportList(MyReportListBean resultData) {
        // A non-empty page is appended only while total exceeds the rows held, e.g. total 30 with
        // 20 shown lets a page of 10 in and brings it to 30; a page arriving when the count
        // already reaches total is dropped and load-more is closed. A null result or an empty page
        // shows the empty view.
        if (resultData != null) {
            if (resultData != null && resultData.getRecords().size() > 0) {
                if (resultData.getTotal() > reports.size()) {
                    reports.addAll(resultData.getRecords());
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                reportAdapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.layout_list_empty, null));
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            reportAdapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.layout_list_empty, null));
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        reportAdapter.notifyDataSetChanged();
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
