/*
 * Single-field input dialog without a title whose buttons never close it. The cancel layout and
 * the confirm button only notify SingleInputListener, confirm passing the trimmed text, and the
 * caller closes the dialog through close(). Input passes two filters and gets no length cap here.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixrorio.tiyu.util.InputFilterUtil;
import com.ixrorio.tiyu.R;

public class SingleInputDialog extends BaseDialog {


    private SingleInputListener listener;
    private AppCompatEditText inputView;
    private RelativeLayout cancelLayout;
    private TextView confirmView;

    public SingleInputDialog(Activity activity, SingleInputListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void initView(View view) {
        setAnimated(false);
        inputView = view.findViewById(R.id.input_view_7f0a0109);

        // setFilters replaces the filters from the layout, including any maxLength, so only these
        // two apply.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = InputFilterUtil.createInvalidCharFilter();
        filters[1] = InputFilterUtil.createSymbolFilter();
        inputView.setFilters(filters);

        cancelLayout = view.findViewById(R.id.cancel_layout);
        confirmView = view.findViewById(R.id.title_bar_7f0a0087);
        // Neither click dismisses; the listener must call close() when done.
        cancelLayout.setOnClickListener(view1 -> {
            if (listener != null)
                listener.cancel();
        });
        confirmView.setOnClickListener(view1 -> {
            // The text is trimmed, so "  ab " arrives as "ab".
            if (listener != null)
                listener.confirm(inputView.getText().toString().trim());
        });
    }

    public void close(){
        // With no exit animation this cancels at once, unless an exit animation is already
        // running.
        SingleInputDialog.this.dismiss();
    }

    public void setConfirmText(String confirmText) {
        // Null or empty hides confirm, leaving cancel as the only action.
        if (TextUtils.isEmpty(confirmText)) {
            confirmView.setVisibility(View.GONE);
        } else {
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setText(confirmText);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_single_input;
    }

    public interface SingleInputListener {
        void cancel();

        void confirm(String input);
    }
}
