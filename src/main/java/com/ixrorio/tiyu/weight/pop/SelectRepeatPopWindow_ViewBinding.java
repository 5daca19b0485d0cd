/*
 * Fills SelectRepeatPopWindow's five view fields from source and sends cancel and confirm clicks
 * to onViewClicked, after the base layout binding. tv_cancel is found, cast to TextView and given
 * a debounced listener. The two lists and the two panel layouts are assigned by typed lookup only.
 * tv_confirm has no field and only gets a listener. A missing id or a mismatched class makes the
 * lookup fail with its quoted description.
 */
package com.ixrorio.tiyu.weight.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class SelectRepeatPopWindow_ViewBinding extends BasePopWindow_ViewBinding {
    private View viewCancel;
    private View viewConfirm;

    @UiThread
    public SelectRepeatPopWindow_ViewBinding(final SelectRepeatPopWindow target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvRepeatWeekList = Utils.findRequiredViewAsType(source, R.id.rv_repeat_week_list, "field 'rvRepeatWeekList'", RecyclerView.class);
        target.llRepeatType = Utils.findRequiredViewAsType(source, R.id.ll_repeat_type, "field 'llRepeatType'", LinearLayout.class);
        target.llRepeatWeek = Utils.findRequiredViewAsType(source, R.id.ll_repeat_week, "field 'llRepeatWeek'", LinearLayout.class);
        target.rvRepeatTypeList = Utils.findRequiredViewAsType(source, R.id.rv_repeat_type_list, "field 'rvRepeatTypeList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        viewConfirm = view;
        // DebouncingOnClickListener drops taps that arrive right after one it accepted, so a
        // double tap on confirm does not report twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
}
