// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview; not served by any registry reachable here): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the time chosen when the picker's submit button is clicked. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
