// Stand-in for MPAndroidChart (the app's fork of v3.0.3; not served by any registry reachable here): only the members this app calls.
package com.github.mikephil.charting.components;

/** The legend: one form and label per data set. */
public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE, SQUARE
    }

    private LegendForm mShape = LegendForm.SQUARE;

    public Legend() {
        super();
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public LegendForm getForm() {
        return mShape;
    }
}
