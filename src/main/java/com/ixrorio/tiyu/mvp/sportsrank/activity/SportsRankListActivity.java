/*
 * Shows a paged step-ranking list for one sponsor and, optionally, one of its teams, above a card
 * with the current user's own rank, steps and join state. initData sets up pull-to-refresh and the
 * list, requests page 1, builds the group popup and asks the presenter for organization ranks; the
 * first organization returned goes through showSponsor, which sets the sponsor and loads that
 * sponsor's groups into the popup. The presenter's callbacks and the EventBus handler all read and
 * write the shared fields records, pageNo, sponsorId, teamId and joinStatus, and each later
 * requestRankList sends whatever those fields hold at that moment.
 */
package com.ixrorio.tiyu.mvp.sportsrank.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorio.tiyu.AppApplication;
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
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.UserManager;
import com.ixrorio.tiyu.mvp.deviceManage.activity.DeviceDataSyncActivity;
import com.ixrorio.tiyu.mvp.sportsrank.adapter.SportsRankListAdapter;
import com.ixrorio.tiyu.weight.CustomRoundImageView;
import com.ixrorio.tiyu.weight.ItemDecorationSpace;
import com.ixrorio.tiyu.weight.dialog.MessageDialog2;
import com.ixrorio.tiyu.weight.pop.ChangeGroupListPopWindow;
import com.ixrorio.tiyu.weight.pop.PopupHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportsRankListActivity extends BaseDataActivity<RankView, RankPresenter> implements RankView {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.rl_option)
    RelativeLayout rlOption;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_ranking_num)
    TextView tvRankingNum;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_join_rank_status)
    TextView tvJoinRankStatus;
    @BindView(R.id.ll_syn_data_status_tips)
    LinearLayout llSynDataStatusTips;
    @BindView(R.id.tv_open_syn_data_status)
    TextView tvOpenSynDataStatus;
    @BindView(R.id.iv_user_head)
    CustomRoundImageView ivUserHead;

    /**
     * Set in createPresenter; every request method calls through it, so none of them may run
     * before the presenter is created.
     */
    private RankPresenter rankPresenter;


    /**
     * One-based page index sent with each ranking request; showSportsRanking treats pageNo == 1 as
     * "replace the rows" rather than "append".
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * The adapter is built on this same list object, so clearing or appending here followed by
     * notifyDataSetChanged is how the screen's rows change.
     */
    List<SportsRankingListBean.SportRankingPage.Records> records = new ArrayList<>();
    private SportsRankListAdapter adapter;

    /**
     * 0 means no sponsor is chosen, and requestRankList then sends teamId 0 whatever teamId holds.
     */
    private int sponsorId = 0;
    private int teamId = 0;
    /**
     * Taken from each ranking response; "0" sends the user down the join path (join screen, "加入排行"
     * label), any other value down the exit path (confirm dialog, step count).
     */
    private String joinStatus = "0";
    private String sponsorName = "";

    private PopupHelper popupWindow;

    /**
     * 设置刷新控件
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupRefresh() {
        MaterialHeader header = new MaterialHeader(this);
        // The header spinner cycles through these four colours while a refresh runs.
        header.setColorSchemeColors(Color.RED, Color.BLUE, Color.YELLOW, Color.GREEN);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);

        // 下拉刷新事件
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Restart at page 1; the old rows are replaced when the first page arrives, so the
            // reloaded first page does not land behind stale rows.
            pageNo = 1;
            requestRankList();
        });

        // 上滑加载更多事件
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Waits 500 ms before moving to the next page and requesting it; the footer stays busy
            // until showSportsRanking calls finishLoadMore or finishLoadMoreWithNoMoreData.
            refreshLayout.getLayout().postDelayed(() -> {
                // 加载更多后逻辑
                pageNo++;
                requestRankList();
            }, 500);
        });
    }

    /**
     * 构建RecyclerView,设置适配器
     */
    private void setupRecyclerView() {
        // 设置间距
        HashMap<String, Integer> spacingMap = new HashMap<>();
        // ItemDecorationSpace reads the gap from this map under the "bottom_decoration" key,
        // giving each row an 8dp bottom gap.
        spacingMap.put("bottom_decoration", getResources().getDimensionPixelSize(R.dimen.spacing_8dp));
        ItemDecorationSpace itemDecorationSpace = new ItemDecorationSpace(spacingMap);

        rvList.addItemDecoration(itemDecorationSpace);
        // 禁用嵌套滚动支持
        rvList.setNestedScrollingEnabled(false);

        adapter = new SportsRankListAdapter(R.layout.item_sports_rank_list, records);
        rvList.setLayoutManager(new LinearLayoutManager(getSelf()));
        rvList.setAdapter(adapter);

        //子项内部点击事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> view.getId());
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SportsRankListActivity.class);
        context.startActivity(starter);
    }

    private void requestUserStatus() {
        // The user id comes from shared preferences under "userID", with 0 when it was never
        // stored.
        int uid = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("id", uid);
        rankPresenter.loadUserInfo(params);
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        if (bean != null) {
            String isSynData = bean.getSyncSportData();
            // A sync flag of "0" shows the banner whose link opens DeviceDataSyncActivity; any
            // other value, including null, hides it.
            if ("0".equals(isSynData)) {
                llSynDataStatusTips.setVisibility(View.VISIBLE);
            } else {
                llSynDataStatusTips.setVisibility(View.GONE);
            }
        }
    }

    private void requestRankList() {
        showLoading();
        int uid = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> params = new HashMap<>();
        // Example: sponsorId 0 with a leftover teamId 5 sends teamId 0, so a team filter only
        // applies under a chosen sponsor.
        params.put("teamId", sponsorId == 0 ? 0 : teamId);
        params.put("sponsorId", sponsorId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        rankPresenter.loadSportsRanking(params);
    }

    /**
     * Sends the sponsor and the stored user id; the presenter answers through showStatusResult,
     * which reloads the list from page 1.
     */
    private void exitRank(int sponsorId) {
        showLoading();
        int uid = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("sponsorId", sponsorId);
        params.put("userId", uid);
        rankPresenter.submitStatus(params);
    }

    /**
     * Called with the first organization at start-up and with the bean from events 96 and 97; a
     * nonzero sponsor resets the team to 0 so no team from the previous sponsor is sent, while
     * sponsor 0 hides the team label.
     */
    private void showSponsor(OrganizationRankListBean bean) {
        sponsorId = bean.getSponsorId();
        sponsorName = bean.getSponsorName();
        tvOrgName.setText(TextUtils.isEmpty(sponsorName) ? "" : sponsorName);
        if (sponsorId == 0) {
            tvGroupName.setVisibility(View.GONE);
        } else {
            tvGroupName.setText("请选择团体");
            teamId = 0;
            tvGroupName.setVisibility(View.VISIBLE);
        }
        // Runs even for sponsor 0; the answer arrives in showUserGroups, which relies on
        // groupPopup already existing.
        rankPresenter.loadUserGroups(sponsorId);
    }

    private void showOptionPopup() {
        // Example: an option bar 300 px wide gives rightRow 100 and xOff 400, so the menu is
        // dropped 400 px to the left of the bar's anchor point.
        int rightRow = rlOption.getWidth() / 3;
        int xOff = rlOption.getWidth() + rightRow;
        popupWindow = new PopupHelper.Builder().setContext(getSelf()).setLayoutId(R.layout.popup_menu_layout_right)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true).setClippingEnabled(false)
                .setAnimationStyle(R.style.pop_from_right_anim)
                .build();

        LinearLayout changeItem = (LinearLayout) popupWindow.findView(R.id.ll_change_organization);
        LinearLayout addItem = (LinearLayout) popupWindow.findView(R.id.ll_add_organization);
        ImageView layoutIv = (ImageView) popupWindow.findView(R.id.layout_iv);
        TextView layoutTv = (TextView) popupWindow.findView(R.id.layout_tv);

        // The label is chosen when the menu is built, so it reflects joinStatus from the latest
        // ranking response.
        if ("0".equals(joinStatus)) {
            layoutIv.setImageResource(R.mipmap.ic_add_group_option_icon);
            layoutTv.setText("加入排行");
        } else {
            layoutIv.setImageResource(R.mipmap.ic_exit_group_icon);
            layoutTv.setText("退出排行");
        }

        changeItem.setOnClickListener(v -> {
            ChangeOrganizationListActivity.start(this);
            popupWindow.dismissPopup();
        });

        // The same menu item joins through JoinSportsRankActivity when not joined, or asks for
        // confirmation and then exits the current sponsor's ranking.
        addItem.setOnClickListener(v -> {
            if ("0".equals(joinStatus)) {
                JoinSportsRankActivity.start(this, sponsorId, sponsorName);
            } else {
                showQuitDialog(sponsorId);
            }
            popupWindow.dismissPopup();
        });

        popupWindow.showAsDropDown(rlOption, -xOff, 0, Gravity.CENTER);
    }

    private ChangeGroupListPopWindow groupPopup;

    /**
     * Must run before loadOrganizationRanks in initData, because that result leads through
     * showSponsor to showUserGroups, which calls groupPopup.
     */
    private void setupGroupPopup() {
        ChangeGroupListPopWindow.ChangeGroupCallback changeGroupCallback = new ChangeGroupListPopWindow.ChangeGroupCallback() {
            @Override
            public void onGroupSelected(UserGroupListBean bean) {
                tvGroupName.setText(!TextUtils.isEmpty(bean.getName()) ? bean.getName() : "");
                tvGroupName.setVisibility(View.VISIBLE);
                // Both ids come from the chosen group, so selecting a group can also switch the
                // sponsor the next request uses.
                teamId = bean.getId();
                sponsorId = bean.getSponsorId();

                if (refreshLayout != null) {
                    // autoRefresh fires the refresh listener, which resets pageNo to 1 and
                    // requests; the else branch does the same by hand, plus clearing the rows.
                    refreshLayout.autoRefresh();
                } else {
                    records.clear();
                    pageNo = 1;
                    requestRankList();
                }
            }

            @Override
            public void onGroupCleared() {
                // Clearing keeps the sponsor and drops only the team filter, so the reload ranks
                // the whole sponsor.
                tvGroupName.setText("请选择团体");
                tvGroupName.setVisibility(View.VISIBLE);
                teamId = 0;

                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                } else {
                    records.clear();
                    pageNo = 1;
                    requestRankList();
                }
            }

            @Override
            public void onCancel() {

            }
        };

        groupPopup = new ChangeGroupListPopWindow(getSelf(), changeGroupCallback);
    }

    private void showQuitDialog(int organizationId) {
        MessageDialog2 messageDialog2 = new MessageDialog2(getSelf(), new MessageDialog2.OnMessageListener() {
            @Override
            public void confirm() {
                // On confirm the id given to this dialog, not the current sponsorId field, is the
                // one that is exited.
                exitRank(organizationId);
            }

            @Override
            public void cancel() {

            }
        });
        messageDialog2.setTitle("退出后，该运动排行中不显示您的排行，确定退出吗？");
        messageDialog2.setConfirmText("确认");
        messageDialog2.setMessage("取消");
        messageDialog2.show();
    }

    @Override
    public void showSportsRanking(SportsRankingListBean bean) {
        if (bean != null) {
            // A first page, from initial load, pull-to-refresh or a reset, replaces the rows;
            // later pages are appended below.
            if (pageNo == 1) {
                records.clear();
            }
            if (bean.getSportRankingVO() != null) {
                joinStatus = bean.getSportRankingVO().getJoinStatus();
                String userName = bean.getSportRankingVO().getUserName();
                tvUsername.setText(TextUtils.isEmpty(userName) ? "" : userName);
                String userIcon = bean.getSportRankingVO().getUserImg();
                String userSex = bean.getSportRankingVO().getUserSex();
                if (!TextUtils.isEmpty(userIcon)) {
                    ImageLoader.loadUrl(AppApplication.instance, ivUserHead, userIcon);
                } else {
                    // Without a picture URL, a sex value of "2" picks the female placeholder and
                    // anything else the default one.
                    int res = "2".equals(userSex) ? R.mipmap.ic_mine_female_icon : R.mipmap.ic_mine_personal_icon;
                    ImageLoader.loadResource(AppApplication.instance, ivUserHead, res);
                }

                String ranking = bean.getSportRankingVO().getDetail();
                if (!TextUtils.isEmpty(ranking)) {
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText(ranking);
                } else {
                    tvRemark.setVisibility(View.GONE);
                }

                String rank = bean.getSportRankingVO().getRanking();
                if (!TextUtils.isEmpty(rank)) {
                    tvRankingNum.setVisibility(View.VISIBLE);
                    tvRankingNum.setText(rank);
                } else {
                    tvRankingNum.setVisibility(View.GONE);
                }

                String stepCount = bean.getSportRankingVO().getStepCount();
                // When not joined the rank number is hidden even if one was just set above; when
                // joined the label shows "<steps>步" or "--步", and a logged-in user's profile is
                // fetched to decide the sync banner.
                if ("0".equals(joinStatus)) {
                    tvJoinRankStatus.setText("加入排行");
                    tvRankingNum.setVisibility(View.GONE);
                } else {
                    tvJoinRankStatus.setText(!TextUtils.isEmpty(stepCount) ? stepCount + "步" : "--步");
                    if (UserManager.isLoggedIn()) {
                        requestUserStatus();
                    }
                }

            }
            if (bean.getSportRankingPage() != null && bean.getSportRankingPage().getRecords() != null && bean.getSportRankingPage().getRecords().size() > 0) {
                // Total is compared with the row count before adding. Example: total 45, pageSize
                // 20: pages 1 to 3 append 20, 20 and 5 and each calls finishLoadMore; a later page
                // that still has records only reaches the no-more-data call, and one with no
                // records reaches the empty-view branch.
                if (bean.getSportRankingPage().getTotal() > records.size()) {
                    records.addAll(bean.getSportRankingPage().getRecords());
                    refreshLayout.finishLoadMore(); // 当仍然有更多需要加载，必须调此方法
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData(); // 当没有更多需要加载，必须调此方法
                }
            } else {
                // Reached whenever a page has no records, including a load-more page past the end,
                // and also when the response is null.
                adapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.layout_recycle_empty_view, null));
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            adapter.setEmptyView(LayoutInflater.from(getSelf()).inflate(R.layout.layout_recycle_empty_view, null));
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        adapter.notifyDataSetChanged();
        // stopLoading also ends the pull-to-refresh spinner, so it must run on every response
        // path.
        stopLoading();
    }

    @Override
    public void showOrganizationRanks(List<OrganizationRankListBean> list) {
        if (list != null && list.size() > 0) {
            // Only the first organization in the list becomes the active sponsor.
            OrganizationRankListBean selectOrg = list.get(0);
            showSponsor(selectOrg);
        }
    }

    @Override
    public void showStatusResult(BaseResultBean bean) {
        // The result bean is ignored; any answer to a join or exit submission reloads from page 1
        // so joinStatus and the rank card are refreshed.
        records.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        requestRankList();
    }

    @Override
    public void showUserGroups(List<UserGroupListBean> list) {
        // An empty or null group list empties the popup, so no previous sponsor's group remains.
        groupPopup.setGroups(list != null ? list : new ArrayList<UserGroupListBean>());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        // Refresh and list setup come first because requestRankList and its response use
        // refreshLayout and adapter.
        setupRefresh();
        setupRecyclerView();
        records.clear();
        pageNo = 1;
        requestRankList();
        setupGroupPopup();
        // Shows today's date in the dot date format.
        tvDate.setText(DateUtil.formatNow(DateUtil.dotDateFormat));
        rankPresenter.loadOrganizationRanks();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sports_rank_list;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.colorTranslucent)
                .statusBarDarkFont(true)
                .statusBarView(viewStatusBar)
                .init();
    }

    @Override
    public RankPresenter createPresenter() {
        rankPresenter = new RankPresenter(this);
        return rankPresenter;
    }

    @Override
    public void startLoading() {
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // Ends the pull-to-refresh animation that autoRefresh or a pull started.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showActionResult(BaseResultBean info) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent code) {
        // Codes 96 and 97 are handled the same way and carry an OrganizationRankListBean as data.
        switch (code.getCode()) {
            case 96:
            case 97:

                OrganizationRankListBean bean = (OrganizationRankListBean) code.getData();//获取更新后的排行
                showSponsor(bean);
                // As in the group popup, autoRefresh restarts at page 1 through the refresh
                // listener; otherwise the reset is done by hand.
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                } else {
                    records.clear();
                    pageNo = 1;
                    requestRankList();
                }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.iv_back, R.id.tv_finish, R.id.rl_option, R.id.tv_join_rank_status, R.id.tv_open_syn_data_status})
    public void onViewClicked(View view) {
        // Taps for which AppTools.isIntervalElapsed(800) is false are dropped before any action.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            // The iv_back view opens the team picker; leaving the screen is done by tv_finish.
            groupPopup.show();
        } else if (id == R.id.tv_finish) {
            finish();
        } else if (id == R.id.rl_option) {
            showOptionPopup();
        } else if (id == R.id.tv_join_rank_status) {
            // Tapping the status label only opens the join screen while not joined; once joined it
            // just shows the step count.
            if ("0".equals(joinStatus)) {
                JoinSportsRankActivity.start(getSelf(), sponsorId, sponsorName);
            }
        } else if (id == R.id.tv_open_syn_data_status) {
            DeviceDataSyncActivity.start(getSelf());
        }
    }
}
