/*
 * Shows a message centre with two tabs, service reminders and exercise reminders, each backed by a
 * fragment in a ViewPager. It also lets the user clear unread marks or open notification settings.
 * initData builds the tabs and pages in matching order, and two listeners keep tab and page
 * selection in step while recording currentTabPosition. Clearing unread goes through a confirm
 * dialog and then the presenter. When onClear arrives, it posts a BaseEvent with code 34 on
 * EventBus and ends the loading state. onMessageList, onDelete and onMarkRead do nothing here.
 */
package com.ixrorio.tiyu.mvp.message.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.ServiceRemindMessageListBean;
import com.ixrorio.tiyu.serviceremind.presenter.ServiceRemindPresenter;
import com.ixrorio.tiyu.serviceremind.view.ServiceRemindView;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.mvp.home.adapter.FragmentPageItemAdapter;
import com.ixrorio.tiyu.mvp.message.fragment.ExerciseRemindListFragment;
import com.ixrorio.tiyu.mvp.message.fragment.ServiceRemindListFragment;
import com.ixrorio.tiyu.weight.dialog.MessageAltDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseDataActivity<ServiceRemindView, ServiceRemindPresenter> implements ServiceRemindView {


    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;


    /**
     * Kept from createPresenter so that clearUnreadMessages can call it directly.
     */
    private ServiceRemindPresenter presenter;
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the selected page, updated by both the page listener and the tab listener.
     */
    private int currentTabPosition;
    /**
     * @param context 页面跳转工具
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MessageListActivity.class);
        context.startActivity(starter);

    }

    @OnClick({R.id.tv_clear_unread, R.id.tv_message_notice_setting})
    public void onViewClicked(View view) {
        // A click is dropped unless AppTools.isIntervalElapsed(800) returns true. This check runs
        // on top of the debouncing listener installed by the binding.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_clear_unread://清除未读
                showClearUnreadDialog();
                break;
            case R.id.tv_message_notice_setting://消息提醒设置
                MessageNoticeSettingActivity.start(getSelf());
                break;
        }
    }

    /**
     * Confirming runs the clear request; cancelling leaves everything as it is.
     */
    private void showClearUnreadDialog() {
        MessageAltDialog.MessageAltListener messageAltListener = new MessageAltDialog.MessageAltListener() {
            @Override
            public void confirm() {
                clearUnreadMessages();
            }


            @Override
            public void cancel() {

            }
        };

        MessageAltDialog messageAltDialog = new MessageAltDialog(getSelf(), messageAltListener);
        messageAltDialog.setTitle("清除未读");
        messageAltDialog.setMessage("是否清除所有红点？");
        messageAltDialog.setCancelText("取消");
        messageAltDialog.setConfirmText("确定");

        messageAltDialog.show();
    }

    /**
     * Sets the status bar colour and dark icons, using the bound viewStatusBar as the view that
     * stands in for the status bar area.
     */
    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.main_top_status_bar)
                .statusBarDarkFont(true)
                .statusBarView(viewStatusBar)
                .init();
    }

    @Override
    public void initData() {
        setTitle("消息中心");
        initBackButton();
        // The tab order built here must match the fragment order in initViewPager, because the two
        // are kept in sync by index alone.
        initTabs();
        initViewPager();
    }

    private void initTabs() {
        // Emptying both the tabs and the titles first keeps a repeated call from adding duplicate
        // tabs.
        mTabLayout.removeAllTabs();
        tabTitles.clear();
        tabTitles.add("服务提醒");
        tabTitles.add("运动提醒");
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(tabTitles.get(i));
            mTabLayout.addTab(tab);
        }

    }

    private void initViewPager() {

        // Index 0 is the service list and index 1 the exercise list, matching the two tab titles
        // added in initTabs.
        fragments = new ArrayList<>();
        fragments.add(ServiceRemindListFragment.newInstance(""));
        fragments.add(ExerciseRemindListFragment.newInstance(""));

        FragmentPageItemAdapter adapter = new FragmentPageItemAdapter(fragments, fragments.size(), getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        //设置缓存的界面数
        mViewpager.setOffscreenPageLimit(fragments.size());

        // The two listeners call into each other. Selecting page 1 selects tab 1, whose listener
        // calls setCurrentItem(1); that page is already current, so the chain stops there. Tapping
        // a tab goes the same way and ends in onTabReselected, which is empty.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTabPosition = position;
                // getTabAt returns null for an index that has no tab, so the pager must never hold
                // more pages than there are tabs.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTabPosition = tab.getPosition();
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ServiceRemindPresenter createPresenter() {
        presenter = new ServiceRemindPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void onMessageList(ServiceRemindMessageListBean model) {

    }


    @Override
    public void onDelete(BaseResultBean result) {

    }

    @Override
    public void onClear(BaseResultBean model) {
        // Posts a BaseEvent with code 34 for EventBus subscribers, then ends the loading state
        // that clearUnreadMessages started.
        EventBus.getDefault().post(new BaseEvent<>(34));

        stopLoading();
    }

    @Override
    public void onMarkRead(BaseResultBean model) {

    }

    /**
     * startLoading is left empty, while showLoading and stopLoading pass straight through to the
     * base class.
     */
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

    /**
     * Sends userId and readType 1 through presenter.clear, so the reply arrives in onClear. If
     * no userID is stored, the default 0 passed to SpUtils.get is sent.
     */
    private void clearUnreadMessages() {
        // Loading is shown before the request and is ended in onClear.
        showLoading();
        int userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> sportScheduleParams = new HashMap<>();
        sportScheduleParams.put("userId", userId);
        sportScheduleParams.put("readType", 1);

        presenter.clear(sportScheduleParams);
    }
}
