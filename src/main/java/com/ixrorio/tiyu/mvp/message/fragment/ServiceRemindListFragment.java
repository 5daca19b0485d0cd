/*
 * Shows the user's service reminder messages, fetched page by page from a server through
 * ServiceRemindPresenter. Pull-to-refresh restarts at page 1, and load-more advances pageNo.
 * records is one list shared with the adapter: refresh clears it, onMessageList appends each page,
 * and the adapter reads it directly. Tapping a row that has a messageType hands the type to
 * PushMessageHelper. If that row is still unread, a mark-read request is sent, and its reply
 * updates the row through selectedId. EventBus code 34 marks all rows read locally, and code 35
 * triggers a refresh.
 */
package com.ixrorio.tiyu.mvp.message.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseFragment;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.ServiceRemindMessageListBean;
import com.ixrorio.tiyu.history.PushMessageHelper;
import com.ixrorio.tiyu.serviceremind.presenter.ServiceRemindPresenter;
import com.ixrorio.tiyu.serviceremind.view.ServiceRemindView;
import com.ixrorio.tiyu.mvp.message.adapter.ServiceRemindMessageListAdapter;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.weight.LinearLayoutManagerWrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceRemindListFragment extends BaseFragment<ServiceRemindView, ServiceRemindPresenter> implements ServiceRemindView {


    /**
     * Argument key for the string given to newInstance.
     */
    private static String goodsTypeKey = "KEY_GOODS_TYPE";
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private ServiceRemindMessageListAdapter adapter;
    private ServiceRemindPresenter presenter16;
    /**
     * Passed to the adapter's constructor, so it is the list the adapter shows. It is cleared and
     * appended in place, never replaced.
     */
    private List<ServiceRemindMessageListBean.Records> records = new ArrayList<>();
    /**
     * 1-based page index sent with each request. Refresh resets it to 1 and load-more increases
     * it.
     */
    private int pageNo = 1;
    private int pageSize = 20;


    public static ServiceRemindListFragment newInstance(String future) {
        Bundle args = new Bundle();
        args.putString(goodsTypeKey, future);
        ServiceRemindListFragment fragment = new ServiceRemindListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }


    @NonNull
    @Override
    public ServiceRemindPresenter createPresenter() {
        presenter16 = new ServiceRemindPresenter(this);
        return presenter16;
    }

    @Override
    public void startLoading() {

    }

    private void setupRefresh() {

        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        // Plays only the refresh animation; initData makes the first data request directly.
        refreshLayout.autoRefreshAnimationOnly();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clearing before the request means onMessageList compares the total with an empty
            // list, so any non-empty page 1 with a positive total is appended.
            records.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            pageNo = 1;
            loadPage();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // After a 500 ms delay on the layout's handler, pageNo is advanced and the next page
            // is requested.
            refreshLayout.getLayout().postDelayed(() -> {
                pageNo++;
                loadPage();
            }, 500);
        });
    }

    private void setupRecyclerView() {
        adapter = new ServiceRemindMessageListAdapter(R.layout.item_message_list, records);
        rvList.setLayoutManager(new LinearLayoutManagerWrap(getActivity()));
        rvList.setAdapter(adapter);
        rvList.setNestedScrollingEnabled(false);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.container_ll) {
                // Stored in selectedId only when a mark-read request is sent, for onMarkRead.
                int id = records.get(position).getId();
                // Rows without a messageType do nothing on tap, and they send no mark-read
                // request.
                if (!TextUtils.isEmpty(records.get(position).getMessageType())) {
                    String messageType = records.get(position).getMessageType();
                    PushMessageHelper.handleServiceMessage(getActivity(),messageType);
                    // Only rows whose messageId is empty, the unread marker the adapter uses, send
                    // a request.
                    if (TextUtils.isEmpty(records.get(position).getMessageId())){
                        selectedId = id;
                        markMessageRead(selectedId);
                    }
                }
            }
        });
    }


    /**
     * Holds one id at a time; each new mark-read request overwrites it.
     */
    private int selectedId = 0;

    private void markMessageRead(int messageId) {
        showLoading();
        // The user id is read from shared preferences with default 0. The cast requires that it
        // was stored as an int.
        int userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("messageId", messageId);
        params.put("readType", 1);
        // The response arrives in onMarkRead, which marks the row read in the adapter.
        presenter16.markRead(params);
    }

    private void loadPage() {
        // This showLoading is matched by the stopLoading at the end of onMessageList.
        showLoading();
        int userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        presenter16.loadMessageList(params);
    }

    @Override
    public void onMessageList(ServiceRemindMessageListBean bean) {
        // The total is compared with the count before appending. With total 45 and 40 rows loaded,
        // page 3 is appended and load-more stays open. A later page that has rows sees 45, which
        // is not above 45, and only sets no-more-data. A page with no rows, or a null bean,
        // attaches the empty view and also sets no-more-data.
        if (bean != null){
            if (bean.getRecords().size()>0){
                if (bean.getTotal() > records.size()){
                    records.addAll(bean.getRecords());
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();//结束刷新（数据为空）
                }
            }else {
                adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_list,null));
                refreshLayout.finishLoadMoreWithNoMoreData();//结束刷新（数据为空）
            }
        } else {
            adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_list,null));
            refreshLayout.finishLoadMoreWithNoMoreData();//结束刷新（数据为空）
        }

        // The adapter reads records directly, so this redraw is what makes appended rows appear;
        // stopLoading then closes the pull header.
        adapter.notifyDataSetChanged();
        stopLoading();
    }

    @Override
    public void onClear(BaseResultBean bean) {

    }

    @Override
    public void onMarkRead(BaseResultBean bean) {
        // Uses the id of the last mark-read request.
        adapter.markRead(selectedId);
        stopLoading();
    }

    @Override
    public void onDelete(BaseResultBean bean) {

    }

    @Override
    protected void initData() {
        setupRefresh();
        setupRecyclerView();
        loadPage();
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            getArguments().getString(goodsTypeKey);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // Closing the pull header here covers both list loads and mark-read replies, since both
        // call stopLoading.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing the fragment again refreshes the list from page 1 after 300 ms.
            new Handler().postDelayed(() -> refreshLayout.autoRefresh(), 300);
        }
    }


    /**
     * 事件接收执行自己的操作
     *
     * @param event 刷新类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        switch (event.getCode()) {
            // Code 34 marks every loaded record read locally, by setting messageId to its id, the
            // same marker markRead writes. No request is sent.
            case 34:
                if (records != null) {
                    for (int i = 0; i < records.size(); i++) {
                        records.get(i).setMessageId(String.valueOf(records.get(i).getId()));
                    }
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
                break;
            case 35:
                new Handler().postDelayed(() -> {
                    // Code 35 starts a full refresh through refreshLayout, 300 ms later.
                    refreshLayout.autoRefresh();
                },300);
                break;
            default:
                break;
        }
    }

}
