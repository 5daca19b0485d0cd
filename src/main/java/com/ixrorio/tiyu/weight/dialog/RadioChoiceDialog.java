/*
 * Two-option choice dialog. A RadioGroup with two buttons maps the checked one to "1" or "2" in
 * selectedValue, and confirm passes that string to RadioChoiceListener. Both buttons close the
 * dialog before notifying. setSelectedValue checks buttons, and the group callback keeps
 * selectedValue in step.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import com.ixrorio.tiyu.R;

public class RadioChoiceDialog extends BaseDialog implements RadioGroup.OnCheckedChangeListener {

    private RadioChoiceListener listener;
    TextView titleView, cancelView, confirmView;
    AppCompatRadioButton firstRadio, secondRadio;
    RadioGroup radioGroup;
    /**
     * Stays empty until a button is checked, so confirming with nothing chosen passes "". This
     * initializer runs after super() returns, which is after initView, so any value stored during
     * initView would be reset here.
     */
    private String selectedValue = "";

    public RadioChoiceDialog(Activity activity, RadioChoiceListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void initView(View view) {
        setAnimated(false);
        titleView = view.findViewById(R.id.title_view);
        cancelView = view.findViewById(R.id.tv_cancel_7f0a0084);
        confirmView = view.findViewById(R.id.title_bar_7f0a0087);
        firstRadio = view.findViewById(R.id.first_radio);
        secondRadio = view.findViewById(R.id.second_radio);
        radioGroup = view.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(this);

        cancelView.setOnClickListener(view1 -> {
            dismiss();
            if (listener != null)
                listener.cancel();
        });
        confirmView.setOnClickListener(view1 -> {
            dismiss();
            if (listener != null)
                listener.confirm(selectedValue);
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Ids other than the two buttons, such as the -1 a cleared group reports, match no case
        // and leave selectedValue unchanged.
        switch (i) {
            case R.id.first_radio:
                // The group reports a button only after it is checked, so this call changes
                // nothing.
                firstRadio.setChecked(true);
                selectedValue = "1";
                break;
            case R.id.second_radio:
                secondRadio.setChecked(true);
                selectedValue = "2";
                break;

        }
    }

    public void setCancelText(String cancelText) {
        if (TextUtils.isEmpty(cancelText)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(cancelText);
        }
    }

    public void setSelectedValue(String selectedValue) {
        // Checking a grouped button is reported through onCheckedChanged, which stores the value;
        // for example, setSelectedValue("2") leaves selectedValue as "2".
        if ("1".equals(selectedValue)) {
            firstRadio.setChecked(true);
            secondRadio.setChecked(false);
        } else if ("2".equals(selectedValue)) {
            firstRadio.setChecked(false);
            secondRadio.setChecked(true);
        } else {
            firstRadio.setChecked(false);
            secondRadio.setChecked(false);
        }
    }

    public void setConfirmText(String confirmText) {
        // Null or empty hides confirm, so the choice can then only be abandoned through cancel.
        if (TextUtils.isEmpty(confirmText)) {
            confirmView.setVisibility(View.GONE);
        } else {
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setText(confirmText);
        }
    }

    public void setTitle(String message) {
        titleView.setText(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_radio_choice;
    }

    public interface RadioChoiceListener {
        void cancel();
        void confirm(String value);
    }
}
