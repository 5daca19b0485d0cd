/*
 * Wires a ForgetPasswordActivity to the views in its layout and later undoes that wiring. The
 * constructor looks up each required view by numeric id under the source view, casts it to the
 * declared widget type and stores it in the activity's fields. Three of the views also get click
 * listeners, and all three forward to the activity's onViewClicked. unbind must run at most once
 * after construction: it clears the activity's fields and removes the listeners, so the views no
 * longer hold the activity.
 */
package com.ixrorio.tiyu.mvp.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value here marks the bindings as already cleared, which is
     * how a second unbind is detected.
     */
    private ForgetPasswordActivity target;

    /**
     * These references exist only so unbind can remove the click listeners set on them; the third
     * one has no matching field on the activity.
     */
    private View tvGetSmsCodeView;
    private View btnSubmitView;
    private View backButtonView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        target.cbPasswordVisible = Utils.findRequiredViewAsType(source, 2131361948, "field 'cbPasswordVisible'", CheckBox.class);
        // Looked up once as a plain View so the same instance both fills the field and receives
        // the listener; the description string is what Utils reports if the view is missing or has
        // the wrong type.
        View view = Utils.findRequiredView(source, 2131363072, "field 'tvGetSmsCode' and method 'onViewClicked'");
        target.tvGetSmsCode = Utils.castView(view, 2131363072, "field 'tvGetSmsCode'", TextView.class);
        tvGetSmsCodeView = view;
        tvGetSmsCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, 2131362078, "field 'etPassword'", AppCompatEditText.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, 2131362080, "field 'etPhoneNum'", AppCompatEditText.class);
        target.etSmsCode = Utils.findRequiredViewAsType(source, 2131362083, "field 'etSmsCode'", AppCompatEditText.class);
        target.ivCheckTips = Utils.findRequiredViewAsType(source, 2131362163, "field 'ivCheckTips'", ImageView.class);
        View btnSubmitSource = Utils.findRequiredView(source, 2131361936, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(btnSubmitSource, 2131361936, "field 'btnSubmit'", Button.class);
        btnSubmitView = btnSubmitSource;
        btnSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a listener is attached here, because the activity has no field for this view, so
        // unbind has nothing to clear on the activity for it.
        View backSource = Utils.findRequiredView(source, 2131362564, "method 'onViewClicked'");
        backButtonView = backSource;
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity bindTarget = target;
        // A second call finds target already null and throws rather than clearing fields and
        // listeners twice.
        if (bindTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        bindTarget.cbPasswordVisible = null;
        bindTarget.tvGetSmsCode = null;
        bindTarget.etPassword = null;
        bindTarget.etPhoneNum = null;
        bindTarget.etSmsCode = null;
        bindTarget.ivCheckTips = null;
        bindTarget.btnSubmit = null;

        // Removing the listeners stops the views from forwarding clicks to an activity that has
        // already been unbound.
        tvGetSmsCodeView.setOnClickListener(null);
        tvGetSmsCodeView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
