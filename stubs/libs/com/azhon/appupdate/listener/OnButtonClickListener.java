// Stand-in for AppUpdate (azhon, com.azhon.appupdate, the modified 2.x this app was built with; not served by any registry reachable here): only the members this app calls.
package com.azhon.appupdate.listener;

import android.view.View;

import java.io.File;

/** Told when a button of the update dialog is clicked. */
public interface OnButtonClickListener {
    /** The "update" button (its tag is {@link com.azhon.appupdate.utils.Constant#TAG_INSTALL} once the apk is downloaded). */
    int UPDATE = 0;
    /** The "cancel" button. */
    int CANCEL = 1;

    /**
     * @param view the clicked button
     * @param id   {@link #UPDATE} or {@link #CANCEL}
     * @param apk  the file the apk is (or will be) downloaded to
     */
    void onButtonClick(View view, int id, File apk);
}
