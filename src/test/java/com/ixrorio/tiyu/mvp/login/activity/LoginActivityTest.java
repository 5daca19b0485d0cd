package com.ixrorio.tiyu.mvp.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Password login and SMS-code login against the local server, through the screen's own views. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    /** A tap as a person makes it: the screen ignores taps closer than 800 ms apart. */
    static void tap(View view) {
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(850));
        view.performClick();
    }

    static void type(TextView field, String text) {
        field.setText(text);
    }

    static void waitForToast(String text) {
        AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static long passwordLogins() {
        return AppRun.server().requests().stream().filter(r -> r.endsWith("user/passwordLogin")).count();
    }

    private static String token() {
        return (String) SpUtils.get(AppApplication.instance, "token", "");
    }

    @Test
    public void passwordLoginStoresTheSessionAndCloses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.etAccountNum, "13800000000");
        type(login.etPassword, "123456");
        tap(login.ivCheckTips);
        tap(login.btnLoginPassword);

        AppRun.waitFor(login::isFinishing);
        assertFalse(token().isEmpty());
        assertEquals(1001, ((Number) SpUtils.get(AppApplication.instance, "userID", 0)).intValue());
        assertTrue(UserManager.isLoggedIn());
    }

    @Test
    public void passwordLoginNeedsTheTickAndTheRightPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.etAccountNum, "13800000000");
        type(login.etPassword, "999999");
        long before = passwordLogins();
        tap(login.btnLoginPassword);
        waitForToast("请勾选阅读并同意《用户协议》与《隐私条款》");
        assertEquals(before, passwordLogins());

        tap(login.ivCheckTips);
        tap(login.btnLoginPassword);
        waitForToast("账号或密码错误");
        assertTrue(token().isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeLoginSendsChecksAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.tvToVerificationCodeLogin);
        type(login.etPhoneNum, "13800000001");
        tap(login.tvGetSmsCode);
        waitForToast("验证码已发送");
        String code = AppRun.server().lastSmsCode("13800000001");
        assertNotNull(code);
        tap(login.ivCheckTips);

        String wrong = (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
        type(login.etSmsCode, wrong);
        tap(login.btnLoginVerifyCode);
        waitForToast("验证码错误");
        assertTrue(token().isEmpty());

        type(login.etSmsCode, code);
        tap(login.btnLoginVerifyCode);
        AppRun.waitFor(login::isFinishing);
        assertFalse(token().isEmpty());
        assertEquals(1002, ((Number) SpUtils.get(AppApplication.instance, "userID", 0)).intValue());
    }
}
