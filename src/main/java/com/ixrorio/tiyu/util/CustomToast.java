/*
 * Shows a custom-layout toast through a lazily created shared instance, at most once every three
 * seconds; lastShowTime on that instance holds the throttle state.
 */
package com.ixrorio.tiyu.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrorio.tiyu.R;

public class CustomToast {
    private long lastShowTime;

    private static CustomToast instance;

    /**
     * Converts dp to pixels with the system display metrics, so 50 dp on a 2.0-density screen
     * becomes 100 px; the cast drops any fraction.
     */
    static int dpToPx(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem
                ().getDisplayMetrics());
    }

    public static CustomToast getInstance() {
        if (instance == null) {
            synchronized (CustomToast.class) {
                if (instance == null) {
                    instance = new CustomToast();
                }
            }
        }
        return instance;
    }

    public void showToast(Context context, String content) {
        //防止频繁显示 Toast，up
        if (System.currentTimeMillis() - lastShowTime <= 3000) {

        } else {
            // Calls within 3000 ms of the last shown toast are dropped with no output.
            // lastShowTime starts at 0, so the first call always shows. The LENGTH_LONG passed
            // here is replaced by LENGTH_SHORT before show.
            Toast mToast = Toast.makeText(context, content, Toast.LENGTH_LONG);
            @SuppressLint("InflateParams")
            View v = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            TextView txt = v.findViewById(R.id.tv_toastView);
            txt.setText(content);
            mToast.setView(v);
            //设置toast显示的位置
            mToast.setGravity(Gravity.BOTTOM, 0, CustomToast.dpToPx(50));
            //设置显示时间
            mToast.setDuration(Toast.LENGTH_SHORT);
            //开始显示
            mToast.show();
            // The window restarts only when a toast is actually shown, so dropped calls do not
            // extend it.
            lastShowTime = System.currentTimeMillis();
        }
//  防止频繁显示 Toast ，end
    }
}
