/*
 * Shows the contacts stored for a device plus one emergency contact, and lets the user add, delete
 * or edit them. Reads go through TaskQueue: initData queues a contact read and, once it finishes,
 * an emergency-contact read. Results come back as BaseEvent codes 88 and 91 on the main thread,
 * and onMsgReceiver rebuilds the shared list and the adapter list from them. Adding and deleting
 * first edit the DeviceDataManagerBean list, then queue a write of a whole list through
 * DeviceDataLoader2.getInstance().setContacts, with loading shown until that task finishes.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.lzx.optimustask.BaseTask;
import com.calrano.bluetoothsdk.data.Contact;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.history.DeviceDataLoader2;
import com.ixrorio.tiyu.permission.util.PermissionUtil;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.mvp.deviceManage.adapter.CommonContactsListAdapter;
import com.ixrorio.tiyu.taskqueue.TaskQueue;
import com.ixrorio.tiyu.weight.dialog.InputDialog3;
import com.ixrorio.tiyu.weight.dialog.TitleCancelDialog;
import com.ixrorio.tiyu.weight.pop.AddContactsPopWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state lives in two places: the contacts field, which backs the adapter, and the
 * DeviceDataManagerBean singleton list, which add and delete check and edit. A code-88 event
 * rebuilds both in step.
 */
public class CommonContactActivity extends BaseCommonActivity {

    @BindView(R.id.llEmptyData)
    LinearLayout llEmptyData;
    @BindView(R.id.ivAddIcon)
    ImageView ivAddIcon;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.rlEmergencyContactView)
    RelativeLayout rlEmergencyContactView;
    @BindView(R.id.tvEmergencyContactName)
    TextView tvEmergencyContactName;
    @BindView(R.id.tvEmergencyContactPhone)
    TextView tvEmergencyContactPhone;
    @BindView(R.id.tvAddEmergencyContact)
    TextView tvAddEmergencyContact;
    @BindView(R.id.rlNextModifyContacts)
    RelativeLayout rlNextModifyContacts;
    private DeviceDataLoader2 presenter;

    private CommonContactsListAdapter contactsAdapter;

    /**
     * Holds the most recent dialog built by showAddContactDialog; the queued add task closes it
     * through this field if it is still showing.
     */
    InputDialog3 editContactDialog = null;

    /**
     * This same list object is handed to the adapter in initRecyclerView, so onMsgReceiver clears
     * and refills it in place; replacing the reference would leave the adapter showing a stale
     * list.
     */
    List<Contact> contacts = new ArrayList<Contact>();
    /**
     * Raw list from the latest code-91 event, or the initial empty list if none has arrived yet;
     * the code-88 branch also reads its size to choose between the empty placeholder and the
     * emergency block.
     */
    List emergencyContacts = new ArrayList();

    public static void start(Context context) {
        Intent intent = new Intent(context, CommonContactActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        setTitle("常用联系人");
        initBackButton();
        presenter = new DeviceDataLoader2();
        initRecyclerView();
        // Starts in the no-contact state with the empty placeholder shown; the event handlers
        // replace both once data arrives.
        updateEmergencyContactView(false);
        llEmptyData.setVisibility(View.VISIBLE);

        showLoading();
        // The emergency-contact read is queued only from inside the first task's onTaskFinished(), so it is
        // never queued before that callback runs. Both onTaskFinished() callbacks call stopLoading for the one
        // showLoading above.
        TaskQueue.getInstance().addTask(new BaseTask() {
            @Override
            public void doTask() {
                presenter.requestContacts();
            }

            @Override
            public void onTaskFinished() {
                stopLoading();
                TaskQueue.getInstance().addTask(new BaseTask() {
                    @Override
                    public void doTask() {
                        presenter.querySos();
                    }

                    @Override
                    public void onTaskFinished() {
                        stopLoading();
                    }
                });
            }
        });

    }

    @Override
    public void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
    }

    /**
     * The true branch only changes visibility, so callers must set the name and phone text first.
     * The false branch writes the placeholder into the name view and hides rlNextModifyContacts,
     * so that placeholder is never passed on as an existing contact.
     */
    private void updateEmergencyContactView(boolean hasContact) {
        if (hasContact) {
            tvEmergencyContactName.setVisibility(View.VISIBLE);
            tvEmergencyContactPhone.setVisibility(View.VISIBLE);
            tvAddEmergencyContact.setVisibility(View.GONE);
            rlNextModifyContacts.setVisibility(View.VISIBLE);
        } else {
            tvEmergencyContactName.setText("暂无联系人");
            tvEmergencyContactName.setVisibility(View.VISIBLE);
            tvEmergencyContactPhone.setVisibility(View.GONE);
            tvAddEmergencyContact.setVisibility(View.VISIBLE);
            rlNextModifyContacts.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        Map<String, Object> dimen = new HashMap<>();
        dimen.put("top_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_12dp));
        dimen.put("bottom_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_12dp));

        // The adapter receives the field's list itself, not a copy, which is what lets
        // notifyDataSetChanged pick up in-place edits.
        List<Contact> g = contacts;

        contactsAdapter = new CommonContactsListAdapter(R.layout.item_common_contacts_list, g);
        rvList.setLayoutManager(new LinearLayoutManager(getSelf()));
        rvList.setAdapter(contactsAdapter);

        // Only the delete icon inside a row reacts; the adapter position indexes straight into the
        // contacts field.
        contactsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.imgDeleteContacts) {
                showDeleteContactDialog(contacts, position);
            }
        });
    }

    @OnClick({R.id.ivAddIcon, R.id.rlNextModifyContacts, R.id.tvAddEmergencyContact})
    public void onViewClicked(View view) {
        // Any click for which AppTools.isIntervalElapsed(800) returns false is dropped before
        // reaching the switch.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivAddIcon:
                showAddContactPopup();
                break;
            case R.id.rlNextModifyContacts:
                // Passes the name and phone currently shown. This view is visible only after a
                // code-91 event showed a contact, so the values are real data.
                AddExigencyContactActivity.startWithContacts(getSelf(), tvEmergencyContactName.getText().toString(), tvEmergencyContactPhone.getText().toString());
                break;
            case R.id.tvAddEmergencyContact:
                // Empty strings open the same screen in add mode rather than edit mode.
                AddExigencyContactActivity.startWithContacts(getSelf(), "", "");
                break;
        }
    }

    private void showAddContactPopup() {
        AddContactsPopWindow.AddContactsCallback callback = new AddContactsPopWindow.AddContactsCallback() {
            @Override
            public void onFirstOption() {
                // Importing from the address book needs all five phone and contacts permissions.
                // If any is missing, the permission dialog is shown and the picker does not open
                // on this tap.
                String[] permissions = {"android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE",
                        "android.permission.READ_CALL_LOG", "android.permission.ANSWER_PHONE_CALLS",
                        "android.permission.READ_CONTACTS"};
                if (!XXPermissions.isGranted(getSelf(), permissions)) {
                    PermissionUtil.showPermissionDialog(getSelf(), permissions, Arrays.asList(permissions), "添加联系人", false);
                } else {
                    AddContactFromAddressBookActivity.start(getSelf());
                }
            }

            @Override
            public void onSecondOption() {
                showAddContactDialog();
            }
        };

        AddContactsPopWindow addContactsPopWindow = new AddContactsPopWindow(this, callback);
        addContactsPopWindow.show();
    }

    private void showAddContactDialog() {
        InputDialog3.OnInputListener listener = new InputDialog3.OnInputListener() {
            @Override
            public void onConfirm(String text1, String text2) {
                // Only the number is required; an empty name is accepted.
                if (TextUtils.isEmpty(text2)) {
                    ToastUtil.showToast("请输入联系人号码");
                    return;
                }

                int contactListSize = DeviceDataManagerBean.getInstance().getAllContactsList().size();

                // The cap is checked before adding, so at most 20 remain. For example, 19 existing
                // entries allow one more, while 20 are rejected.
                if (contactListSize >= 20) {
                    ToastUtil.showToast("最多添加20个联系人");
                    return;
                }

                for (Contact c : DeviceDataManagerBean.getInstance().getAllContactsList()) {
                    // A duplicate needs both name and number to match. The same number under a
                    // different name is still added.
                    if (c.getName().equals(text1) && c.getNumber().equals(text2)) {
                        ToastUtil.showToast("联系人已存在");
                        return;
                    }
                }

                // The local contacts list and adapter are not touched here. The visible list
                // changes only when a later code-88 event rebuilds it.
                DeviceDataManagerBean.getInstance().addCustomContactsList(new Contact(text1, text2));
                showLoading();
                TaskQueue.getInstance().addTask(new BaseTask() {
                    @Override
                    public void doTask() {
                        // 关闭弹窗
                        if (editContactDialog.isDialogShowing()) {
                            editContactDialog.dismiss();
                        }

                        // Sends the list returned by getAllContactsList as a whole, not just the
                        // new entry.
                        DeviceDataLoader2.getInstance().setContacts(DeviceDataManagerBean.getInstance().getAllContactsList());
                    }

                    @Override
                    public void onTaskFinished() {
                        stopLoading();
                    }
                });
            }

            @Override
            public void cancel() {

            }
        };

        editContactDialog = new InputDialog3(this, listener);
        editContactDialog.setConfirmText("保存");
        editContactDialog.setTitle("新建联系人");
        editContactDialog.setCancelText("取消");
        editContactDialog.setSecondInputText("");
        editContactDialog.show();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        int messageFlag = event.getCode();

        if (messageFlag == 91) {
            emergencyContacts = (ArrayList) event.getData();

            if (emergencyContacts.size() > 0) {
                // Only the first entry is shown; any further entries in the list are not
                // displayed.
                HashMap<String, String> contactsMap = (HashMap) emergencyContacts.get(0);
                String name = contactsMap.get("name");
                String phone = contactsMap.get("phone");
                tvEmergencyContactName.setText(name);
                tvEmergencyContactPhone.setText(phone.trim());
                updateEmergencyContactView(true);
            } else {
                updateEmergencyContactView(false);
            }
        } else if (messageFlag == 88) {
            // Both lists are cleared before the loop, so each event replaces the contacts rather
            // than appending. Phones are trimmed in both copies.
            contacts.clear();
            DeviceDataManagerBean.getInstance().clearAllContactsList();
            List<Object> list = (ArrayList<Object>) event.getData();
            for (int i = 0; i < list.size(); i++) {
                HashMap<String, String> contactsMap = (HashMap) list.get(i);
                String name = contactsMap.get("name");
                String phone = contactsMap.get("phone");
                LogUtils.logInfo("POST_DEVICE_GTS5_GET_CONTACTS", "List<Contact> = " + name + " / " + phone.trim());
                contacts.add(new Contact(name, phone.trim()));
                DeviceDataManagerBean.getInstance().addAllContactsList(new Contact(name, phone.trim()));
            }
            // The footer is removed before it can be added again, so repeated events never stack
            // footers.
            contactsAdapter.removeAllFooterView();

            // Visibility depends on both sources. With contacts, the footer and emergency block
            // show; with only an emergency contact, the block shows without a footer; with
            // neither, only the empty placeholder shows.
            if (contacts.size() > 0) {
                View footerView = getLayoutInflater().inflate(R.layout.footer_common_contact, null);
                contactsAdapter.addFooterView(footerView);

                llEmptyData.setVisibility(View.GONE);
                rlEmergencyContactView.setVisibility(View.VISIBLE);
            } else if (emergencyContacts.size() > 0) {
                llEmptyData.setVisibility(View.GONE);
                rlEmergencyContactView.setVisibility(View.VISIBLE);
            } else {
                llEmptyData.setVisibility(View.VISIBLE);
                rlEmergencyContactView.setVisibility(View.GONE);
            }

            contactsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_contact;
    }

    /**
     * The contacts parameter is the same list the adapter holds. Removal edits it in place, and
     * the remaining entries are then copied back into the shared DeviceDataManagerBean list.
     */
    private void showDeleteContactDialog(List<Contact> contacts, int position) {
        TitleCancelDialog.TitleCancelListener listener = new TitleCancelDialog.TitleCancelListener() {
            // The annotation is needed because IntStream needs API level 24.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void confirm() {
                // Matching the position inside range(0, size) means an out-of-range position
                // removes nothing instead of throwing. For example, size 3 and position 5 find no
                // match, so no entry is removed and the unchanged list is still written back.
                IntStream.range(0, contacts.size())
                        .filter(item -> item == position)
                        .boxed()
                        .findFirst()
                        .map(item -> contacts.remove(item.intValue()));
                DeviceDataManagerBean.getInstance().clearAllContactsList();
                for (Contact c : contacts) {
                    DeviceDataManagerBean.getInstance().addAllContactsList(c);
                }
                showLoading();
                TaskQueue.getInstance().addTask(new BaseTask() {
                    @Override
                    public void doTask() {
                        // Writes the local list after removal. The adapter is not notified here,
                        // so rows refresh only when a code-88 event arrives.
                        DeviceDataLoader2.getInstance().setContacts(contacts);
                    }

                    @Override
                    public void onTaskFinished() {
                        stopLoading();
                    }
                });
            }

            @Override
            public void cancel() {

            }
        };
        TitleCancelDialog dialog = new TitleCancelDialog(this, listener);
        dialog.setTitle("确定删除联系人？");
        dialog.setConfirmText("确认");
        dialog.setCancelText("取消");
        dialog.show();
    }

}
