/*
 * Shows a fixed list of three account-cancellation reasons and passes the chosen reason's id on to
 * CancellationAccountActivity. initData builds the list and its adapter. The adapter's child-click
 * listener updates selectedReasons and selectedReasonsId and highlights the tapped row. The
 * confirm click then reads those two fields. Bus events with code 27 or 28, delivered on the main
 * thread, close the page, and the UserInfoView callbacks do nothing here.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.CancellationReasonsBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.mvp.mine.presenter.UserInfoPresenter2;
import com.ixrorio.tiyu.mvp.mine.view.UserInfoView;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.mvp.mine.adapter.CancellationReasonsListAdapter;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 注销帐号说明页面
 */
public class CancellationAccountReasonsActivity extends BaseDataActivity<UserInfoView, UserInfoPresenter2> implements UserInfoView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Holds the same presenter instance that createPresenter returns to the base class; it is
     * assigned only there.
     */
    private UserInfoPresenter2 presenter20;
    private CancellationReasonsListAdapter reasonsAdapter;
    /**
     * Starts empty and is replaced by the first reason's text at confirm time if no row was
     * tapped.
     */
    private String selectedReasons = "";
    /**
     * Starts at 1, the id the list gives its first reason, so confirming without tapping any row
     * still sends a valid id.
     */
    private int selectedReasonsId=1;

    /**
     * Launches this page from any Context with no extras, since the reasons are built locally
     * rather than passed in.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CancellationAccountReasonsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public UserInfoPresenter2 createPresenter() {
        presenter20 = new UserInfoPresenter2(this);
        return presenter20;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation_account_reasons;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setTitle("注销账号");
        initBackButton();
        setupReasonsList();//注销原因adapter
    }

    @Override
    public void onUserInfo(UserInfoBean userInfo) {

    }

    @Override
    public void onUserInfoUpdateResult(BaseResultBean error) {

    }

    @Override
    public void startLoading() {

    }

    @Override
    public void onLogoutResult(BaseResultBean error) {

    }

    /**
     * 注销原因adapter
     */
    private void setupReasonsList() {
        // Ids are i + 1, so the three rows get ids 1, 2 and 3 in the order 不想用了, 这是多余的账户, 其他.
        List<CancellationReasonsBean> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CancellationReasonsBean bean = new CancellationReasonsBean();
            bean.setId(i + 1);
            if (i == 0) {
                bean.setReasons("不想用了");
            } else if (i == 1) {
                bean.setReasons("这是多余的账户");
            } else if (i == 2) {
                bean.setReasons("其他");
            }
            list.add(bean);
        }

        // Hands ItemDecorationSpace the 12dp dimension, already converted to pixels, under the key
        // top_decoration.
        HashMap<String, Integer> spaceMap = new HashMap<>();
        spaceMap.put("top_decoration", this.getResources().getDimensionPixelSize(R.dimen.decoration_12dp));
        rvList.addItemDecoration(new ItemDecorationSpace(spaceMap));
        // The same list object goes to the constructor and to setNewData below, and the click
        // listener indexes into it.
        reasonsAdapter = new CancellationReasonsListAdapter(R.layout.item_cancellation_reasons_list, list);
        rvList.setLayoutManager(new LinearLayoutManager(getSelf()));
        rvList.setAdapter(reasonsAdapter);
        reasonsAdapter.setNewData(list);
        // Only clicks on the child view R.id.rl_data change the selection. The position indexes
        // the local list, so tapping the third row sets id 3 and reason 其他.
        reasonsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rl_data) {
                selectedReasons = list.get(position).getReasons();
                selectedReasonsId = list.get(position).getId();
                reasonsAdapter.setSelectedPosition(position); // 设置选中的位置
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        // Codes 27 and 28 both finish the page, and any other code is ignored.
        switch (event.getCode()) {
            case 27:
                this.finish();
                break;
            case 28:
                this.finish();
                break;
        }
    }

    @OnClick({R.id.tv_reasons_confirm})
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        // Returns early whenever AppTools.isIntervalElapsed(800) is false, dropping that click.
        if (!AppTools.isIntervalElapsed(800)) return;
        switch (view.getId()) {
            case R.id.tv_reasons_confirm:
                // The fallback text only reaches the log line below, because only the id is passed
                // to the next page.
                if (TextUtils.isEmpty(selectedReasons)) {
                    selectedReasons = "不想用了";
                }
                // Only selectedReasonsId travels to CancellationAccountActivity. This page stays
                // open and closes later through the bus events handled above.
                CancellationAccountActivity.start(getSelf(), selectedReasonsId);
                LogUtils.logInfo("-selectReasons-->>>>",selectedReasons +" / selectReasonsId = "+ selectedReasonsId);

                break;

        }

    }

}
