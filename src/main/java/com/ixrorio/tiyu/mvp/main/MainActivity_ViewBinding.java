/*
 * Fills a MainActivity's radio group and its four radio buttons from an inflated hierarchy by id,
 * casting each one to its widget type. No click or selection listeners are installed here.
 */
package com.ixrorio.tiyu.mvp.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if its id is absent from source or the view
        // is of another class.
        target.mMainMenu_RG = Utils.findRequiredViewAsType(source, 2131362530, "field 'mMainMenu_RG'", RadioGroup.class);
        target.mMine_RB = Utils.findRequiredViewAsType(source, 2131362520, "field 'mMine_RB'", RadioButton.class);
        target.mHome_RB = Utils.findRequiredViewAsType(source, 2131362519, "field 'mHome_RB'", RadioButton.class);
        target.mService_RB = Utils.findRequiredViewAsType(source, 2131362521, "field 'mService_RB'", RadioButton.class);
        target.mAdministration_RB = Utils.findRequiredViewAsType(source, 2131362516, "field 'mAdministration_RB'", RadioButton.class);
    }

    @Override
    public void unbind() {
    }
}
