/*
 * Shows the user's purchased courses in a paged list with pull-to-refresh and load-more. initData
 * installs the refresh listeners, builds the RecyclerView over the records list and requests page
 * one through CollectedCoursePresenter. Each response arrives in onPaidCourseList, which appends
 * records while the server total is larger than what is held and then refreshes the adapter.
 * Pull-to-refresh clears the list and resets to page one; load-more moves to the next page.
 * stopLoading also ends the refresh animation.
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
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.MyCourseListBean;
import com.ixrorio.tiyu.mvp.mine.adapter.MyCourseListAdapter;
import com.ixrorio.tiyu.mvp.mine.presenter.CollectedCoursePresenter;
import com.ixrorio.tiyu.mvp.mine.view.MyCourseView;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCourseListActivity extends BaseDataActivity<MyCourseView, CollectedCoursePresenter> implements MyCourseView {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private MyCourseListAdapter adapter;
    private CollectedCoursePresenter presenter;
    /**
     * Page number sent with each request; refresh resets it to 1 and load-more adds one, 20
     * records per page.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * The adapter is built from this list, and the refresh and response handlers change it before
     * calling notifyDataSetChanged.
     */
    List<MyCourseListBean.Records> records = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_course;
    }

    private void initRecyclerView() {
        HashMap<String, Integer> spaceSize = new HashMap<>();
        // Adds bottom spacing under each item; nested scrolling is turned off so the list scrolls
        // within the refresh layout.
        spaceSize.put("bottom_decoration", getResources().getDimensionPixelSize(R.dimen.spacing_matter_large));
        rvList.addItemDecoration(new ItemDecorationSpace(spaceSize));
        rvList.setNestedScrollingEnabled(false);
        adapter = new MyCourseListAdapter(R.layout.item_my_course_list, records);
        rvList.setLayoutManager(new LinearLayoutManager(getSelf()));
        rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.fl_root) {
                // A status of "2" blocks opening; type "1" shows the video message and any other
                // type the course message.
                if ("2".equals(records.get(position).getStatus())) {//禁用
                    if ("1".equals(records.get(position).getType())) {
                        ToastUtil.showToast("视频已停用");
                    } else {
                        ToastUtil.showToast("课程已停用");
                    }
                    return;
                }
                //服务id
                String serviceId = records.get(position).getUserServiceId() + "";
                // Channel and user service id are passed as strings together with the record id
                // and the fixed value "3".
                String classifyId = records.get(position).getChannel() + "";
                CourseChapterVideoActivity.startActivity(getSelf(), records.get(position).getId(), classifyId, serviceId, "3");
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initRefresh() {
        // Lets the list be dragged and bounce past its ends.
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        // Refresh empties the list before reloading page one, so the response is appended to an
        // empty list.
        refreshLayout.setOnRefreshListener(layout -> {
            records.clear();
            adapter.notifyDataSetChanged();
            pageNo = 1;
            loadCourses();
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(layout -> layout.getLayout().postDelayed(
                () -> {
                    // Runs 500 ms after the load-more gesture and requests the next page.
                    pageNo = ++pageNo;
                    loadCourses();
                }
                , 500));
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void loadCourses() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The request carries only paging values.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        presenter.loadCourseList(map);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCourseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onFreeCourseList(MyCourseListBean myCourseListBean) {

    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public CollectedCoursePresenter createPresenter() {
        return presenter = new CollectedCoursePresenter(this);
    }

    @Override
    public void onPaidCourseList(MyCourseListBean myCourseListBean) {
        if (myCourseListBean != null) {
            // Records are added only while the reported total exceeds what is held: with a total
            // of 45, pages of 20 take the list to 20, 40 and 45, and any later page only ends
            // loading with no more data.
            if (myCourseListBean != null && myCourseListBean.getRecords().size() > 0) {
                //总数大于当前list数量 加载更多
                if (myCourseListBean.getTotal() > records.size()) {
                    records.addAll(myCourseListBean.getRecords());
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // A null or empty page shows the empty layout and disables further load-more.
                adapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.empty_fragment_card, null));
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            adapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.empty_fragment_card, null));
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Runs on every branch so the list matches records after appends or a refresh clear.
        adapter.notifyDataSetChanged();
        stopLoading();

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        // The refresh listeners and adapter are set up before the first load, so the first
        // response has a list and layout to update.
        setTitle("我的课程");
        initBackButton();
        initRefresh();
        initRecyclerView();
        loadCourses();
    }

    @Override
    public void initView() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarColor(R.color.white);
        mImmersionBar.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent msgEvent) {
        msgEvent.getCode();
    }


    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // Ends the pull-to-refresh animation as well, so both the first load and each refresh
        // close it once a response arrives.
        refreshLayout.finishRefresh();
    }
}
