// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview; not served by any registry reachable here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/** One-level options picker: a wheel over the items; submit hands the chosen index to the OnOptionsSelectListener. */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;
    private List<T> items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        // Only one wheel is built here, so the listeners always get 0 for options2 and options3.
        // The library's options picker can link up to three levels and reports each wheel's
        // position.
        wheel = addWheel(options.centerLabel ? options.optionsLabel : null);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mPickerOptions.optionsSelectChangeListener != null) {
                mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(newVal, 0, 0);
            }
        });
        wheel.setVisibility(View.INVISIBLE);
    }

    public void setPicker(List<T> optionsItems) {
        this.items = optionsItems;
        wheel.setDisplayedValues(null);
        if (optionsItems == null || optionsItems.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setVisibility(View.INVISIBLE);
            return;
        }
        String label = mPickerOptions.centerLabel || mPickerOptions.optionsLabel == null ? "" : mPickerOptions.optionsLabel;
        String[] shown = new String[optionsItems.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = optionsItems.get(i) + label;
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
        int selected = mPickerOptions.option1;
        wheel.setValue(selected >= 0 && selected < shown.length ? selected : 0);
        wheel.setVisibility(View.VISIBLE);
    }

    /** The index now shown on the wheel. */
    public int getSelectedIndex() {
        return wheel.getValue();
    }

    @Override
    protected void onSubmit(View submit) {
        if (mPickerOptions.optionsSelectListener != null && items != null && !items.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, submit);
        }
    }
}
