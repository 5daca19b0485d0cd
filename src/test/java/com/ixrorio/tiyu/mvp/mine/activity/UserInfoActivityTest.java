/*
 * Edits user 1001's profile on the user info screen and checks each saved value in the server's
 * user record, read fresh through user(). Each edit opens a dialog, found by a view it contains,
 * then fills it, confirms and waits until the server's copy changes. The birthday picker is
 * reached by reflection on the activity's fields. The second test sends a blank nickname and
 * expects the screen to reload the user and keep the server's name.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import static com.ixrorio.tiyu.AppRun.click;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.http.RetrofitClient;
import com.ixrorio.tiyu.util.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Nickname, sex, birthday and emergency contact are saved to the server's user through user/update. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static JsonObject user() {
        // Reads the server's record for the seed phone on every call, so each wait sees the latest
        // saved values.
        return JsonParser.parseString(AppRun.server().user("13800000000")).getAsJsonObject();
    }

    /** The newest shown dialog that holds this view (a loading dialog may show after it). */
    private static Dialog dialog(int viewId) {
        // A one-element array lets the lambda store its result. Because the loop overwrites on
        // each match, the last matching dialog in getShownDialogs order wins.
        Dialog[] found = new Dialog[1];
        AppRun.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * A depth-first search for a TextView whose text equals the argument exactly, returning the
     * first match in child order or null.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static Activity open() {
        AppRun.loginAsSeedUser();
        SpUtils.put(AppApplication.instance, "userID", 1001);
        Activity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        String name = user().get("name").getAsString();
        // The username showing the server's name marks the end of the profile load, so edits begin
        // from loaded data.
        AppRun.waitFor(() -> name.equals(((TextView) a.findViewById(R.id.tvUsername)).getText().toString()));
        return a;
    }

    @Test
    public void profileEditsReachTheServer() {
        Activity info = open();

        click(info.findViewById(R.id.rlUsername));
        // Each dialog is found by a raw view id it must contain, and it is confirmed with the same
        // raw id the other tests' dialogs use.
        Dialog d = dialog(2131362060);
        ((EditText) d.findViewById(2131362060)).setText("小明同学");
        click(d.findViewById(2131361927));
        AppRun.waitFor(() -> "小明同学".equals(user().get("name").getAsString()));

        click(info.findViewById(R.id.rlSex));
        d = dialog(2131362518);
        ((RadioButton) d.findViewById(2131362518)).setChecked(true);
        click(d.findViewById(2131361927));
        // Checking that radio button must store sex "2" on the server and show 女 on the screen.
        AppRun.waitFor(() -> "2".equals(user().get("sex").getAsString()));
        assertEquals("女", ((TextView) info.findViewById(R.id.tvSex)).getText().toString());

        click(info.findViewById(R.id.rlBirthday));
        // The picker's dialog is reached through the activity's birthdayPicker field and that
        // object's dialog field. Confirming its preset date is expected to save today in the 年月日
        // format.
        d = ReflectionHelpers.getField(ReflectionHelpers.getField(info, "birthdayPicker"), "dialog");
        AppRun.waitFor(d::isShowing);
        click(withText(d.getWindow().getDecorView(), "确定"));
        String today = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date());
        AppRun.waitFor(() -> today.equals(user().get("birthday").getAsString()));
        // blockingFirst waits on this thread for the getUserInfo reply, whose age must be "0"
        // after a birthday of today.
        assertEquals("0", RetrofitClient.getInstance().createApiService().getUserInfo(java.util.Collections.<String, Object>singletonMap("id", 1001))
                .blockingFirst().getResultData().getAge());                    // the server's age from the birthday sent

        click(info.findViewById(R.id.tvEmergencyContactPhone));
        // The emergency contact uses a different dialog, found by edit_input and confirmed with
        // tv_confirm.
        d = dialog(R.id.edit_input);
        ((EditText) d.findViewById(R.id.edit_input)).setText("13912345678");
        click(d.findViewById(R.id.tv_confirm));
        AppRun.waitFor(() -> "13912345678".equals(user().get("emergencyContactNumber").getAsString()));
        // The nickname set at the start must still be shown after the later edits.
        AppRun.waitFor(() -> "小明同学".equals(((TextView) info.findViewById(R.id.tvUsername)).getText().toString()));
    }

    @Test
    public void emptyNicknameIsNotSavedAndTheServerNameComesBack() {
        Activity info = open();
        String name = user().get("name").getAsString();
        // The log size marks where to start, so only requests made after the blank save are
        // searched.
        int before = AppRun.server().requests().size();
        click(info.findViewById(R.id.rlUsername));
        Dialog d = dialog(2131362060);
        ((EditText) d.findViewById(2131362060)).setText("   ");
        click(d.findViewById(2131361927));
        AppRun.waitFor(() -> AppRun.server().requests().subList(before, AppRun.server().requests().size()).contains("POST /api/user/getById"));
        AppRun.waitFor(() -> name.equals(((TextView) info.findViewById(R.id.tvUsername)).getText().toString()));
        assertEquals(name, user().get("name").getAsString());
    }
}
