/*
 * Text-entry dialog with a title, one edit field, and cancel and confirm buttons. Input passes
 * three filters, the last one capping it at 20 characters. Confirm hands the trimmed text to
 * InputListener. Each button closes the dialog before notifying unless persistent is set.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixrorio.tiyu.util.InputFilterUtil;
import com.ixrorio.tiyu.R;

public class InputDialog2 extends BaseDialog {


    private InputListener listener;
    private TextView titleView;
    private AppCompatEditText inputView;
    private TextView cancelView;
    private TextView confirmView;
    private boolean persistent;

    public InputDialog2(Activity activity, InputListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void initView(View view) {
        // No exit animation, so dismiss() cancels at once before the listener runs.
        setAnimated(false);
        titleView = view.findViewById(R.id.title_view);
        inputView = view.findViewById(R.id.input_view_7f0a010c);
        cancelView = view.findViewById(R.id.tv_cancel_7f0a0084);
        confirmView = view.findViewById(R.id.title_bar_7f0a0087);


        // setFilters replaces any filters from the layout, so the length limit has to be part of
        // this array. LengthFilter trims incoming text to fit: pasting 25 characters into an empty
        // field keeps the first 20.
        InputFilter[] filters = new InputFilter[3];
        filters[0] = InputFilterUtil.createInvalidCharFilter();
        filters[1] = InputFilterUtil.createSymbolFilter();
        filters[2] = new InputFilter.LengthFilter(20);
        inputView.setFilters(filters);

        cancelView.setOnClickListener(view1 -> {
            if (!persistent)
                dismiss();
            if (listener != null)
                listener.cancel();
        });
        confirmView.setOnClickListener(view1 -> {
            if (!persistent)
                dismiss();
            // The text is trimmed, so "  ab " arrives as "ab" and a field holding only spaces
            // arrives as an empty string.
            if (listener != null)
                listener.confirm(inputView.getText().toString().trim());
        });
    }

    public void setCancelText(String cancelText) {
        if (TextUtils.isEmpty(cancelText)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(cancelText);
        }
    }

    public void setConfirmText(String confirmText) {
        // Null or empty hides the confirm button, so the entered text can only be dropped through
        // cancel.
        if (TextUtils.isEmpty(confirmText)) {
            confirmView.setVisibility(View.GONE);
        } else {
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setText(confirmText);
        }
    }

    public void setInputText(String inputText) {
        // Null and empty both clear the field.
        if (TextUtils.isEmpty(inputText)) {
            inputView.setText("");
        } else {
            inputView.setText(inputText);
        }
    }

    public void setTitle(String message) {
        titleView.setText(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input2;
    }

    public interface InputListener {
        void cancel();

        void confirm(String input);
    }
}
