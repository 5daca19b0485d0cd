/*
 * Delivers a loaded Bitmap to an implementer through a single method.
 */
package com.ixrorio.tiyu.listener;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
