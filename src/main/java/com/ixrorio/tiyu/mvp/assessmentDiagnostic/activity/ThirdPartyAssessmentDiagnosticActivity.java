/*
 * Shows third-party assessment results as one tab and one list page per test round. A caller
 * passes a service id and a round count through start. initData sets the title and back button,
 * then initTabs builds a tab and a list fragment for each round and hands the fragments to a
 * ViewPager. Two listeners keep the selected tab and the selected page in step. Each fragment
 * receives its round number and the service id when its page is selected, and the first page
 * receives them in advance.
 */
package com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.ExercisePrescriptionListBean;
import com.ixrorio.tiyu.mvp.assessmentDiagnostic.fragment.ThirdPartyAssessmentDiagnosticListFragment;
import com.ixrorio.tiyu.assessment.presenter.ExercisePrescriptionPresenter;
import com.ixrorio.tiyu.service.view.ExercisePrescriptionView;
import com.ixrorio.tiyu.mvp.home.adapter.FragmentPageItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdPartyAssessmentDiagnosticActivity extends BaseDataActivity<ExercisePrescriptionView, ExercisePrescriptionPresenter> implements ExercisePrescriptionView
{
    /**
     * Intent extra keys that start writes and initTabs and initViewPager read.
     */
    public static String EXTRA_SERVICE_ID = "KEY_SERVICE_ID";
    public static String EXTRA_TEST_TIMES_NUM = "KEY_TEST_TIMES_NUM";
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private ExercisePrescriptionPresenter mPresenter;

    /**
     * Holds one list fragment per round, indexed by tab position; initTabs replaces it on each
     * call.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private void initTabs() {
        // Clearing the tabs and rebuilding the list let initTabs run again without duplicating
        // tabs.
        mTabLayout.removeAllTabs();
        Intent intent = getIntent();
        int testTimes = intent.getIntExtra(EXTRA_TEST_TIMES_NUM, 0);
        fragments = new ArrayList<>();
        // With a single round there is nothing to switch between, so the tab strip is hidden when
        // testTimes is exactly 1.
        mTabLayout.setVisibility(testTimes == 1 ? View.GONE:View.VISIBLE);
        for (int i=0; i<testTimes; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Labels read "第n次" (the nth time) and count from 1, so i = 0 gives "第1次".
            tab.setText("第" + (i + 1) + "次");
            mTabLayout.addTab(tab);
            fragments.add(ThirdPartyAssessmentDiagnosticListFragment.newInstance());
        }
        initViewPager(testTimes);
    }

    private void initViewPager(int TabNum) {
        // onPageSelected does not fire for the page shown first, and the listener is only added
        // below, so this fragment is given round 1 and the service id here.
        ThirdPartyAssessmentDiagnosticListFragment fragment = (ThirdPartyAssessmentDiagnosticListFragment) fragments.get(0);
        fragment.setFragmentData(1, getIntent().getIntExtra(EXTRA_SERVICE_ID, 0));
        FragmentPageItemAdapter adapter = new FragmentPageItemAdapter(fragments, TabNum, getSupportFragmentManager());
        //绑定适配器
        mViewpager.setAdapter(adapter);
        //ViewPager可设置缓存数目,超过此缓存数目就会进行销毁操作
        mViewpager.setOffscreenPageLimit(fragments.size());
        //是ViewPager的监听，因为当滑动到某个界面时，对应的tablayout并不会跟着调到对应item，需要处理
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The round is position + 1, so swiping to position 1 gives round 2. The fragment
                // receives its data again each time its page becomes selected.
                mTabLayout.getTabAt(position).select();
                ((ThirdPartyAssessmentDiagnosticListFragment) fragments.get(position)).setFragmentData(position + 1, getIntent().getIntExtra(EXTRA_SERVICE_ID, 0));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //选中标签时切换ViewPager到对应页面
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab, and the pager's onPageSelected then gives
                // that fragment its round number.
                mViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    @Override
    public void showExercisePrescriptions(List<ExercisePrescriptionListBean> list) {

    }

    @Override
    public void startLoading() {

    }

    /**
     * testTimes sets the number of tabs and pages, and serviceID is what each list fragment is
     * given along with its round.
     */
    public static void start(Context context, int serviceID, int testTimes) {
        Intent intent = new Intent(context, ThirdPartyAssessmentDiagnosticActivity.class);
        intent.putExtra(EXTRA_SERVICE_ID, serviceID);
        intent.putExtra(EXTRA_TEST_TIMES_NUM, testTimes);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_training_data;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent messageEvent) {
        // the event type is read but no event is handled here
        messageEvent.getCode();
    }

    @Override
    public void initView() {
        // Dark status-bar icons on the status_1 color, with the content fitted below the system
        // bars.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.status_1);
        immersionBar.init();
    }

    @Override
    public ExercisePrescriptionPresenter createPresenter() {
        // Also kept in mPresenter as well as returned to the base class.
        mPresenter = new ExercisePrescriptionPresenter(this);
        return mPresenter;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        setTitle("评估诊断");
        initBackButton();
        initTabs();
    }
}
