/*
 * Runs the health-archive screen, which shows four cards: step and calorie totals from the local
 * device database, the latest sports analysis report, the special-detection archive and the latest
 * vision record. Data moves in two steps. The request methods send parameters taken from SpUtils
 * to the ArchivePresenter, and the presenter answers through the show callbacks of ArchivesView.
 * Those callbacks fill the views and store the ids and source that onViewClicked later puts into
 * web page URLs. Reloads happen in initData, onResume, pull-to-refresh and event codes 4 and 5.
 */
package com.ixrorio.tiyu.mvp.healthArchives.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseFragment;
import com.ixrorio.tiyu.bean.EnrollLastVisionBean;
import com.ixrorio.tiyu.bean.SportsArchivesReportBean;
import com.ixrorio.tiyu.bean.UserArchiveReportBean;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoManager;
import com.ixrorio.tiyu.archive.presenter.ArchivePresenter;
import com.ixrorio.tiyu.archive.view.ArchivesView;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.mvp.deviceManage.activity.DeviceManageActivity;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.UserManager;
import com.ixrorio.tiyu.weight.CustomRoundImageView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the MVP view and the fragment, so the presenter built in createPresenter reports
 * results back to this same instance.
 */
public class HealthArchivesFragment extends BaseFragment<ArchivesView, ArchivePresenter> implements ArchivesView {

    @BindView(R.id.tv_match_name)
    TextView tvMatchName;
    @BindView(R.id.ll_vision_card_view)
    LinearLayout llVisionCardView;
    @BindView(R.id.tv_left_vision)
    TextView tvLeftVision;
    @BindView(R.id.tv_right_vision)
    TextView tvRightVision;
    @BindView(R.id.tv_check_history_vision)
    TextView tvCheckHistoryVision;
    @BindView(R.id.iv_head_photo_vision)
    CustomRoundImageView ivHeadPhotoVision;
    @BindView(R.id.tv_username_vision)
    TextView tvUsernameVision;
    @BindView(R.id.tv_time_vision)
    TextView tvTimeVision;
    @BindView(R.id.tv_test_task_name)
    TextView tvTestTaskName;
    @BindView(R.id.btn_check_report_vision)
    Button btnCheckReportVision;
    @BindView(R.id.iv_risk)
    ImageView ivRisk;
    @BindView(R.id.tv_risk)
    TextView tvRisk;
    @BindView(R.id.ll_risk)
    LinearLayout llRisk;
    /**
     * Set in createPresenter and used by every request method, so none of those methods may run
     * before the base fragment has created the presenter.
     */
    private ArchivePresenter presenter7;
    /**
     * Holds the most recent fragment made by newInstance; it is static, so it outlives any single
     * screen.
     */
    public static HealthArchivesFragment instance;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.btn_check_report)
    Button btnCheckReport;
    @BindView(R.id.tv_history_report)
    TextView tvHistoryReport;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_empty_score)
    TextView tvEmptyScore;
    @BindView(R.id.ll_report_data)
    LinearLayout llReportData;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    @BindView(R.id.ll_empty_data2)
    LinearLayout llEmptyData2;
    @BindView(R.id.tv_refereeName)
    TextView tvRefereeName;
    @BindView(R.id.tv_submit_status)
    TextView tvSubmitStatus;
    @BindView(R.id.tv_special_detection_name)
    TextView tvSpecialDetectionName;
    @BindView(R.id.iv_health_icon)
    ImageView ivHealthIcon;
    @BindView(R.id.tv_health_detection)
    TextView tvHealthDetection;
    @BindView(R.id.ll_health_detection)
    LinearLayout llHealthDetection;
    @BindView(R.id.iv_monitor_icon)
    ImageView ivMonitorIcon;
    @BindView(R.id.tv_physical_monitor)
    TextView tvPhysicalMonitor;
    @BindView(R.id.ll_physical_monitor)
    LinearLayout llPhysicalMonitor;
    @BindView(R.id.iv_action_icon)
    ImageView ivActionIcon;
    @BindView(R.id.tv_action_detection)
    TextView tvActionDetection;
    @BindView(R.id.ll_action_detection)
    LinearLayout llActionDetection;
    @BindView(R.id.iv_body_icon)
    ImageView ivBodyIcon;
    @BindView(R.id.tv_body_detection)
    TextView tvBodyDetection;
    @BindView(R.id.ll_body_detection)
    LinearLayout llBodyDetection;
    @BindView(R.id.iv_sport_icon)
    ImageView ivSportIcon;
    @BindView(R.id.tv_sport_detection)
    TextView tvSportDetection;
    @BindView(R.id.ll_sport_detection)
    LinearLayout llSportDetection;
    @BindView(R.id.iv_nutrition_icon)
    ImageView ivNutritionIcon;
    @BindView(R.id.tv_nutrition)
    TextView tvNutrition;
    @BindView(R.id.ll_nutrition)
    LinearLayout llNutrition;
    @BindView(R.id.ll_special_detection_item2)
    LinearLayout llSpecialDetectionItem2;
    @BindView(R.id.ll_special_detection_item)
    LinearLayout llSpecialDetectionItem;
    @BindView(R.id.iv_head_photo2)
    CustomRoundImageView ivHeadPhoto2;
    @BindView(R.id.tv_to_confirm)
    TextView tvToConfirm;
    @BindView(R.id.iv_head_photo)
    CustomRoundImageView ivHeadPhoto;
    /**
     * These ids and source are kept from the last presenter callback and read only by
     * onViewClicked; they stay at 0 or empty until a report with data has arrived.
     */
    private int reportId = 0;
    private int visionId = 0;
    private int userArchiveId = 0;
    private String source = "";
    @BindView(R.id.rl_special_detection_info)
    RelativeLayout rlSpecialDetectionInfo;
    @BindView(R.id.circularProgressBar)
    CircularProgressBar circularProgressBar;
    @BindView(R.id.tv_target_step_num)
    TextView tvTargetStepNum;
    @BindView(R.id.tv_current_step_num)
    TextView tvCurrentStepNum;
    @BindView(R.id.tv_current_kal)
    TextView tvCurrentKal;
    /**
     * Created in initData before the first refreshStepData call; until then refreshStepData skips
     * the database read because of its null check.
     */
    private DeviceBaseInfoManager deviceDb;

    /**
     * Last step values shown; they start at "0", 0 and 0 and keep their old values whenever the
     * database has no matching record.
     */
    String calorieText = "0";
    int targetSteps = 0;
    int currentSteps = 0;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;


    /**
     * Reads step, target and calorie values from the local device record, puts them on the step
     * card and circular progress bar, then ends any running pull-to-refresh.
     */
    private void refreshStepData() {
        if (deviceDb != null) {
            // The record is looked up by the fixed id 1111L and used only when its user id equals
            // that same value; any other record leaves the fields as they were.
            if (deviceDb.getById(1111L) != null && deviceDb.getById(1111L).getUserId() != null) {
                if (1111L == deviceDb.getById(1111L).getUserId()) {
                    // The "0.#" pattern keeps at most one decimal, so a calorie value of 123.46 is
                    // shown as "123.5" and 80.0 as "80".
                    calorieText = new DecimalFormat("0.#").format(deviceDb.getById(1111L).getCalorie());
                    targetSteps = deviceDb.getById(1111L).getTargetSteps();
                    currentSteps = deviceDb.getById(1111L).getCurrentSteps();
                    tvCurrentKal.setText("" + calorieText);
                    tvTargetStepNum.setText(targetSteps + "步");
                    tvCurrentStepNum.setText("" + currentSteps);
                }
            }
        }
        // Writing the fields again here means the texts always show the cached values, including
        // when the database branch was skipped.
        tvCurrentKal.setText("" + calorieText);
        tvTargetStepNum.setText(targetSteps + "步");
        tvCurrentStepNum.setText("" + currentSteps);
        // A target of zero or less would give the bar a maximum of zero, so it falls back to 100
        // with progress 0 and shows as empty.
        if (targetSteps > 0) {
            circularProgressBar.setProgressMax(targetSteps);
            circularProgressBar.setProgress(currentSteps);
        } else {
            circularProgressBar.setProgressMax(100);
            circularProgressBar.setProgress(0);
        }
        // The listener is replaced on every refresh and turns the bar's progress into the
        // percentage label; it must return Unit.INSTANCE because the library's callback is a
        // Kotlin function.
        circularProgressBar.setOnProgressChangeListener((progress) -> {
            if (currentSteps > 0 && targetSteps > 0) {
                if (currentSteps >= targetSteps) {
                    tv_progress.setText("100%");
                } else {
                    DecimalFormat df = new DecimalFormat("0");
                    // Progress is divided by the target and the percentage is truncated by the int
                    // cast; for example, 3000 of 8000 steps gives 0.375, then 37, then "37%".
                    // Reaching or passing the target shows "100%" without this division.
                    double proFD = progress / targetSteps;
                    String result = df.format((int) (proFD * 100));
                    tv_progress.setText(result + "%");
                }
            } else {
                tv_progress.setText("0%");
            }
            return Unit.INSTANCE;
        });
        // Ends the refresh gesture at once; the network reports finish later through stopLoading.
        refreshLayout.finishRefresh();
    }

    /**
     * Creates the fragment with an empty argument bundle and stores it in the static instance
     * field.
     */
    public static HealthArchivesFragment newInstance() {

        Bundle args = new Bundle();
        instance = new HealthArchivesFragment();

        instance.setArguments(args);
        return instance;
    }

    @Override
    public void startLoading() {

    }

    /**
     * Called when a presenter request ends, and finishes the refresh animation as well, so
     * pull-to-refresh stops once the network calls return.
     */
    @Override
    public void stopLoading() {
        super.stopLoading();
        refreshLayout.finishRefresh();
    }

    /**
     * A null bean hides the whole vision card; otherwise it stores visionId for the report link
     * and fills each field on the card.
     */
    @Override
    public void showEnrollLastVision(EnrollLastVisionBean enrollLastVisionBean) {
        if (enrollLastVisionBean != null) {
            llVisionCardView.setVisibility(View.VISIBLE);
            visionId = enrollLastVisionBean.getId();
            String leftResult = enrollLastVisionBean.getLeftResult();
            String rightResult = enrollLastVisionBean.getRightResult();
            enrollLastVisionBean.getMphone();
            String name = enrollLastVisionBean.getName();
            String sex1 = enrollLastVisionBean.getSex();
            String testTime = enrollLastVisionBean.getTestTime();
            String matchName = enrollLastVisionBean.getMatchName();

            // A missing eye result shows "暂未检测" in gray at 12 and normal weight, while a present
            // result is black at 14 and bold; the right eye follows the same rule.
            if (!TextUtils.isEmpty(leftResult)) {
                tvLeftVision.setText(leftResult);
                tvLeftVision.setTextColor(ResUtils.getColor(R.color.black));
                tvLeftVision.setTextSize(14);
                tvLeftVision.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tvLeftVision.setText("暂未检测");
                tvLeftVision.setTextColor(ResUtils.getColor(R.color.st_light_gray));
                tvLeftVision.setTextSize(12);
                tvLeftVision.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            if (!TextUtils.isEmpty(rightResult)) {
                tvRightVision.setText(rightResult);
                tvRightVision.setTextColor(ResUtils.getColor(R.color.black));
                tvRightVision.setTextSize(14);
                tvRightVision.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tvRightVision.setText("暂未检测");
                tvRightVision.setTextColor(ResUtils.getColor(R.color.st_light_gray));
                tvRightVision.setTextSize(12);
                tvRightVision.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            tvCheckHistoryVision.setText("历史报告");
            tvTimeVision.setText(TextUtils.isEmpty(testTime) ? "" : testTime);
            tvUsernameVision.setText(TextUtils.isEmpty(name) ? "" : name);
            tvTestTaskName.setText(TextUtils.isEmpty(matchName) ? "" : matchName);
            // Sex is compared as the string "2" to pick the girl avatar; any other value, null
            // included, gives the boy avatar.
            ImageLoader.loadResource(AppApplication.appContext, ivHeadPhotoVision, "2".equals(sex1) ? R.mipmap.pic_girl_logo : R.mipmap.pic_boy_logo);
        } else {
            llVisionCardView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLoading() {
        super.showLoading();

    }

    /**
     * Keeps the presenter it returns, so the request methods can call it directly.
     */
    @Override
    public ArchivePresenter createPresenter() {
        presenter7 = new ArchivePresenter(this);
        return presenter7;
    }

    /**
     * 专项检测档案信息
     */
    @Override
    public void showUserArchiveReport(UserArchiveReportBean userArchiveReportBean) {
        // A logged-out user sees the same empty state as a null bean or a zero archive id: the
        // empty layout is shown, the confirm text becomes invisible and the detail rows are
        // hidden.
        if (!UserManager.isLogin()) {
            llEmptyData2.setVisibility(View.VISIBLE);
            tvToConfirm.setVisibility(View.INVISIBLE);
            rlSpecialDetectionInfo.setVisibility(View.GONE);
            llSpecialDetectionItem.setVisibility(View.GONE);
            llSpecialDetectionItem2.setVisibility(View.GONE);
            return;
        }

        if (userArchiveReportBean != null) {
            String refereeName = userArchiveReportBean.getRefereeName();
            String health = userArchiveReportBean.getHealth();
            String exercise = userArchiveReportBean.getExercise();
            String body = userArchiveReportBean.getBody();
            String action = userArchiveReportBean.getAction();
            String sport = userArchiveReportBean.getSport();
            String sportHurt = userArchiveReportBean.getSportHurt();
            String meals = userArchiveReportBean.getMeals();
            String name = userArchiveReportBean.getName();
            String status = userArchiveReportBean.getStatus();
            // An archive id of 0 means no archive exists; the id is still stored, so a later click
            // builds its link with id 0.
            userArchiveId = userArchiveReportBean.getUserArchiveId();
            if (userArchiveId == 0) {
                llEmptyData2.setVisibility(View.VISIBLE);
                tvToConfirm.setVisibility(View.INVISIBLE);
                rlSpecialDetectionInfo.setVisibility(View.GONE);
                llSpecialDetectionItem.setVisibility(View.GONE);
                llSpecialDetectionItem2.setVisibility(View.GONE);
                return;
            } else {
                llEmptyData2.setVisibility(View.GONE);
                tvToConfirm.setVisibility(View.VISIBLE);
                rlSpecialDetectionInfo.setVisibility(View.VISIBLE);
                llSpecialDetectionItem.setVisibility(View.VISIBLE);
                llSpecialDetectionItem2.setVisibility(View.VISIBLE);
            }

            // The adviser label is left blank instead of showing the prefix alone when there is no
            // referee name.
            tvRefereeName.setText(!TextUtils.isEmpty(refereeName) ? "健康顾问：" + refereeName : "");
            tvSpecialDetectionName.setText(TextUtils.isEmpty(name) ? "" : name);
            // Status "1" shows the submit-status label and sets the confirm text to "立即确认".
            // onViewClicked reads that text later to choose which page to open, so changing the
            // text here changes where the links go.
            tvSubmitStatus.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
            tvToConfirm.setText("1".equals(status) ? "立即确认" : "");

            // Each detection flag equal to "1" draws its item with the highlight color, the icon
            // ending in _o and the highlight background; any other value, null included, draws it
            // in gray. The six items below follow the same pattern.
            if ("1".equals(health)) {
                tvHealthDetection.setTextColor(ResUtils.getColor(R.color.original_color));
                ivHealthIcon.setImageResource(R.mipmap.icon_health_detection_o);
                llHealthDetection.setBackground(ResUtils.getDrawable(R.drawable.shape_original_bg));
            } else {
                tvHealthDetection.setTextColor(ResUtils.getColor(R.color.st_light_gray));
                ivHealthIcon.setImageResource(R.mipmap.icon_health_detection);
                llHealthDetection.setBackground(ResUtils.getDrawable(R.drawable.shape_gray_bg));
            }

            if ("1".equals(exercise)) {
                tvPhysicalMonitor.setTextColor(ResUtils.getColor(R.color.original_color));
                ivMonitorIcon.setImageResource(R.mipmap.icon_physical_monitor_o);
                llPhysicalMonitor.setBackground(ResUtils.getDrawable(R.drawable.shape_original_bg));
            } else {
                tvPhysicalMonitor.setTextColor(ResUtils.getColor(R.color.st_light_gray));
                ivMonitorIcon.setImageResource(R.mipmap.icon_physical_monitor);
                llPhysicalMonitor.setBackground(ResUtils.getDrawable(R.drawable.shape_gray_bg));
            }

            if ("1".equals(action)) {
                tvActionDetection.setTextColor(ResUtils.getColor(R.color.original_color));
                ivActionIcon.setImageResource(R.mipmap.icon_action_detection_o);
                llActionDetection.setBackground(ResUtils.getDrawable(R.drawable.shape_original_bg));
            } else {
                tvActionDetection.setTextColor(ResUtils.getColor(R.color.st_light_gray));
                ivActionIcon.setImageResource(R.mipmap.icon_action_detection);
                llActionDetection.setBackground(ResUtils.getDrawable(R.drawable.shape_gray_bg));
            }

            if ("1".equals(body)) {
                tvBodyDetection.setTextColor(ResUtils.getColor(R.color.original_color));
                ivBodyIcon.setImageResource(R.mipmap.icon_body_detection_o);
                llBodyDetection.setBackground(ResUtils.getDrawable(R.drawable.shape_original_bg));
            } else {
                tvBodyDetection.setTextColor(ResUtils.getColor(R.color.st_light_gray));
                ivBodyIcon.setImageResource(R.mipmap.icon_body_detection);
                llBodyDetection.setBackground(ResUtils.getDrawable(R.drawable.shape_gray_bg));
            }

            if ("1".equals(sport)) {
                tvSportDetection.setTextColor(ResUtils.getColor(R.color.original_color));
                ivSportIcon.setImageResource(R.mipmap.icon_sport_detection_o);
                llSportDetection.setBackground(ResUtils.getDrawable(R.drawable.shape_original_bg));
            } else {
                tvSportDetection.setTextColor(ResUtils.getColor(R.color.st_light_gray));
                ivSportIcon.setImageResource(R.mipmap.icon_sport_detection);
                llSportDetection.setBackground(ResUtils.getDrawable(R.drawable.shape_gray_bg));
            }
            if ("1".equals(sportHurt)) {
                tvRisk.setTextColor(ResUtils.getColor(R.color.original_color));
                ivRisk.setImageResource(R.mipmap.icon_sports_risk_o);
                llRisk.setBackground(ResUtils.getDrawable(R.drawable.shape_original_bg));
            } else {
                tvRisk.setTextColor(ResUtils.getColor(R.color.st_light_gray));
                ivRisk.setImageResource(R.mipmap.icon_sports_risk);
                llRisk.setBackground(ResUtils.getDrawable(R.drawable.shape_gray_bg));
            }
            if ("1".equals(meals)) {
                tvNutrition.setTextColor(ResUtils.getColor(R.color.original_color));
                ivNutritionIcon.setImageResource(R.mipmap.icon_nutrition_o);
                llNutrition.setBackground(ResUtils.getDrawable(R.drawable.shape_original_bg));
            } else {
                tvNutrition.setTextColor(ResUtils.getColor(R.color.st_light_gray));
                ivNutritionIcon.setImageResource(R.mipmap.icon_nutrition);
                llNutrition.setBackground(ResUtils.getDrawable(R.drawable.shape_gray_bg));
            }
            // Unlike the vision and sports beans, this bean gives sex as an int, so it is compared
            // with the number 2.
            int sex = userArchiveReportBean.getSex();
            ImageLoader.loadResource(AppApplication.appContext, ivHeadPhoto2, 2 == sex ? R.mipmap.pic_girl_logo : R.mipmap.pic_boy_logo);
        } else {
            llEmptyData2.setVisibility(View.VISIBLE);
            tvToConfirm.setVisibility(View.INVISIBLE);
            rlSpecialDetectionInfo.setVisibility(View.GONE);
            llSpecialDetectionItem.setVisibility(View.GONE);
            llSpecialDetectionItem2.setVisibility(View.GONE);
        }
    }

    /**
     * 最新一条运动分析报告
     */
    @Override
    public void showSportsArchivesReport(SportsArchivesReportBean sportsArchivesReportBean) {
        // Login is checked here as well, because requestSportsReport sends its request without
        // checking login.
        if (!UserManager.isLogin()) {
            llEmptyData.setVisibility(View.VISIBLE);
            llReportData.setVisibility(View.GONE);
            tvHistoryReport.setVisibility(View.INVISIBLE);
            return;
        }
        if (sportsArchivesReportBean != null) {
            llEmptyData.setVisibility(View.GONE);
            llReportData.setVisibility(View.VISIBLE);
            tvHistoryReport.setVisibility(View.VISIBLE);
            // Report id and source are stored for the btnCheckReport click, which sends them in
            // its JSON parameters.
            reportId = sportsArchivesReportBean.getId();
            source = sportsArchivesReportBean.getSource();
            tvMatchName.setVisibility(!TextUtils.isEmpty(sportsArchivesReportBean.getMatchName()) ? View.VISIBLE : View.GONE);
            tvMatchName.setText(!TextUtils.isEmpty(sportsArchivesReportBean.getMatchName()) ? sportsArchivesReportBean.getMatchName() : "");
            tvUsername.setText(!TextUtils.isEmpty(sportsArchivesReportBean.getName()) ? sportsArchivesReportBean.getName() : "");
            tvTime.setText(!TextUtils.isEmpty(sportsArchivesReportBean.getTestTime()) ? sportsArchivesReportBean.getTestTime() : "");
            // An empty score hides the divider and the report button and shows the empty-score
            // text instead; a score of "85" is shown as "85分".
            tvScore.setText(!TextUtils.isEmpty(sportsArchivesReportBean.getScore()) ? sportsArchivesReportBean.getScore() + "分" : "");
            viewLine.setVisibility(!TextUtils.isEmpty(sportsArchivesReportBean.getScore()) ? View.VISIBLE : View.GONE);
            tvEmptyScore.setVisibility(!TextUtils.isEmpty(sportsArchivesReportBean.getScore()) ? View.GONE : View.VISIBLE);
            btnCheckReport.setVisibility(!TextUtils.isEmpty(sportsArchivesReportBean.getScore()) ? View.VISIBLE : View.GONE);
            ImageLoader.loadResource(AppApplication.appContext, ivHeadPhoto, "2".equals(sportsArchivesReportBean.getSex()) ? R.mipmap.pic_girl_logo : R.mipmap.pic_boy_logo);
        } else {
            llEmptyData.setVisibility(View.VISIBLE);
            llReportData.setVisibility(View.GONE);
            tvHistoryReport.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 请求最新一条视力档案记录
     */

    public void requestLastVision() {
        // A logged-out user gets no request at all and the vision card is simply hidden.
        if (!UserManager.isLogin()) {
            llVisionCardView.setVisibility(View.GONE);
            return;
        }
        // The user id stored under "userID" defaults to 0 when absent and is cast to int, so it
        // must have been stored as an Integer.
        int userID = (int) SpUtils.get(AppApplication.appContext, "userID", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userID);
        presenter7.getLastVision(map);
    }


    /**
     * 获取专项检测档案报告
     */
    public void requestArchiveReport() {
        // Unlike the vision request, this returns without changing any view; the card keeps
        // whatever state it had before.
        if (!UserManager.isLogin()) {
            return;
        }
        presenter7.getUserArchiveReport(new HashMap<>());
    }

    /**
     * 获取最新一条运动报告
     */
    public void requestSportsReport() {
        // Shows loading before the request so that stopLoading, which runs when the request ends,
        // also finishes the pull-to-refresh.
        showLoading();
        int userID = (int) SpUtils.get(AppApplication.appContext, "userID", 0);
        String userPhone = (String) SpUtils.get(AppApplication.appContext, "userPhone", "");
        Map<String, Object> map = new HashMap<>();
        map.put("createBy", userID);
        map.put("mphone", userPhone);
        presenter7.getSportsArchivesReport(map);
    }

    @Override
    protected void initData() {
        // Pull-down refresh is enabled with over-scroll bounce, but load-more is turned off,
        // because each card shows a single latest item.
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableLoadMore(false);
        // A pull refreshes all four cards; refreshStepData stops the animation right away, and
        // stopLoading stops it again when a network call ends.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            requestSportsReport();
            refreshStepData();
            requestArchiveReport();
            requestLastVision();

        });
        // The database manager must exist before refreshStepData runs, or the step card falls back
        // to the cached values.
        deviceDb = new DeviceBaseInfoManager(getActivity());
        refreshStepData();
        requestSportsReport();
        requestArchiveReport();
        requestLastVision();
    }

    @Override
    protected void initView() {
        // Sets a white status bar with dark icons and fits the layout inside the system windows.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden fragments can leave the status bar styled by another page, so the same style is
        // applied again each time this one is shown.
        if (!hidden) {
            ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_archives;
    }

    @OnClick({R.id.btn_check_report, R.id.btn_check_report_vision, R.id.tv_check_history_vision, R.id.tv_history_report, R.id.tv_to_confirm, R.id.ll_special_detection_item, R.id.ll_special_detection_item2, R.id.iv_head_photo2})
    public void onViewClicked(View view) {
        // A click is dropped when AppTools.isIntervalElapsed(800) returns false, so no page opens
        // for it.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        String newToken;
        int userID = (int) SpUtils.get(AppApplication.appContext, "userID", 0);
        String userPhone = (String) SpUtils.get(AppApplication.appContext, "userPhone", "");
        String token = (String) SpUtils.get(AppApplication.appContext, "token", "");
        // Each branch except the avatar one opens a WebViewActivity. The user id, token and phone
        // read above go into either a JSON string or a query string, depending on the branch.
        switch (view.getId()) {
            case R.id.btnCheckReport:
                Map<String, Object> map = new HashMap<>();
                map.put("userId", userID);
                map.put("phone", userPhone);
                map.put("userToken", token);
                map.put("bangsHeight", "0");
                map.put("typeH5AndApp", "app");
                map.put("type", "2");
                map.put("createBy", userID);
                map.put("source", source);
                map.put("id", reportId);
                // These parameters are serialized with Gson and handed to startWebViewWithParam,
                // not put in the URL; source and id come from the last sports report, and are
                // empty and 0 when none has loaded.
                String s = new Gson().toJson(map);

                WebViewActivity.startWebViewWithParam(getActivity(), "", UrlConstants.motionAnalysisReportUrl, s, true, false);
                break;
            case R.id.tvHistoryReport:
                // The query is joined straight onto sportsRecordUrl, so that constant must end
                // where a parameter can begin; bangsHeight is written as "0.0" because 0 * 0.4 is
                // a double.
                newToken = UrlConstants.sportsRecordUrl + "createBy=" + userID + "&userToken=" + token + "&mphone=" + userPhone + "&bangsHeight=" + 0 * 0.4 + "&typeH5AndApp=app";
                WebViewActivity.startWebViewNoParam(getActivity(), "", newToken, true, false);
                break;
            case R.id.btnCheckReportVision:
                // Uses visionId from the last vision callback, so the id is 0 if no vision record
                // has loaded.
                newToken = "type=2&source=1&id=" + visionId + "&createBy=" + userID + "&userToken=" + token + "&mphone=" + userPhone + "&bangsHeight=" + 0 * 0.4 + "&typeH5AndApp=app";
                WebViewActivity.startWebViewNoParam(getActivity(), "", UrlConstants.sightReportUrl + newToken, true, false);
                break;
            case R.id.tvCheckHistoryVision:
                newToken = "type=2&" + "createBy=" + userID + "&userToken=" + token + "&mphone=" + userPhone + "&bangsHeight=" + 0 * 0.4 + "&typeH5AndApp=app";
                WebViewActivity.startWebViewNoParam(getActivity(), "", UrlConstants.sightRecordsUrl + newToken, true, false);
                break;
            case R.id.iv_head_photo2:
                Intent intent = new Intent(getActivity(), DeviceManageActivity.class);
                startActivity(intent);
                break;
            // Three targets share one branch. When the confirm text reads "立即确认" it opens the
            // archive edit page with fileId; otherwise it opens the archive view page with id and
            // passes isShow as false.
            case R.id.llSpecialDetectionItem:
            case R.id.llSpecialDetectionItem2:
            case R.id.tvToConfirm:
                String url = "";
                boolean isShow = true;
                String params = "&userId=" + userID + "&userToken=" + token + "&bangsHeight=" + 0 * 0.4 + "&typeH5AndApp=app";
                // This relies on showUserArchiveReport having set the confirm text to "立即确认" only
                // when status is "1".
                if (("立即确认").equals((tvToConfirm.getText().toString()))) {
                    url = UrlConstants.userEditEstablishFileUrl + "fileId=" + userArchiveId + params;
                } else {
                    url = UrlConstants.specialFileUrl + "id=" + userArchiveId + params;
                    isShow = false;
                }
                WebViewActivity.startWebViewNoParam(getActivity(), "专项检测档案", url, false, isShow);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because the reload methods touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        switch (event.getCode()) {
            // Codes 4 and 5 reload the three server-backed cards; step data is not refreshed on
            // these events.
            case 4:
            case 5:
                requestSportsReport();
                requestArchiveReport();
                requestLastVision();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Every resume reloads all four cards, so data changed on another screen is shown when the
        // user returns.
        super.onResume();
        refreshStepData();
        requestSportsReport();
        requestArchiveReport();
        requestLastVision();

    }
}
