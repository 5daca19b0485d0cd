/*
 * Shows a popup with two ways to add a contact and a cancel row, and reports the chosen option
 * through AddContactsCallback. The constructor stores the callback and then calls init(). Each row
 * closes the popup, and the two options notify the callback first.
 */
package com.ixrorio.tiyu.weight.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.ixrorio.tiyu.R;

/**
 * 选择添加联系人的方式
 */
public class AddContactsPopWindow extends BasePopWindow {

    private AddContactsCallback callback;

    public AddContactsPopWindow(Activity activity, AddContactsCallback callback) {
        super(activity);
        this.callback = callback;
        init();
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    protected View createContentView(Activity activity) {
        return LayoutInflater.from(activity).inflate(R.layout.pop_add_contacts, null);
    }

    /**
     * tv_add_contacts maps to onFirstOption and tv_create_contacts to onSecondOption. With a null
     * callback these rows only dismiss, and cancel never notifies anyone.
     */
    @OnClick({R.id.tv_add_contacts, R.id.tv_create_contacts, R.id.tv_cancel,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_contacts:
                if (callback != null) {
                    callback.onFirstOption();
                }
                dismiss();
                break;
            case R.id.tv_create_contacts:
                if (callback != null) {
                    callback.onSecondOption();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;

        }
    }

    public interface AddContactsCallback {
        void onFirstOption();

        void onSecondOption();
    }
}
