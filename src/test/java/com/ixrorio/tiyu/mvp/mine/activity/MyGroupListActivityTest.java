/*
 * Opens the group list as user 1001, waits for two groups from the server, then leaves one of them
 * through the row's more button and a confirm dialog. It checks both sides of leaving: the
 * server's members table loses the entry with id 902, and the list drops that group's row while
 * the other group stays.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.util.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My groups from the server's memberships; leaving one removes the membership and the row. */
@RunWith(RobolectricTestRunner.class)
public class MyGroupListActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void groupIsListedAndLeft() {
        AppRun.loginAsSeedUser();
        SpUtils.put(AppApplication.instance, "userID", 1001);
        Activity groups = Robolectric.buildActivity(MyGroupListActivity.class).setup().get();
        AppRun.waitFor(() -> AppRun.visibleTexts(groups.getWindow().getDecorView()).contains("跳绳队"));
        assertTrue(AppRun.visibleTexts(groups.getWindow().getDecorView()).contains("三年级一班"));
        // The membership with id 902 must exist before leaving, so the later check that it is gone
        // shows the leave request took effect.
        assertTrue(AppRun.server().table("members").contains("\"id\":902"));

        RecyclerView rv = groups.findViewById(R.id.rvList);
        // The layout at 1080 by up to 5000 creates the row views; the loop keeps the last child
        // whose texts include the group name.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 5000);
        View row = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppRun.visibleTexts(rv.getChildAt(i)).contains("跳绳队")) {
                row = rv.getChildAt(i);
            }
        }
        AppRun.allowTap();
        row.findViewById(R.id.iv_more).performClick();
        // The dialog appears after the click is handled, so the test waits until it is showing
        // before clicking the view with that raw id.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(2131361927).performClick();

        // The server's table is awaited first and then the screen, since both change only after
        // the leave request returns.
        AppRun.waitFor(() -> !AppRun.server().table("members").contains("\"id\":902"));
        AppRun.waitFor(() -> !AppRun.visibleTexts(groups.getWindow().getDecorView()).contains("跳绳队"));
        assertTrue(AppRun.visibleTexts(groups.getWindow().getDecorView()).contains("三年级一班"));
        assertFalse(AppRun.server().table("members").contains("\"id\":902,"));
    }
}
