/*
 * Shows the organizations returned by RankPresenter and lets the user switch to one or open the
 * join screen for it. initData sets the title and back button, builds the RecyclerView over the
 * shared rankList, then asks the presenter for organization ranks. The presenter answers through
 * showOrganizationRanks, which fills rankList or shows an empty view. Tapping an item's main row
 * posts an event with code 97 carrying that item and closes the screen. Tapping its join button
 * opens JoinSportsRankActivity, and an incoming event with code 96 also closes this screen.
 */
package com.ixrorio.tiyu.mvp.sportsrank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.OrganizationRankListBean;
import com.ixrorio.tiyu.bean.SportsRankingListBean;
import com.ixrorio.tiyu.bean.UserGroupListBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.rank.presenter.RankPresenter;
import com.ixrorio.tiyu.rank.view.RankView;
import com.ixrorio.tiyu.mvp.sportsrank.adapter.ChangeOrganizationRankListAdapter;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 切换机构
 */
public class ChangeOrganizationListActivity extends BaseDataActivity<RankView, RankPresenter> implements RankView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private ChangeOrganizationRankListAdapter adapter;
    /**
     * The adapter is built over this same list object, so appending to it and then calling
     * notifyDataSetChanged is how rows appear; click handlers index into it by adapter position.
     */
    List<OrganizationRankListBean> rankList = new ArrayList<>();
    /**
     * Stored by createPresenter so initData can start the load.
     */
    private RankPresenter presenter;

    /**
     * Must run before presenter.loadOrganizationRanks in initData, because showOrganizationRanks
     * calls methods on adapter, which is only assigned here.
     */
    private void initRecyclerView() {
        HashMap<String, Integer> offsets = new HashMap<String, Integer>();
        // ItemDecorationSpace reads the gap sizes from this map; only the "bottom_decoration" key
        // is set, to the dimen_10 resource in pixels.
        offsets.put("bottom_decoration", (int) this.getResources().getDimensionPixelSize(R.dimen.dimen_10));
        rvList.addItemDecoration(new ItemDecorationSpace(offsets));
        rvList.setNestedScrollingEnabled(false);
        adapter = new ChangeOrganizationRankListAdapter(R.layout.item_organization_rank, rankList);
        rvList.setLayoutManager(new LinearLayoutManager(this.getSelf()));
        rvList.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field; position comes from the clicked row
        // and is used directly as an index into rankList.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rl_main:
                    // 切换机构
                    EventBus.getDefault().post(new BaseEvent<>(97, rankList.get(position)));
                    finish();
                    break;
                case R.id.tv_join:
                    // 加入此排行机构
                    JoinSportsRankActivity.start(getSelf(), rankList.get(position).getSponsorId(), rankList.get(position).getSponsorName());
                    break;
                default:
                    break;
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeOrganizationListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showSportsRanking(SportsRankingListBean sportsRankingListBean) {

    }

    @Override
    public void showOrganizationRanks(List<OrganizationRankListBean> rankListBeanList) {
        // A null list and an empty list both get the public_empty layout as the empty view, and a
        // non-empty one is appended. In every case the adapter is refreshed and loading is
        // stopped.
        if (rankListBeanList != null) {
            if (rankListBeanList.size() > 0) {
                rankList.addAll(rankListBeanList);
            } else {
                adapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.public_empty, null));
            }
        } else {
            adapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.public_empty, null));
        }
        adapter.notifyDataSetChanged();
        stopLoading();

    }

    @Override
    public void showUserGroups(List<UserGroupListBean> list) {

    }

    @Override
    public void showStatusResult(BaseResultBean baseResultBean) {

    }

    @Override
    public void showActionResult(BaseResultBean baseResultBean) {

    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {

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
    public void startLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_organization_list;
    }

    @Override
    public RankPresenter createPresenter() {
        // Also kept in the field, because initData calls the presenter directly.
        presenter = new RankPresenter(this);
        return presenter;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        setTitle("运动排行");
        initBackButton();
        initRecyclerView();
        // The result arrives later through showOrganizationRanks.
        presenter.loadOrganizationRanks();
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent msgEvent) {
        switch (msgEvent.getCode()) {
            case 96:
                finish();
                break;
        }
    }
}
