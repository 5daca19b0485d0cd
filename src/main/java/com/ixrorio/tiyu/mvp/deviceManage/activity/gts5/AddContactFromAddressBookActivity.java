/*
 * Lists the phone's address-book contacts so the user can pick some to add to the device's contact
 * list, then sends the full list to the device. loadContacts reads the phone contacts and the
 * device contacts from DeviceDataManagerBean, marks rows already present, and hands them to the
 * adapter, whose tap listener enforces a 20-contact cap. initData wires the search box to the
 * adapter's filter, so loadContacts has to run first. Tapping tv_add_selected appends the
 * selections to DeviceDataManagerBean, queues a TaskQueue task that pushes the whole list, and
 * closes the screen. Event code 55 or the end of that task stops the loading indicator.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.calrano.bluetoothsdk.data.Contact;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.bean.PhoneAddressBookBeanList;
import com.ixrorio.tiyu.bean.PhoneDto;
import com.ixrorio.tiyu.history.DeviceDataLoader2;
import com.ixrorio.tiyu.taskqueue.TaskQueue;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.KeyboardUtils;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.NotificationHelper;
import com.ixrorio.tiyu.util.StringHelper;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.mvp.deviceManage.adapter.DeviceContactsListAdapter;
import com.ixrorio.tiyu.weight.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 从通讯录添加联系人
 */
public class AddContactFromAddressBookActivity extends BaseCommonActivity {

    @BindView(R.id.etSearchContent)
    ClearEditText etSearchContent;

    private DeviceContactsListAdapter adapter;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.view_status_bar_7f0a05f9)
    View viewStatusBar;

    /**
     * Rows shown in the list. loadContacts appends one per phone contact, with ids counting from 1
     * in phone order, and the adapter is built on this same list.
     */
    List<PhoneAddressBookBeanList> phoneBookList = new ArrayList<>();

    private void loadContacts() {

        List<PhoneDto> phoneDtos;

        //获取系统通讯录联系人信息
        phoneDtos = NotificationHelper.getPhoneContacts(getSelf());
        //获取通讯录联系人信息
        List<Contact> contactsList = DeviceDataManagerBean.getInstance().getAllContactsList();

        // A phone contact is marked not selectable when some device contact has exactly the same
        // name and the same number once whitespace is removed from both. For example, "12 34" on
        // the phone matches "1234" on the device, but only if the names also match. Duplicate
        // phone entries each get their own row.
        for (int i = 0; i < phoneDtos.size(); i++) {

            PhoneAddressBookBeanList phoneAddressBookBeanList = new PhoneAddressBookBeanList();
            phoneAddressBookBeanList.setId(i + 1);
            phoneAddressBookBeanList.setName(phoneDtos.get(i).getName());

            //防止电话号码中间有多个空格的问题
            phoneAddressBookBeanList.setTelPhone(StringHelper.removeWhitespace(phoneDtos.get(i).getTelPhone()));
            for (int j = 0; j < contactsList.size(); j++) {
                if ((phoneDtos.get(i).getName()).equals(contactsList.get(j).getName())
                        && (StringHelper.removeWhitespace(phoneDtos.get(i).getTelPhone())
                        .equals(StringHelper.removeWhitespace(contactsList.get(j).getNumber())))) {
                    phoneAddressBookBeanList.setNotSelect(true);
                    break;
                }
            }
            phoneBookList.add(phoneAddressBookBeanList);
        }

        // The device count is captured once here, so the cap below counts the contacts on the
        // device when the screen opened plus the rows currently selected.
        int num = contactsList.size();

        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", getResources().getDimensionPixelSize(
                R.dimen.decoration_12dp)); // 顶部装饰的高度
        map.put("bottom_decoration", getResources().getDimensionPixelSize(
                R.dimen.decoration_12dp)); // 底部装饰的高度

        adapter = new DeviceContactsListAdapter(R.layout.item_device_contacts_list, phoneBookList);
        rvList.setLayoutManager(new LinearLayoutManager(getSelf()));
        rvList.setAdapter(adapter);
        adapter.setListener((view, o) -> {
            KeyboardUtils.hideKeyboard(getSelf());

            PhoneAddressBookBeanList item = (PhoneAddressBookBeanList) o;
            // Rows already on the device ignore taps.
            if (item.isNotSelect()) return;

            // Deselecting is always allowed, while selecting needs the total to stay below 20.
            // With 18 on the device and 1 selected, 19 < 20 lets a second selection through; the
            // next tap sees 20 and only shows the toast.
            if (item.isSelect()) {
                adapter.toggleSelect(item);
            } else {
                if (num + adapter.getSelectedContacts().size() < 20) {
                    adapter.toggleSelect(item);
                } else {
                    ToastUtil.showToast("最多添加20个联系人");
                }
            }
        });

        adapter.setNewData(phoneBookList);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AddContactFromAddressBookActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        setTitle("添加联系人");
        initBackButton();

        // loadContacts creates the adapter, so it must run before the text watcher below, which
        // calls adapter.getFilter() on every change.
        loadContacts();

        etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard(getSelf());
            }
            // Returning false leaves the editor action to the default handling after the keyboard
            // is hidden.
            return false;
        });
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change re-filters the adapter with the full current text.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(viewStatusBar)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_contact_from_address_book;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        // Only code 55 is handled, and it stops the loading indicator; other codes are ignored.
        switch (event.getCode()) {
            case 55:
                stopLoading();
                break;
        }
    }


    @OnClick({R.id.click_7f0a0579, R.id.tv_add_selected})
    public void onViewClicked(View view) {
        // Clicks that AppTools.isIntervalElapsed(800) rejects are dropped, so a quick double tap does
        // not run the confirm step twice.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add_selected:
                //获取选中数据
                List<PhoneAddressBookBeanList> contactsList = adapter.getSelectedContacts();
                // Each selected row is added to DeviceDataManagerBean as a Contact made from its
                // name and its whitespace-stripped number.
                for (int i = 0; i < contactsList.size(); i++) {
                    LogUtils.debug("getSelectItemData", "...getId = " + contactsList.get(i).getId()
                            + " / getName = " + contactsList.get(i).getName() + " / getTelPhone = " + contactsList.get(i).getTelPhone()
                    );
                    DeviceDataManagerBean.getInstance().addAddressBookContactsList(new Contact(contactsList.get(i).getName(), contactsList.get(i).getTelPhone()));
                }

                //获取通讯录联系人列表所有信息，然后下发CMD
                List<Contact> mAllContactsList = new ArrayList<>();
                List<Contact> allContactsList = DeviceDataManagerBean.getInstance().getAllContactsList();

                // The queued task gets a new list of new Contact objects, built at click time from
                // every name and number. It covers the contacts already on the device plus those
                // just added.
                for (int i = 0; i < allContactsList.size(); i++) {
                    LogUtils.debug("allContactsList", " / getName = " + allContactsList.get(i).getName()
                            + " / getNumber = " + allContactsList.get(i).getNumber()
                    );
                    mAllContactsList.add(new Contact(allContactsList.get(i).getName(), allContactsList.get(i).getNumber()));

                }

                showLoading();

                TaskQueue.getInstance().addTask(new com.lzx.optimustask.BaseTask() {

                    @Override
                    public void doTask() {
                        DeviceDataLoader2.getInstance().setContacts(mAllContactsList);
                    }

                    @Override
                    public void onTaskFinished() {
                        stopLoading();
                    }
                });

                // The screen closes right after the task is queued, without waiting for doTask to
                // finish.
                finish();

                break;
        }
    }

}
