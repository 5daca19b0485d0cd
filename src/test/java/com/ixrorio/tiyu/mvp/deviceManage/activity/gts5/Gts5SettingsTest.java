package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import static com.ixrorio.tiyu.AppRun.click;
import static com.ixrorio.tiyu.AppRun.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.service.notification.StatusBarNotification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.bean.EventReminderBean;
import com.calrano.bluetoothsdk.data.EventReminder;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoBean;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoManager;
import com.ixrorio.tiyu.service.NotifyService;
import com.ixrorio.tiyu.stubdevices.ShadowWatchGatt;
import com.ixrorio.tiyu.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** GTS5 settings screens on a bound, connected watch stand-in: each setting reaches the watch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWatchGatt.class)
public class Gts5SettingsTest extends AppRun.ConnectedGts5Watch {
    private static <T extends Activity> T start(Intent started) {
        @SuppressWarnings("unchecked")
        T a = (T) Robolectric.buildActivity(started.getComponent() == null ? null : classOf(started), started).setup().get();
        return a;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Class classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent a static start method fired from an activity (the caller). */
    private Intent started(java.util.function.Consumer<Activity> starter) {
        return startedBy(main, starter);
    }

    private static Intent startedBy(Activity caller, java.util.function.Consumer<Activity> starter) {
        while (shadowOf(caller).getNextStartedActivity() != null) { }
        starter.accept(caller);
        return shadowOf(caller).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private <T> T field(Class<?> c, Object o, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** Raise-to-wake and 24 h reach the watch's state (0x02). */
    @Test
    public void settingsSendWristUpAndTimeFormat() {
        DeviceGTS5SettingsActivity s = start(started(DeviceGTS5SettingsActivity::start));
        int wristUp = DeviceDataManagerBean.getInstance().isWristUp() ? 1 : 0;   // as the switch shows it
        click(s, R.id.iv_bright_screen);
        AppRun.waitFor(() -> watch.setting(0x02, 6, 1) == 1 - wristUp);
        click(s, R.id.iv_time_format);                                         // 12 h (default) -> 24 h
        AppRun.waitFor(() -> watch.setting(0x02, 0, 1) == 1);
        assertEquals(1 - wristUp, watch.setting(0x02, 6, 1));
    }

    /** A step goal picked on the target screen reaches the watch (0x0A). */
    @Test
    public void targetScreenSendsTheStepGoal() throws Exception {
        DeviceGTS5TargetSettingsActivity t = start(started(DeviceGTS5TargetSettingsActivity::start));
        click(t, R.id.rl_setting_step_num);
        OptionsPickerView<?> picker = field(DeviceGTS5TargetSettingsActivity.class, t, "pickerView");
        assertTrue(picker.isShowing());
        this.<NumberPicker>field(OptionsPickerView.class, picker, "wheel").setValue(11);   // 12000 steps
        this.<View>field(BasePickerView.class, picker, "btnSubmit").performClick();
        AppRun.waitFor(() -> watch.setting(0x0A, 0, 4) == 12000 && t.isFinishing());
    }

    /** With no watch name set, a pick on the target screen leaves the stored step goal as it was instead of storing 0. */
    @Test
    public void targetScreenWithoutAWatchKeepsTheStoredGoal() throws Exception {
        DeviceBaseInfoManager rows = new DeviceBaseInfoManager(app);
        DeviceBaseInfoBean row = new DeviceBaseInfoBean();
        row.setId(1111L);
        row.setStepTarget(8000);
        rows.add(row);
        SpUtils.remove(app, "BLE_DEVICE_NAME");
        DeviceGTS5TargetSettingsActivity t = start(started(DeviceGTS5TargetSettingsActivity::start));
        click(t, R.id.rl_setting_step_num);
        OptionsPickerView<?> picker = field(DeviceGTS5TargetSettingsActivity.class, t, "pickerView");
        this.<NumberPicker>field(OptionsPickerView.class, picker, "wheel").setValue(11);
        this.<View>field(BasePickerView.class, picker, "btnSubmit").performClick();
        AppRun.waitFor(t::isFinishing);
        assertEquals(8000, (int) rows.getById(1111L).getStepTarget());
    }

    /** An event added on the add screen reaches the watch (0x3B), the list screen reads it back with its text, and deleting it there removes it from the watch. */
    @Test
    public void eventReminderAddedReachesTheWatchAndListsBack() {
        EventReminderActivity list = start(started(EventReminderActivity::start));
        AppRun.waitFor(() -> watch.count(0x3B) > 0);
        AddEventReminderActivity add = start(startedBy(list, AddEventReminderActivity::start));
        click(add, R.id.rl_setting_time);
        TimePickerView time = fieldOrFail(AddEventReminderActivity.class, add, "timePickerView");
        assertTrue(time.isShowing());
        this.<java.util.Calendar>fieldOrFail(TimePickerView.class, time, "selected").add(java.util.Calendar.DAY_OF_MONTH, 1);   // tomorrow
        this.<View>fieldOrFail(BasePickerView.class, time, "btnSubmit").performClick();
        this.<EditText>fieldOrFail(AddEventReminderActivity.class, add, "etEventDes").setText("复诊 review");
        pickRow(add, R.id.rl_event_tag, R.id.rv_list, 1);                            // tag 工作 (type 2)
        pickRow(add, R.id.fl_action, R.id.rv_repeat_type_list, 1);                   // repeat 每天 (type 2)
        click(add, R.id.tv_option);
        AppRun.waitFor(() -> watch.reminderTexts().contains("复诊 review"));
        assertEquals(2, watch.setting(0x3B, 8, 1));                                  // the one reminder's tag
        assertEquals(2, watch.setting(0x3B, 9, 1));                                  // and repeat type

        EventReminderActivity again = start(started(EventReminderActivity::start));
        AppRun.waitFor(() -> AppRun.visibleTexts(again.getWindow().getDecorView()).contains("复诊 review"));   // read back without a byte-order mark
        RecyclerView future = again.findViewById(R.id.rv_list_future);
        future.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        future.layout(0, 0, 1080, future.getMeasuredHeight());
        future.getChildAt(0).findViewById(R.id.rel_item).performClick();              // a listed reminder opens for editing
        assertTrue(shadowOf(again).getNextStartedActivity().hasExtra("KEY_EVENT_REMINDER_BEAN"));

        click(again, R.id.rl_edit_event_reminder);                                  // edit mode: a tapped row is selected, delete sends the rest
        future.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);   // rows rebound for edit mode
        future.layout(0, 0, 1080, future.getMeasuredHeight());
        future.getChildAt(0).findViewById(R.id.rel_item).performClick();
        click(again, R.id.rl_delete_event_reminder);
        AppRun.waitFor(() -> watch.reminderTexts().isEmpty());
    }

    /** A weekly reminder opened for editing keeps its weekdays when the repeat picker is confirmed unchanged. */
    @Test
    public void editedWeeklyReminderKeepsItsWeekdays() {
        EventReminderBean monday = new EventReminderBean(0, 2030, 3, 4, 9, 0, 1, 3, "周会", new int[]{1, 0, 0, 0, 0, 0, 0});
        AddEventReminderActivity edit = start(started(a -> AddEventReminderActivity.startEdit(a, monday)));
        click(edit, R.id.fl_action);
        shadowOf(Looper.getMainLooper()).idle();                                     // ButterKnife's click debounce re-enables on the looper
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        EventReminder saved = fieldOrFail(AddEventReminderActivity.class, edit, "eventReminder");
        assertEquals("[1, 0, 0, 0, 0, 0, 0]", java.util.Arrays.toString(saved.getRepeats()));
    }

    /** An SOS contact entered on the emergency-contact screen reaches the watch (0x33). */
    @Test
    public void exigencyContactReachesTheWatchAsSos() {
        AddExigencyContactActivity sos = start(started(a -> AddExigencyContactActivity.startWithContacts(a, "张三", "139 0000 1111")));
        click(sos, R.id.confirm);
        AppRun.waitFor(() -> watch.contacts(true).size() == 1 && sos.isFinishing());
        assertEquals("张三", watch.contacts(true).get(0)[0]);
        assertEquals("13900001111", watch.contacts(true).get(0)[1]);
    }

    /** A listed contact's delete, confirmed, leaves the other on the watch (0x32); a contact picked from the SOS screen's list is saved as the SOS contact (0x33). */
    @Test
    public void contactIsDeletedAndAListedOneBecomesSos() {
        watch.settings.put(0x32, contactsPayload("李四", "13800002222", "王五", "13700003333"));
        CommonContactActivity common = start(started(CommonContactActivity::start));
        RecyclerView rows = fieldOrFail(CommonContactActivity.class, common, "rvList");
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        layOut(rows);
        rows.getChildAt(0).findViewById(R.id.imgDeleteContacts).performClick();
        ShadowDialog.getLatestDialog().findViewById(2131361927).performClick();      // 确认
        AppRun.waitFor(() -> watch.contacts(false).size() == 1);
        assertEquals("王五", watch.contacts(false).get(0)[0]);

        AddExigencyContactActivity sos = start(startedBy(common, a -> click(a, R.id.tvAddEmergencyContact)));
        RecyclerView listed = sos.findViewById(R.id.rv_list);
        AppRun.waitFor(() -> listed.getAdapter().getItemCount() > 0);
        layOut(listed);
        View row = null;
        for (int i = 0; i < listed.getChildCount(); i++) {
            if (AppRun.visibleTexts(listed.getChildAt(i)).contains("王五")) {
                row = listed.getChildAt(i);
            }
        }
        assertTrue(AppRun.visibleTexts(listed).toString(), row != null);
        row.findViewById(R.id.ll_set_emergency_contact).performClick();
        ShadowDialog.getLatestDialog().findViewById(2131361927).performClick();      // 确认: the fields take the contact
        click(sos, R.id.confirm);
        AppRun.waitFor(() -> watch.contacts(true).size() == 1);
        assertEquals("王五", watch.contacts(true).get(0)[0]);
        assertEquals("13700003333", watch.contacts(true).get(0)[1]);
    }

    /** The watch's contact list (0x32) as it stores it: count, then each name (length, UTF-16LE) and a 16-byte phone. */
    private static byte[] contactsPayload(String... nameThenPhone) {
        java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
        o.write(nameThenPhone.length / 2);
        for (int i = 0; i < nameThenPhone.length; i += 2) {
            byte[] name = nameThenPhone[i].getBytes(StandardCharsets.UTF_16LE);
            o.write(name.length);
            o.write(name, 0, name.length);
            o.write(java.util.Arrays.copyOf(nameThenPhone[i + 1].getBytes(StandardCharsets.US_ASCII), 16), 0, 16);
        }
        return o.toByteArray();
    }

    /** The dial centre lists the watch's dials and the server's catalogue; picking a mine dial switches it (0x6D). */
    @Test
    public void dialCentreListsAndSwitchesDial() {
        DeviceGTS5DialSettingsActivity d = start(started(a -> a.startActivity(new Intent(a, DeviceGTS5DialSettingsActivity.class))));
        RecyclerView mine = d.findViewById(R.id.rv_mine_dial_list);
        RecyclerView all = d.findViewById(R.id.rv_all_dial_list);
        AppRun.waitFor(() -> mine.getAdapter().getItemCount() == 2 && all.getAdapter().getItemCount() == 1);
        layOut(mine);
        mine.getChildAt(1).findViewById(2131361986).performClick();
        AppRun.waitFor(() -> watch.selectedDial == 5002);
    }

    /** A catalogue dial opens the download screen, which fetches the .bin from the server and sends the whole file (0x6A/0x6B). */
    @Test
    public void dialDownloadSendsTheWholeFile() throws Exception {
        DeviceGTS5DialDownloadActivity dl = openCatalogueDial();
        click(dl, R.id.tv_download);
        assertEquals(View.GONE, dl.findViewById(R.id.tv_download).getVisibility());   // no second tap while the file downloads
        AppRun.waitFor(() -> watch.fileSize > 0 && watch.count(0x6B) > 0 && this.<java.io.File>fieldOrNull(dl, "dialFile") != null);
        java.io.File bin = fieldOrFail(DeviceGTS5DialDownloadActivity.class, dl, "dialFile");
        assertEquals(bin.length(), watch.fileSize);
        AppRun.waitFor(() -> sentBytes() == bin.length());
    }

    /** A packet the watch refuses ends the dial transfer as failed: the screen offers the download again and lets the user leave. */
    @Test
    public void refusedDialTransferOffersTheDownloadAgain() {
        watch.refuseFilePackets = true;
        DeviceGTS5DialDownloadActivity dl = openCatalogueDial();
        click(dl, R.id.tv_download);
        TextView download = dl.findViewById(R.id.tv_download);
        AppRun.waitFor(() -> watch.count(0x6B) > 0 && download.getVisibility() == View.VISIBLE && "重新下载".contentEquals(download.getText()));
        dl.onBackPressed();
        assertTrue(dl.isFinishing());
    }

    /** A contact marked while the search shows it stays marked when the search is cleared, and reaches the watch. */
    @Test
    public void contactMarkedInASearchStaysMarked() {
        AddContactFromAddressBookActivity book = openAddressBook();
        RecyclerView rows = fieldOrFail(AddContactFromAddressBookActivity.class, book, "rvList");
        EditText search = fieldOrFail(AddContactFromAddressBookActivity.class, book, "etSearchContent");
        search.setText("王五");
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        layOut(rows);
        rows.getChildAt(0).findViewById(2131361986).performClick();
        search.setText("");
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        click(book, 2131361934);
        AppRun.waitFor(() -> !watch.contacts(false).isEmpty());
        assertEquals("王五", watch.contacts(false).get(0)[0]);
        DeviceDataManagerBean.getInstance().getAllContactsList().clear();   // the app keeps the watch's contacts in a singleton
    }

    /** A phone contact picked from the address book (the system contacts provider) reaches the watch's contacts (0x32). */
    @Test
    public void addressBookContactReachesTheWatch() {
        AddContactFromAddressBookActivity book = openAddressBook();
        RecyclerView rows = fieldOrFail(AddContactFromAddressBookActivity.class, book, "rvList");
        layOut(rows);
        rows.getChildAt(0).findViewById(2131361986).performClick();
        click(book, 2131361934);
        AppRun.waitFor(() -> !watch.contacts(false).isEmpty());
        assertEquals(1, watch.contacts(false).size());
        assertEquals("李四", watch.contacts(false).get(0)[0]);
        assertEquals("13800002222", watch.contacts(false).get(0)[1]);
    }

    /** The phone's address book: two contacts with a number. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"李四", "138 0000 2222"});
            c.addRow(new Object[]{"王五", "13700003333"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** WeChat switched off on the notice screen is not forwarded; a QQ message is, as a 0x38 message to the watch. */
    @Test
    public void messageForwardingRespectsTheNoticeSwitches() {
        DeviceGTS5NoticeActivity n = start(started(a -> a.startActivity(new Intent(a, DeviceGTS5NoticeActivity.class))));
        click(n, R.id.iv_notice_wechat);
        assertEquals(false, SpUtils.get(app, "NOTICE_SWITCH_WECHAT", true));
        NotifyService service = Robolectric.buildService(NotifyService.class).create().get();
        service.onNotificationPosted(notice("com.tencent.mm", "晚上见"));
        service.onNotificationPosted(notice("com.tencent.mobileqq", "明天见"));
        AppRun.waitFor(() -> watch.count(0x38) > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, watch.count(0x38));
        assertTrue(new String(watch.settings.get(0x38), StandardCharsets.UTF_8).contains("明天见"));
    }

    private static StatusBarNotification notice(String pkg, String text) {
        Notification notification = new Notification();
        notification.tickerText = text;
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, android.os.Process.myUserHandle(), null, System.currentTimeMillis());
    }

    /** Opens the dial centre and, from the one dial of the server's catalogue, its download screen. */
    private DeviceGTS5DialDownloadActivity openCatalogueDial() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DeviceGTS5DialSettingsActivity d = start(started(a -> a.startActivity(new Intent(a, DeviceGTS5DialSettingsActivity.class))));
        RecyclerView all = d.findViewById(R.id.rv_all_dial_list);
        AppRun.waitFor(() -> all.getAdapter().getItemCount() == 1);
        layOut(all);
        return start(startedBy(d, a -> all.getChildAt(0).findViewById(2131361986).performClick()));
    }

    /** Opens the address-book picker on the phone's two contacts, once both rows are listed. */
    private AddContactFromAddressBookActivity openAddressBook() {
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddContactFromAddressBookActivity book = start(started(AddContactFromAddressBookActivity::start));
        RecyclerView rows = fieldOrFail(AddContactFromAddressBookActivity.class, book, "rvList");
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        return book;
    }

    /** Opens a picker pop-up from the screen, taps one of its rows and confirms. */
    private void pickRow(Activity a, int opener, int list, int row) {
        click(a, opener);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        RecyclerView rows = pop.findViewById(list);
        layOut(rows);
        rows.getChildAt(row).findViewById(R.id.rel_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();                                     // ButterKnife's click debounce re-enables on the looper
        pop.findViewById(R.id.tv_confirm).performClick();
    }

    /** File bytes carried by the 0x6B packets so far (payload less the 2-byte packet number). */
    private long sentBytes() {
        long n = 0;
        for (byte[] f : watch.requests) {
            if ((f[1] & 0xFF) == 0x6B) {
                n += f.length - 6 - 2;
            }
        }
        return n;
    }

    private <T> T fieldOrNull(Object o, String name) {
        try {
            return fieldOrFail(o.getClass(), o, name);
        } catch (AssertionError e) {
            return null;
        }
    }

    private <T> T fieldOrFail(Class<?> c, Object o, String name) {
        try {
            return field(c, o, name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
