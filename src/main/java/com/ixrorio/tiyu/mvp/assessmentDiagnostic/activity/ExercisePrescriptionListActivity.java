/*
 * Shows the exercise prescriptions for one service as a list, with a report link on each row.
 * start() puts the service id in the intent. initData() reads it back, sets up the RecyclerView
 * and asks the presenter to load. The presenter answers through showExercisePrescriptions(), which
 * fills both the adapter and the local prescriptions list. The item-click handler reads the row's
 * URL from that local list. The presenter must already be created when initData() runs, because
 * loading goes through the presenter2 field.
 */
package com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.assessment.presenter.ExercisePrescriptionPresenter;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.ExercisePrescriptionListBean;
import com.ixrorio.tiyu.mvp.assessmentDiagnostic.adapter.ExercisePrescriptionAdapter;
import com.ixrorio.tiyu.mvp.mine.activity.myservice.MyOfflineServiceListActivity;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;
import com.ixrorio.tiyu.service.view.ExercisePrescriptionView;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExercisePrescriptionListActivity extends BaseDataActivity<ExercisePrescriptionView, ExercisePrescriptionPresenter> implements ExercisePrescriptionView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private ExercisePrescriptionAdapter adapter;
    /**
     * Copy of the rows last given to the adapter. The item-click handler indexes it by adapter
     * position, so it must be replaced together with the adapter data.
     */
    List<ExercisePrescriptionListBean> prescriptions = new ArrayList<>();
    /**
     * Set only in createPresenter(). loadPrescriptions() calls through it, so createPresenter()
     * has to run before initData().
     */
    private ExercisePrescriptionPresenter presenter2;

    /**
     * The id is stored under MyOfflineServiceListActivity's key, and loadPrescriptions() reads it
     * back with the same key.
     */
    public static void start(Context context, int serviceId){
        Intent intent = new Intent(context, ExercisePrescriptionListActivity.class);
        intent.putExtra(MyOfflineServiceListActivity.serviceIdKey, serviceId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_prescription_list;
    }

    @Override
    public void initView() {
        // White status bar with dark icons, so the icons stay readable. fitsSystemWindows keeps
        // the content below the status bar.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void loadPrescriptions(){
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // If the extra is missing, 0 is sent as businessId.
        params.put("businessId", getIntent().getIntExtra(MyOfflineServiceListActivity.serviceIdKey, 0));
        params.put("prescriptionSource", 5);

        // The result comes back through showExercisePrescriptions(), which also ends the loading
        // indicator that was shown above.
        presenter2.loadExercisePrescriptions(params);
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        setTitle("运动处方");
        initBackButton();
        // The adapter has to exist before the request starts, because showExercisePrescriptions()
        // writes into it.
        initRecyclerView();
        loadPrescriptions();
    }

    private void initRecyclerView() {
        HashMap<String, Integer> spaceHeights = new HashMap<>();
        // The decoration_10dp dimension, converted to pixels, is passed to ItemDecorationSpace
        // under the "top_decoration" key.
        spaceHeights.put("top_decoration", getResources().getDimensionPixelSize(R.dimen.decoration_10dp));
        rvList.addItemDecoration(new ItemDecorationSpace(spaceHeights));

        adapter = new ExercisePrescriptionAdapter(R.layout.item_exercise_prescription);
        rvList.setLayoutManager(new LinearLayoutManager(getSelf()));
        rvList.setAdapter(adapter);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // Only the tv_view_report child reacts. Clicks on other child views are ignored.
            if (id == R.id.tv_view_report) {
                // An empty or null URL opens nothing. The page is opened with an empty title.
                if (!TextUtils.isEmpty(prescriptions.get(position).getUrl())){
                    WebViewActivity.startWebView(getSelf(), "", prescriptions.get(position).getUrl());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ExercisePrescriptionPresenter createPresenter() {
        presenter2 = new ExercisePrescriptionPresenter(this);
        return presenter2;
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    @Override
    public void showExercisePrescriptions(List<ExercisePrescriptionListBean> list) {
        // A non-empty result replaces both the local copy and the adapter data. Because the two
        // lists have the same order, a click at position 2 reads prescriptions.get(2).
        if (list != null && list.size() > 0) {
            prescriptions.clear();
            prescriptions.addAll(list);
            adapter.setNewData(list);
        } else {
            // On a null or empty result, only the empty view is set. Rows from an earlier load
            // stay in both lists.
            adapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.layout_list_empty, null));
        }
        // 延时关闭弹窗
        new Handler().postDelayed(() -> stopLoading(), 500);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        int type = event.getCode();
    }
}
