/*
 * Shows the signed-in user's services as a list and opens the details screen for a tapped row.
 * initData sets the title and back button, builds the RecyclerView with top spacing, an adapter
 * and a click handler, and then calls loadServiceList, which shows the loading state and asks the
 * presenter for the list using the stored userId. The presenter answers through the MyServiceView
 * callbacks. Among those data callbacks, only onServices does any work: it fills serviceList and
 * the adapter, or shows an empty view, and hides the loading state after a delay.
 */
package com.ixrorio.tiyu.mvp.mine.activity.myservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyOfflineServiceListBean;
import com.ixrorio.tiyu.bean.MyServiceListBean;
import com.ixrorio.tiyu.bean.ServiceProviderInfoBean;
import com.ixrorio.tiyu.bean.StoreInfoBean;
import com.ixrorio.tiyu.bean.UserServiceDetailsInfoBean;
import com.ixrorio.tiyu.bean.VideoVosListBean;
import com.ixrorio.tiyu.mvp.mine.view.MyServiceView;
import com.ixrorio.tiyu.mvp.mine.presenter.ServicePresenter;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.mvp.mine.adapter.MyServiceListAdapter;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyServiceListActivity extends BaseDataActivity<MyServiceView, ServicePresenter> implements MyServiceView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private MyServiceListAdapter adapter;
    /**
     * The rows currently shown. The click handler reads a row's id and type from this list by
     * position, so it has to stay in step with the adapter's data.
     */
    List<MyServiceListBean> serviceList = new ArrayList<>();

    /**
     * The same instance that createPresenter returns, kept so loadServiceList can call the
     * presenter directly.
     */
    private ServicePresenter presenter33;

    //创建视图
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_service_list;
    }

    //创建Presenter
    @Override
    public ServicePresenter createPresenter() {
        // Stores the new presenter and returns it in one step, so the base class and this activity
        // share a single instance.
        return presenter33 = new ServicePresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        this.setTitle("我的服务");
        initBackButton();
        setupRecyclerView();
        // 获取服务列表
        loadServiceList();
    }

    // 构建recyclerview
    private void setupRecyclerView() {
        // 设置顶部间距
        HashMap<String, Integer> spaceHashMap = new HashMap<>();
        // The only spacing given is a top space keyed "top_decoration", in pixels, taken from the
        // decoration_10dp dimension.
        spaceHashMap.put("top_decoration", (int) getResources().getDimensionPixelSize(R.dimen.decoration_10dp));
        rvList.addItemDecoration(new ItemDecorationSpace(spaceHashMap));

        //设置适配器
        adapter = new MyServiceListAdapter(R.layout.item_my_service_list);
        rvList.setLayoutManager(new LinearLayoutManager(getSelf()));
        rvList.setAdapter(adapter);

        //事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.fl_root:
                    // A tap on a row's fl_root opens the details screen with that row's id and
                    // type, looked up in serviceList at the tapped position; the last argument is
                    // passed as false.
                    MyServiceDetailsActivity.launch(getSelf(), serviceList.get(position).getId(), serviceList.get(position).getType(), false);
                    break;
            }

        });

    }

    // 加载服务列表
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void loadServiceList() {
        showLoading();
        // The stored value must be an Integer for the (int) cast to work. When nothing is stored,
        // 0 is the default, and that 0 is sent as userId.
        int userID = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userID);
        presenter33.loadServiceList(map);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyServiceListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onServices(List<MyServiceListBean> data) {

        // A non-empty result replaces both serviceList and the adapter data. A null or empty
        // result only sets the empty view and leaves any previously shown rows in place.
        if (data != null && data.size() > 0) {
            serviceList.clear();
            serviceList.addAll(data);
            adapter.setNewData(data);
        } else {
            adapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.layout_list_empty, null));
        }
        // The loading state is hidden 500 ms later in both branches. The Handler posts to the
        // looper of the thread that calls onServices.
        new Handler().postDelayed(
                () -> {
                    stopLoading();
                }, 500);
    }

    @Override
    public void onOfflineServices(List<MyOfflineServiceListBean> result) {

    }

    @Override
    public void onServiceDetails(UserServiceDetailsInfoBean data) {


    }

    @Override
    public void onProviderInfo(ServiceProviderInfoBean data) {

    }

    @Override
    public void onStoreInfo(StoreInfoBean result) {

    }

    @Override
    public void onVideoList(List<VideoVosListBean> data) {

    }

    @Override
    public void onServiceError(BaseResultBean data) {

    }

    @Override
    public void initView() {
        // Sets the status bar to white with dark icons and makes the content fit inside the system
        // windows.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(com.tencent.liteav.demo.vodcommon.R.color.white).init();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {

        switch (event.getCode()) {

        }
    }

    @Override
    public void startLoading() {
        stopLoading();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }
}
