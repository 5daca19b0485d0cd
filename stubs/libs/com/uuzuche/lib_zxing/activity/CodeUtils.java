// Stand-in for zxing-library 2.x (com.uuzuche.lib_zxing; not served by any registry reachable here): only the members this app calls. The camera is a device: no preview and no decoding here.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

/** Scanner helpers and the scan result callback. */
public final class CodeUtils {
    /** Argument of a CaptureFragment: the layout it shows. */
    public static final String LAYOUT_ID = "layout_id";

    private CodeUtils() {
    }

    /** Makes the fragment show this layout (in place of its own scanner layout). */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /** Told the text of a decoded code, or that decoding failed. */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
