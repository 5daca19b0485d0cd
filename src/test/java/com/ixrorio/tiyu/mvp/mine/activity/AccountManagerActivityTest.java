/*
 * Exercises the account screen against the local server with a fresh user per test, because
 * changing the phone and cancelling would spoil the seed users. loginAsNewUser calls the SMS
 * endpoints directly over HttpURLConnection, reads the code back from the server, then stores the
 * token, phone and id and sets UserManager.loggedIn. next pops the latest started intent, checks
 * its target and builds that activity with it, so each test walks from screen to screen. Both
 * tests end by checking the server's records and that the session was cleared.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import static com.ixrorio.tiyu.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.UserManager;

import org.junit.BeforeClass;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screen changes the phone with an SMS code and cancels the account with a reason. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Registers a user of its own through the server's SMS login and signs it in, since these jobs change or end the account. */
    private static int loginAsNewUser(String phone) throws Exception {
        // The code has to be requested first, otherwise lastSmsCode has nothing to return for the
        // login call.
        post("user/send", "{\"mphone\":\"" + phone + "\"}");
        // The login response's data object holds both the user (with its id) and the token stored
        // below.
        JsonObject data = JsonParser.parseString(post("user/saveOrMphoneLogin", "{\"mphone\":\"" + phone + "\",\"code\":\""
                + AppRun.server().lastSmsCode(phone) + "\"}")).getAsJsonObject().getAsJsonObject("data");
        int id = data.getAsJsonObject("user").get("id").getAsInt();
        SpUtils.put(AppApplication.instance, "token", data.get("token").getAsString());
        SpUtils.put(AppApplication.instance, "userPhone", phone);
        SpUtils.put(AppApplication.instance, "userID", id);
        // Set directly because the tests later assert, through isLoggedIn, that the flows clear
        // it.
        UserManager.loggedIn = true;
        return id;
    }

    /**
     * POSTs a UTF-8 JSON body to baseUrl + "api/" + path with no token header and returns the body
     * as text. A non-2xx status makes getInputStream throw, which fails the test.
     */
    private static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().baseUrl() + "api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Fails the test when nothing was started or the target differs; otherwise builds and sets up
     * the started screen with the same intent and extras.
     */
    private static Activity next(Activity from, Class<? extends Activity> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    @Test
    public void phoneIsChangedWithAnSmsCodeAndTheSessionEnds() throws Exception {
        int id = loginAsNewUser("13700001001");
        Activity account = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        click(account.findViewById(R.id.ll_bind_phone));
        Activity bind = next(account, BindPhoneActivity.class);
        EditText phone = bind.findViewById(R.id.et_phone_num);

        click(bind.findViewById(R.id.tv_get_sms_code));
        // An empty number is rejected locally with a toast, before any request.
        assertEquals("请输入新手机号", ShadowToast.getTextOfLatestToast());
        // This number is already registered on the server, so no code is issued for it.
        phone.setText("13800000000");
        click(bind.findViewById(R.id.tv_get_sms_code));
        AppRun.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppRun.server().lastSmsCode("13800000000"));

        phone.setText("13700009999");
        click(bind.findViewById(R.id.tv_get_sms_code));
        // The code for a free number is issued asynchronously; the test types in the code the
        // server recorded.
        AppRun.waitFor(() -> AppRun.server().lastSmsCode("13700009999") != null);
        ((EditText) bind.findViewById(R.id.et_sms_code)).setText(AppRun.server().lastSmsCode("13700009999"));
        click(bind.findViewById(R.id.btn_submit));
        AppRun.waitFor(bind::isFinishing);

        // The same user id now sits under the new phone, the old phone has no user, and the
        // session and stored token are cleared.
        JsonObject user = JsonParser.parseString(AppRun.server().user("13700009999")).getAsJsonObject();
        assertEquals(id, user.get("id").getAsInt());
        assertNull(AppRun.server().user("13700001001"));
        assertFalse(UserManager.isLoggedIn());
        assertEquals("", SpUtils.get(AppApplication.instance, "token", ""));
    }

    @Test
    public void accountIsCancelledWithTheChosenReason() throws Exception {
        int id = loginAsNewUser("13700001002");
        Activity account = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        click(account.findViewById(R.id.ll_cancel_account));
        Activity reasons = next(account, CancellationAccountReasonsActivity.class);
        RecyclerView rv = reasons.findViewById(R.id.rv_list);
        // Measuring and laying out the list makes it create its reason rows; the AT_MOST height
        // lets it take only what the rows need.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 5000);
        // The second row is picked, and its reason reaches the next screen as reasonExtraKey 2.
        click(rv.getChildAt(1).findViewById(R.id.rl_data));
        click(reasons.findViewById(R.id.tv_reasons_confirm));
        Activity cancel = next(reasons, CancellationAccountActivity.class);
        assertEquals(2, cancel.getIntent().getIntExtra(CancellationAccountActivity.reasonExtraKey, 0));

        click(cancel.findViewById(R.id.iv_check_tips));
        // Tapping the tips icon switches it to the checked drawable, which the cancel button is
        // tapped after.
        assertEquals(R.drawable.icon_item_checkend, shadowOf(((ImageView) cancel.findViewById(R.id.iv_check_tips)).getDrawable()).getCreatedFromResId());
        click(cancel.findViewById(R.id.btn_go_cancellation));
        // The fixed id is the dialog button that accepts the cancellation.
        click(ShadowDialog.getLatestDialog().findViewById(2131361927));
        AppRun.waitFor(cancel::isFinishing);

        String records = AppRun.server().table("logoutRecords");
        // The logout record must contain this exact serialized fragment, user id followed by
        // logoutType "2".
        assertTrue(records, records.contains("\"userId\":" + id + ",\"logoutType\":\"2\""));
        // The user row stays on the server with status "2", and the reasons screen is closed as
        // well.
        assertEquals("2", JsonParser.parseString(AppRun.server().user("13700001002")).getAsJsonObject().get("status").getAsString());
        assertTrue(reasons.isFinishing());
        assertFalse(UserManager.isLoggedIn());
        assertEquals("", SpUtils.get(AppApplication.instance, "token", ""));
    }
}
