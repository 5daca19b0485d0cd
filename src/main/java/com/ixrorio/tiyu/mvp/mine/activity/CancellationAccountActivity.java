/*
 * Account-cancellation screen. The reason type arrives as an intent extra from start and is sent,
 * together with the stored user id, once the user confirms the dialog. Requests go through
 * presenter19. onLogoutResult either calls logoutAndExit and closes, or switches the page to a
 * failure panel that shows the server's message. A separate logout label makes no request; it
 * posts an event and closes.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.listener.TwoStringCallback;
import com.ixrorio.tiyu.mvp.mine.presenter.UserInfoPresenter2;
import com.ixrorio.tiyu.mvp.mine.view.UserInfoView;
import com.ixrorio.tiyu.mvp.deviceManage.activity.AgreementActivity;
import com.ixrorio.tiyu.util.ClickableSpanHelper;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.util.UserManager;
import com.ixrorio.tiyu.weight.dialog.MessageDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Account cancellation page. Ticking the agreement enables the button, the confirm dialog submits
 * the request with the reason type, and onLogoutResult handles the result.
 */
public class CancellationAccountActivity extends BaseDataActivity<UserInfoView, UserInfoPresenter2> implements UserInfoView {

    @BindView(R.id.btn_go_cancellation)
    Button btnGoCancellation;
    @BindView(R.id.iv_check_tips)
    ImageView ivCheckTips;
    @BindView(R.id.ll_introduce)
    LinearLayout llIntroduce;
    @BindView(R.id.ll_reasons)
    LinearLayout llReasons;
    @BindView(R.id.tv_cancellation_fail_tips)
    TextView tvCancellationFailTips;
    @BindView(R.id.tv_tips_read_agree_agreement)
    TextView tvTipsReadAgreeAgreement;
    @BindView(R.id.tv_user_phone_tips)
    TextView tvUserPhoneTips;

    /** Intent extra key for the logout reason type. */
    public static String reasonExtraKey = "KEY_CANCELLATION_REASON";
    /** Checkbox state toggled by the agreement tick; true while the confirm button is disabled. */
    private boolean agreed = true;
    /**
     * Null until createPresenter runs; submitCancellation calls through it.
     */
    private UserInfoPresenter2 presenter19;

    /** Toggles the agreement checkbox and button enabled state. */
    private void toggleAgreement()
    {
        // The flag starts true with the button unclickable. The first tap shows the checked
        // icon and enables the button; the next tap reverses both.
        if (agreed)
        {
            ivCheckTips.setImageDrawable(getResources().getDrawable(R.drawable.icon_item_checkend));
            btnGoCancellation.setBackgroundResource(R.drawable.shape_login_btn_bg);
            agreed = false;
            btnGoCancellation.setClickable(true);
        }
        else
        {
            ivCheckTips.setImageDrawable(getResources().getDrawable(R.drawable.icon_item_not_checkend));
            btnGoCancellation.setBackgroundResource(R.drawable.shape_login_btn_default_bg);
            agreed = true;
            btnGoCancellation.setClickable(false);
        }
    }

    /** Sets up clickable user/privacy agreement links in the tips text. */
    private void setupAgreementText()
    {
        // When the callback's first string contains 《, both 《 and 》 are removed from it, and the
        // result is passed with the second string to AgreementActivity.start. A string without 《
        // is ignored.
        ClickableSpanHelper dialog = new ClickableSpanHelper(this, new TwoStringCallback() {
            @Override public void onResult(String url, String title) {
                if(url.contains("《"))
                {
                    url=url.replaceAll("《","").replaceAll("》","");
                    AgreementActivity.start(getSelf(), url, title);
                }
            }
        });
        // Passes the template text, the two bracketed phrases and the two UrlConstants addresses,
        // all in matching order.
        dialog.setContent(ResUtils.getContext().getString(R.string.register_agreement_text), "《用户协议》", "《隐私政策》", UrlConstants.serviceAgreementUrl, UrlConstants.privacySettingsUrl);
        dialog.setLinkStyle(R.color.toumingse,false);
        dialog.bindTo(tvTipsReadAgreeAgreement);
    }

    /** Calls logout API to submit cancellation with reason. */
    private void submitCancellation()
    {
        showLoading();
        // userID falls back to 0 when nothing is stored, and logoutType falls back to 1 when the
        // page was opened without the extra; the raw Map holds these Integer values.
        int userID = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map map = new HashMap<>();
        map.put("userId",userID);
        map.put("logoutType", getIntent().getIntExtra(reasonExtraKey, 1));
        presenter19.logout(map);
    }

    /**
     * Shows the confirmation dialog before cancelling user account.
     */
    private void showConfirmDialog()
    {
        // Only confirm sends the request; cancel takes no action here.
        MessageDialog.MessageListener listener = new MessageDialog.MessageListener() {
            @Override public void confirm() {
                submitCancellation();
            }

            @Override public void cancel() {

            }
        };
        MessageDialog messageDialog = new MessageDialog(getSelf(), listener);
        messageDialog.setTitle("确定要注销账号？");
        messageDialog.setMessage("注销后将清空账号所有数据，且不可恢复。");
        messageDialog.setCancelText("我在想想");
        messageDialog.setConfirmText("确认注销");
        messageDialog.show();
    }

    /** Convenience launcher for the cancellation account page with reason. */
    public static void start(Context context, int logoutType) {
        Intent starter = new Intent(context, CancellationAccountActivity.class);
        starter.putExtra(reasonExtraKey, logoutType);
        context.startActivity(starter);
    }

    @Override public int getLayoutId()
    {
        return R.layout.activity_cancellation_account;
    }

    @Override public void initData()
    {
        setTitle("注销账号");
        initBackButton();
        // The stored phone, or "" if none, is formatted into R.string.tips_user_phone and parsed
        // as HTML so the resource's markup is rendered.
        String userPhone = (String) SpUtils.get(AppApplication.instance, "userPhone", "");
        Spanned tips = Html.fromHtml(getResources().getString(R.string.tips_user_phone, userPhone));
        tvUserPhoneTips.setText(tips);
        // Starts unclickable to match agreed == true; toggleAgreement flips it.
        btnGoCancellation.setClickable(false);
        setupAgreementText();
    }

    @Override public UserInfoPresenter2 createPresenter()
    {
        return presenter19 = new UserInfoPresenter2(this);
    }

    @Override public void initView()
    {

    }

    /** Handles logout result; on success logs out user and finishes. */
    @Override public void onLogoutResult(BaseResultBean result)
    {
        stopLoading();
        // Success needs a non-null result whose isSuccess is true. BaseEvent 27 is posted before
        // logoutAndExit (with true) and the toast.
        if (result!=null&&result.isSuccess())
        {
            EventBus.getDefault().post(new BaseEvent<>(27));
            getSelf();
            UserManager.logoutAndExit(this, true);
            ToastUtil.showToast("已退出登录");
            finish();
        }
        else
        {
            // On failure or a null result, the intro is hidden and the reasons panel shows the
            // message. With no message the label is blanked and no toast appears; for example, a
            // null result gives label "" and no toast.
            llIntroduce.setVisibility(View.GONE);
            llReasons.setVisibility(View.VISIBLE);
            tvCancellationFailTips.setText(result == null || TextUtils.isEmpty(result.getMsg()) ? "" : result.getMsg());
            if (result != null && !TextUtils.isEmpty(result.getMsg()))
            {
                ToastUtil.showToast(result.getMsg());
            }
        }
    }

    /**
     * Empty: this page does not react here.
     */
    @Override public void onUserInfoUpdateResult(BaseResultBean result)
    {

    }

    @Override public void onUserInfo(UserInfoBean result)
    {
        // Only clears loading; the user info itself is not used.
        stopLoading();
    }

    @Override public void startLoading()
    {

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.tv_logout, R.id.btn_go_cancellation, R.id.iv_check_tips})
    public void onViewClicked(View view)
    {
        // Drops the click unless isIntervalElapsed(800) returns true.
        if (!AppTools.isIntervalElapsed(800))
        {
            return;
        }
        switch (view.getId())
        {
            case R.id.tv_logout:
                // Makes no request: posts BaseEvent 28 and closes the page.
                EventBus.getDefault().post(new BaseEvent<>(28));
                finish();
                break;
            case R.id.btn_go_cancellation:
                // Reachable only while the button is clickable, after the agreement tick has
                // enabled it.
                showConfirmDialog();
                break;
            case R.id.iv_check_tips:
                toggleAgreement();
                break;
            default:
        }
    }
}
