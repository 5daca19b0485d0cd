/*
 * Runs the refund request form for one order. start packs the amount, order number and a type
 * string into Intent extras. initData then shows the amount, caps the remark at 50 characters and
 * asks RefundPresenter for the reasons of that type. The reason list arrives in onRefundReasons
 * and fills the list the reason popup shows; picking a reason writes its text into tvReason and
 * shows or hides the remark box. Submitting sends the reason text, with any remark appended,
 * together with the order number, and onRefundResult handles the reply.
 */
package com.ixrorio.tiyu.mvp.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.OrderServiceInfoBean;
import com.ixrorio.tiyu.bean.RefundReasonListBean;
import com.ixrorio.tiyu.presenter.order.RefundPresenter;
import com.ixrorio.tiyu.view.order.RefundView;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.InputFilterUtil;
import com.ixrorio.tiyu.util.KeyboardUtils;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.weight.pop.SelectReasonPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyRefundActivity extends BaseDataActivity<RefundView, RefundPresenter> implements RefundView {

    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.llSelectReason)
    LinearLayout llSelectReason;

    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @BindView(R.id.etRemarkDes)
    AppCompatEditText etRemarkDes;

    @BindView(R.id.tvDesMaxNum)
    TextView tvDesMaxNum;

    @BindView(R.id.rlInstructionsRemark)
    RelativeLayout rlInstructionsRemark;

    /**
     * Intent extra keys written by start and read back by initData, loadRefundType and
     * submitRefund, so a caller that builds its own Intent must use these same keys.
     */
    public static String EXTRA_AMOUNT = "KEY_AMOUNT";
    public static String EXTRA_ORDER_NO = "KEY_ORDER_NO";
    public static String EXTRA_GOODS_PROPERTY = "KEY_GOODS_PROPERTY";
    /**
     * Same instance that createPresenter returns; submitRefund and loadRefundType call it
     * directly, so they depend on createPresenter having run first.
     */
    private RefundPresenter presenter;

    /**
     * Backs the reason popup. It starts empty and onRefundReasons only ever appends, so the popup
     * is empty until a list arrives, and a second non-empty answer adds its entries after the
     * first, duplicates included.
     */
    private List<RefundReasonListBean> refundReasons = new ArrayList<>();

    /**
     * Sets the counter to 0/max and makes the invalid-character filter the field's only
     * InputFilter, since setFilters replaces the array. It then adds a watcher that updates the
     * counter and trims overflow. With max 50, pasting 60 characters cuts the text to the first
     * 50, puts the cursor at the end and shows the limit toast.
     */
    private void setupRemarkLimit(int maxRemarkLength) {
        tvDesMaxNum.setText("0/" + maxRemarkLength);
        // 创建并设置非法字符过滤器
        InputFilter filter = InputFilterUtil.createInvalidCharFilter();
        etRemarkDes.setFilters(new InputFilter[]{filter});
        // 添加文本变化监听器
        etRemarkDes.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s; // 保存当前文本，用于afterTextChanged()方法中判断输入的字符个数是否超过限制
            }

            @Override
            public void afterTextChanged(Editable s) {
                int tempLength = s.length();

                // 更新当前输入的字符数显示
                tvDesMaxNum.setText(tempLength + "/" + maxRemarkLength);

                // 如果输入的字符数超过限制，则删除多余的部分
                if (temp.length() > maxRemarkLength) {
                    s.delete(maxRemarkLength, s.length());

                    // 更新输入框的内容，并将光标置于末尾
                    etRemarkDes.setText(s);
                    // setText does not keep the cursor at the end, so the selection is moved back
                    // there for the user to keep typing.
                    etRemarkDes.setSelection(s.length());

                    ToastUtil.showToast("不能超过" + maxRemarkLength + "字");
                }
            }
        });
    }

    /**
     * Hides the soft keyboard, then builds a new callback and popup on each call over the current
     * refundReasons. Cancelling keeps the previous reason and the previous state of the remark
     * box.
     */
    private void showReasonPicker() {
        KeyboardUtils.hideKeyboard(this);
        SelectReasonPopWindow.SelectReasonCallback selectReasonCallback = new SelectReasonPopWindow.SelectReasonCallback() {
            @Override
            public void onReasonSelected(RefundReasonListBean reason) {
                tvReason.setText(reason.getRemark());

                // The remark box shows only when the type is 2 and the text is exactly 其他原因; every
                // other pick hides it, but text already typed in etRemarkDes stays in the field.
                if (reason.getType() == 2 && "其他原因".equals(reason.getRemark())) {
                    rlInstructionsRemark.setVisibility(View.VISIBLE);
                } else {
                    rlInstructionsRemark.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReasonCancel() {

            }
        };

        // 创建 SelectReasonPopWindow 并显示
        SelectReasonPopWindow popWindow = new SelectReasonPopWindow(this, selectReasonCallback);
        // 可以在 ApplyRefundActivity 中传递具体的数据给 SelectReasonPopWindow
        popWindow.setReasons(refundReasons);
        popWindow.show();
    }

    /**
     * status is stored under EXTRA_GOODS_PROPERTY and later sent as the type of the reason
     * request. A null amount reaches initData as null, and the string concatenation there shows it
     * as the text null.
     */
    public static void start(Context context, String orderNO, String status, String amount) {
        Intent intent = new Intent(context, ApplyRefundActivity.class);
        intent.putExtra(ApplyRefundActivity.EXTRA_AMOUNT, amount);
        intent.putExtra(ApplyRefundActivity.EXTRA_ORDER_NO, orderNO);
        intent.putExtra(ApplyRefundActivity.EXTRA_GOODS_PROPERTY, status);
        context.startActivity(intent);
    }

    /**
     * Shows only the error text; errType is not read here.
     */
    @Override
    public void onRefundError(String errType, String error) {
        ToastUtil.showToast(error);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * Left empty, while showLoading and stopLoading defer to the base class.
     */
    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    public RefundPresenter createPresenter() {
        presenter = new RefundPresenter(this);
        return presenter;
    }

    /**
     * Reads the current form. The remark is the reason text alone unless that text is exactly 其他原因
     * and a description was typed; then it is the reason followed by the description in
     * parentheses, e.g. 其他原因(wrong size). The order number is read from the Intent on every call.
     */
    public void submitRefund() {
        Map paramMap = new HashMap<>();
        if ("其他原因".equals(tvReason.getText().toString()) && !TextUtils.isEmpty(etRemarkDes.getText().toString())) {
            paramMap.put("remark", tvReason.getText().toString() + "(" + etRemarkDes.getText().toString() + ")");
        } else {
            paramMap.put("remark", tvReason.getText().toString());
        }
        paramMap.put("orderNo", getIntent().getStringExtra(EXTRA_ORDER_NO));
        presenter.submitRefund(paramMap);
    }

    /**
     * Sends the type string given to start as the type parameter; the reasons come back in
     * onRefundReasons.
     */
    public void loadRefundType() {
        String status = getIntent().getStringExtra(EXTRA_GOODS_PROPERTY);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("type", status);
        presenter.loadRefundReasons(paramMap);
    }

    @Override
    public void initData() {
        String amount = getIntent().getStringExtra(EXTRA_AMOUNT);
        tvAmount.setText(amount + "");
        // The remark cap is 50 characters, so the counter starts at 0/50.
        setupRemarkLimit(50);
        loadRefundType();
    }

    @Override
    public void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        // init applies the settings made by the three calls before it, so it has to come last.
        immersionBar.init();
        initBackButton();
        initBackButton();
        setTitle("申请退款");
    }

    /**
     * Handles the reason row and the submit button. A tap returns at once unless
     * AppTools.isIntervalElapsed(800) reports true. Submit also requires a chosen reason, while
     * the remark stays optional even for 其他原因.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.llSelectReason, R.id.tvSubmit})
    public void onViewClicked(View view) {
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }

        int id = view.getId();
        if (id == R.id.llSelectReason) {
            showReasonPicker();
        } else if (id == R.id.tvSubmit) {
            if (TextUtils.isEmpty(tvReason.getText().toString())) {
                ToastUtil.showToast("请选择申请原因");
                return;
            }

            submitRefund();
        }
    }

    @Override
    public void onRefundReasons(List<RefundReasonListBean> reasons) {
        // A null or empty list leaves refundReasons as it was.
        if (reasons != null && reasons.size() != 0) {
            refundReasons.addAll(reasons);
        }
    }

    @Override
    public void onRefundResult(BaseResultBean baseResultBean) {
        if (baseResultBean != null) {
            // Only code "00000" counts as success. On success the user is told, BaseEvent 106 goes
            // through EventBus.getDefault().post, and the screen closes. Any other code shows the server
            // message if present; a null result shows nothing.
            if ("00000".equals(baseResultBean.getCode())) {
                ToastUtil.showToast("提交成功，待商家处理");
                EventBus.getDefault().post(new BaseEvent<>(106));
                finish();
            } else {
                if (!TextUtils.isEmpty(baseResultBean.getMsg())) {
                    ToastUtil.showToast(baseResultBean.getMsg());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent baseEvent) {
        // Receives BaseEvent on the main thread; the code is read and dropped, so events change
        // nothing on this screen.
        baseEvent.getCode();
    }

    /**
     * The service info callbacks of RefundView do nothing on this screen.
     */
    @Override
    public void onServiceInfo(OrderServiceInfoBean orderServiceInfoBean) {

    }

    @Override
    public void onServiceError(String errType, String error) {

    }

}
