/*
 * Checks that a session the server no longer knows is caught when MainActivity comes back to the
 * foreground: the check on return clears the stored token and phone, logs the user out and shows
 * the expiry toast. The local server's tokenCheck requests are counted from a baseline, so each
 * trip to the foreground must add exactly one.
 */
package com.ixrorio.tiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The token check the app runs whenever it comes to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    private static long tokenChecks() {
        // The server's request log is kept across tests in the JVM, so this total only means
        // something as a difference from a baseline.
        return AppRun.server().requests().stream().filter(r -> r.endsWith("gateway/tokenCheck")).count();
    }

    @Test
    public void overdueTokenOnReturnToForegroundLogsOut() {
        SpUtils.put(AppApplication.instance, "IS_FIRST_RUN", false);
        AppRun.loginAsSeedUser();
        UserManager.loggedIn = true;
        long before = tokenChecks();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up the activity brings it to the foreground, which should cost exactly one
        // check; the extra wait runs the looper once more so the check's answer is handled before
        // the login state is read.
        AppRun.waitFor(() -> tokenChecks() == before + 1);
        AppRun.waitFor(() -> true);
        assertEquals(true, UserManager.isLoggedIn());

        // to the background; meanwhile the server no longer knows the session
        main.pause().stop();
        // Swapped in while the activity is stopped, so the check made on return sends a token the
        // server never issued.
        SpUtils.put(AppApplication.instance, "token", "overdue-token");
        main.restart().resume();

        // An emptied token is the first visible sign of the logout, so the assertions below run
        // only after it.
        AppRun.waitFor(() -> "".equals(SpUtils.get(AppApplication.instance, "token", "")));
        // Exactly two in all: one from the first start and one from the return; stopping adds
        // none.
        assertEquals(before + 2, tokenChecks());
        assertFalse(UserManager.isLoggedIn());
        assertEquals("", SpUtils.get(AppApplication.instance, "userPhone", ""));
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        main.pause().stop().destroy();
    }
}
