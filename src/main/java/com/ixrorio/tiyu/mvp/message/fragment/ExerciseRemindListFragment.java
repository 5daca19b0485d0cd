/*
 * Shows exercise reminder messages read from a local database through MessageListManager, in the
 * order loadAllSortedByCreateTime returns them. Pull-to-refresh reloads the whole set. initData
 * wires the refresh layout and the list, then creates the DAO before the first load so that
 * loadMessages can query it. Tapping a row opens DeviceManageActivity with the row's fields in a
 * Bundle, then sets the row's status to 1 and writes it back. EventBus code 34 marks every loaded
 * row read, and code 35 reloads from the database.
 */
package com.ixrorio.tiyu.mvp.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseFragment;
import com.ixrorio.tiyu.bean.HomeAppGoodsTypeListBean;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;
import com.ixrorio.tiyu.db.messagelist.MessageListBean;
import com.ixrorio.tiyu.db.messagelist.MessageListManager;
import com.ixrorio.tiyu.recommend.presenter.RecommendPresenter;
import com.ixrorio.tiyu.recommend.view.RecommendView;
import com.ixrorio.tiyu.mvp.deviceManage.activity.DeviceManageActivity;
import com.ixrorio.tiyu.mvp.message.adapter.ExerciseRemindMessageListAdapter;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.weight.LinearLayoutManagerWrap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExerciseRemindListFragment extends BaseFragment<RecommendView, RecommendPresenter> implements RecommendView {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private ExerciseRemindMessageListAdapter adapter;
    private RecommendPresenter presenter15;
    /**
     * Holds the list the DAO returned last. After a load, the adapter shows this same object, so
     * status changes made here appear after notifyDataSetChanged.
     */
    private List<MessageListBean> messageList = new ArrayList<>();

    /**
     * Must be assigned before loadMessages runs; initData sets it just before the first load.
     */
    private MessageListManager dao;


    public static ExerciseRemindListFragment newInstance(String key) {
        Bundle args = new Bundle();
        ExerciseRemindListFragment fragment = new ExerciseRemindListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @NonNull
    @Override
    public RecommendPresenter createPresenter() {
        presenter15 = new RecommendPresenter(this);
        return presenter15;
    }

    @Override
    public void startLoading() {

    }


    private void setupRecyclerView() {
        adapter = new ExerciseRemindMessageListAdapter(R.layout.item_exercise_remind_message_list);
        rvList.setLayoutManager(new LinearLayoutManagerWrap(getActivity()));
        rvList.setAdapter(adapter);
        rvList.setNestedScrollingEnabled(false);
        // position indexes messageList, which lines up with the adapter's rows because both hold
        // the same list object after setNewData.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.container_ll) {
                Bundle bundle = new Bundle();
                bundle.putLong("KEY_NOTICE_ID", messageList.get(position).getId());
                bundle.putInt("KEY_NOTICE_STATUS", messageList.get(position).getStatus());
                bundle.putString("KEY_NOTICE_TITLE", messageList.get(position).getTitle());
                bundle.putString("KEY_NOTICE_CONTENT", messageList.get(position).getContent());
                bundle.putString("KEY_NOTICE_TITLE_HTML", messageList.get(position).getTitle());
                bundle.putString("KEY_NOTICE_CONTENT_HTML", messageList.get(position).getImageUrl());
                bundle.putInt("KEY_NOTICE_TYPE", messageList.get(position).getReadFlag());
                bundle.putInt("KEY_PAGE_TYPE", 1000);
                bundle.putInt("KEY_NOTICE_VALUE_STEPS_NUM", messageList.get(position).getSequence());
                bundle.putInt("KEY_NOTICE_VALUE_TARGET_STEPS_NUM", messageList.get(position).getCount());
                DeviceManageActivity.start(getActivity(),bundle);
                // The row is marked read after the detail page is launched. Status 1 is saved
                // through the DAO, and the redraw hides its red dot.
                messageList.get(position).setStatus(1);
                dao.update(messageList.get(position));
                this.adapter.notifyDataSetChanged();
            }
        });
    }

    private void setupRefresh() {
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableLoadMore(false);
        // Load-more is disabled, so a pull only reloads the full set from the database.
        refreshLayout.setOnRefreshListener( refreshLayout -> loadMessages());
    }

    private void loadMessages() {
        if (messageList != null ){
            // Clearing empties the list the adapter may still hold from the last setNewData. An
            // empty new result is handed to the adapter below, which drops the old rows.
            messageList.clear();
        }
        // The field is replaced by a new list from the database, and that new list is what the
        // adapter receives below.
        messageList = dao.loadAllSortedByCreateTime();
        LogUtils.logDebug("MessageListBean ---> ", "共 " + messageList.size() + " 条数据");
        if (messageList != null && messageList.size() > 0) {
            adapter.setNewData(messageList);
            for (int i = 0; i < messageList.size(); i++) {
                LogUtils.logInfo("MessageListBean ---> ",
                        " \n/ id = " + messageList.get(i).getId() +
                                " \n/ messageId = " + messageList.get(i).getMessageType() +
                                " \n/ title = " + messageList.get(i).getTitle() +
                                " \n/ content = " + messageList.get(i).getContent() +
                                " \n/ status = " + messageList.get(i).getStatus() +
                                " \n/ createTime = " + messageList.get(i).getCreateTime());
            }
        } else {
            // An empty result still goes to setNewData. Then the empty view is attached and
            // load-more is closed with no more data.
            adapter.setNewData(messageList);
            adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_list,null));
            refreshLayout.finishLoadMoreWithNoMoreData();//结束刷新（数据为空）
        }

        // Refresh is finished on both paths, so the pull header closes whether or not rows were
        // found.
        refreshLayout.finishRefresh();//结束刷新

    }

    @Override
    protected void initData() {
        // The refresh listener and the adapter are set up first, and dao is assigned before the
        // first loadMessages call that uses both.
        setupRefresh();
        setupRecyclerView();
        dao = new MessageListManager(getActivity());
        loadMessages();
    }

    @Override
    protected void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exercise_remind_list;
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // Also closes the pull header whenever the base class stops loading.
        refreshLayout.finishRefresh();
    }


    /**
     * 事件接收执行自己的操作
     *
     * @param event 刷新类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        switch (event.getCode()) {
            // Code 34 gives every currently loaded row status 1 and saves each one, so all red
            // dots go away after the redraw.
            case 34:
                for (int i = 0; i < messageList.size(); i++){
                    messageList.get(i).setStatus(1);
                    dao.update(messageList.get(i));
                }
                if (adapter != null) adapter.notifyDataSetChanged();
                break;
            // Code 35 re-reads the database, the same as a pull-to-refresh.
            case 35:
                loadMessages();
                break;
            default:
                break;
        }
    }

    @Override
    public void showGoodsTypes(List<HomeAppGoodsTypeListBean> goodsTypeListBeans) {

    }

    @Override
    public void showServiceRecommend(HomeServiceRecommendListBean serviceRecommendListBeans) {

    }
}
