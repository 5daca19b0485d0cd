/*
 * Screen for adding a new delivery address or editing or deleting an existing one, chosen by the
 * type extra that start() puts on the intent. In edit mode, initData copies the intent extras into
 * the fields and input boxes. The save and delete-option clicks validate the input, build a
 * parameter map and pass it to AddressPresenter. The presenter answers through the MyAddressView
 * callbacks, which show the server message, post event code 14 so the address list reloads, hide
 * loading and close the screen. The default toggle lives only in isDefault until it is sent as 1
 * or 0.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.MyAddressListBean;
import com.ixrorio.tiyu.mvp.mine.presenter.AddressPresenter;
import com.ixrorio.tiyu.mvp.mine.view.MyAddressView;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.InputFilterUtil;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.StringHelper;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.weight.dialog.TitleCancelDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改或者添加收货地址
 */
public class ModifyAddressActivity extends BaseDataActivity<MyAddressView, AddressPresenter> implements MyAddressView {


    @BindView(R.id.tv_option)
    TextView tvOption;
    @BindView(R.id.iv_default)
    ImageView iv_default;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.et_name)
    AppCompatEditText et_name;
    @BindView(R.id.et_phone_num)
    AppCompatEditText et_phone_num;
    @BindView(R.id.et_address)
    AppCompatEditText et_address;

    /**
     * Assigned in createPresenter; addAddress, updateAddress and deleteAddress all send their maps
     * through it.
     */
    private AddressPresenter presenter;

    /**
     * Intent extra keys written by start() and read by initData; typeKey is private, so other
     * screens set the mode only through start().
     */
    private static String typeKey = "KEY_TYPE";//类型
    public static String addAddressKey = "KEY_ADD_ADDRESS";//添加收货地址
    public static String modifyAddressKey = "KEY_MODIFY_ADDRESS";//修改收货地址
    public static String idKey = "KEY_ID";//地址id
    public static String addressKey = "KEY_ADDRESS";//详细地址
    public static String usernameKey = "KEY_USERNAME";//收货人
    public static String phoneNumKey = "KEY_PHONE_NUM";//收货人电话
    public static String isDefaultKey = "KEY_IS_DEFAULT";//是否是默认地址

    /**
     * Current state of the default toggle. initData sets it from the intent, the iv_default click
     * flips it, and it is sent as 1 or 0.
     */
    private Boolean isDefault = false;//是否是默认地址

    /**
     * Read from the intent only in edit mode; when adding it stays 0 and is never sent.
     */
    private int addressId = 0;

    private String phone = "";
    private String address = "";
    private String userName = "";
    /**
     * Raw default flag from the intent, "0" or "1" as the server returns it; only "1" counts as
     * default.
     */
    private String isDefaultFlag = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    //公用的跳转方法

    /**
     * @param type        添加或者修改的标识
     * @param addressId   地址id
     * @param phone       收货人电话
     * @param address     收货人详细地址
     * @param userName    收货人姓名
     * @param isDefault   是否是默认地址（按照接口返回的传，0否1是）
     */
    public static void start(Context context, String type, int addressId, String phone, String address, String userName, String isDefault) {
        // Every extra is written whatever the type; add-mode callers pass 0 and empty strings,
        // which initData does not read in that mode.
        Intent intent = new Intent(context, ModifyAddressActivity.class);
        intent.putExtra(idKey, addressId);
        intent.putExtra(typeKey, type);
        intent.putExtra(phoneNumKey, phone);
        intent.putExtra(addressKey, address);
        intent.putExtra(usernameKey, userName);
        intent.putExtra(isDefaultKey, isDefault);
        context.startActivity(intent);
    }

    @Override
    public void onAddressList(MyAddressListBean myAddressListBean) {

    }

    @Override
    public void onDeleteAddress(BaseResultBean baseResultBean) {
        ToastUtil.showToast(baseResultBean.getMsg());
        // Code 14 is the event that makes MyAddressListActivity reload its list, so the list is
        // fresh when this screen finishes.
        EventBus.getDefault().post(new BaseEvent<>(14));
        stopLoading();
        finish();
    }

    @Override
    public void onSetDefault(BaseResultBean baseResultBean) {
        ToastUtil.showToast(baseResultBean.getMsg());
        // Same ending as onSave and onDeleteAddress: message, reload event 14, hide loading,
        // close.
        EventBus.getDefault().post(new BaseEvent<>(14));
        stopLoading();
        finish();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void onSave(BaseResultBean baseResultBean) {
        ToastUtil.showToast(baseResultBean.getMsg());
        // Reached after addAddress or updateAddress succeeds through the presenter; the list
        // screen reloads on code 14.
        EventBus.getDefault().post(new BaseEvent<>(14));
        stopLoading();
        finish();

    }

    @Override
    public AddressPresenter createPresenter() {
        return presenter = new AddressPresenter(this);
    }


    public void addAddress() {
        showLoading();
        // The user id comes from SpUtils with 0 as the default when none is stored, and is sent as
        // both createdId and userId.
        int userID = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> map = new HashMap<>();
        // Field text is trimmed before it is sent.
        map.put("userName", et_name.getText().toString().trim());
        map.put("tel", et_phone_num.getText().toString().trim());
        map.put("address", et_address.getText().toString().trim());
        map.put("isDefault", isDefault ? 1 : 0);
        map.put("createdId", userID);
        map.put("userId", userID);
        presenter.addAddress(map);
    }


    public void updateAddress() {
        int userID = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Unlike addAddress, this map carries the existing id so the server knows which record to
        // change, and it has no createdId.
        map.put("id", addressId);
        map.put("userName", et_name.getText().toString().trim());
        map.put("tel", et_phone_num.getText().toString().trim());
        map.put("address", et_address.getText().toString().trim());
        map.put("isDefault", isDefault ? 1 : 0);
        map.put("userId", userID);
        presenter.updateAddress(map);
    }

    @Override
    public void initData() {
        initBackButton();
        String type = getIntent().getStringExtra(typeKey);
        // Any type other than addAddressKey, including a missing extra, is treated as edit mode.
        if (addAddressKey.equals(type)) {
            //添加收货地址

            setTitle("添加收货地址");
            //接口标记是否默认
            isDefault = false;
            // The delete option is hidden when adding, since there is no saved record to delete.
            tvOption.setVisibility(View.GONE);
        } else {
            //修改收货地址
            setTitle("编辑收货地址");
            tvOption.setVisibility(View.VISIBLE);
            tvOption.setText("删除");
            // Missing extras give 0 for the id and null for the strings; the TextUtils checks
            // below turn null into empty text.
            addressId = getIntent().getIntExtra(idKey, 0);
            phone = getIntent().getStringExtra(phoneNumKey);
            address = getIntent().getStringExtra(addressKey);
            userName = getIntent().getStringExtra(usernameKey);
            //0否 1是
            isDefaultFlag = getIntent().getStringExtra(isDefaultKey);

            //按照数据设置为编辑状态
            et_name.setText(TextUtils.isEmpty(userName) ? "" : userName);
            et_phone_num.setText(TextUtils.isEmpty(phone) ? "" : phone);
            et_address.setText(TextUtils.isEmpty(address) ? "" : address);
            // The flag "1" selects the checked image and sets isDefault to true; "0", "" or null
            // give the unchecked image and false.
            iv_default.setImageResource(!TextUtils.isEmpty(isDefaultFlag) && "1".equals(isDefaultFlag) ? R.drawable.redio_y : R.drawable.redio_n);
            isDefault = !TextUtils.isEmpty(isDefaultFlag) && "1".equals(isDefaultFlag) ? true : false;
        }
        // The address is limited to 50 characters and the name to 20, both through the shared
        // invalid-character and symbol filters; the phone box gets no filter here.
        InputFilter[] descFilters = {
                InputFilterUtil.createInvalidCharFilter(),
                InputFilterUtil.createSymbolFilter(),
                new InputFilter.LengthFilter(50),
        };
        InputFilter[] nameFilters = {
                InputFilterUtil.createInvalidCharFilter(),
                InputFilterUtil.createSymbolFilter(),
                new InputFilter.LengthFilter(20),
        };
        et_name.setFilters(nameFilters);
        et_address.setFilters(descFilters);
    }


    @Override
    public void initView() {
        // White status bar with dark icons, with content kept clear of the system bars.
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
        // The code is read but no event changes this screen.
        msgEvent.getCode();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.iv_default, R.id.tv_save, R.id.tv_option})
    public void onViewClicked(View view) {
        // A click is ignored when AppTools.isIntervalElapsed(800) returns false, which guards
        // against repeated taps sending duplicate requests.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_default:
                // Only the local flag and image change here; nothing is sent until save.
                if (isDefault) {
                    iv_default.setImageDrawable(ResUtils.getDrawable(R.drawable.redio_n));
                    isDefault = false;
                } else {
                    iv_default.setImageDrawable(ResUtils.getDrawable(R.drawable.redio_y));
                    isDefault = true;
                }
                break;
            case R.id.tv_save:
                // Checks run in order (name, phone present, phone format, address); the first
                // failure shows a toast and stops the save.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtil.showToast("请输入名字");
                    return;
                }
                if (TextUtils.isEmpty(et_phone_num.getText().toString())) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                boolean isPhone = StringHelper.isPhoneNumber(et_phone_num.getText().toString().trim());
                if (!isPhone) {
                    ToastUtil.showToast("请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(et_address.getText().toString())) {
                    ToastUtil.showToast("请填写详细收货地址");
                    return;
                }
                // The mode is read again from the intent, so saving takes the same branch that
                // initData chose.
                if (addAddressKey.equals(getIntent().getStringExtra(typeKey))) {
                    addAddress();
                } else {
                    updateAddress();
                }
                break;
            case R.id.tv_option:
                // Only reachable in edit mode, since add mode hides tvOption.
                showDeleteDialog();
                break;
        }

    }

    private void showDeleteDialog() {
        // Cancel just closes the dialog; only confirm sends the delete request.
        TitleCancelDialog.TitleCancelListener listener = new TitleCancelDialog.TitleCancelListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                deleteAddress();
            }
        };
        TitleCancelDialog deleteDialog = new TitleCancelDialog(getSelf(), listener);
        deleteDialog.setTitle("确定要删除该地址吗？");
        deleteDialog.setConfirmText("确认删除");
        deleteDialog.setCancelText("取消");
        deleteDialog.show();
    }

    /**
     * 删除收货地址
     */
    private void deleteAddress() {
        // The delete request carries only the address id set in edit mode.
        showLoading();
        int userID = (int) SpUtils.get(AppApplication.instance, "userID", 0);

        Map<String, Object> map = new HashMap<>();
        map.put("id", addressId);
        presenter.deleteAddress(map);
    }


    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }
}
