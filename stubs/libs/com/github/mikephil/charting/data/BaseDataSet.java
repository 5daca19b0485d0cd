// Stand-in for MPAndroidChart (the app's fork of v3.0.3; not served by any registry reachable here): only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** Colours, label and value-drawing settings of a data set. */
public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {
    protected List<Integer> mColors;
    private String mLabel = "DataSet";
    protected boolean mHighlightEnabled = true;
    protected boolean mDrawValues = true;
    protected float mValueTextSize = Utils.convertDpToPixel(17f);
    protected int mValueTextColor = Color.BLACK;
    /**
     * This stub has no setVisible, so every data set reports itself visible; the library's setter
     * can hide one.
     */
    protected boolean mVisible = true;

    public BaseDataSet() {
        mColors = new ArrayList<>();
        mColors.add(Color.rgb(140, 234, 255));
    }

    public BaseDataSet(String label) {
        this();
        mLabel = label;
    }

    @Override
    public int getColor() {
        return mColors.get(0);
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setColor(int color) {
        if (mColors == null) {
            mColors = new ArrayList<>();
        }
        mColors.clear();
        mColors.add(color);
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    /** Value text size in dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = Utils.convertDpToPixel(size);
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    @Override
    public int getValueTextColor() {
        // Always black here because the stub has no setter; the library lets the value text colour
        // be changed.
        return mValueTextColor;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }
}
