package com.ixrorio.tiyu.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.tencent.liteav.demo.vodcommon.R;

import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.dialog.OnPickerChooseListener;
import org.jaaksi.pickerview.picker.BasePicker;

/**
 * Bottom sheet wrapped around a picker content view. onCreate() builds it and must run before
 * showDialog() shows it.
 */
public class PickerDialog implements IPickerDialog, View.OnClickListener {

    /**
     * Read when onCreate() builds the dialog, so a change affects only dialogs built afterwards.
     */
    public static boolean dismissOnOutsideTouch = true;
    /**
     * 取消View
     */
    private TextView cancelView;
    /**
     * 确定View
     */
    private TextView confirmView;
    /**
     * 标题View
     */
    private TextView titleView;
    /**
     * 该Dialog中，包含的{@link BasePicker}对象
     */
    private BasePicker pickerContent;
    /**
     * 底部弹出的Dialog
     */
    private Dialog dialog;

    protected OnPickerChooseListener pickerListener;


    @Override
    public void showDialog() {
        // dialog stays null until onCreate() has run.
        dialog.show();
    }

    @Override
    public void onCreate(BasePicker pickerContent) {
        this.pickerContent = pickerContent;
        LinearLayout content = pickerContent.view();

        Context context = content.getContext();
        // 添加菜单栏
        LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_picker, null);
        cancelView = ll.findViewById(R.id.tv_cancel_7f0a0084);
        confirmView = ll.findViewById(R.id.title_bar_7f0a0087);
        titleView = ll.findViewById(R.id.tv_title);

        // 监听事件
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        ll.addView(content);
        dialog = new Dialog(context, R.style.bottom_dialog_theme) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Reads the outer dialog field, which is assigned before any show() and so before
                // onCreate.
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setWindowAnimations(R.style.bottom_slide_anim);
                    // Full width, natural height, pinned to the bottom edge.
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.BOTTOM);
                }

            }
        };
        dialog.setCanceledOnTouchOutside(dismissOnOutsideTouch);
        dialog.setContentView(ll);
    }

    public View getCancelView() {
        return cancelView;
    }

    public View getConfirmView() {
        return confirmView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void dismiss() {
        dialog.dismiss();
    }


    /**
     * Subclasses that override onClick must call this to keep cancel and confirm handling.
     */
    @CallSuper
    @Override
    public void onClick(View v) {
        // Both buttons are ignored while pickerContent.canSelected() returns false.
        if (!pickerContent.canSelected()) {
            return;
        }
        if (v == getConfirmView()) {
            // With a listener set, its onConfirm() must return true for the dialog to close and
            // pickerContent.onConfirm() to run. Otherwise the dialog stays open.
            if (pickerListener == null || pickerListener.onConfirm()) {
                dialog.dismiss();
                pickerContent.onConfirm();
            }
        } else if (v == getCancelView()) {
            dismiss();
            if (pickerListener != null) {
                pickerListener.onCancel();
            }
        }
    }

    public void setOnPickerChooseListener(OnPickerChooseListener listener) {
        pickerListener = listener;
    }

}
