/*
 * Checks the exercise prescription list for service 501 after login on the local server. It must
 * show the prescription's name, sex, age and report time, and a row's report link must start
 * WebViewActivity with a URL ending in the PDF's file path.
 */
package com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity;

import static com.ixrorio.tiyu.AppRun.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The exercise prescription list, started as the Mine tab's entry starts it for the current service. */
@RunWith(RobolectricTestRunner.class)
public class ExercisePrescriptionListActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void listsTheServicesPrescriptionsAndOpensOne() {
        AppRun.loginAsSeedUser();
        // start is called from a bare host activity so that started() can return the intent it
        // built, which then launches the list screen itself.
        ExercisePrescriptionListActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), 501);
        Activity a = Robolectric.buildActivity(ExercisePrescriptionListActivity.class, started()).setup().get();
        View decor = a.getWindow().getDecorView();
        // The name only appears once the server's list has been shown, so the assertions below
        // wait on it.
        AppRun.waitFor(() -> AppRun.visibleTexts(decor).contains("张小明"));
        assertTrue(AppRun.visibleTexts(decor).containsAll(Arrays.asList("报告时间：2024-04-16 10:00:00", "男", "11岁")));

        RecyclerView rv = a.findViewById(R.id.rv_list);
        // RecyclerView creates its row views only during layout, so without measure and layout
        // getChildAt(0) would be null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).findViewById(R.id.tv_view_report).performClick();
        Intent page = started();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("KEY_URL").endsWith("files/prescription_61.pdf"));
    }
}
