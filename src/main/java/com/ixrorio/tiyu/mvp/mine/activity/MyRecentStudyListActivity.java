/*
 * Lists the user's recently studied items with a horizontal filter for all, courses and videos,
 * plus pull-to-refresh and paged load-more, and opens the tapped item. initData sets up the
 * refresh layout, the filter row and the course list, then loadCourseList sends studyType, pageNo
 * and pageSize to CollectedCoursePresenter.loadCollectedCourses. onFreeCourseList appends each
 * page to courses, the list courseAdapter shows; onPaidCourseList is empty, so only the
 * free-course callback fills the list. A filter change or a pull-to-refresh clears courses and
 * restarts at page 1, and load-more raises pageNo after 500 ms. A video row opens the playlist
 * screen with one item; any other type opens the chapter screen.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.CourseVideoBean;
import com.ixrorio.tiyu.bean.MyCourseListBean;
import com.ixrorio.tiyu.mvp.mine.view.MyCourseView;
import com.ixrorio.tiyu.mvp.mine.presenter.CollectedCoursePresenter;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.mine.adapter.ChangeStudyTypeAdapter;
import com.ixrorio.tiyu.mvp.mine.adapter.MyCourseListAdapter;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 最近学习
 */
public class MyRecentStudyListActivity extends BaseDataActivity<MyCourseView, CollectedCoursePresenter>
        implements MyCourseView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.rvChangeType)
    RecyclerView rvChangeType;

    /**
     * Created in initCourseList; the filter and refresh listeners and onFreeCourseList all notify
     * it after changing courses.
     */
    private MyCourseListAdapter courseAdapter;
    private ChangeStudyTypeAdapter typeAdapter;
    private CollectedCoursePresenter presenter;
    /**
     * 1-based page index; reset to 1 by a refresh or a filter change, incremented by load-more.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Position of the selected filter as a string, "0" at start, sent as type with every request.
     */
    private String studyType = "0";

    /**
     * Backing list shared with courseAdapter; click handling reads rows from it by adapter
     * position.
     */
    List<MyCourseListBean.Records> courses = new ArrayList<>();
    /**
     * Reused for each video click: cleared, then given one bean, so it never holds more than one
     * item when passed on.
     */
    private List<CourseVideoBean> playList = new ArrayList<>();

    /**
     * activity跳转
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyRecentStudyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public CollectedCoursePresenter createPresenter() {
        presenter = new CollectedCoursePresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_recent_study_list;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        setTitle("最近学习");
        initBackButton();
        //刷新
        initRefreshLayout();
        //选择
        initChangeTypeView();
        //列表
        initCourseList();
        //请求数据
        loadCourseList();
    }

    /**
     * 初始化选择
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initChangeTypeView() {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("bottom_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_10dp));
        rvChangeType.addItemDecoration(new ItemDecorationSpace(map));

        rvChangeType.setLayoutManager(new LinearLayoutManager(getSelf(), RecyclerView.HORIZONTAL, false));
        // The labels' positions are what studyType becomes: 全部 gives "0", 课程 gives "1" and 视频
        // gives "2".
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("课程");
        list.add("视频");
        typeAdapter = new ChangeStudyTypeAdapter(R.layout.item_change_study_type, list);
        rvChangeType.setAdapter(typeAdapter);
        // Tapping 视频 at position 2 highlights it, sets studyType to "2", empties the list and
        // requests page 1 of that type.
        typeAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            typeAdapter.setSelectedPosition(position);
            studyType = String.valueOf(position);
            courses.clear();
            courseAdapter.notifyDataSetChanged();
            pageNo = 1;
            loadCourseList();
        });
    }

    /**
     * 初始化课程列表
     */
    private void initCourseList() {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("bottom_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_15dp));
        rvList.addItemDecoration(new ItemDecorationSpace(map));
        rvList.setNestedScrollingEnabled(false);
        // courses is passed in, so the adapter shows whatever the activity adds to or removes from
        // that list.
        courseAdapter = new MyCourseListAdapter(R.layout.item_my_course_list_7f0d00cd, courses);
        rvList.setLayoutManager(new LinearLayoutManager(getSelf()));
        rvList.setAdapter(courseAdapter);
        courseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only a tap on a row's fl_root view acts; other child clicks are ignored.
            if (view.getId() == R.id.fl_root) {
                //类型1为视频，其余为课程；状态2为已停用
                if ("1".equals(courses.get(position).getType())) {
                    if ("2".equals(courses.get(position).getStatus())) {
                        ToastUtil.showToast("视频已停用");
                        return;
                    }
                    // Builds the playable item from the row's fields; pid and id both take the
                    // row's id.
                    playList.clear();
                    CourseVideoBean bean = new CourseVideoBean();
                    bean.setPid(courses.get(position).getId());
                    bean.setId(courses.get(position).getId());
                    bean.setName(courses.get(position).getName());
                    bean.setContent(courses.get(position).getContent());
                    bean.setProgress(courses.get(position).getProgress());
                    bean.setPercent(courses.get(position).getPercent());
                    bean.setAppId(courses.get(position).getAppId());
                    bean.setPosition(courses.get(position).getPosition());
                    bean.setSign(courses.get(position).getSign());
                    bean.setVideoId(courses.get(position).getVideoId());
                    bean.setImage(courses.get(position).getImage());
                    bean.setDisplay(courses.get(position).getDisplay());
                    bean.setLevel(courses.get(position).getLevel());
                    bean.setType(courses.get(position).getType());
                    bean.setStatus(courses.get(position).getStatus());
                    bean.setNumber(courses.get(position).getNumber());
                    bean.setLabelName(courses.get(position).getLabelName());
                    bean.setTimeLength(courses.get(position).getTimeLength());
                    bean.setTimeLengthForLong(courses.get(position).getTimeLengthForLong());
                    // The one bean's id is then passed as the item to start, together with the
                    // single-item list.
                    playList.add(bean);
                    //只有一个视频
                    CourseVideoPlayListActivity.start(getSelf(), playList, playList.get(0).getId(),"6","0","0");
                } else {
                    if ("2".equals(courses.get(position).getStatus())) {
                        ToastUtil.showToast("课程已停用");
                        return;
                    }
                    // Courses open the chapter screen with the row's id and the same three
                    // trailing arguments used for videos.
                    CourseChapterVideoActivity.startActivity(getSelf(), courses.get(position).getId(),"6","0","0");
                }
            }
        });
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
            // Clearing before resetting the page and requesting keeps the new first page from
            // being appended to old rows.
            courses.clear();
            courseAdapter.notifyDataSetChanged();
            pageNo = 1;
            loadCourseList();
        });
        refreshLayout.setOnLoadMoreListener(rfLayout -> {
            //延迟500毫秒后再加载下一页
            rfLayout.getLayout().postDelayed(() -> {
                pageNo++;
                loadCourseList();
            }, 500);
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void loadCourseList() {
        // Only type and paging are put in the map; no user id is added here.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("type", studyType);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        presenter.loadCollectedCourses(map);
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
        // Every result path in onFreeCourseList calls this, so the refresh header closes after
        // each response.
        refreshLayout.finishRefresh();
    }

    /**
     * Empty, so ending the loading state is left to stopLoading alone.
     */
    @Override
    public void startLoading() {
    }

    /**
     * Paid-course results are ignored on this screen.
     */
    @Override
    public void onPaidCourseList(MyCourseListBean resultData) {

    }

    //-------------请求结果返回-------------//
    @Override
    public void onFreeCourseList(MyCourseListBean resultData) {
        // A non-empty page is appended only while total exceeds the rows held; otherwise load-more
        // is closed. For example, total 25 with 20 shown: a page of 5 passes 25 > 20 and brings
        // the list to 25, and any later non-empty page fails 25 > 25 and is dropped. A null
        // result, null records or an empty page shows the empty view.
        if (resultData != null) {
            LogUtils.logInfo("requestMyRecentStudyListData","bean != null");
            if (resultData != null && resultData.getRecords() != null && resultData.getRecords().size() > 0) {
                if (resultData.getTotal() > courses.size()) {
                    courses.addAll(resultData.getRecords());
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                courseAdapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.layout_list_empty, null));
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            courseAdapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.layout_list_empty, null));
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Runs on every branch before stopLoading closes the refresh header.
        courseAdapter.notifyDataSetChanged();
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
