package com.ixrorio.tiyu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.db.DatabaseManager;
import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.stubdevices.Gts5Watch;
import com.ixrorio.tiyu.stubserver.LocalServer;
import com.ixrorio.tiyu.taskqueue.TaskQueue;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/** What the tests share: the local server the app is pointed at, waiting for the app, reading its screen. */
public final class AppRun {
    private static LocalServer server;

    private AppRun() {
    }

    /** Starts the local backend once and points the app's one server setting at it (before the app reads it). */
    public static synchronized LocalServer server() {
        if (server == null) {
            server = LocalServer.start();
        }
        // set on every call: a test class in another Robolectric sandbox (e.g. native graphics) has
        // its own server, and the setting is the JVM's
        String base = server.baseUrl().replaceAll("/+$", "");
        System.setProperty("tiyu.server", base);
        System.setProperty("cos.endpoint", base + "/cos");
        return server;
    }

    /** Runs the main looper until the condition holds, letting the app's network threads answer meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // advances the app's clock too, so its delayed posts and countdowns run
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the seed user in on the server and stores the session as the app's login does. */
    public static void loginAsSeedUser() {
        String token = server().tokenFor("13800000000");
        SpUtils.put(AppApplication.instance, "token", token);
        SpUtils.put(AppApplication.instance, "userPhone", "13800000000");
    }

    /**
     * A GTS5 watch stand-in in range that the device hub bound earlier (saved as its parcel), with location on and
     * granted, for the seed user past the first run.
     */
    public static Gts5Watch boundGts5Watch() {
        Application app = AppApplication.instance;
        SpUtils.put(app, "IS_FIRST_RUN", false);
        loginAsSeedUser();
        Gts5Watch watch = Gts5Watch.install();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.59);
        here.setLongitude(114.30);
        Shadows.shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        ParcelUtils.saveParcel(app, ParcelUtils.marshallParcelable(new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.mac))));
        return watch;
    }

    /**
     * Lets the next tap through the app's tap guards, as after a person's pause: ButterKnife's debouncer (re-armed by a
     * post on the main looper that a test's end may drop) and AppTools' 800 ms interval (which reads the wall clock).
     */
    public static void allowTap() {
        ReflectionHelpers.setStaticField(AppTools.class, "lastCheckTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** A person's tap on the view after a pause (the main looper runs before and after it). */
    public static void click(View v) {
        allowTap();
        waitFor(() -> true);
        v.performClick();
        waitFor(() -> true);
    }

    /** A person's tap on the screen's view with this id, as {@link #click(View)}. */
    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The next activity that the app starts, waited for. */
    public static Intent started() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(AppApplication.instance).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Measures and lays the view out at 1080 x 1920 px, so that a list binds its rows. */
    public static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Base of the tests on the local server that record the codes of the app's events during each test. */
    public abstract static class RecordsEvents {
        protected final List<Integer> events = new ArrayList<>();

        @Subscribe
        public void onEvent(BaseEvent<?> event) {
            events.add(event.getCode());
        }

        @BeforeClass
        public static void server() {
            AppRun.server();
        }

        @Before
        public void recordEvents() {
            EventBus.getDefault().register(this);
        }

        @After
        public void stopRecordingEvents() {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Base of the tests on a bound, connected GTS5 watch stand-in: the watch bound earlier and in range, MainActivity
     * connecting it and running the sync chain (event 70); the app's events are recorded.
     */
    public abstract static class ConnectedGts5Watch extends RecordsEvents {
        protected Gts5Watch watch;
        protected Application app;
        protected Activity main;

        @Before
        public void connectedWatch() {
            app = AppApplication.instance;
            watch = boundGts5Watch();
            DeviceDataManagerBean.getInstance().setDeviceName(watch.name);
            TaskQueue.reset();                                                   // no task left over from an earlier test
            main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
            waitFor(() -> events.contains(70));
        }

        @After
        public void tearDown() {
            Shadows.shadowOf(Looper.getMainLooper()).idle();                     // ButterKnife's click debounce re-arms on the looper
            DatabaseManager.getInstance().closeConnection();
        }
    }

    /** Texts of the shown TextViews under the view, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
