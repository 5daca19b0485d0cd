/*
 * Shows whether app notifications are enabled, opens the system notification settings and clears
 * the message list. onResume refreshes tvOpenSystemSetting from AppTools.areNotificationsEnabled,
 * so returning from system settings updates the label. Clearing asks for confirmation, empties the
 * local MessageListManager store and then sends a delete request through the presenter. Its
 * onDelete reply ends the loading state and posts a BaseEvent with code 35. onClear, onMarkRead
 * and onMessageList are empty.
 */
package com.ixrorio.tiyu.mvp.message.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.ServiceRemindMessageListBean;
import com.ixrorio.tiyu.db.messagelist.MessageListBean;
import com.ixrorio.tiyu.db.messagelist.MessageListManager;
import com.ixrorio.tiyu.serviceremind.presenter.ServiceRemindPresenter;
import com.ixrorio.tiyu.serviceremind.view.ServiceRemindView;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.weight.dialog.MessageAltDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息通知设置
 */
public class MessageNoticeSettingActivity extends BaseDataActivity<ServiceRemindView, ServiceRemindPresenter> implements ServiceRemindView {

    @BindView(com.ixrorio.tiyu.R.id.tv_open_system_setting)
    TextView tvOpenSystemSetting;

    private ServiceRemindPresenter presenter;

    /**
     * @param context 页面跳转工具
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MessageNoticeSettingActivity.class);
        context.startActivity(starter);

    }

    /**
     * Set in initData and used by the confirm handler of the clear-list dialog.
     */
    private MessageListManager messageListDao;


    @OnClick({com.ixrorio.tiyu.R.id.tv_clear_list, com.ixrorio.tiyu.R.id.tv_open_system_setting})
    public void onViewClicked(View view) {
        // The same 800 interval check as in MessageListActivity, applied before any click is
        // handled.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case com.ixrorio.tiyu.R.id.tv_clear_list://清空消息列表
                showClearListDialog();


                break;
            case com.ixrorio.tiyu.R.id.tv_open_system_setting://打开系统通知权限
                // Leaves the app for the system page; the label is refreshed in onResume when the
                // user returns.
                AppTools.openNotificationSettings(getSelf());
                break;
        }
    }

    @Override
    public void initView() {
        // R.color.white here comes from the imported vodcommon R class, while the ids and layout
        // use the app's own R by its full name.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {
        setTitle("消息通知设置");
        initBackButton();
        messageListDao = new MessageListManager(getSelf());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ServiceRemindPresenter createPresenter() {
        return presenter = new ServiceRemindPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return com.ixrorio.tiyu.R.layout.activity_message_notice_setting;
    }


    @Override
    public void onClear(BaseResultBean result) {

    }

    @Override
    public void onMarkRead(BaseResultBean model) {

    }

    /**
     * Ends the loading state begun in deleteAllMessages, then posts a BaseEvent with code 35 for
     * EventBus subscribers.
     */
    @Override
    public void onDelete(BaseResultBean model) {
        stopLoading();
        EventBus.getDefault().post(new BaseEvent<>(35));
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


    private void showClearListDialog() {
        MessageAltDialog.MessageAltListener messageAltListener = new MessageAltDialog.MessageAltListener() {
            @Override
            public void confirm() {
                // Local records are removed only when loadAll returns a non-empty list, but the
                // delete request is sent in every case.
                List<MessageListBean> list = messageListDao.loadAll();
                if (messageListDao != null) {
                    if (list != null && list.size() > 0) {
                        messageListDao.clearAll();
                    }
                }
                deleteAllMessages();
            }


            @Override
            public void cancel() {

            }
        };

        MessageAltDialog messageAltDialog = new MessageAltDialog(getSelf(), messageAltListener);
        messageAltDialog.setTitle("清空消息列表");
        messageAltDialog.setMessage("是否清空消息列表？");
        messageAltDialog.setCancelText("取消");
        messageAltDialog.setConfirmText("确定");

        messageAltDialog.show();
    }

    /**
     * Clearing the list goes through presenter.delete with readType 1, so the reply arrives in
     * onDelete.
     */
    private void deleteAllMessages() {
        showLoading();
        // Sends the stored userID, or 0 when none is stored, together with readType 1. These are
        // the same parameters MessageListActivity sends to clear, but here they go to the delete
        // call.
        int userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> sportScheduleParams = new HashMap<>();
        sportScheduleParams.put("userId", userId);
        sportScheduleParams.put("readType", 1);

        presenter.delete(sportScheduleParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after coming back from the system settings page, so the
        // label reflects any change made there.
        if (AppTools.areNotificationsEnabled(getSelf())) {
            tvOpenSystemSetting.setText("已开启");
        } else {
            tvOpenSystemSetting.setText("去开启");
        }
    }

    @Override
    public void onMessageList(ServiceRemindMessageListBean model) {

    }
}
