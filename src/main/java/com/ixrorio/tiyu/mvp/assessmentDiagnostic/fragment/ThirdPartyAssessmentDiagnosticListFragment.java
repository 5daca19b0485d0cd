/*
 * Shows the diagnostic items for one user service entry in a non-scrolling list, plus a bottom
 * button that opens the diagnostic report. A caller passes the test count and the service entry id
 * to setFragmentData. After a 500 ms delay, that method sends two requests through
 * AssessmentPresenter: one for the items and one for the service record. The answers arrive
 * through showDiagnosticItems, which refills the adapter, and showUserServiceStore, which stores
 * the report fields and sets the button's text and visibility. onViewClicked reads those stored
 * fields, so the report it opens reflects the latest service record received. The adapter and the
 * presenter must both exist before the delayed requests go out and their answers arrive.
 */
package com.ixrorio.tiyu.mvp.assessmentDiagnostic.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseFragment;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.AssessmentDiagnosticItemListBean;
import com.ixrorio.tiyu.bean.ServiceProviderInfoBean;
import com.ixrorio.tiyu.bean.StoreInfoBean;
import com.ixrorio.tiyu.bean.UserServiceStoreInfoBean;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity.ViewingDiagnosticReportsActivity;
import com.ixrorio.tiyu.mvp.assessmentDiagnostic.adapter.StoreAssessmentDiagnosticItemAdapter;
import com.ixrorio.tiyu.service.view.ServiceInfoView;
import com.ixrorio.tiyu.assessment.presenter.AssessmentPresenter;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 第三方测评诊断列表
 */
public class ThirdPartyAssessmentDiagnosticListFragment extends BaseFragment<ServiceInfoView, AssessmentPresenter> implements ServiceInfoView {

    @BindView(R.id.rv_list) RecyclerView rvList;
    @BindView(R.id.tv_bottom_button) TextView tvBottomButton;

    /**
     * Assigned only in createPresenter. Both load methods call it, so they depend on
     * createPresenter having run first.
     */
    private AssessmentPresenter presenter;
    /**
     * Created in setupRecyclerView during initView. showDiagnosticItems calls it directly, so item
     * results must not arrive before initView.
     */
    private StoreAssessmentDiagnosticItemAdapter adapter;

    /**
     * The backing list given to the adapter at construction. showDiagnosticItems clears and
     * refills it on every answer. With a non-empty answer, the adapter is switched to the incoming
     * list, while this list keeps a copy of its rows.
     */
    private List<AssessmentDiagnosticItemListBean> diagnosticItems = new ArrayList<>();
    /**
     * Holds the fragment most recently made by newInstance, so other code can reach it statically.
     * It is null before the first newInstance call and after that fragment is destroyed.
     */
    public static ThirdPartyAssessmentDiagnosticListFragment instance;

    /**
     * These report fields start as empty strings, so the first click passes "" rather than null.
     * Once showUserServiceStore assigns them, they hold whatever the bean's getters returned.
     */
    private String reportUrl = "";
    private String reportName = "";
    private String diagnosedBy = "";
    private String diagnosedTime = "";
    private String diagnosticReport = "";

    public ThirdPartyAssessmentDiagnosticListFragment() {
        // Required empty public constructor
    }

    private void setupRecyclerView() {
        //设置item之间的间隔
        HashMap<String, Integer> map = new HashMap<>();
        // getDimensionPixelSize turns the x20 dimension into whole pixels, and ItemDecorationSpace
        // receives the value under the bottom_decoration key.
        map.put("bottom_decoration", getResources().getDimensionPixelSize(R.dimen.x20));
        rvList.addItemDecoration(new ItemDecorationSpace(map));

        //创建并设置Adapter
        adapter = new StoreAssessmentDiagnosticItemAdapter(R.layout.item_store_assessment_diagnostic, diagnosticItems);
        // Reporting no vertical scroll capability stops the RecyclerView from scrolling its rows
        // itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            /* 禁止RecyclerView滚动 */
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
            }
        });
    }

    public static ThirdPartyAssessmentDiagnosticListFragment newInstance() {
        // Each call replaces the static reference, so only the latest fragment made here is
        // reachable through instance.
        instance = new ThirdPartyAssessmentDiagnosticListFragment();
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops an older fragment's destroy from clearing a newer one stored by
        // a later newInstance call.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 获取诊断项
     * @param testTimesNum      测评次数
     * @param userServicerInfoId 用户服务信息ID
     */
    private void loadDiagnosticItems(int testTimesNum, int userServicerInfoId) {
        // The loading indicator shown here is hidden again in showDiagnosticItems, which calls
        // stopLoading on every answer.
        showLoading();
        // The stored user id falls back to 0 when no userID preference exists.
        int userId = (int) SpUtils.get(AppApplication.appContext, "userID", 0);
        Map map = new HashMap<>();
        map.put("userId", userId);
        map.put("userServicerInfoId", userServicerInfoId);
        // The test count is sent under the testNum key. setFragmentData passes the same number to
        // loadServiceInfo, where it is sent as serviceNum.
        map.put("testNum", testTimesNum);
        presenter.loadDiagnosticItems(map);
    }

    /**
     * 获取服务信息
     * @param serviceNum      服务次数
     * @param userServicerInfoId 用户服务信息ID
     */
    private void loadServiceInfo(int serviceNum, int userServicerInfoId) {
        // Unlike loadDiagnosticItems, this shows no loading indicator before the request.
        Map map = new HashMap<>();
        map.put("serviceNum", serviceNum);
        map.put("userServicerInfoId", userServicerInfoId);
        presenter.loadUserServiceStore(map);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_assessment_diagnostic_item_list;
    }

    @Override
    protected void initView() {
        setupRecyclerView();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void startLoading() {
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    @Override
    public AssessmentPresenter createPresenter() {
        // The presenter is kept in a field as well as returned, because the load methods call it
        // directly.
        presenter = new AssessmentPresenter(this);
        return presenter;
    }

    public void setFragmentData(int testTimesNum, int userServicerInfoId) {
        LogUtils.logDebug("setFragmentData---", "testTimesNum =" + testTimesNum);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread. The delayed task then runs on that same thread.
        Handler handler = new Handler();
        // Both requests fire together after 500 ms. Example: setFragmentData(2, 15) sends {userId,
        // userServicerInfoId=15, testNum=2} and then {serviceNum=2, userServicerInfoId=15}. Each
        // call posts its own task, so two calls within the delay send both pairs of requests.
        handler.postDelayed(() -> {
            loadDiagnosticItems(testTimesNum, userServicerInfoId);
            loadServiceInfo(testTimesNum, userServicerInfoId);
        }, 500);

    }

    @Override
    public void showStoreInfo(StoreInfoBean storeInfoBean) {

    }

    @Override
    public void showServiceProvider(ServiceProviderInfoBean bean) {

    }

    @Override
    public void showDataView(BaseResultBean bean) {

    }

    @Override
    public void showDiagnosticItems(List<AssessmentDiagnosticItemListBean> list) {
        stopLoading();
        // A non-empty list replaces the rows. When data is null or empty, the previous rows are
        // cleared and the empty view is set.
        if (list != null && list.size() > 0) {
            diagnosticItems.clear();
            diagnosticItems.addAll(list);
            adapter.setNewData(list);
        } else {
            // The empty view is inflated with no parent and is set before the cleared list is
            // handed to the adapter.
            adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_view, null));
            diagnosticItems.clear();
            adapter.setNewData(diagnosticItems);
        }
    }

    public void onServiceEvent(BaseEvent serviceEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent messageEvent) {
        messageEvent.getCode();
    }

    @OnClick({R.id.tv_bottom_button})
    public void onViewClicked(View view) {
        // When AppTools.isIntervalElapsed(500) returns false, the tap is ignored before the id is
        // checked.
        if (!AppTools.isIntervalElapsed(500)){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_bottom_button:
                // The report opens only while the button shows this exact text.
                // showUserServiceStore sets that text, so changing the string in one place requires
                // changing it in the other.
                if ("查看诊断报告".equals(tvBottomButton.getText().toString())) {
                    // Only diagnosedBy, diagnosedTime and diagnosticReport are checked before this
                    // text is set, so reportName and reportUrl may reach the activity as null or
                    // empty.
                    ViewingDiagnosticReportsActivity.start(getActivity(), reportName, diagnosedBy, diagnosedTime, diagnosticReport, reportUrl);
                }
                break;
        }
    }

    @Override
    public void showUserServiceStore(UserServiceStoreInfoBean serviceInfoBean) {
        // A null bean leaves the stored report fields and the button exactly as they were.
        if (serviceInfoBean != null) {
            String serviceProgress = serviceInfoBean.getServiceProgress();    //服务进度
            String anticipateTime = serviceInfoBean.getAnticipateTime();  //预计服务结束时间
            String finishTime = serviceInfoBean.getFinishTime();  //服务结束时间

            if (serviceInfoBean.getAppUserServiceResultInfoDO() != null) {
                UserServiceStoreInfoBean.AppUserServiceResultInfoDO appUserServiceResultInfoDO = serviceInfoBean.getAppUserServiceResultInfoDO();
                // The report fields are overwritten before the emptiness check. They therefore
                // follow the latest result object even when the button ends up hidden.
                reportUrl = appUserServiceResultInfoDO.getDiagnosticReportUrl();
                reportName = appUserServiceResultInfoDO.getDiagnosticReportName();
                diagnosedBy = appUserServiceResultInfoDO.getDiagnosedBy();
                diagnosedTime = appUserServiceResultInfoDO.getDiagnosedTime();
                diagnosticReport = appUserServiceResultInfoDO.getDiagnosticReport();

                // TextUtils.isEmpty treats null and "" alike. For example, diagnosedBy and
                // diagnosticReport set but diagnosedTime empty hides the button.
                if (!TextUtils.isEmpty(diagnosedBy) && !TextUtils.isEmpty(diagnosedTime) && !TextUtils.isEmpty(diagnosticReport)) {
                    tvBottomButton.setText("查看诊断报告");
                    tvBottomButton.setVisibility(View.VISIBLE);
                } else {
                    tvBottomButton.setVisibility(View.GONE);
                }
            } else {
                // Without a result object the button is hidden, but the report fields keep their
                // previous values.
                tvBottomButton.setVisibility(View.GONE);
            }
        }
    }

}
