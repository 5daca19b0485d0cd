/*
 * Shows the user's offline service bookings under a header card for either a store or an
 * individual service provider, chosen from the launch extras. initData sets up the list, then
 * sends two presenter requests. One loads the header info, answered by onStoreInfo or
 * onProviderInfo, and one loads the bookings, answered by onOfflineServices. Row buttons either
 * open the booking-time screen or show a confirm dialog whose confirm step sends a serviceProgress
 * change through checkServiceStatus. The intent extras written by start are state shared by every
 * request, and onServiceError or a code-24 event triggers a reload of the bookings.
 */
package com.ixrorio.tiyu.mvp.mine.activity.myservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.AppApplication;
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
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.mine.adapter.MyOfflineServiceListAdapter;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;
import com.ixrorio.tiyu.weight.dialog.ConfirmDialog;
import com.ixrorio.tiyu.weight.dialog.TitleConfirmDialog;
import com.ixrorio.tiyu.weight.pop.CallPhonePopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 线下服务列表
 */
public class MyOfflineServiceListActivity extends BaseDataActivity<MyServiceView, ServicePresenter> implements MyServiceView {

    /**
     * Intent extra keys: start writes them and every request reads them back from getIntent(), so
     * a key must change on both sides; serviceIdKey carries an int, the rest carry strings.
     */
    public static String serviceIdKey = "KEY_SERVICE_ID";
    public static String storeIdKey = "KEY_STORE_ID";
    public static String typeKey = "KEY_TYPE";
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private MyOfflineServiceListAdapter adapter;

    /**
     * Mirrors the adapter's rows; click handlers index it by adapter position, so it is replaced
     * together with the adapter data in onOfflineServices to keep positions aligned.
     */
    List<MyOfflineServiceListBean> offlineServiceList = new ArrayList<>();
    /**
     * The same instance createPresenter returns, kept so the request helpers can call it directly.
     */
    private ServicePresenter presenter31;

    /**
     * Each click builds a new dialog, so these fields only hold the most recently shown one.
     */
    private ConfirmDialog cancelAppointmentDialog = null;//取消预约dialog
    private TitleConfirmDialog storeArrivalDialog = null;//到店
    @BindView(R.id.iv_store_logo)
    ImageView ivStoreLogo;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;//商家地址
    @BindView(R.id.ll_phone_call)
    LinearLayout llPhoneCall;//拨打电话
    @BindView(R.id.store_service_view)
    RelativeLayout storeServiceView;

    /**
     * Extra key for the provider id, used by provider mode in loadServiceList and by both
     * booking-screen launches.
     */
    public static String serviceProviderId = "KEY_SERVICE_PROVIDER_ID";


    private void initList() {
        HashMap<String, Integer> hashMap = new HashMap<>();
        // The top spacing in pixels is handed to ItemDecorationSpace under the key
        // "top_decoration".
        hashMap.put("top_decoration", getResources().getDimensionPixelSize(R.dimen.y25));
        rvList.addItemDecoration(new ItemDecorationSpace(hashMap));

        adapter = new MyOfflineServiceListAdapter(R.layout.item_my_offline_service_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvList.setLayoutManager(layoutManager);
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(adapter);
        // position is the adapter position and indexes offlineServiceList; the lambda's adapter
        // parameter shadows the field.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_reservation://线下预约
                    // A new booking passes an empty anticipate time, and the booking id appears as
                    // both the third and the eighth argument.
                    AppointmentServiceTimeActivity.start(getSelf(), getIntent().getStringExtra(storeIdKey),
                            offlineServiceList.get(position).getId(), "", 0,
                            AppointmentServiceTimeActivity.EXTRA_SERVICE_TYPE_OFFLINE, getIntent().getStringExtra(serviceProviderId),
                            offlineServiceList.get(position).getId(), "");
                    break;
                case R.id.tv_cancel://取消线下预约
                    showCancelDialog(offlineServiceList.get(position).getId(), offlineServiceList.get(position).getAnticipateTime());
                    break;
                case R.id.tv_modify://线下再次预约
                    // Rescheduling passes the booking's current anticipateTime so the time screen
                    // starts from the existing slot.
                    AppointmentServiceTimeActivity.start(getSelf(), getIntent().getStringExtra(storeIdKey),
                            offlineServiceList.get(position).getId(),
                            offlineServiceList.get(position).getAnticipateTime(), 0,
                            AppointmentServiceTimeActivity.EXTRA_SERVICE_TYPE_OFFLINE, getIntent().getStringExtra(serviceProviderId),
                            offlineServiceList.get(position).getId(), "");
                    break;
                case R.id.view_first_line://确定到店
                    // Confirming arrival sends serviceProgress 3, whereas cancelling sends 0.
                    showArriveStoreDialog(offlineServiceList.get(position).getId(), offlineServiceList.get(position).getAnticipateTime());
                    break;
            }
        });
    }

    private void loadServiceList() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // A missing type extra is sent as "" rather than omitted.
        map.put("type", !TextUtils.isEmpty(getIntent().getStringExtra(typeKey)) ?
                getIntent().getStringExtra(typeKey) : "");
        // A storeId that is empty or "0" counts as no store; for example, start(ctx, 5, "0", "12",
        // t) loads provider 12's info instead.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(storeIdKey))
                && !"0".equals(getIntent().getStringExtra(storeIdKey))){//查看商家线下预约服务
            map.put("id", getIntent().getStringExtra(storeIdKey));
            presenter31.loadStoreInfo(map);
        }else{//个人线下预约服务
            map.put("id", getIntent().getStringExtra(serviceProviderId));
            presenter31.loadServiceProviderInfo(map);
        }

    }

    /**
     * 修改服务进度(线下服务)
     */
    private void updateServiceProgress(int id, int serviceProgress, String anticipateTime) {
        showLoading();
        // The map is raw because it mixes Integer and String values.
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("serviceProgress", serviceProgress);
        // An empty time is left out, so the request then carries only id, serviceProgress and
        // type.
        if (!TextUtils.isEmpty(anticipateTime))
            map.put("anticipateTime", anticipateTime);
        map.put("type", !TextUtils.isEmpty(getIntent().getStringExtra(typeKey)) ?
                getIntent().getStringExtra(typeKey) : "");
        presenter31.checkServiceStatus(map);
    }

    private void loadServiceStatus() {
        showLoading();
        Map map = new HashMap<>();
        // If the extra is absent, 0 is sent as the service info id.
        map.put("userServicerInfoId", getIntent().getIntExtra(serviceIdKey, 0));
        // Fixed filter values sent with every bookings request.
        map.put("serviceStatus", 1);
        map.put("serviceType", 2);
        map.put("type", !TextUtils.isEmpty(getIntent().getStringExtra(typeKey)) ?
                getIntent().getStringExtra(typeKey) : "");
        presenter31.loadOfflineServices(map);
    }

    /**
     * 弹出   拨打电话 pop
     *
     * @param phone
     */
    private void showCallPhoneDialog(String phone) {
        CallPhonePopWindow.CallPhoneCallback callPhoneCallback = phoneNumber -> {
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        };

        CallPhonePopWindow callPhonePopWindow = new CallPhonePopWindow(getSelf(),callPhoneCallback);
        callPhonePopWindow.setPhoneNumber(phone);
        callPhonePopWindow.show();
    }

    /**
     * 取消预约dialog
     *
     * @param id
     */
    private void showCancelDialog(int id, String anticipateTime) {
        ConfirmDialog.ConfirmListener confirmListener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                // Only confirm sends a change (progress 0); cancel just closes without a request.
                updateServiceProgress(id, 0, anticipateTime);
            }
        };
        cancelAppointmentDialog = new ConfirmDialog(getSelf(), confirmListener);
        cancelAppointmentDialog.setTitle("确定取消当前预约？");
        cancelAppointmentDialog.setCancelText("取消");
        cancelAppointmentDialog.setConfirmText("确定");
        cancelAppointmentDialog.showDialog();
    }

    /**
     * 到店dialog
     *
     * @param id
     */
    private void showArriveStoreDialog(int id, String anticipateTime) {
        TitleConfirmDialog.TitleConfirmListener confirmListener = new TitleConfirmDialog.TitleConfirmListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                updateServiceProgress(id, 3, anticipateTime);
            }
        };
        storeArrivalDialog = new TitleConfirmDialog(getSelf(), confirmListener);
        storeArrivalDialog.setTitle("确定到店？");
        storeArrivalDialog.setCancelText("取消");
        storeArrivalDialog.setConfirmText("确定");
        storeArrivalDialog.showDialog();
    }

    /**
     * storeId may be empty or "0" to select provider mode, in which case serviceProviderId
     * supplies the header id.
     */
    public static void start(Context context, int serviceInfoId,
                                  String storeId,
                                  String serviceProviderId, String  type) {
        Intent intent = new Intent(context, MyOfflineServiceListActivity.class);
        intent.putExtra(serviceIdKey, serviceInfoId);
        intent.putExtra(storeIdKey, storeId);
        intent.putExtra(typeKey, type);
        intent.putExtra(MyOfflineServiceListActivity.serviceProviderId, serviceProviderId);
        LogUtils.logInfo("MyOfflineServiceListActivity","startMyOfflineServiceListActivity storeInfoId = "
                + storeId + " / serviceProviderId = " + serviceProviderId);
        context.startActivity(intent);
    }

    @Override
    public void onVideoList(List<VideoVosListBean> bean) {

    }

    @Override
    public void onServiceDetails(UserServiceDetailsInfoBean bean) {

    }

    @Override
    public void onServices(List<MyServiceListBean> bean) {

    }

    @Override
    public void onOfflineServices(List<MyOfflineServiceListBean> bean) {
        // The Handler is bound to the calling thread's looper, and the loading indicator stays up
        // for another 500 ms after the data arrives.
        new Handler().postDelayed(() -> stopLoading(), 500);
        // A null or empty result clears offlineServiceList and the adapter and sets the empty view.
        if (bean != null && bean.size() > 0) {
            // Clearing before addAll replaces the old rows instead of appending to them.
            offlineServiceList.clear();
            offlineServiceList.addAll(bean);
            adapter.setNewData(bean);
        } else {
            offlineServiceList.clear();
            adapter.setNewData(new ArrayList<>());
            adapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.view_item_empty, null));
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void startLoading() {
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    /**
     * Posting code 24 notifies other subscribers of the status change, and loadServiceStatus then
     * re-fetches this screen's bookings directly.
     */
    @Override
    public void onServiceError(BaseResultBean bean) {
        EventBus.getDefault().post(new BaseEvent<>(24));
        loadServiceStatus();
    }

    /**
     * A null bean hides the header card. Otherwise the shown name falls back from storeName to
     * serviceAbbreviation to "", so a storeName of "" with an abbreviation of "ABC" shows "ABC".
     */
    @Override
    public void onStoreInfo(StoreInfoBean bean) {
        if (null != bean) {
            storeServiceView.setVisibility(View.VISIBLE);
            String store_mobile = bean.getMobileNum();
            String name1 = bean.getStoreName();
            String abbreviation = bean.getServiceAbbreviation();
            String address = bean.getStoreAddress();
            String merchant_img = bean.getLogoUrl();
            // The listener captures the number as it is now; a later info response replaces the
            // listener.
            llPhoneCall.setOnClickListener(v -> showCallPhoneDialog(store_mobile));
            if (!TextUtils.isEmpty(merchant_img))
                ImageLoader.loadUrl(AppApplication.instance, ivStoreLogo, merchant_img);
            tvStoreName.setText(TextUtils.isEmpty(name1) ? (TextUtils.isEmpty(abbreviation) ? "" : abbreviation) : name1);
            tvStoreAddress.setText(TextUtils.isEmpty(address) ? "" : address);
        } else {
            storeServiceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProviderInfo(ServiceProviderInfoBean bean) {
        if (null != bean && bean != null) {
            storeServiceView.setVisibility(View.VISIBLE);
            String store_mobile = bean.getMobileNum();
            String name1 = bean.getServiceAbbreviation();
            String address = bean.getServiceAddress();
            String merchant_img = bean.getLogoUrl();
            llPhoneCall.setOnClickListener(v -> showCallPhoneDialog(store_mobile));
            if (!TextUtils.isEmpty(merchant_img))
                ImageLoader.loadUrl(AppApplication.instance, ivStoreLogo, merchant_img);
            tvStoreName.setText(TextUtils.isEmpty(name1) ? "" : name1);
            tvStoreAddress.setText(TextUtils.isEmpty(address) ? "" : address);
        } else {
            storeServiceView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_offline_service_list;
    }

    @Override
    public ServicePresenter createPresenter() {
        // loadServiceList and loadServiceStatus dereference presenter31, so they depend on this
        // having run before initData.
        presenter31 = new ServicePresenter(this);
        return presenter31;
    }

    /**
     * initList runs before both loads so the adapter exists when onOfflineServices arrives; each
     * load calls showLoading on its own.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        setTitle("线下服务");
        initBackButton();
        initList();
        loadServiceList();
        loadServiceStatus();
    }

    @Override
    public void initView() {
        // White status bar with dark icons; fitsSystemWindows keeps the content below the status
        // bar.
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

    /**
     * The same code 24 that onServiceError posts; here it reloads only the bookings, not the
     * header card.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent baseEvent) {
        // 24: 服务状态变更
        if (baseEvent.getCode() == 24) {
            loadServiceStatus();
        }
    }
}
