package com.ixrorio.tiyu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.ixrorio.tiyu.stubdevices.Gts5Watch;
import com.ixrorio.tiyu.stubserver.LocalServer;
import com.ixrorio.tiyu.util.ParcelUtils;
import com.ixrorio.tiyu.util.SpUtils;

import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
