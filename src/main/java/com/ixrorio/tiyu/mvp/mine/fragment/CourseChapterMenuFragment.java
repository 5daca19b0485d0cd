/*
 * Shows a course's chapter and video tree in a RecyclerView and tells the host Activity which
 * entry the user picked. newInstance puts the Node list in the arguments. initData turns it into
 * the static nodeList and feeds it to a CourseChapterMenuTreeListAdapter. Clicks on nodes whose
 * bean type is "1" move the adapter's selection and call ChapterSelectListener, which onAttach
 * requires the Activity to implement. Because nodeList and treeAdapter are static,
 * updatePlayingPercent and the event handler can write playback progress into the beans and
 * refresh or scroll rows, and onDestroyView releases the adapter.
 */
package com.ixrorio.tiyu.mvp.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.multilevel.treelist.Node;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseFragment;
import com.ixrorio.tiyu.bean.MyCourseListBean.Records.CourseVOAndVideoVos;
import com.ixrorio.tiyu.bean.CourseVideoBean;
import com.ixrorio.tiyu.bean.HomeAppGoodsTypeListBean;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;
import com.ixrorio.tiyu.recommend.presenter.RecommendPresenter;
import com.ixrorio.tiyu.recommend.view.RecommendView;
import com.ixrorio.tiyu.mvp.mine.adapter.CourseChapterMenuTreeListAdapter;
import com.ixrorio.tiyu.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程章节目录模块
 */
public class CourseChapterMenuFragment extends BaseFragment<RecommendView, RecommendPresenter> implements RecommendView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Static so that updatePlayingPercent can refresh rows without an instance. It is null before
     * initData runs and after onDestroyView releases it, and both static users check for that.
     */
    private static CourseChapterMenuTreeListAdapter treeAdapter;

    @Override
    public void onDestroyView() {
        // Drop the shared adapter if it belongs to this view, so the old context is not retained.
        if (rvList != null && rvList.getAdapter() == treeAdapter) {
            // The identity check leaves the static adapter in place when a newer instance has
            // already replaced it with its own.
            rvList.setAdapter(null);
            treeAdapter = null;
        }
        super.onDestroyView();
    }
    /**
     * Shared by all instances. initData replaces it with the list from its arguments, and the id
     * lookups in updatePlayingPercent and onMsgReceiver walk it by index.
     */
    private static List<Node> nodeList = new ArrayList<>();
    private int selectedPosition = 0; // 保存当前选中的position
    private ChapterSelectListener listener;
    private RecommendPresenter presenter;


    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        initViews();
        if (getArguments() != null) {
            nodeList = (List<Node>) getArguments().getSerializable("courseList");
            LogUtils.logInfo("CourseChapterMenuFragment", "List<Node> = " + nodeList.size());
            //创建adapter设置树形结构
            rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
            treeAdapter = new CourseChapterMenuTreeListAdapter(rvList, getActivity(), nodeList, 4, R.drawable.ex_closed, R.drawable.ex_opened);

            rvList.setAdapter(treeAdapter);
            treeAdapter.setOnTreeNodeClickListener((node, position) -> {

                CourseVOAndVideoVos mCourseVOAndVideoVos = (CourseVOAndVideoVos) node.bean;
                // Only nodes of type "1" react. Other types, nodes without a bean and nodes with
                // an empty type are ignored.
                if (mCourseVOAndVideoVos != null && !TextUtils.isEmpty(mCourseVOAndVideoVos.getType())) {
                    if ("1".equals(mCourseVOAndVideoVos.getType())) {
                        if (mCourseVOAndVideoVos.isCheck()) {
                            // 如果有选中目录，则选中状态继续保留在该目录，不做切换处理
                            return;
                        }

                        // The selection moves before the host is told, so the adapter already
                        // holds the new id when the Activity reacts.
                        treeAdapter.setSelectedId(mCourseVOAndVideoVos.getId());

                        // listener is set in onAttach and cleared in onDetach, so this call relies
                        // on the click arriving while the fragment is attached.
                        listener.onChapterSelected(mCourseVOAndVideoVos, position);
                        LogUtils.logDebug("CourseChapterMenuFragment", "选中的章节目录数据" + " position = " + position
                                + "\n / Id = " + mCourseVOAndVideoVos.getId()
                                + " / Name = " + mCourseVOAndVideoVos.getName()
                                + "\n / Type = " + mCourseVOAndVideoVos.getType()
                                + "\n / Level = " + mCourseVOAndVideoVos.getLevel()
                                + "\n / VideoId = " + mCourseVOAndVideoVos.getVideoId()
                                + "\n / Status = " + mCourseVOAndVideoVos.getStatus()
                                + "\n / PlayingPosition = " + mCourseVOAndVideoVos.getPosition());
                    }
                }
            });
        }
    }

    private void initViews() {
    }

    public static CourseChapterMenuFragment newInstance(List<Node> list) {
        Bundle bundle = new Bundle();
        // The cast requires the passed List implementation to be Serializable, for example an
        // ArrayList.
        bundle.putSerializable("courseList", (Serializable) list);
        CourseChapterMenuFragment fragment = new CourseChapterMenuFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void showServiceRecommend(HomeServiceRecommendListBean bean) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 检查宿主Activity是否实现了回调接口，没有则抛出异常
        if (activity instanceof ChapterSelectListener) {
            listener = (ChapterSelectListener) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface ChapterSelectListener {
        /**
         * 监听章节目录选择数据
         *
         * @param bean     章节目录数据
         * @param position 选中的章节目录数据索引
         */
        void onChapterSelected(CourseVOAndVideoVos bean, int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_document_layout;
    }

    /**
     * 变更播放百分比
     * @param mCourseVideoBean VOD点播视频实体
     */
    public static void updatePlayingPercent(CourseVideoBean mCourseVideoBean) {
        // Every node whose parsed id equals the video id gets the percent, position and progress
        // copied into its bean. Row i is refreshed only when an adapter exists, and with no match
        // nothing changes. Integer.parseInt throws on a node id that is not numeric.
        for (int i = 0; i < nodeList.size(); i++) {
            int id = Integer.parseInt((String) nodeList.get(i).getId());
            if (id == mCourseVideoBean.getId()) {
                CourseVOAndVideoVos mCourseVOAndVideoVos = (CourseVOAndVideoVos) nodeList.get(i).bean;
                mCourseVOAndVideoVos.setId(mCourseVideoBean.getId());
                mCourseVOAndVideoVos.setPercent(mCourseVideoBean.getPercent());
                mCourseVOAndVideoVos.setPosition(mCourseVideoBean.getPosition());
                mCourseVOAndVideoVos.setProgress(mCourseVideoBean.getProgress());

                LogUtils.logInfo("CourseChapterMenuFragment", " ==== setPlayingPercent ==== "
                        + " / position = " + i
                        + " / currentPlayingPercent = " + mCourseVideoBean.getPercent());
                if (treeAdapter != null) {
                    treeAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public RecommendPresenter createPresenter() {
        presenter = new RecommendPresenter(this);
        return presenter;
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {
        super.stopLoading();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        switch (event.getCode()){
            case 81:
                //更新播放进度
                CourseVideoBean mCourseVideoBean = (CourseVideoBean) event.getData();
                // Events that arrive before initData or after onDestroyView find no adapter and
                // are dropped.
                if (treeAdapter == null) {
                    break;
                }
                treeAdapter.setSelectedId(mCourseVideoBean.getId());

                // If several nodes share the id, the list scrolls to each in turn and
                // selectedPosition ends on the last match.
                for (int i = 0; i < nodeList.size(); i++) {
                    int id = Integer.parseInt((String) nodeList.get(i).getId());
                    if (id == mCourseVideoBean.getId()) {
                        selectedPosition = i;

                        rvList.scrollToPosition(selectedPosition);
                    }
                }
                break;
        }
    }

    @Override
    public void showGoodsTypes(List<HomeAppGoodsTypeListBean> list) {

    }
}
