/*
 * Drives an avatar change from end to end. The test writes a 400x300 blue PNG into the cache as
 * the picked image, taps through the popup to the chooser, feeds the file back as the result and
 * runs ClipImageActivity for real. The cropped result goes back to the avatar screen, and the test
 * then waits until the server's user record points its img at the stored object. The uploaded
 * bytes are compared with the cropped file, and the request log shows the temporary-key endpoint
 * was called.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.PopupWindow;

import com.google.gson.JsonParser;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.util.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** A gallery image is cropped, uploaded to the COS stand-in with the server's temporary keys and saved as the avatar. */
@RunWith(RobolectricTestRunner.class)
public class AvatarPreviewActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void pickedImageIsCroppedUploadedAndSaved() throws Exception {
        AppRun.loginAsSeedUser();
        SpUtils.put(AppApplication.instance, "userID", 1001);
        // Granted up front so the screen starts the chooser without a permission prompt.
        shadowOf(AppApplication.instance).grantPermissions(AvatarPreviewActivity.requiredPermissions);
        File picked = new File(AppApplication.instance.getCacheDir(), "gallery.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Activity avatar = Robolectric.buildActivity(AvatarPreviewActivity.class).setup().get();
        // Released after setup so the following performClick is not swallowed by the tap guard.
        AppRun.allowTap();
        // The first fixed id is the view that opens the popup and the second is the popup item
        // that starts the chooser, as the checks below show.
        avatar.findViewById(2131362997).performClick();
        PopupWindow popup = shadowOf(AppApplication.instance).getLatestPopupWindow();
        popup.getContentView().findViewById(2131361932).performClick();

        ShadowActivity shadow = shadowOf(avatar);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(ClipImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // visible() attaches and lays out the crop view; waitFor(() -> true) just lets pending
        // looper work run once.
        Activity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().visible().get();
        AppRun.waitFor(() -> true);
        clip.findViewById(com.ixrorio.tiyu.R.id.btn_ok).performClick();
        assertTrue(clip.isFinishing());
        Intent cropped = shadowOf(clip).getResultIntent();
        assertNotNull(cropped);
        // The cropped file is read before the result is handed back, giving the exact bytes the
        // upload must match.
        byte[] bytes = Files.readAllBytes(new File(cropped.getData().getPath()).toPath());

        shadow.receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        AppRun.waitFor(() -> JsonParser.parseString(AppRun.server().user("13800000000")).getAsJsonObject().get("img").getAsString().contains("/cos/"));
        String img = JsonParser.parseString(AppRun.server().user("13800000000")).getAsJsonObject().get("img").getAsString();
        String prefix = AppRun.server().baseUrl() + "cos/bj-YOUR_APPID/";
        assertTrue(img, img.startsWith(prefix + "xdty/app/"));
        // The key is the text between the prefix and the query string; for example, prefix +
        // "xdty/app/a.png?s=1" gives "xdty/app/a.png".
        String key = img.substring(prefix.length(), img.indexOf('?'));
        assertArrayEquals(bytes, AppRun.server().cosObject("bj-YOUR_APPID", key));
        assertTrue(AppRun.server().requests().contains("POST /api/tencent/getOssToken"));
    }
}
