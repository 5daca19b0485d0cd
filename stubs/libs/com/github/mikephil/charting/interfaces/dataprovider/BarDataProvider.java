// Stand-in for MPAndroidChart (the app's fork of v3.0.3; not served by any registry reachable here): only the members this app calls.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

/** What a bar renderer reads from its chart. */
public interface BarDataProvider {

    BarData getBarData();

    Transformer getTransformer(AxisDependency axis);

    boolean isDrawBarShadowEnabled();

    boolean isDrawValueAboveBarEnabled();

    boolean isHighlightFullBarEnabled();
}
