/*
 * Connects the views of the emergency-contact layout to fields of AddExigencyContactActivity and
 * routes clicks on the save view to its onViewClicked method. The constructor fills the list,
 * status bar, name, phone and save fields by id. unbind nulls those fields and removes the save
 * listener, and it throws if called a second time.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.weight.ClearEditText;

public class AddExigencyContactActivity_ViewBinding implements Unbinder {
    private AddExigencyContactActivity target;
    /**
     * Kept only so unbind can remove the listener from the save view.
     */
    private View viewTvSave;

    @UiThread
    public AddExigencyContactActivity_ViewBinding(final AddExigencyContactActivity addExigencyContactActivity, View view) {
        this.target = addExigencyContactActivity;
        addExigencyContactActivity.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // Bound as a plain View with no cast, since the field is typed View.
        addExigencyContactActivity.viewStatusBar = Utils.findRequiredView(view, R.id.view_status_bar, "field 'viewStatusBar'");
        addExigencyContactActivity.etContactsUser = Utils.findRequiredViewAsType(view, R.id.et_contacts_user, "field 'etContactsUser'", ClearEditText.class);
        addExigencyContactActivity.etContactsPhone = Utils.findRequiredViewAsType(view, R.id.et_contacts_phone, "field 'etContactsPhone'", ClearEditText.class);
        // The save view has id confirm, which is the id onViewClicked checks before saving.
        View saveView = Utils.findRequiredView(view, R.id.confirm, "field 'tvSave' and method 'onViewClicked'");
        addExigencyContactActivity.tvSave = Utils.castView(saveView, R.id.confirm, "field 'tvSave'", TextView.class);
        this.viewTvSave = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addExigencyContactActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    public void unbind() {
        AddExigencyContactActivity addExigencyContactActivity = this.target;
        // target is null only after an earlier unbind, so a repeat call fails here.
        if (addExigencyContactActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        addExigencyContactActivity.rvList = null;
        addExigencyContactActivity.viewStatusBar = null;
        addExigencyContactActivity.etContactsUser = null;
        addExigencyContactActivity.etContactsPhone = null;
        addExigencyContactActivity.tvSave = null;
        // Removing the listener drops the anonymous listener that holds the activity.
        this.viewTvSave.setOnClickListener(null);
        this.viewTvSave = null;
    }
}
