/*
 * Lets the user set one emergency contact, a name and a phone number, and send it to the device.
 * The inputs are filled from intent extras, or, when no phone extra is given and the user is
 * logged in, from the stored emergency phone preference. A list from DeviceDataManagerBean lets
 * the user pick a contact, and confirming the dialog copies its name and number into the inputs.
 * Save builds a list of zero or one Contact, queues a TaskQueue task that passes it to
 * DeviceDataLoader2.sendSos, and closes the screen when that task reports it has finished.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.calrano.bluetoothsdk.data.Contact;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.history.DeviceDataLoader2;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.StringHelper;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.util.UserManager;
import com.ixrorio.tiyu.mvp.deviceManage.adapter.DeviceExigencyContactsListAdapter;
import com.ixrorio.tiyu.taskqueue.TaskQueue;
import com.ixrorio.tiyu.weight.ClearEditText;
import com.ixrorio.tiyu.weight.dialog.TitleCancelDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddExigencyContactActivity extends BaseCommonActivity {

    @BindView(R.id.et_contacts_phone)
    ClearEditText etContactsPhone;

    @BindView(R.id.et_contacts_user)
    ClearEditText etContactsUser;
    /**
     * Replaced with a new dialog on each showSetEmergencyContactDialog call.
     */
    TitleCancelDialog confirmDialog;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.confirm)
    TextView tvSave;

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    /**
     * Rebuilt inside each save task, so it holds zero or one contact when sendSos receives it.
     */
    private List<Contact> contacts = new ArrayList<>();
    private DeviceExigencyContactsListAdapter contactsAdapter;

    private void initContactsList() {
        // The same list instance goes to the adapter and to the click handler, so the adapter
        // position i indexes the Contact that was tapped.
        List<Contact> allContactsList = DeviceDataManagerBean.getInstance().getAllContactsList();
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", getResources().getDimensionPixelSize(R.dimen.dp_15));
        map.put("bottom_decoration", getResources().getDimensionPixelSize(R.dimen.dp_15));
        this.contactsAdapter = new DeviceExigencyContactsListAdapter(R.layout.layout_device_exigency_contacts_list_item, allContactsList);
        getSelf();
        this.rvList.setLayoutManager(new LinearLayoutManager(this));
        this.rvList.setAdapter(this.contactsAdapter);
        // The handler is given the list so it can turn the clicked position into a Contact without
        // asking the adapter.
        this.contactsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                AddExigencyContactActivity.this.onContactItemChildClick(allContactsList, baseQuickAdapter, view, i);
            }
        });
        this.contactsAdapter.setNewData(allContactsList);
    }

    /**
     * Confirming overwrites both input fields with the chosen contact. Cancelling leaves them as
     * they were.
     */
    private void showSetEmergencyContactDialog(final Contact contact) {
        getSelf();
        TitleCancelDialog.TitleCancelListener listener = new TitleCancelDialog.TitleCancelListener() {
            @Override
            @RequiresApi(api = 24)
            public void confirm() {
                AddExigencyContactActivity.this.etContactsUser.setText(contact.getName());
                AddExigencyContactActivity.this.etContactsPhone.setText(contact.getNumber());
            }

            @Override
            public void cancel() {
            }
        };
        TitleCancelDialog titleCancelDialog = new TitleCancelDialog(this, listener);
        this.confirmDialog = titleCancelDialog;
        titleCancelDialog.setTitle("设为紧急联系人");
        this.confirmDialog.setConfirmText("确认");
        this.confirmDialog.setCancelText("取消");
        this.confirmDialog.showDialog();
    }

    /**
     * The phone extra decides the source in initData: when it is non-empty both extras fill the
     * fields, otherwise both extras are ignored.
     */
    public static void startWithContacts(Context context, String str, String str2) {
        Intent intent = new Intent(context, AddExigencyContactActivity.class);
        intent.putExtra("KEY_CONTACTS_NAME", str);
        intent.putExtra("KEY_CONTACTS_PHONE", str2);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        setTitle("紧急联系人");
        tvSave.setVisibility(View.VISIBLE);
        initContactsList();
        this.tvSave.setText("保存");
        String stringExtra = getIntent().getStringExtra("KEY_CONTACTS_NAME");
        String stringExtra2 = getIntent().getStringExtra("KEY_CONTACTS_PHONE");
        // Example: extras name "Li" and phone "" take this branch, so the name extra is dropped
        // and only the stored phone, if logged in, is shown.
        if (TextUtils.isEmpty(stringExtra2)) {
            if (UserManager.isLoggedIn()) {
                AppApplication appApplication = AppApplication.instance;
                // Reads with "" as the default, so a missing preference gives an empty field.
                String str = (String) SpUtils.get(appApplication, "KEY_EMERGENCY_CONTACT_PHONE", "");
                ClearEditText editText = this.etContactsPhone;
                if (TextUtils.isEmpty(str)) {
                    str = "";
                }
                editText.setText(str);
            }
        } else {
            // A null name extra becomes "", so the field never receives null.
            this.etContactsUser.setText(!TextUtils.isEmpty(stringExtra) ? stringExtra : "");
            this.etContactsPhone.setText(TextUtils.isEmpty(stringExtra2) ? "" : stringExtra2);
        }
    }

    @Override
    public void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarView(this.viewStatusBar);
        immersionBar.init();
    }

    /**
     * Only taps on the ll_set_emergency_contact child open the dialog; other child clicks are
     * ignored.
     */
    public void onContactItemChildClick(List list, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (view.getId() != R.id.ll_set_emergency_contact) {
            return;
        }
        showSetEmergencyContactDialog((Contact) list.get(i));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_exigency_contact;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent baseEvent) {
        baseEvent.getCode();
    }

    @OnClick
    public void onViewClicked(View view) {
        // Taps are dropped while AppTools.isIntervalElapsed(800) returns false.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        if (view.getId() == R.id.confirm) {
            // Only a name without a phone is rejected. Both fields empty passes, and the task then
            // sends an empty contact list.
            if (!TextUtils.isEmpty(this.etContactsUser.getText().toString()) && TextUtils.isEmpty(this.etContactsPhone.getText().toString())) {
                ToastUtil.showToast("请输入手机号");
            } else {
                // The work runs through TaskQueue, and the activity finishes in onTaskFinished,
                // not right after queueing.
                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {
                    @Override
                    public void doTask() {
                        // Cleared first so repeated saves do not pile up contacts from earlier
                        // runs.
                        AddExigencyContactActivity.this.contacts.clear();
                        // Whitespace is stripped from the phone before the empty check and before
                        // storing, so "  " counts as empty. The name is stored as typed.
                        if (!TextUtils.isEmpty(StringHelper.removeWhitespace(AddExigencyContactActivity.this.etContactsPhone.getText().toString()))) {
                            AddExigencyContactActivity.this.contacts.add(new Contact(AddExigencyContactActivity.this.etContactsUser.getText().toString(), StringHelper.removeWhitespace(AddExigencyContactActivity.this.etContactsPhone.getText().toString())));
                        }
                        DeviceDataLoader2.getInstance().sendSos(AddExigencyContactActivity.this.contacts);
                    }

                    @Override
                    public void onTaskFinished() {
                        AddExigencyContactActivity.this.finish();
                    }
                });
            }
        }
    }
}
