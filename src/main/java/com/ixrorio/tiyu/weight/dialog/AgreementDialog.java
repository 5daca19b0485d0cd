/*
 * Shows a consent dialog with a title, an HTML body, a line of text whose bracketed agreement
 * titles are tappable links, and cancel and confirm buttons. initView looks up the views, builds
 * the links into extraView and attaches the button handlers. The setters then fill in text, so
 * they only work once initView has run, because the view fields stay null until then. Each button
 * first dismisses the dialog and then reports the choice to the listener, if one was given.
 */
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
import com.ixrorio.tiyu.R;

public class AgreementDialog extends BaseDialog {

    private OnAgreementListener listener;

    private TextView titleView;
    private TextView cancelButton;
    private Button confirmButton;
    private TextView contentView2;
    private TextView extraView;

    /**
     * Turns the agreement_dialog_text string into tappable text in which the two bracketed labels
     * link to their URLs and are drawn in theme_blue. It binds to extraView, so it must run after
     * that view has been found.
     */
    private void setupAgreementLinks() {
        // 点击《》包裹的协议文字时打开对应协议页面
        ClickableSpanHelper spanHelper = new ClickableSpanHelper(activity, (agreementStr, agreementUrl) -> {
            // Only a label still wrapped in 《》 opens a page. Both brackets are stripped, so the
            // page gets the bare title: 《用户协议》 arrives as 用户协议.
            if (agreementStr.contains("《")) {
                agreementStr = agreementStr.replaceAll("《", "").replaceAll("》", "");
                AgreementActivity.start(activity, agreementStr, agreementUrl);
            }
        });
        spanHelper.setContent(ResUtils.getResources().getString(R.string.agreement_dialog_text),  "《用户协议》", "《隐私政策》", UrlConstants.serviceAgreementUrl, UrlConstants.privacySettingsUrl);
        spanHelper.setLinkStyle(R.color.theme_blue, false);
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
        return R.layout.dialog_agreement;
    }

    @Override
    public void initView(View parent) {
        setAnimated(false);
        this.titleView = (TextView)parent.findViewById(R.id.title_view);
        this.contentView2 = (TextView)parent.findViewById(R.id.content_view2);
        this.extraView = (TextView)parent.findViewById(R.id.extra_view);
        this.cancelButton = (TextView)parent.findViewById(R.id.cancel_button_7f0a04af);
        this.confirmButton = (Button) parent.findViewById(R.id.title_bar_7f0a0087);
        setupAgreementLinks();
        // With a null listener the button only closes the dialog.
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

    /**
     * Null or empty text hides the cancel button entirely. Any other text shows it again, so a
     * button hidden earlier can come back.
     */
    public void setCancelText(String string) {
        if (TextUtils.isEmpty(string)) {
            this.cancelButton.setVisibility(View.GONE);
        } else {
            this.cancelButton.setVisibility(View.VISIBLE);
            this.cancelButton.setText(string);
        }
    }

    /**
     * Follows the same rule as setCancelText: null or empty text hides the confirm button.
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
     * The string is parsed as HTML, so its tags are rendered and not shown as literal text.
     */
    public void setContentHtml(String string) {
        this.contentView2.setText(Html.fromHtml(string));
    }

    public void setTitle(String string) {
        this.titleView.setText(string);
    }
}
