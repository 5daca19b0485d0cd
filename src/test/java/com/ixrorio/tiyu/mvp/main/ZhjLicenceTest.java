package com.ixrorio.tiyu.mvp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.mvp.deviceManage.activity.DeviceManageActivity;
import com.ixrorio.tiyu.mvp.splash.activity.SplashActivity;
import com.ixrorio.tiyu.util.SpUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The zhj SDK's licence check is asked at the local server, refused, and the app goes on without the SDK. */
@RunWith(RobolectricTestRunner.class)
public class ZhjLicenceTest {

    private static final String CHECK = "GET /service/customInfo/check";

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    private static long checks() {
        return AppRun.server().requests().stream().filter(r -> r.startsWith(CHECK)).count();
    }

    /** Lets the check thread read the answer and call back. */
    private static void settle() {
        long until = System.currentTimeMillis() + 1500;
        AppRun.waitFor(() -> System.currentTimeMillis() > until);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void appStartAsksTheLicenceRefusedAndGoesOnWithoutTheSdk() throws Exception {
        BleManager.getInstance().core = null;
        long before = checks();
        SpUtils.put(AppApplication.instance, "IS_FIRST_RUN", false);
        AppRun.loginAsSeedUser();
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = AppRun.started();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppRun.waitFor(() -> checks() > before);
        settle();

        assertNull("refused licence leaves the SDK without its core", BleManager.getInstance().core);
        assertEquals(false, field(main, "isBleSdkReady"));
        assertFalse(main.isFinishing());
        AppRun.waitFor(() -> AppRun.visibleTexts(main.getWindow().getDecorView()).contains("青少年体态评估套餐"));
        // back in the foreground (onResume reconnect paths) the app still leaves the SDK alone
        Robolectric.buildActivity(MainActivity.class, next).setup().pause().resume();
        AppRun.waitFor(() -> checks() > before + 1);
        settle();
        assertNull(BleManager.getInstance().core);
    }

    @Test
    public void deviceHubAsksTheLicenceAndKeepsItsBleManagerNull() throws Exception {
        BleManager.getInstance().core = null;
        AppRun.loginAsSeedUser();
        long before = checks();
        DeviceManageActivity hub = Robolectric.buildActivity(DeviceManageActivity.class,
                new Intent(AppApplication.instance, DeviceManageActivity.class)).setup().get();
        AppRun.waitFor(() -> checks() > before);
        settle();

        assertNull(field(hub, "bleManager"));
        assertEquals(false, field(hub, "bleSdkReady"));
        assertNull(BleManager.getInstance().core);
        assertTrue(!hub.isFinishing());
    }
}
