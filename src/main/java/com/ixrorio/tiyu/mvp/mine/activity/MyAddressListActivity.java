/*
 * Lists the signed-in user's delivery addresses and is the entry point for adding or editing one.
 * initData sets up the RecyclerView, reads which page opened the screen and loads the list through
 * AddressPresenter, whose result arrives in onAddressList. Edits and additions happen in
 * ModifyAddressActivity, which posts event code 14 when it finishes so this screen reloads through
 * onMsgReceiver. When opened from an order, tapping a row sends that address back with event code
 * 16 and closes the screen.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyAddressListBean;
import com.ixrorio.tiyu.mvp.mine.adapter.AddressListAdapter;
import com.ixrorio.tiyu.mvp.mine.presenter.AddressPresenter;
import com.ixrorio.tiyu.mvp.mine.view.MyAddressView;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressListActivity extends BaseDataActivity<MyAddressView, AddressPresenter> implements MyAddressView {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Holds the same records shown in the adapter so click handlers can look up the item by
     * position.
     */
    List<MyAddressListBean.Records> records = new ArrayList<>();
    private AddressListAdapter adapter;
    private AddressPresenter presenter;
    public static String typeKey = "KEY_TYPE";
    /**
     * Values for the type extra; only fromOrderKey changes behaviour, by making a row tap pick
     * that address.
     */
    public static String fromMineKey = "KEY_FROM_MINE";
    public static String fromOrderKey = "KEY_FROM_ORDER";

    /**
     * Read in initData; the click listener checks it when a click happens, so it is already set by
     * the time a user taps.
     */
    String fromPage = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_address_list;
    }

    private void initRecyclerView() {
        HashMap<String, Integer> spaceSize = new HashMap<>();
        // Adds top spacing above each item using ItemDecorationSpace.
        spaceSize.put("top_decoration", getResources().getDimensionPixelSize(R.dimen.spacing_matter_most_large));
        rvList.addItemDecoration(new ItemDecorationSpace(spaceSize));
        adapter = new AddressListAdapter(R.layout.item_my_address_list);
        rvList.setLayoutManager(new LinearLayoutManager(getSelf()));
        rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.rl_address_item:
                    // From any other page a row tap does nothing; from an order it posts code 16
                    // with the chosen record and closes.
                    if (fromOrderKey.equals(fromPage)) {
                        EventBus.getDefault().post(new BaseEvent<>(16, records.get(position)));
                        finish();
                    }
                    break;
                case R.id.iv_edit:
                    // Passes the record's own values to ModifyAddressActivity in edit mode,
                    // including the raw "0"/"1" default flag.
                    int addressId = records.get(position).getId();
                    String phone = records.get(position).getTel();
                    String address = records.get(position).getAddress();
                    String username = records.get(position).getUserName();
                    String isDefault = records.get(position).getIsDefault();
                    ModifyAddressActivity.start(getSelf(), ModifyAddressActivity.modifyAddressKey, addressId, phone, address, username, isDefault);
                    break;
            }
        });
    }

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, MyAddressListActivity.class);
        intent.putExtra(typeKey, from);
        context.startActivity(intent);
    }

    @Override
    public void onAddressList(MyAddressListBean myAddressListBean) {
        // A non-null result with at least one record replaces both records and the adapter data.
        if (myAddressListBean != null && myAddressListBean.getRecords().size() > 0) {
            records.clear();
            records.addAll(myAddressListBean.getRecords());
            adapter.setNewData(myAddressListBean.getRecords());
        } else {
            // An empty or null result clears the list and shows the empty layout, so deleting the
            // last address leaves the empty view showing.
            records.clear();
            adapter.setNewData(new ArrayList<>());
            adapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.empty_fragment_card, null));
        }
        // Loading is hidden 500 ms later through a Handler tied to the calling thread's looper,
        // not at once.
        new Handler().postDelayed(
                () ->
                        stopLoading()
                , 500);

    }

    @Override
    public void onDeleteAddress(BaseResultBean baseResultBean) {

    }

    @Override
    public void onSetDefault(BaseResultBean baseResultBean) {

    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void onSave(BaseResultBean baseResultBean) {

    }

    @Override
    public AddressPresenter createPresenter() {
        return presenter = new AddressPresenter(this);
    }


    public void loadAddressList() {
        showLoading();
        // Addresses are requested for the stored user id, which is 0 when none is saved.
        int userID = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userID);
        presenter.loadAddressList(map);
    }

    @Override
    public void initData() {
        setTitle("我的收货地址");
        initBackButton();
        initRecyclerView();
        fromPage = getIntent().getStringExtra(typeKey);
        loadAddressList();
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
        // Code 14 comes from ModifyAddressActivity after a save, delete or default change, and
        // triggers a full reload.
        int code = msgEvent.getCode();
        switch (code) {
            case 14:
                loadAddressList();
                break;
            default:
                break;
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.view_add})
    public void onViewClicked(View view) {
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.view_add:
                // Add mode needs no record data, so the id and strings are passed as 0 and empty.
                ModifyAddressActivity.start(getSelf(), ModifyAddressActivity.addAddressKey, 0, "", "", "", "");
                break;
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
