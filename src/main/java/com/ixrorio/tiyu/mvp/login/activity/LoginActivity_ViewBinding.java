/*
 * Binds a LoginActivity's widgets and click handling to an inflated view hierarchy. The
 * constructor finds each view by numeric id, casts it to the declared widget type and stores it in
 * the activity's fields. For clickable views it installs a DebouncingOnClickListener that forwards
 * to target.onViewClicked, so every click on this screen reaches one handler, which must tell the
 * views apart by id. All lookups run in the constructor, so the layout must already be inflated
 * into source when the binding is built.
 */
package com.ixrorio.tiyu.mvp.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled here and whose onViewClicked receives every click.
     */
    private LoginActivity target;

    /**
     * The view fields below keep references to each view that was given a listener; only the
     * constructor assigns them.
     */
    private View viewToAccountPasswordLogin;
    private View viewToVerificationCodeLogin;

    private View viewLoginVerifyCode;

    private View viewExtraClick;

    private View viewLoginPassword;

    private View viewGetSmsCode;

    private View viewExtraTextClick;


    private View viewCheckTips;

    /**
     * Each required lookup throws an exception naming the quoted field or method if the id is
     * missing from source. A layout change that drops any of these views therefore fails while
     * binding, not on a later click.
     */
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.tvTipsReadAgreeAgreement = Utils.findRequiredViewAsType(source, 2131363247, "field 'tvTipsReadAgreeAgreement'", TextView.class);
        // findRequiredView followed by castView is used, rather than findRequiredViewAsType, where
        // one view both fills a field and gets a listener. The same instance is then also kept in
        // viewToAccountPasswordLogin.
        view = Utils.findRequiredView(source, 2131363249, "field 'tvToAccountPasswordLogin' and method 'onViewClicked'");
        target.tvToAccountPasswordLogin = Utils.castView(view,  2131363249, "field 'tvToAccountPasswordLogin'", TextView.class);
        viewToAccountPasswordLogin = view;
        // The debouncing listener filters rapid repeated clicks before forwarding, so a quick
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363253, "field 'tvToVerificationCodeLogin' and method 'onViewClicked'");
        target.tvToVerificationCodeLogin =  Utils.castView(view, 2131363253,
                "field 'tvToVerificationCodeLogin'", TextView.class);
        viewToVerificationCodeLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The two LinearLayout containers and the password-visibility checkbox are bound as fields
        // only, with no listener attached here.
        target.llAccountPasswordLogin =  Utils.findRequiredViewAsType(source, 2131362296,
                "field 'llAccountPasswordLogin'", LinearLayout.class);

        target.llVerificationCodeLogin =  Utils.findRequiredViewAsType(source,  2131362385,
                "field 'llVerificationCodeLogin'", LinearLayout.class);
        target.cbPasswordVisible = Utils.findRequiredViewAsType(source,  2131361948,
                "field 'cbPasswordVisible'", CheckBox.class);

        view = Utils.findRequiredView(source, 2131361930, "field 'btnLoginVerifyCode' and method 'onViewClicked'");
        target.btnLoginVerifyCode = Utils.castView(view, 2131361930, "field 'btnLoginVerifyCode'", Button.class);
        viewLoginVerifyCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131361929, "field 'btnLoginPassword' and method 'onViewClicked'");
        target.btnLoginPassword = Utils.castView(view, 2131361929, "field 'btnLoginPassword'", Button.class);
        viewLoginPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363072, "field 'tvGetSmsCode' and method 'onViewClicked'");
        target.tvGetSmsCode = Utils.castView(view, 2131363072,
                "field 'tvGetSmsCode'", TextView.class);
        viewGetSmsCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The four input fields are bound as AppCompatEditText. A layout that uses a widget not of
        // that class under these ids fails the cast here.
        target.etAccountNum =  Utils.findRequiredViewAsType(source, 2131362072,
                "field 'etAccountNum'", AppCompatEditText.class);

        target.etPassword =  Utils.findRequiredViewAsType(source, 2131362079,
                "field 'etPassword'", AppCompatEditText.class);

        target.etPhoneNum =  Utils.findRequiredViewAsType(source,
                2131362080, "field 'etPhoneNum'", AppCompatEditText.class);

        target.etSmsCode =  Utils.findRequiredViewAsType(source, 2131362083,
                "field 'etSmsCode'", AppCompatEditText.class);

        view = Utils.findRequiredView(source, 2131362163, "field 'ivCheckTips' and method 'onViewClicked'");
        target.ivCheckTips = Utils.castView(view, 2131362163, "field 'ivCheckTips'", ImageView.class);
        viewCheckTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These last two views get no activity field, only a click listener, so onViewClicked can
        // tell them apart by their ids alone.
        view = Utils.findRequiredView(source, 2131363070, "method 'onViewClicked'");
        viewExtraTextClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362564, "method 'onViewClicked'");
        viewExtraClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
