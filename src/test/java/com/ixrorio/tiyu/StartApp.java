/*
 * Starts the app the way a phone's launcher does and checks that it reaches a populated main
 * screen. The user is stored as logged in, past the first run and with the privacy policy
 * accepted, and SplashActivity gets a MAIN/LAUNCHER intent. The test captures the intent that the
 * splash screen starts, checks that it targets MainActivity, and builds that activity from it. It
 * then waits for home-tab text that only the local server supplies, lays the window out at the
 * screen size, and collects the on-screen texts. Native graphics and the w360dp-h740dp qualifier
 * give a phone-sized window that draws real pixels for the PNG.
 */
package com.ixrorio.tiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrorio.tiyu.mvp.main.MainActivity;
import com.ixrorio.tiyu.mvp.splash.activity.SplashActivity;
import com.ixrorio.tiyu.util.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The start command: the app started from the launcher as a phone starts it, on a phone-sized screen, up to the Home tab filled by the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartApp {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void startsTheAppAndShowsItsScreen() throws Exception {
        SpUtils.put(AppApplication.instance, "IS_FIRST_RUN", false);
        SpUtils.put(AppApplication.instance, "IS_AGREED_PRIVACY_POLICY", true);
        AppRun.loginAsSeedUser();

        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Robolectric only records the started activity and does not launch it, so the intent is
        // taken here and the activity is built by hand below.
        Intent next = AppRun.started();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        View decor = main.getWindow().getDecorView();
        // The waited-for item arrives in the local server's home data, so seeing it means the
        // network answer has been bound to the views.
        AppRun.waitFor(() -> AppRun.visibleTexts(decor).contains("青少年体态评估套餐"));
        // Run after the content arrives because new rows request a layout, and onScreen's
        // visibility test depends on final positions.
        layOut(decor);

        List<String> texts = new ArrayList<>();
        // Unlike AppRun.visibleTexts, this also drops texts that lie outside the window.
        onScreen(decor, texts);
        System.out.println("Activity: " + main.getClass().getName());
        System.out.println("Screen: " + String.join(" | ", texts));
        File png = new File("target/start-screen.png");
        AppRun.screenshot(main, png);
        System.out.println("PNG: " + png.getAbsolutePath());

        assertTrue(texts.contains("运动装备"));
        assertTrue(texts.contains("首页"));
        // A non-empty file shows that native graphics drew and compressed the window.
        assertTrue(png.length() > 0);
    }

    /** Texts of the shown TextViews that lie within the screen (not the pull-to-refresh header parked above it). */
    private static void onScreen(View view, List<String> out) {
        // isShown is false if this view or any ancestor is not visible, so a hidden parent prunes
        // its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            // getGlobalVisibleRect returns false when none of the view falls inside the window, as
            // with a header laid out above the top edge.
            if (!text.isEmpty() && view.getGlobalVisibleRect(new Rect())) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                onScreen(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Measures and lays the window out at the screen size, as the phone's window manager would. */
    private static void layOut(View decor) {
        // The display size in pixels, which follows from the configured qualifier.
        int w = decor.getResources().getDisplayMetrics().widthPixels;
        int h = decor.getResources().getDisplayMetrics().heightPixels;
        // Measures only when the window has no size yet or has a layout pending; otherwise the
        // layout already in place is kept.
        if (decor.getWidth() == 0 || decor.getHeight() == 0 || decor.isLayoutRequested()) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
    }
}
