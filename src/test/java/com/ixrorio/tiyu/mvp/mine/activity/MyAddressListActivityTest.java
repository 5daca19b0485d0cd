/*
 * Drives the address list screen and its edit screen against the local server and reads the
 * server's addresses table directly to check what each UI action stored. The helpers log in as
 * user 1001, open the list with a type extra, find a laid-out row by its text, and build whichever
 * activity the previous one started. This lets each test click through the real screens and then
 * compare rows in the table. Counts are taken before and after an action rather than fixed, and
 * picked fills only while a Catcher is registered on the default EventBus.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import static com.ixrorio.tiyu.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.MyAddressListBean;
import com.ixrorio.tiyu.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The address list and its edit screen, on the local server's addresses of the seed user. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressListActivityTest {

    /**
     * Calls AppRun.server() once before the tests, so the server the helpers read is up before any
     * activity sends a request.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static void login() {
        AppRun.loginAsSeedUser();
        // Stores 1001 as userID, the same id that addresses() filters on, so the screen and the
        // table checks concern one user.
        SpUtils.put(AppApplication.instance, "userID", 1001);
    }

    private static List<JsonObject> addresses() {
        List<JsonObject> out = new ArrayList<>();
        // Parses the whole addresses table as a JSON array and keeps only rows whose userId is
        // 1001, so counts and lookups ignore other users' rows.
        for (JsonElement e : JsonParser.parseString(AppRun.server().table("addresses")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("userId").getAsInt() == 1001) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * Returns the first of the user's addresses whose text equals the argument exactly, or null
     * when none does; the delete step relies on that null.
     */
    private static JsonObject byAddress(String address) {
        for (JsonObject a : addresses()) {
            if (address.equals(a.get("address").getAsString())) {
                return a;
            }
        }
        return null;
    }

    /**
     * Counts the user's addresses whose isDefault, read as a string, is "1"; each test expects
     * this to be exactly 1 after a change.
     */
    private static long defaults() {
        return addresses().stream().filter(a -> "1".equals(a.get("isDefault").getAsString())).count();
    }

    private static Activity list(String from) {
        // The from value goes in under typeKey: the tests pass fromMineKey to manage addresses and
        // fromOrderKey to pick one for an order.
        Intent i = new Intent(AppApplication.instance, MyAddressListActivity.class).putExtra(MyAddressListActivity.typeKey, from);
        Activity a = Robolectric.buildActivity(MyAddressListActivity.class, i).setup().get();
        // Waits until a known seed address is visible, so callers begin only after the list has
        // loaded from the server.
        AppRun.waitFor(() -> AppRun.visibleTexts(a.getWindow().getDecorView()).contains("北京市朝阳区望京街100号1单元101"));
        return a;
    }

    /** The row of the list that shows this address, laid out. */
    private static View row(Activity list, String address) {
        // Measuring at 1080 wide and at most 5000 high, then laying out, makes the RecyclerView
        // create its row views so they can be searched; rows below that height are not found.
        RecyclerView rv = list.findViewById(R.id.rv_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 5000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppRun.visibleTexts(rv.getChildAt(i)).contains(address)) {
                return rv.getChildAt(i);
            }
        }
        // A missing row fails with the address in the message instead of a NullPointerException at
        // the caller's findViewById.
        throw new AssertionError("no row for " + address);
    }

    private static Activity next(Activity from, Class<? extends Activity> type) {
        // Robolectric records started activities instead of running them; this takes the next
        // recorded intent, checks its target class and builds that activity from the same intent,
        // so its extras arrive.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /**
     * Overwrites all three fields on each call, so every save is validated against exactly these
     * values.
     */
    private static void fill(Activity edit, String name, String phone, String address) {
        ((EditText) edit.findViewById(R.id.et_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_phone_num)).setText(phone);
        ((EditText) edit.findViewById(R.id.et_address)).setText(address);
    }

    @Test
    public void addressIsAddedAsDefaultEditedAndDeleted() {
        login();
        Activity list = list(MyAddressListActivity.fromMineKey);

        // Adds a new address through the add view and turns its default toggle on before saving.
        click(list.findViewById(R.id.view_add));
        Activity add = next(list, ModifyAddressActivity.class);
        fill(add, "李老师", "13811112222", "上海市浦东新区世纪大道1号");
        click(add.findViewById(R.id.iv_default));
        click(add.findViewById(R.id.tv_save));
        // The edit screen finishing is the test's signal that saving completed; the table is read
        // only after that.
        AppRun.waitFor(add::isFinishing);
        JsonObject added = byAddress("上海市浦东新区世纪大道1号");
        assertNotNull("add adds", added);
        assertEquals("1", added.get("isDefault").getAsString());
        assertEquals("one default address", 1, defaults());
        // The list is expected to refresh on its own once the edit screen has finished.
        AppRun.waitFor(() -> AppRun.visibleTexts(list.getWindow().getDecorView()).contains("上海市浦东新区世纪大道1号"));

        // Editing must keep the same row: the id must match the added one, and isDefault must stay
        // "1" even though the toggle is not clicked again.
        click(row(list, "上海市浦东新区世纪大道1号").findViewById(R.id.iv_edit));
        Activity edit = next(list, ModifyAddressActivity.class);
        assertEquals("李老师", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        fill(edit, "李老师", "13811112222", "上海市浦东新区世纪大道2号");
        click(edit.findViewById(R.id.tv_save));
        AppRun.waitFor(edit::isFinishing);
        assertEquals(added.get("id"), byAddress("上海市浦东新区世纪大道2号").get("id"));
        assertEquals("1", byAddress("上海市浦东新区世纪大道2号").get("isDefault").getAsString());
        AppRun.waitFor(() -> AppRun.visibleTexts(list.getWindow().getDecorView()).contains("上海市浦东新区世纪大道2号"));

        // The count before deleting lets the check below require a drop of exactly one row.
        int before = addresses().size();
        click(row(list, "上海市浦东新区世纪大道2号").findViewById(R.id.iv_edit));
        Activity del = next(list, ModifyAddressActivity.class);
        // Deleting starts from tv_option on the edit screen and needs a confirm click in the
        // dialog it shows, using the same raw view id the other dialogs in these tests use.
        click(del.findViewById(R.id.tv_option));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(2131361927));
        AppRun.waitFor(del::isFinishing);
        assertEquals("delete deletes", before - 1, addresses().size());
        assertEquals(null, byAddress("上海市浦东新区世纪大道2号"));
        // Once the default address is removed another one must become default, so defaults() is
        // still 1.
        assertEquals("the default moves on", 1, defaults());
    }

    @Test
    public void makingAnotherAddressDefaultLeavesOneDefault() {
        login();
        Activity list = list(MyAddressListActivity.fromMineKey);
        // Takes the first of the user's addresses that is not default; get() fails the test if
        // every address is default.
        JsonObject before = addresses().stream().filter(a -> !"1".equals(a.get("isDefault").getAsString())).findFirst().get();
        String address = before.get("address").getAsString();
        click(row(list, address).findViewById(R.id.iv_edit));
        Activity edit = next(list, ModifyAddressActivity.class);
        // Turning the toggle on and saving must make this address default and leave exactly one
        // default.
        click(edit.findViewById(R.id.iv_default));
        click(edit.findViewById(R.id.tv_save));
        AppRun.waitFor(edit::isFinishing);
        assertEquals("1", byAddress(address).get("isDefault").getAsString());
        assertEquals(1, defaults());
    }

    @Test
    public void badInputIsRefusedBeforeAnyRequest() {
        login();
        Activity list = list(MyAddressListActivity.fromMineKey);
        click(list.findViewById(R.id.view_add));
        Activity add = next(list, ModifyAddressActivity.class);
        int count = addresses().size();
        // A seven-digit phone must be refused with the phone toast, and an empty name with a full
        // phone with the name toast.
        fill(add, "李老师", "1381111", "上海市");
        click(add.findViewById(R.id.tv_save));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        fill(add, "", "13811112222", "上海市");
        click(add.findViewById(R.id.tv_save));
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        // Waiting on a condition that is already true gives queued work a turn before the checks
        // that the screen stayed open and no row was added.
        AppRun.waitFor(() -> true);
        assertFalse(add.isFinishing());
        assertEquals(count, addresses().size());
    }

    /**
     * Holds the data of each matching event Catcher receives; it is static so the static
     * subscriber class can add to it.
     */
    private static final List<Object> picked = new ArrayList<>();

    /**
     * EventBus subscriber that records only events whose code is 16 and ignores all others.
     */
    public static class Catcher {
        @Subscribe
        public void on(BaseEvent e) {
            if (e.getCode() == 16) {
                picked.add(e.getData());
            }
        }
    }

    @Test
    public void pickingForAnOrderHandsTheAddressBack() {
        login();
        // The subscriber is registered before the list opens and unregistered in finally, so a
        // failing assertion does not leave it on the default bus.
        Catcher c = new Catcher();
        EventBus.getDefault().register(c);
        try {
            Activity list = list(MyAddressListActivity.fromOrderKey);
            // In order mode, clicking that view of the row must finish the list and post a single
            // event whose data is the row's MyAddressListBean.Records.
            click(row(list, "北京市朝阳区望京街100号1单元101").findViewById(2131362558));
            assertTrue(list.isFinishing());
            assertEquals(1, picked.size());
            assertEquals("北京市朝阳区望京街100号1单元101", ((MyAddressListBean.Records) picked.get(0)).getAddress());
        } finally {
            EventBus.getDefault().unregister(c);
        }
    }
}
