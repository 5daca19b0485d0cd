/*
 * Shows a show/hide checkbox beside a password field only while the field has text. The checkbox
 * switches the field between masked and visible input.
 */
package com.ixrorio.tiyu.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 密码输入框显示密码
 */
public class PasswordToggleHelper {

    public static void bindPasswordToggle(Context mContext, AppCompatEditText mPassword, CheckBox mPasswordToggle) {
        mPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text shows the toggle; clearing the field hides it with GONE and
                // leaves its checked state as it was.
                if (s.length() >= 1) {
                    mPasswordToggle.setVisibility(View.VISIBLE);

                    // The listener is set again on every text change; a CheckBox holds one such
                    // listener, so each call replaces the previous one with an identical one.
                    mPasswordToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked) {
                            //如果选中，显示密码
                            mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                        } else {
                            //否则隐藏密码
                            mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        }
                        // Changing the input type can move the cursor, so it is put back at the
                        // end of the text.
                        mPassword.setSelection(mPassword.getText().toString().length());
                    });
                } else {
                    mPasswordToggle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
