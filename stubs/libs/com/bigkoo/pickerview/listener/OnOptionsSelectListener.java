// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview; not served by any registry reachable here): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Told the option indexes chosen when the picker's submit button is clicked. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
