/*
 * Fills CallPhonePopWindow's three view fields from source and routes clicks on the number row and
 * the cancel row to onViewClicked, after the base binding is set up. tv_phone_num only gets a
 * typed assignment. The two clickable rows are found, cast to their field types and given
 * debounced click listeners. A missing id or a view of the wrong class makes the lookup fail with
 * the quoted description.
 */
package com.ixrorio.tiyu.weight.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class CallPhonePopWindow_ViewBinding extends BasePopWindow_ViewBinding {
    private View viewPhoneNum;
    private View viewCancel;

    @UiThread
    public CallPhonePopWindow_ViewBinding(final CallPhonePopWindow target, View source) {
        super(target, source);

        View view;
        target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_phone_num, "field 'rl_phone_num' and method 'onViewClicked'");
        target.rl_phone_num = Utils.castView(view, R.id.rl_phone_num, "field 'rl_phone_num'", RelativeLayout.class);
        viewPhoneNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'll_cancel' and method 'onViewClicked'");
        target.ll_cancel = Utils.castView(view, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
}
