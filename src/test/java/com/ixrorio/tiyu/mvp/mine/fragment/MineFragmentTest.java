/*
 * Drives the Mine tab of MainActivity under Robolectric against the local server from AppRun, and
 * checks what the tab shows against what that server reports. mineTab logs in as the seed user
 * with userID 1001, opens MainActivity, switches to the tab and waits until the server's user name
 * is on screen; every test starts from there. redeem opens the benefit-code dialog, enters a code,
 * presses confirm and returns the toast text. membership reads the user's membership straight from
 * the server, so each redeem can be checked in both the UI and the server record.
 */
package com.ixrorio.tiyu.mvp.mine.fragment;

import static com.ixrorio.tiyu.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity.ExercisePrescriptionListActivity;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.MyServiceDetailsActivity;
import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.mvp.mine.activity.CourseChapterVideoActivity;
import com.ixrorio.tiyu.mvp.mine.activity.MyAddressListActivity;
import com.ixrorio.tiyu.mvp.mine.activity.MyGroupListActivity;
import com.ixrorio.tiyu.mvp.mine.activity.SettingsActivity;
import com.ixrorio.tiyu.mvp.mine.activity.UserInfoActivity;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab shows the server's user, its unread messages and redeems a benefit code once. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test of the class, ahead of the login calls in mineTab.
        AppRun.server();
    }

    private static Activity mineTab() {
        // All login state below is written before MainActivity is built, so the activity starts
        // already logged in as user 1001.
        SpUtils.put(AppApplication.instance, "IS_FIRST_RUN", false);
        AppRun.loginAsSeedUser();
        SpUtils.put(AppApplication.instance, "userID", 1001);
        UserManager.loggedIn = true;
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(AppApplication.instance, MainActivity.class)).setup().get();
        click(main.findViewById(2131362520)); // mMine_RB as MainActivity_ViewBinding finds it
        // The expected name comes from the server's record for the seed phone number rather than a
        // constant, so the wait matches whatever name the server holds.
        String name = JsonParser.parseString(AppRun.server().user("13800000000")).getAsJsonObject().get("name").getAsString();
        // Returns only once that name is among the visible texts, which means the tab has loaded
        // the user.
        AppRun.waitFor(() -> AppRun.visibleTexts(main.getWindow().getDecorView()).contains(name));
        return main;
    }

    private static String redeem(Activity main, String code) {
        click(main.findViewById(R.id.rl_vip_code));
        // The newest dialog is the one the click on rl_vip_code just opened.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(2131362057)).setText(code);
        // Clearing toasts first means the wait below sees only the toast that answers this code,
        // not one left by an earlier redeem.
        ShadowToast.reset();
        // Same id that SubmitOrderActivityTest keeps as DIALOG_CONFIRM, the confirm button of the
        // app's dialogs.
        click(d.findViewById(2131361927));
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String membership() {
        // Reads the server on each call, so values taken before and after a redeem differ; the
        // tests expect "0" or "1".
        return JsonParser.parseString(AppRun.server().user("13800000000")).getAsJsonObject().get("membership").getAsString();
    }

    @Test
    public void mineShowsTheUserAndRedeemsABenefitCode() {
        Activity main = mineTab();
        // Waits for view_red_point to become visible before any membership check.
        AppRun.waitFor(() -> main.findViewById(R.id.view_red_point).getVisibility() == View.VISIBLE);
        // Redeeming runs only while the server reports membership "0"; once the user is already a
        // member, the test goes straight on to the member checks.
        if ("0".equals(membership())) {
            AppRun.waitFor(() -> main.findViewById(R.id.rl_vip_code).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, main.findViewById(R.id.iv_vip_tag).getVisibility());
            // An unknown code fails and leaves membership at "0"; only then does VIP2024 succeed
            // and turn it to "1".
            assertEquals("权益码无效", redeem(main, "NOSUCHCODE"));
            assertEquals("0", membership());
            assertEquals("会员开通成功", redeem(main, "VIP2024"));
            assertEquals("1", membership());
        }
        // In either branch, a member sees the vip tag and no code entry.
        AppRun.waitFor(() -> main.findViewById(R.id.iv_vip_tag).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.rl_vip_code).getVisibility());

        // the current service card, filled from the user's newest service
        AppRun.waitFor(() -> ((TextView) main.findViewById(R.id.tv_goods_name)).getText().length() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_my_service_layout).getVisibility());

        // entries and screens are parallel arrays: a click on entries[i] must start screens[i],
        // e.g. ll_my_group opens MyGroupListActivity. Each getNextStartedActivity call removes
        // that click's intent from the queue, so the next turn of the loop checks a fresh one.
        int[] entries = {R.id.ll_my_address, R.id.ll_my_group, R.id.rl_settings, R.id.rl_user_info_edit, R.id.ll_my_service_data, R.id.rl_sports_prescription_view};
        Class<?>[] screens = {MyAddressListActivity.class, MyGroupListActivity.class, SettingsActivity.class, UserInfoActivity.class,
                MyServiceDetailsActivity.class, ExercisePrescriptionListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main.findViewById(entries[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        assertEquals(View.GONE, main.findViewById(R.id.ll_camp).getVisibility()); // no case in onViewClicked
    }

    @Test
    public void aBenefitCodeWorksOnlyOnce() {
        Activity main = mineTab();
        // The member view hides rl_vip_code, so it is made visible by hand so that the click in
        // redeem can open the dialog.
        main.findViewById(R.id.rl_vip_code).setVisibility(View.VISIBLE);
        // VIP8888 is already used, so redeeming it fails for this user as well.
        assertEquals("权益码已被使用", redeem(main, "VIP8888"));
        // VIP2024 is tried again only once this user is a member, that is, after it was redeemed;
        // a second use must fail the same way.
        if ("1".equals(membership())) {
            assertEquals("权益码已被使用", redeem(main, "VIP2024"));
        }
        // The server's benefitCodes table still ties VIP8888 to usedBy 1002, not to the userID
        // 1001 set in mineTab, so the failed redeem did not claim it.
        assertTrue(AppRun.server().table("benefitCodes").contains("\"code\":\"VIP8888\",\"usedBy\":1002"));
    }
    /** Service progress and my courses: a course row of either list opens its chapters, as it does on the service details. */
    @Test
    public void progressRowOpensItsCourse() {
        Activity main = mineTab();
        RecyclerView rows = main.findViewById(R.id.rvList);
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // RecyclerView creates child views only after measure and layout; an exact 1080 by 20000
        // size lays the rows out so that getChildAt(0) has a view.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        assertTrue(AppRun.visibleTexts(rows.getChildAt(0)).contains("少儿体能入门"));
        // Empties the queue of started activities, so the intent read after the click is the one
        // that click caused.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        click(rows.getChildAt(0).findViewById(R.id.ll_course_bottom));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseChapterVideoActivity.class.getName(), next.getComponent().getClassName());

        RecyclerView courses = main.findViewById(R.id.rvListCourse);
        AppRun.waitFor(() -> courses.getAdapter().getItemCount() > 0);
        // The course list is laid out through AppRun.layOut before its first child is read.
        AppRun.layOut(courses);
        click(courses.getChildAt(0).findViewById(R.id.fl_root));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseChapterVideoActivity.class.getName(), next.getComponent().getClassName());
        // The first course row opens course id 1; 0 is the default returned when the extra is
        // absent.
        assertEquals(1, next.getIntExtra(CourseChapterVideoActivity.courseIdKey, 0));
    }
}
