// Stand-in for jaaksi pickerview 3.x (org.jaaksi.pickerview; not served by any registry reachable here): only the members this app calls.
package org.jaaksi.pickerview.widget;

import android.graphics.Canvas;

/** Draws the band that marks a wheel's selected (centre) item. */
public interface ICenterDecoration {
    void drawIndicator(PickerView pickerView, Canvas canvas, int left, int top, int right, int bottom);
}
