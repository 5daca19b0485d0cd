package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.mvp.deviceManage.activity.AgreementActivity;
import com.ixrorio.tiyu.util.ClickableSpanHelper;
import com.ixrorio.tiyu.util.ResUtils;

/**
 * Agreement prompt with tappable agreement links in the footer. Both buttons close the dialog
 * before notifying the listener.
 */
public class AgreementDialog extends BaseDialog {

    private OnAgreementListener listener;

    private TextView titleView;
    private TextView cancelButton;
    private Button confirmButton;
    private TextView contentView2;
    private TextView extraView;

    private void setupAgreementLinks() {
        // 点击《》包裹的协议文字时打开对应协议页面
        ClickableSpanHelper spanHelper = new ClickableSpanHelper(activity, (agreementStr, agreementUrl) -> {
            if (agreementStr.contains("《")) {
                agreementStr = agreementStr.replaceAll("《", "").replaceAll("》", "");
                AgreementActivity.start(activity, agreementStr, agreementUrl);
            }
        });
        // The labels must keep their 《》 brackets, or the click handler above ignores them.
        spanHelper.setContent(ResUtils.getResources().getString(2131820898),  "《用户协议》", "《隐私政策》", UrlConstants.serviceAgreementUrl, UrlConstants.privacySettingsUrl);
        spanHelper.setLinkStyle(2131099825, false);
        spanHelper.bindTo(this.extraView);
    }

    public interface OnAgreementListener {
        void confirm();

        void cancel();
    }

    public AgreementDialog(Activity activity, OnAgreementListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return 2131558547;
    }

    @Override
    public void initView(View parent) {
        setAnimated(false);
        this.titleView = (TextView)parent.findViewById(2131362926);
        this.contentView2 = (TextView)parent.findViewById(2131362002);
        this.extraView = (TextView)parent.findViewById(2131362003);
        this.cancelButton = (TextView)parent.findViewById(2131362991);
        this.confirmButton = (Button) parent.findViewById(2131361927);
        // Runs after the lookups because bindTo needs extraView already assigned.
        setupAgreementLinks();
        this.cancelButton.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        this.confirmButton.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.confirm();
            }
        });

    }

    public void setCancelText(String string) {
        if (TextUtils.isEmpty(string)) {
            this.cancelButton.setVisibility(View.GONE);
        } else {
            this.cancelButton.setVisibility(View.VISIBLE);
            this.cancelButton.setText(string);
        }
    }

    /**
     * Null or empty hides the confirm Button, which leaves no way to accept from the dialog.
     */
    public void setConfirmText(String string) {
        if (TextUtils.isEmpty(string)) {
            this.confirmButton.setVisibility(View.GONE);
        } else {
            this.confirmButton.setVisibility(View.VISIBLE);
            this.confirmButton.setText(string);
        }
    }

    /**
     * The string is parsed as HTML, so its markup is rendered rather than shown literally.
     */
    public void setContentHtml(String string) {
        this.contentView2.setText(Html.fromHtml(string));
    }

    public void setTitle(String string) {
        this.titleView.setText(string);
    }
}
