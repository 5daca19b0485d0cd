/*
 * Shows one tab and one list page per detection name, for a store service. The names arrive as a
 * comma-separated intent extra. start() packs the service, store, provider, archive, tab-number
 * and type values into the intent. initTabs() turns the name list into tabs and fragments.
 * initViewPager() links the ViewPager and the TabLayout in both directions, and each page loads
 * its data when it is selected. After the views are set up, selectSavedTab() picks the starting
 * tab after a short delay.
 */
package com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.ExercisePrescriptionListBean;
import com.ixrorio.tiyu.assessment.presenter.ExercisePrescriptionPresenter;
import com.ixrorio.tiyu.service.view.ExercisePrescriptionView;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.assessmentDiagnostic.fragment.StoreAssessmentDiagnosticListFragment;
import com.ixrorio.tiyu.mvp.home.adapter.FragmentPageItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreAssessmentDiagnosticActivity extends BaseDataActivity<ExercisePrescriptionView, ExercisePrescriptionPresenter> implements ExercisePrescriptionView {
    /**
     * Intent keys shared by start() and the readers in initTabs(), initViewPager() and
     * selectSavedTab().
     */
    public static String EXTRA_SERVICE_ID = "KEY_SERVICE_ID";
    public static String EXTRA_STORE_ID = "KEY_STORE_ID";
    public static String EXTRA_SERVICE_PROVIDER_ID = "KEY_SERVICE_PROVIDER_ID";
    public static String EXTRA_DETECTION_NAME_LIST = "KEY_DETECTION_NAME_LIST";
    public static String EXTRA_SERVICE_TIMES_NUM = "KEY_SERVICE_TIMES_NUM";
    public static String EXTRA_USER_ARCHIVE_ID = "KEY_USER_ARCHIVE_ID";
    public static String EXTRA_SERVICE_TYPE = "KEY_SERVICE_TYPE";

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewpager)
    ViewPager mViewpager;

    /**
     * One fragment per tab, in tab order. A page position and a tab position refer to the same
     * index here.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ExercisePrescriptionPresenter presenter3;

    /**
     * Every argument is stored as an extra. The fragments read them back later, each time a page
     * is selected.
     */
    public static void start(Context context, int serviceId, String detectionNameList, int serviceTimesNum, String storeInfoId, String serviceProviderId, int userArchiveId, String serviceType){
        Intent intent = new Intent(context, StoreAssessmentDiagnosticActivity.class);
        intent.putExtra(EXTRA_SERVICE_ID, serviceId);
        intent.putExtra(EXTRA_STORE_ID, storeInfoId);
        intent.putExtra(EXTRA_SERVICE_PROVIDER_ID, serviceProviderId);
        intent.putExtra(EXTRA_DETECTION_NAME_LIST, detectionNameList);
        intent.putExtra(EXTRA_SERVICE_TIMES_NUM, serviceTimesNum);
        intent.putExtra(EXTRA_USER_ARCHIVE_ID, userArchiveId);
        intent.putExtra(EXTRA_SERVICE_TYPE, serviceType);
        LogUtils.logInfo("startStoreAssessmentDiagnosticActivity", "storeInfoId = "+storeInfoId+" / userArchiveId = "+userArchiveId+" / serviceType = "+serviceType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_assessment_diagnostic;
    }

    @Override
    public void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        setTitle("服务详情");
        initBackButton();
        initTabs();
    }

    private void initTabs(){
        // Tabs and the fragment list are rebuilt from scratch, so calling this again does not
        // stack duplicates.
        mTabLayout.removeAllTabs();
        fragments = new ArrayList<>();

        String[] detectionNames = new String[0];
        String str = getIntent().getStringExtra(EXTRA_DETECTION_NAME_LIST);
        if (!TextUtils.isEmpty(str)) {
            // String.split drops trailing empty pieces. "A,B,C" gives 3 tabs, "A,B," gives 2, and
            // "," gives 0, which hides the TabLayout.
            detectionNames = str.split(",");
            mTabLayout.setVisibility(detectionNames.length > 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < detectionNames.length; i++) {
                TabLayout.Tab tab = mTabLayout.newTab();
                tab.setText(detectionNames[i]);
                mTabLayout.addTab(tab);
                // Each tab gets a new fragment with no arguments. Its arguments are supplied later
                // through setArgsAndLoad().
                fragments.add(StoreAssessmentDiagnosticListFragment.newInstance());
            }
        } else {
            mTabLayout.setVisibility(View.GONE);
        }

        // detectionNames.length equals the number of tabs and fragments added. It is 0 when the
        // extra is empty or missing.
        initViewPager(detectionNames.length);
    }

    private void initViewPager(int size){
        // The first fragment is loaded here as page 1. The ViewPager starts on item 0 without
        // calling onPageSelected, so without this call the first page would stay empty.
        if (fragments != null && fragments.size() > 0) {
            ((StoreAssessmentDiagnosticListFragment) fragments.get(0)).setArgsAndLoad(1, getIntent().getIntExtra(EXTRA_SERVICE_ID, 0),
                    getIntent().getStringExtra(EXTRA_STORE_ID),
                    getIntent().getStringExtra(EXTRA_SERVICE_PROVIDER_ID),
                    getIntent().getIntExtra(EXTRA_USER_ARCHIVE_ID, 0),
                    getIntent().getIntExtra(EXTRA_SERVICE_ID, 0),
                    getIntent().getStringExtra(EXTRA_SERVICE_TYPE));
        }
        FragmentPageItemAdapter pageItemAdapter = new FragmentPageItemAdapter(fragments, size, getSupportFragmentManager());
        mViewpager.setAdapter(pageItemAdapter);
        // The limit is the page count, so every page is kept alive beside the current one and
        // keeps what it loaded.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Paging selects the matching tab. The tab listener then calls setCurrentItem for
                // the page already shown, so the two listeners do not keep calling each other. The
                // fragment receives its 1-based page number, so position 0 loads as 1.
                mTabLayout.getTabAt(position).select();
                ((StoreAssessmentDiagnosticListFragment) fragments.get(position)).setArgsAndLoad(position + 1, getIntent().getIntExtra(EXTRA_SERVICE_ID, 0),
                        getIntent().getStringExtra(EXTRA_STORE_ID),
                        getIntent().getStringExtra(EXTRA_SERVICE_PROVIDER_ID),
                        getIntent().getIntExtra(EXTRA_USER_ARCHIVE_ID, 0),
                        getIntent().getIntExtra(EXTRA_SERVICE_ID, 0),
                        getIntent().getStringExtra(EXTRA_SERVICE_TYPE));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager, which in turn triggers the page listener's
                // loading.
                mViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // With no tabs there is nothing to select, and getTabAt(0) would return null.
        if (size > 0) {
            selectSavedTab();
        }
    }

    /**
     * 选中服务次数对应的标签，没有时选中第一个
     */
    public void selectSavedTab() {
        int position = getIntent().getIntExtra(EXTRA_SERVICE_TIMES_NUM, 0);
        if (position > 0 && position <= mTabLayout.getTabCount()) {
            // The extra is 1-based: 3 selects tab index 2. A value above the tab count falls
            // back to the first tab.
            mTabLayout.postDelayed(() -> mTabLayout.getTabAt(position - 1).select(), 100);
        } else {
            // Covers a missing extra (default 0) and any value outside 1..tab count. The delay
            // lets the tabs lay out before the selection.
            mTabLayout.postDelayed(() -> mTabLayout.getTabAt(0).select(), 100);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ExercisePrescriptionPresenter createPresenter() {
        // Builds the presenter with this activity as its view and keeps a reference in presenter3.
        presenter3 = new ExercisePrescriptionPresenter(this);
        return presenter3;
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

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        int type = event.getCode();
    }
}
