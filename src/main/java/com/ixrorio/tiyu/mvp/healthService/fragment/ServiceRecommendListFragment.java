/*
 * Shows one category of health service goods as a paged two-column staggered grid; the category is
 * the string passed to newInstance. initView reads that string, and initData sets up
 * pull-to-refresh, the list and the first request. Every response lands in showServiceRecommend,
 * which appends to records and settles the refresh layout. Pull-to-refresh restarts at page 1,
 * load-more asks for the next page, and both go through requestData using pageNo.
 */
package com.ixrorio.tiyu.mvp.healthService.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseFragment;
import com.ixrorio.tiyu.bean.HomeAppGoodsTypeListBean;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;
import com.ixrorio.tiyu.recommend.presenter.RecommendPresenter;
import com.ixrorio.tiyu.recommend.view.RecommendView;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.mvp.healthService.activity.ServiceGoodsDetailsH5Activity;
import com.ixrorio.tiyu.mvp.home.adapter.HealthServiceRecommendAdapter;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceRecommendListFragment extends BaseFragment<RecommendView, RecommendPresenter> implements RecommendView {
    /**
     * Bundle key shared by newInstance, which writes the category, and initView, which reads it
     * back.
     */
    private static String GOODS_TYPE_KEY = "KEY_GOODS_TYPE";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_service_recommend)
    RecyclerView rv_service_recommend;

    private HealthServiceRecommendAdapter adapter;
    private RecommendPresenter presenter9;//健康服务
    /**
     * This list is handed to the adapter and read by the item click handler, so grid positions
     * index into it. Refresh empties it and showServiceRecommend appends to it.
     */
    private List<HomeServiceRecommendListBean.Records> records = new ArrayList<>();
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * An empty value or "0" means no category filter is sent; the parent's 全部 tab passes "0".
     */
    private String serviceClass = "";

    private void initRefresh() {
        // 配置刷新控件
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.autoRefreshAnimationOnly();
        // 设置刷新监听，刷新时的回调，调用接口从新请求数据，刷新界面
        refreshLayout.setOnRefreshListener(refresh -> {
            // The records are cleared and the adapter notified first, so the old items disappear
            // at once and the page-1 results are not appended after stale items.
            records.clear();
            adapter.notifyDataSetChanged();
            pageNo = 1;
            requestData();
        });
        // 设置加载更多时的回调，当界面自动上拉的时候调用，需要自动从新请求数据
        refreshLayout.setOnLoadMoreListener(refresh -> {
            // pageNo advances only when the delayed task runs 500 ms later, so the first load-more
            // after a refresh requests page 2.
            refresh.getLayout().postDelayed(() -> {
                pageNo = pageNo + 1;
                requestData();

            }, 500);
        });
    }

    private void initRecyclerView() {
        HashMap<String, Integer> map = new HashMap<>();
        // Spacing in pixels for ItemDecorationSpace, keyed by side: 10dp at the bottom, 5dp on the
        // left and 5dp on the right.
        map.put("bottom_decoration", (int) getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
        map.put("left_decoration", (int) getResources().getDimensionPixelSize(R.dimen.dimen_5dp));
        map.put("right_decoration", (int) getResources().getDimensionPixelSize(R.dimen.dimen_5dp));
        rv_service_recommend.addItemDecoration(new ItemDecorationSpace(map));
        adapter = new HealthServiceRecommendAdapter(R.layout.item_health_service_recommend, records);
        rv_service_recommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_service_recommend.setAdapter(adapter);
        rv_service_recommend.setNestedScrollingEnabled(false);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rl:
                    // Only taps on the rl child open the details page. Its URL is the goods
                    // details base URL followed by the record id, and the id is also passed on its
                    // own.
                    ServiceGoodsDetailsH5Activity.launch(getActivity(), "", UrlConstants.goodsDetailsUrl + records.get(position).getId(), records.get(position).getId());
                    break;
            }
        });


    }


    /**
     * 初始化
     */
    public static ServiceRecommendListFragment newInstance(String goodsType) {
        Bundle args = new Bundle();
        args.putString(GOODS_TYPE_KEY, goodsType);
        ServiceRecommendListFragment fragment = new ServiceRecommendListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        // TextUtils.isEmpty also treats null as empty, which covers a bundle without the key. The
        // 全部 page therefore sends only goodsStatus, pageNo and pageSize.
        if (!TextUtils.isEmpty(serviceClass) && !"0".equals(serviceClass)) {
            map.put("serviceClass", serviceClass);
        }
        map.put("goodsStatus", 1);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        presenter9.loadServiceRecommend(map);
    }

    @Override
    public void startLoading() {
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // This also ends a running refresh animation, including the one shown by
        // autoRefreshAnimationOnly.
        refreshLayout.finishRefresh();
    }

    @Override
    public RecommendPresenter createPresenter() {
        presenter9 = new RecommendPresenter(this);
        return presenter9;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, serviceClass keeps its empty default, which requestData treats as
            // unfiltered.
            serviceClass = bundle.getString(GOODS_TYPE_KEY);
        }
    }

    @Override
    protected void initData() {
        // initRecyclerView must create the adapter before requestData sends the first request,
        // because showServiceRecommend uses the adapter when the result arrives.
        initRefresh();
        initRecyclerView();
        requestData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_recommend_list;
    }

    @Override
    public void showGoodsTypes(List<HomeAppGoodsTypeListBean> list) {



    }

    @Override
    public void showServiceRecommend(HomeServiceRecommendListBean bean) {
        if (bean !=null){
            if (bean.getRecords().size()>0){
                // Compares the total with the count before appending. With a total of 25: page 1
                // returns 20 and 25 > 0, so they are appended; page 2 returns 5 and 25 > 20, so
                // records reaches 25. A further non-empty page fails 25 > 25, is not appended, and
                // ends loading with no more data.
                if (bean.getTotal()>records.size()){
                    records.addAll(bean.getRecords());
                    refreshLayout.finishLoadMore();
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

            }else {
                // An empty page, like a null response below, sets the empty view and stops further
                // load-more.
                adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null));
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

        }else {
            adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null));
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent baseEvent) {
        switch (baseEvent.getCode()) {

        }
    }



}
