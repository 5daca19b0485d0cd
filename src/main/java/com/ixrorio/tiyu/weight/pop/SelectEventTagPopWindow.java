/*
 * Shows a list of event tags whose selection is kept by EventTagListAdapter, with buttons to
 * confirm or cancel. Tapping a row's rel_item only moves the selection through selectById and
 * leaves the popup open. Confirm reads eventTagAdapter.getSelected() and passes it to
 * onEventTagSelected, and cancel calls onSelectCancel; both then dismiss. setEventTags refills
 * eventTagList in place and refreshes the adapter.
 */
package com.ixrorio.tiyu.weight.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.EventTagBeanList;
import com.ixrorio.tiyu.mvp.deviceManage.adapter.EventTagListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择事件标签
 */
public class SelectEventTagPopWindow extends BasePopWindow {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private EventTagListAdapter eventTagAdapter;
    /**
     * The same list object is passed to the adapter and indexed by position in the row listener,
     * so setEventTags refills it rather than replacing it.
     */
    private List<EventTagBeanList> eventTagList = new ArrayList<>();
    private SelectEventTagCallback callback;

    public SelectEventTagPopWindow(Activity activity, SelectEventTagCallback callback) {
        super(activity);
        this.callback = callback;
        init();
    }

    private void initAdapter() {
        eventTagAdapter = new EventTagListAdapter(R.layout.item_event_authentication_list_level2, eventTagList);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setAdapter(eventTagAdapter);
        // The selection is made by the tag's id rather than by the row position, so the adapter
        // decides which rows show as chosen by matching ids.
        eventTagAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rel_item:
                    eventTagAdapter.selectById(eventTagList.get(position).getId());
                    break;
            }
        });
    }

    @Override
    public void init() {
        super.init();
        initAdapter();
    }

    @Override
    protected View createContentView(Activity activity) {
        return LayoutInflater.from(activity).inflate(R.layout.pop_select_event_tag, null);
    }

    /**
     * A null list makes addAll throw after the old tags have already been cleared.
     */
    public void setEventTags(List<EventTagBeanList> eventTags) {
        eventTagList.clear();
        eventTagList.addAll(eventTags);
        eventTagAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (callback != null) {
                    callback.onSelectCancel();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                if (callback != null) {
                    callback.onEventTagSelected(eventTagAdapter.getSelected());
                }
                dismiss();
                break;
        }
    }

    public interface SelectEventTagCallback {
        void onSelectCancel();

        void onEventTagSelected(EventTagBeanList eventTag);
    }
}
