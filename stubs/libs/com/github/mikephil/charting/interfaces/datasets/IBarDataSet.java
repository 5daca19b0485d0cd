// Stand-in for MPAndroidChart (the app's fork of v3.0.3; not served by any registry reachable here): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Fill;

import java.util.List;

/** A bar data set as BarChart reads it. */
public interface IBarDataSet extends IDataSet<BarEntry> {

    List<Fill> getFills();

    int getHighLightColor();

    int getHighLightAlpha();

    int getBarShadowColor();
}
