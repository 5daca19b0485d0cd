package com.ixrorio.tiyu.listener;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.stubdevices.ShadowWatchGatt;
import com.ixrorio.tiyu.taskqueue.TaskQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.time.Duration;
import java.util.Arrays;

/** The phone's call states, through MainActivity's PhoneCallStateListener, to a bound, connected GTS5 watch stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWatchGatt.class)
public class PhoneCallStateListenerTest extends AppRun.ConnectedGts5Watch {

    /**
     * Notification access and the phone permissions granted, the home tab shown again (as after any other tab) asks
     * MainActivity (event 56) to listen to the call state. Ringing sends the GTS5 nothing (it rings over its own call
     * Bluetooth, "GTS5CALL-…"); off-hook sends it phone control Answer (0x05: number flag 1, type 2); idle adds nothing.
     */
    @Test
    public void callStatesReachTheWatch() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.ixrorio.tiyu.service.NotifyService");
        main.findViewById(2131362520).performClick();             // mMine_RB as MainActivity_ViewBinding finds it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(2131362519).performClick();             // mHome_RB
        AppRun.waitFor(() -> events.contains(56));
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));

        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "13900001111");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, watch.count(0x05));

        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        AppRun.waitFor(() -> watch.count(0x05) > 0);
        for (byte[] f : watch.requests) {
            if ((f[1] & 0xFF) == 0x05) {
                assertArrayEquals(new byte[]{1, 2}, Arrays.copyOfRange(f, 4, f.length - 2));
            }
        }
        int answered = watch.count(0x05);

        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(answered, watch.count(0x05));
        assertNull(TaskQueue.getInstance().getCurrentTask());                // the queue is free for the next message
    }
}
