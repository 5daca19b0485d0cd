/*
 * Wires the three rows of the add-contacts popup to AddContactsPopWindow.onViewClicked, after the
 * base binding has handled the shared layout view. Utils.findRequiredView looks up each row and
 * fails with the quoted description if the id is absent from source. Each row gets a
 * DebouncingOnClickListener, so rapid repeat taps collapse into one call. The three views are kept
 * in this binding's fields, and none of them is assigned to the target.
 */
package com.ixrorio.tiyu.weight.pop;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class AddContactsPopWindow_ViewBinding extends BasePopWindow_ViewBinding {
    private View viewAddContacts;
    private View viewCreateContacts;
    private View viewCancel;

    @UiThread
    public AddContactsPopWindow_ViewBinding(final AddContactsPopWindow target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_add_contacts, "method 'onViewClicked'");
        viewAddContacts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create_contacts, "method 'onViewClicked'");
        viewCreateContacts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
}
