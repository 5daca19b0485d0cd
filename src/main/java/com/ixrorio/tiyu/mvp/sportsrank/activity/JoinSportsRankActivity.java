/*
 * Lets the user agree to make their sports data public and join a ranking organization whose
 * sponsor id and name arrive as intent extras set by start. Clicks go through onViewClicked, where
 * btn_check toggles the agreed flag and btn_join starts a chain of calls. In that chain,
 * requestUserInfo asks the presenter for the stored user, then showUserInfo either calls
 * requestJoin or shows a dialog that leads to the data-sync screen. requestJoin submits sponsorId
 * and userId, and showActionResult handles the reply. On success it posts code 96 with a bean
 * built from the extras and finishes.
 */
package com.ixrorio.tiyu.mvp.sportsrank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.bean.OrganizationRankListBean;
import com.ixrorio.tiyu.bean.SportsRankingListBean;
import com.ixrorio.tiyu.bean.UserGroupListBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.listener.TwoStringCallback;
import com.ixrorio.tiyu.rank.view.RankView;
import com.ixrorio.tiyu.rank.presenter.RankPresenter;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.ClickableSpanHelper;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ToastUtil;
import com.ixrorio.tiyu.mvp.deviceManage.activity.AgreementActivity;
import com.ixrorio.tiyu.mvp.deviceManage.activity.DeviceDataSyncActivity;
import com.ixrorio.tiyu.mvp.healthService.activity.ServiceGoodsDetailsH5Activity;
import com.ixrorio.tiyu.weight.dialog.MessageDialog2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加入运动排行
 */
public class JoinSportsRankActivity extends BaseDataActivity<RankView, RankPresenter> implements RankView {
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_check_status)
    ImageView ivCheckStatus;
    @BindView(R.id.tv_tips_read_agree_agreement)
    TextView tvTipsReadAgreeAgreement;
    private RankPresenter presenter;
    /**
     * Extra keys shared by start and by the reads in requestJoin and showActionResult; a mismatch
     * would make both reads fall back to 0 or null.
     */
    public static String sponsorIdKey = "KEY_SPONSOR_ID";
    public static String sponsorNameKey = "KEY_SPONSOR_NAME";
    /**
     * Changed only by the btn_check click and gates the join request; it starts false, so the box
     * must be ticked first.
     */
    private boolean agreed = false;

    @OnClick({R.id.tv_check_goods, R.id.btn_back, R.id.btn_join, R.id.btn_check})
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        // Returns early when AppTools.isIntervalElapsed(800) reports false, on top of the
        // debouncing click listener installed by the view binding.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_join:
                if (agreed) {
                    // Joining is not submitted here: user info is fetched first, so showUserInfo
                    // can check whether sports data sync is on.
                    requestUserInfo();
                } else {
                    ToastUtil.showToast("请勾选阅读并同意公开运动数据");
                }
                break;
            case R.id.tv_check_goods:
                // 打开服务商品详情页
                int goodsId = 0;
                String systemOptionGoodsId = DeviceDataManagerBean.getInstance().getSystemOptionGoodsId();
                if (!TextUtils.isEmpty(systemOptionGoodsId)) {
                    goodsId = Integer.parseInt(systemOptionGoodsId);
                }
                ServiceGoodsDetailsH5Activity.launch(this.getSelf(),
                        "",
                        UrlConstants.goodsDetailsUrl + goodsId,
                        goodsId);
                break;
            case R.id.btn_check:
                // Each tap swaps the checkbox image and flips agreed, keeping the icon and the
                // flag in step.
                if (agreed) {
                    ivCheckStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_checkbox_normal));
                    this.agreed = false;
                } else {
                    ivCheckStatus.setImageDrawable(getResources().getDrawable(R.mipmap.icon_checkbox_checked));
                    this.agreed = true;
                }
                break;
            default:
                break;
        }
    }

    private void showAgreement() {
        // The callback gets two strings; only when the first contains 《 are both bracket
        // characters removed and the result passed as the name, with the second string, to
        // AgreementActivity.
        ClickableSpanHelper agreementDialog = new ClickableSpanHelper(this, new TwoStringCallback() {
            @Override
            public void onResult(String s, String s2) {
                if (s.contains("《")) {
                    String name = s.replaceAll("《", "").replaceAll("》", "");
                    AgreementActivity.start(getSelf(), name, s2);
                }
            }
        });
        agreementDialog.setContent(ResUtils.getContext().getString(R.string.register_agreement_3),
                "《示例应用隐私政策》",
                UrlConstants.privacySettingsUrl);
        agreementDialog.setLinkStyle(R.color.color_white_FFFFFF, false);
        // Attaches the built text and its click handling to the agreement tip view.
        agreementDialog.bindTo(tvTipsReadAgreeAgreement);
    }

    private void requestUserInfo() {
        // The user id is read from SpUtils under "userID" and cast to Integer, with 0 as the
        // default.
        int userId = (Integer) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("id", userId);
        presenter.loadUserInfo(map);
    }

    private void requestJoin() {
        // The loading state shown here is stopped at the start of showActionResult.
        showLoading();
        int userId = (Integer) SpUtils.get(AppApplication.instance, "userID", 0);
        // Defaults to 0 when the extra is absent, and 0 is then sent as sponsorId.
        int sponsorId = getIntent().getIntExtra(sponsorIdKey, 0);
        Map<String, Object> map = new HashMap<>();
        map.put("sponsorId", sponsorId);
        map.put("userId", userId);
        presenter.submitAction(map);
    }

    private void showSyncDialog() {
        // confirm opens DeviceDataSyncActivity and cancel does nothing, so the join is not retried
        // automatically after syncing.
        MessageDialog2.OnMessageListener listener = new MessageDialog2.OnMessageListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void confirm() {
                DeviceDataSyncActivity.start(getSelf());
            }

            @Override
            public void cancel() {

            }
        };
        MessageDialog2 dialog2 = new MessageDialog2(this, listener);
        dialog2.setTitle("加入运动排行，需同步您的运动数据，请开启数据同步。");
        dialog2.setConfirmText("去开启");
        // The second button's text is set through setMessage.
        dialog2.setMessage("取消");
        dialog2.showDialog();
    }

    /**
     * Called from ChangeOrganizationListActivity's join button; the id and name stored here are
     * read again when submitting and after success.
     */
    public static void start(Context context, int sponsorId, String sponsorName) {
        Intent intent = new Intent(context, JoinSportsRankActivity.class);
        intent.putExtra(sponsorIdKey, sponsorId);
        intent.putExtra(sponsorNameKey, sponsorName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_sports_rank;
    }

    @Override
    public RankPresenter createPresenter() {
        presenter = new RankPresenter(this);
        return presenter;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        // Only the agreement text is prepared here; no data is loaded until the user taps join.
        showAgreement();
    }

    @Override
    public void initView() {
        // The status bar colour is applied through the viewStatusBar placeholder view in the
        // layout.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_bg_F5F5F5)
                .statusBarDarkFont(true)
                .statusBarView(viewStatusBar)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent msgEvent) {
        // There are no cases, so every event is ignored here.
        switch (msgEvent.getCode()) {
        }
    }

    @Override
    public void showSportsRanking(SportsRankingListBean sportsRankingListBean) {

    }

    @Override
    public void showOrganizationRanks(List<OrganizationRankListBean> rankListBeanList) {

    }

    @Override
    public void showUserGroups(List<UserGroupListBean> list) {

    }

    @Override
    public void showStatusResult(BaseResultBean baseResultBean) {

    }

    @Override
    public void showActionResult(BaseResultBean baseResultBean) {
        // Loading stops first; a null result ends here with no message.
        stopLoading();
        if (baseResultBean != null) {
            if (baseResultBean.isSuccess()) {
                ToastUtil.showToast("加入成功");
                OrganizationRankListBean rankListBean = new OrganizationRankListBean();
                // The bean sent with the event is rebuilt from the intent extras, not from the
                // result.
                rankListBean.setSponsorId(getIntent().getIntExtra(sponsorIdKey, 0));
                rankListBean.setSponsorName(getIntent().getStringExtra(sponsorNameKey));
                // ChangeOrganizationListActivity finishes on code 96, so both screens close after
                // a successful join.
                EventBus.getDefault().post(new BaseEvent<>(96, rankListBean));
                finish();
            } else {
                // On failure a toast appears only when the server message is non-empty.
                if (!TextUtils.isEmpty(baseResultBean.getMsg())) {
                    ToastUtil.showToast(baseResultBean.getMsg());
                }
            }
        }
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        // Null user info does nothing. Any sync value other than "1", including null, leads to the
        // sync dialog instead of the join request.
        if (userInfoBean != null) {
            // syncSportData 为 "1" 时已同步运动数据
            if ("1".equals(userInfoBean.getSyncSportData())) {
                // 加入排行
                requestJoin();
            } else {
                // 开启数据同步
                showSyncDialog();
            }
        }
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
}
