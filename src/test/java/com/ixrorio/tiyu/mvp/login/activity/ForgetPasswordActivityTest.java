package com.ixrorio.tiyu.mvp.login.activity;

import static com.ixrorio.tiyu.mvp.login.activity.LoginActivityTest.tap;
import static com.ixrorio.tiyu.mvp.login.activity.LoginActivityTest.type;
import static com.ixrorio.tiyu.mvp.login.activity.LoginActivityTest.waitForToast;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Password reset: account check, SMS code, new password, as ForgetPasswordActivity.launch starts it. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Before
    public void phonePermissionsGranted() {
        shadowOf(AppApplication.instance).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    private static ForgetPasswordActivity launch() {
        return Robolectric.buildActivity(ForgetPasswordActivity.class,
                new Intent(AppApplication.instance, ForgetPasswordActivity.class)).setup().get();
    }

    @Test
    public void resetWithSmsCodeSetsTheNewPassword() {
        ForgetPasswordActivity reset = launch();
        type(reset.etPhoneNum, "13800000002");
        tap(reset.tvGetSmsCode);
        waitForToast("验证码已发送");
        String code = AppRun.server().lastSmsCode("13800000002");
        assertNotNull(code);

        type(reset.etSmsCode, code);
        type(reset.etPassword, "Newpass123");
        tap(reset.btnSubmit);
        AppRun.waitFor(reset::isFinishing);
        assertTrue(AppRun.server().user("13800000002").contains("\"password\":\"Newpass123\""));
    }

    @Test
    public void unknownAccountGetsNoCode() {
        ForgetPasswordActivity reset = launch();
        type(reset.etPhoneNum, "13912345678");
        tap(reset.tvGetSmsCode);
        waitForToast("账号不存在");
        assertNull(AppRun.server().lastSmsCode("13912345678"));
        assertFalse(reset.isFinishing());
    }
}
