/*
 * Hosts the health service screen. It asks its presenter for the goods type list, puts a "全部"
 * entry with field value "0" in front, and builds one custom tab and one
 * ServiceRecommendListFragment page per entry. Two listeners keep the tab strip and the ViewPager
 * in step, one for each direction. The shared goodsTypes list fixes the index mapping, so position
 * i means the same category in the tabs, the pages and the event handler. The fragment also sets
 * the status bar on first view and when shown again, and opens the search screen from the search
 * label.
 */
package com.ixrorio.tiyu.mvp.healthService.fragment;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseFragment;
import com.ixrorio.tiyu.bean.HomeAppGoodsTypeListBean;
import com.ixrorio.tiyu.bean.HomeServiceRecommendListBean;
import com.ixrorio.tiyu.recommend.presenter.RecommendPresenter;
import com.ixrorio.tiyu.recommend.view.RecommendView;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.mvp.home.adapter.FragmentPageItemAdapter;
import com.ixrorio.tiyu.mvp.search.activity.SearchRecordActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthServiceFragment extends BaseFragment<RecommendView, RecommendPresenter> implements RecommendView {
    /**
     * Set by newInstance, so it holds only the most recently created instance; cleared when that
     * instance is destroyed.
     */
    public static HealthServiceFragment instance;
    /**
     * Same object that createPresenter returns. It stays null until createPresenter runs, so
     * requestData depends on the presenter having been created first.
     */
    private RecommendPresenter presenter8;//健康服务
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index i here is tab i and page i; initTabs, initViewPager and onMsgReceiver all rely on this
     * order. showGoodsTypes replaces the whole contents on each non-null result.
     */
    private List<HomeAppGoodsTypeListBean> goodsTypes = new ArrayList<>();

    @BindView(R.id.viewStatusBar)
    View viewStatusBar;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewpager)
    ViewPager mViewpager;

    private void initTabs() {
        mTabLayout.removeAllTabs();//添加前清空之前的item
        for (int i = 0; i < goodsTypes.size(); i++) {
            final TabLayout.Tab tab = mTabLayout.newTab();//新建一个Tab的item
            // Each tab gets its own inflated view with no parent. updateTabStyles later looks up
            // tv_goods_type inside it, so every tab must be built here before any styling runs.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_recommend, null);//创建Tab按钮
            TextView tab1 = view.findViewById(R.id.tv_goods_type);
            tab1.setText(goodsTypes.get(i).getName());
            tab.setCustomView(view);//把view添加给这个Tab
            mTabLayout.addTab(tab);//把tab的item添加
        }
    }

    private void initViewPager() {
        // A new list each time, so the pages handed to the adapter below come only from the
        // current goodsTypes.
        fragments = new ArrayList<>();
        for (int i = 0; i < goodsTypes.size(); i++) {
            // The field value, not the name, selects the category. The first entry's "0" makes its
            // page request without any category filter.
            fragments.add(ServiceRecommendListFragment.newInstance(goodsTypes.get(i).getFieldValue()));
        }
        // Styles tab 0 as selected up front, because no tab-selected listener is registered yet at
        // this point. It is skipped when there are no tabs to style.
        if(goodsTypes.size()>0){
            updateTabStyles(mTabLayout.getTabAt(0));
        }
        FragmentPageItemAdapter pageItemAdapter = new FragmentPageItemAdapter(fragments, goodsTypes.size(), getChildFragmentManager());
        mViewpager.setAdapter(pageItemAdapter);
        // A limit equal to the page count keeps every category page attached once it has been
        // created. For six categories the limit is 6.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Follows a swipe in the tab strip. When the tab is already selected, TabLayout
                // routes this to onTabReselected, which does nothing, so the two listeners do not
                // keep calling each other.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewpager.setCurrentItem(tab.getPosition());
                // updateTabStyles restyles every tab from the position it is given, so the final
                // look comes from whichever call arrives last.
                updateTabStyles(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyles(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 初始化
     */
    public static HealthServiceFragment newInstance() {
        Bundle args = new Bundle();
        HealthServiceFragment fragment = new HealthServiceFragment();
        fragment.setArguments(args);
        instance = fragment;
        return fragment;
    }


    private void requestData() {
        // showLoading is posted to run 300 ms later, while the request with its single status
        // filter goes out at once. showGoodsTypes posts stopLoading 500 ms after the result
        // arrives.
        Handler handler = new Handler();
        handler.postDelayed(() -> showLoading(), 300);
        Map<String , String> map = new HashMap<>();
        map.put("status" , "1");
        presenter8.loadGoodsTypes(map);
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
    public RecommendPresenter createPresenter() {
        presenter8 = new RecommendPresenter(this);
        return presenter8;
    }

    @Override
    protected void initView() {
        // Turns off dark status bar text and uses viewStatusBar as the bar's placeholder view.
        // onHiddenChanged repeats these same steps.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(false);
        bar.statusBarView(viewStatusBar);
        bar.init();
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_service;
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void showServiceRecommend(HomeServiceRecommendListBean bean) {

    }

    @Override
    public void showGoodsTypes(List<HomeAppGoodsTypeListBean> data) {
        // A null result leaves the current tabs and pages as they are, but loading is still
        // stopped below.
        if (data != null){
            goodsTypes.clear();
            // The added entry has id 0 and field value "0". It is inserted at index 0 of the
            // received list itself before the copy, so it is always the first tab.
            HomeAppGoodsTypeListBean all = new HomeAppGoodsTypeListBean();
            all.setId(0);
            all.setName("全部");
            all.setFieldValue("0");
            data.add(0, all);
            goodsTypes.addAll(data);
            // initTabs must run before initViewPager, because initViewPager styles tab 0 and
            // updateTabStyles reads each tab's custom view.
            initTabs();
            initViewPager();
        }
        Handler handler = new Handler();
        // Posted rather than called, so stopLoading runs 500 ms after the result whether or not
        // data was null.
        handler.postDelayed(() -> stopLoading(), 500);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Repeats the status bar setup from initView each time the fragment is shown again after
        // being hidden.
        if (!hidden) {
            ImmersionBar bar = ImmersionBar.with(this);
            bar.statusBarDarkFont(false);
            bar.statusBarView(viewStatusBar);
            bar.init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so destroying an older
        // instance does not erase a newer one set by newInstance.
        if (instance == this) {
            instance = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent baseEvent) {
        switch (baseEvent.getCode()){
            case 13://点击切换Tab
                // A tab matches only when both its id and its name are equal to the payload's.
                // Each match selects both the tab and the page at that same index.
                HomeAppGoodsTypeListBean info = (HomeAppGoodsTypeListBean)baseEvent.getData();
                for (int i = 0; i<goodsTypes.size(); i++){
                    if (info.getId() == goodsTypes.get(i).getId() && info.getName().equals(goodsTypes.get(i).getName())){
                        LogUtils.logInfo("onMsgReceiver","POST_CHANGE_SERVICE_TAB-->getName: "+info.getName()+" = getName:"+goodsTypes.get(i).getName());
                        mTabLayout.getTabAt(i).select();
                        mViewpager.setCurrentItem(i);
                    }
                }

                break;
        }
    }

    @OnClick(R.id.tv_search_goods)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        // Clicks are dropped whenever AppTools.isIntervalElapsed(800) returns false. This check
        // comes on top of the debouncing listener that delivers the click.
        if (!AppTools.isIntervalElapsed(800)){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_search_goods:
                SearchRecordActivity.launch(getActivity());
                break;
        }
    }

    /**
     * 按当前选项刷新所有选项卡的样式
     *
     * @param tab 当前选项
     */
    private void updateTabStyles(TabLayout.Tab tab) {
        // Every tab is restyled on each call. The tab at the given position becomes 16sp bold in
        // text_color, and all others become 14sp normal in text_color_a5. With tab 2 of 4, tabs 0,
        // 1 and 3 end up plain.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            if (i == tab.getPosition()) {//选择
                TextView textView = mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_goods_type);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                textView.setTextColor(ResUtils.getColor(R.color.text_color));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {//默认
                TextView textView = (TextView) mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_goods_type);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                textView.setTextColor(ResUtils.getColor(R.color.text_color_a5));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}
