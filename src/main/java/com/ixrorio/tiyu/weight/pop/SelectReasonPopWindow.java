/*
 * Shows a list of refund reasons. A single tap on a row's cl_item passes that RefundReasonListBean
 * to onReasonSelected and dismisses, with no confirm step. The cancel row calls onReasonCancel and
 * dismisses. init() adds the adapter after the base setup, and setReasons refills the list the
 * adapter was built on and then refreshes it.
 */
package com.ixrorio.tiyu.weight.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.RefundReasonListBean;
import com.ixrorio.tiyu.mvp.order.adapter.RefundReasonListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择退款原因
 */
public class SelectReasonPopWindow extends BasePopWindow {

    @BindView(R.id.rl_cancel)
    RelativeLayout rlCancel;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private RefundReasonListAdapter reasonAdapter;
    private List<RefundReasonListBean> reasonList = new ArrayList<>();
    private SelectReasonCallback callback;

    public SelectReasonPopWindow(Activity activity, SelectReasonCallback callback) {
        super(activity);
        this.callback = callback;
        init();
    }

    /**
     * rvList must be bound before this runs, and init() calls it after super.init(). The row
     * position indexes reasonList directly, so the adapter's rows must follow this list's order.
     */
    private void initAdapter() {
        reasonAdapter = new RefundReasonListAdapter(R.layout.item_refund_reason_list, reasonList);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cl_item) {
                if (callback != null) {
                    callback.onReasonSelected(reasonList.get(position));
                }
                dismiss();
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
        return LayoutInflater.from(activity).inflate(R.layout.pop_select_reason_list, null);
    }

    /**
     * The list is cleared before adding, so a null argument throws from addAll and leaves the list
     * empty. An empty argument shows no rows.
     */
    public void setReasons(List<RefundReasonListBean> reasons) {
        reasonList.clear();
        reasonList.addAll(reasons);
        reasonAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.rl_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cancel:
                if (callback != null) {
                    callback.onReasonCancel();
                }
                dismiss();
                break;
        }
    }

    public interface SelectReasonCallback {
        void onReasonSelected(RefundReasonListBean reason);

        void onReasonCancel();
    }
}
