// Stand-in for jaaksi pickerview 3.x (org.jaaksi.pickerview; not served by any registry reachable here): only the members this app calls.
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

/** A row of wheels in a LinearLayout ({@link #view()}), optionally hosted by an {@link IPickerDialog}. */
public abstract class BasePicker {
    /** Padding of every picker's container created afterwards. */
    public static Rect sDefaultPaddingRect;

    protected final Context mContext;
    protected final LinearLayout mPickerContainer;
    protected IPickerDialog iPickerDialog;
    protected Interceptor mInterceptor;
    private final List<PickerView> pickerViews = new ArrayList<>();

    protected BasePicker(Context context) {
        this.mContext = context;
        mPickerContainer = new LinearLayout(context);
        mPickerContainer.setOrientation(LinearLayout.HORIZONTAL);
        mPickerContainer.setGravity(Gravity.CENTER);
        mPickerContainer.setBackgroundColor(0xFFFFFFFF);
        if (sDefaultPaddingRect != null) {
            mPickerContainer.setPadding(sDefaultPaddingRect.left, sDefaultPaddingRect.top,
                    sDefaultPaddingRect.right, sDefaultPaddingRect.bottom);
        }
    }

    /** Adds a wheel of the given weight, first handing it to the interceptor. */
    protected PickerView createPickerView(float weight) {
        PickerView pickerView = new PickerView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
        if (mInterceptor != null) {
            mInterceptor.intercept(pickerView, params);
        }
        mPickerContainer.addView(pickerView, params);
        pickerViews.add(pickerView);
        return pickerView;
    }

    public LinearLayout view() {
        return mPickerContainer;
    }

    public IPickerDialog dialog() {
        return iPickerDialog;
    }

    public Context getContext() {
        return mContext;
    }

    /** Shows the picker's dialog. */
    public void show() {
        if (iPickerDialog == null) {
            throw new IllegalStateException("the picker has no dialog");
        }
        iPickerDialog.showDialog();
    }

    /** False while a wheel is still moving, so that a half-scrolled value is not taken. */
    public boolean canSelected() {
        for (PickerView pickerView : pickerViews) {
            if (pickerView.isScrolling()) {
                return false;
            }
        }
        return true;
    }

    /** Delivers the choice to the picker's listener. */
    public abstract void onConfirm();

    /** Lets the caller style each wheel and its layout params as it is created. */
    public interface Interceptor {
        void intercept(PickerView pickerView, LinearLayout.LayoutParams params);
    }
}
