/*
 * Plays the videos of one course one chapter after another and reports viewing progress to the
 * server. The presenter's chapter data is turned into a Node tree for the menu fragment and, at
 * the same time, into videoBeans, the ordered list that playVideoAt reads by videoPlayingIndex.
 * Player callbacks drive the flow. onPlayPrepare hides overlays and sends a start report, and
 * onVodPlayEvent stores position and percent and starts a per-second timer on mHandler. The end
 * event shows replay or next overlays and a countdown that advances the index. Progress reports go
 * out through reportPlayRecord on pause, chapter change, playback end and after every sixty
 * seconds of watching.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.multilevel.treelist.Node;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerVideoId;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.liteav.demo.vodcommon.R;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.CourseChapterDetailsListBean;
import com.ixrorio.tiyu.bean.CourseChapterIntroduceBean;
import com.ixrorio.tiyu.bean.MyCourseListBean.Records.CourseVOAndVideoVos;
import com.ixrorio.tiyu.bean.CourseVideoBean;
import com.ixrorio.tiyu.mvp.mine.presenter.CourseChapterPresenter;
import com.ixrorio.tiyu.mvp.mine.view.CourseChapterDetailsView;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.StringHelper;
import com.ixrorio.tiyu.mvp.home.adapter.FragmentPageItemAdapter;
import com.ixrorio.tiyu.mvp.mine.fragment.CourseChapterIntroduceFragment;
import com.ixrorio.tiyu.mvp.mine.fragment.CourseChapterMenuFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the player's callback and listener, and the menu fragment's
 * selection listener, so all of these act on the shared playback fields below.
 */
public class CourseChapterVideoActivity extends BaseDataActivity<CourseChapterDetailsView, CourseChapterPresenter>
        implements CourseChapterDetailsView, SuperPlayerView.OnSuperPlayerViewCallback, ISuperPlayerListener,
        CourseChapterMenuFragment.ChapterSelectListener {

    /**
     * Intent extra keys written by startActivity and read back in initData, loadCourseDetail and
     * reportPlayRecord; writer and readers must use the same key values.
     */
    public static String courseIdKey = "KEY_COURSE_ID";
    public static String channelIdKey = "KEY_CHANNEL_ID";
    public static String objectIdKey = "KEY_OBJECT_ID";
    public static String courseTypeKey = "KEY_COURSE_TYPE";
    protected final String TAG = CourseChapterVideoActivity.class.getSimpleName();
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_pager_content)
    ViewPager mViewpager;
    @BindView(R.id.superPlayerView)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.rl_coverView)
    RelativeLayout mRlCoverView;
    @BindView(R.id.iv_courseCover)
    ImageView mIvCourseCover;
    @BindView(R.id.iv_coverPreparePlay)
    ImageView mIvCoverPreparePlay;
    @BindView(R.id.ll_replay)
    LinearLayout mLL_replay;
    @BindView(R.id.tv_autoPlayNextTimer)
    TextView mTvAutoPlayNextTimer;
    @BindView(R.id.ll_playNext)
    LinearLayout mLL_playNext;
    @BindView(R.id.rl_replayNextView)
    RelativeLayout mRlReplayNextView;
    @BindView(R.id.tv_videoStatusSoldOut)
    TextView mTvVideoStatusSoldOut;
    @BindView(R.id.ll_videoSoldOutView)
    LinearLayout mLL_videoSoldOutView;
    @BindView(R.id.iv_courseCoverBack)
    ImageView mIvCourseCoverBack;
    @BindView(R.id.rl_videoOperationView)
    RelativeLayout mRlVideoOperationView;

    /**
     * Order matters: index 0 maps to the introduction fragment and index 1 to the chapter menu,
     * and onChapterList and the cover play click select tabs by these indices.
     */
    String[] tabTitles = new String[]{"介绍", "目录"};
    private List<Fragment> fragments = new ArrayList<>();

    private CourseChapterPresenter presenter;
    /**
     * Built once in initData from the stored user id and the course id extra, then sent unchanged
     * as uuid in every reportPlayRecord call.
     */
    private String sessionUuid = "";    //上报接口uuid
    private int lastPlayedVideoId = 0;  //上次观看的视频id
    private boolean isCurrentVideoSoldOut = false;  //当前视频是否下架
    /**
     * Set by the tick that finds 60 counted seconds, just before its report, and cleared by every
     * other tick; onChapterFail checks it to decide whether to restart counting.
     */
    private boolean hasPendingReport = false;   //计时满一分钟已上报，需重新启动计时
    private boolean isReplayRequested = false;  //标识当前视频是否是重置播放进度的
    private final static int SHOW_AUTO_PLAY_NEXT_COUNTDOWN = 1;//下一条视频播放倒计时
    /**
     * Starts at 5, goes down by one per handler tick, and is reset to 5 by the tick that plays the
     * next video.
     */
    private int autoPlayCountdown = 5;//下一条视频播放倒计时时长/s
    /**
     * Seconds counted by PLAYING_PROGRESS_TIMER ticks since the last reset; it never passes 60 and
     * is sent as watchDuration.
     */
    private int watchDurationSeconds = 0;
    private boolean isProgressTimerRunning = false;
    private final static int PLAYING_PROGRESS_TIMER = 2;//播放时定时任务，每秒运行一次，记录当前播放进度
    List<Node> chapterNodes = new ArrayList<>();    //章节目录列表数据
    private List<CourseVideoBean> videoBeans = new ArrayList<>();   //所有视频数据源
    int courseId = 0;//课程id
    int currentVideoId = 0; //记录当前播放视频ID
    long videoDuration = 0; //记录当前播放视频的总时长
    long watchPosition = 0; //记录当前播放视频的播放位置
    private boolean isClosedFromSmallWindow = false;
    private boolean isVideoPlaying = false;
    /**
     * Together with isProgressTimerRunning, stops onVodPlayEvent from queuing a second timer
     * message; it is cleared on prepare, pause and end so the next playback can start a new timer.
     */
    private boolean isProgressTimerStarted = false;   //标识播放进度计时器是否启动过
    private float currentPlayingPercent = 0;  //记录当前播放进度百分比，用于同步目录数据
    /**
     * Index into videoBeans, not into chapterNodes; onChapterList, onChapterSelected, the
     * countdown and the play-next click change it.
     */
    private int videoPlayingIndex = 0;    //当前播放的视频 index / 播放第一集

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_AUTO_PLAY_NEXT_COUNTDOWN://自动播放下一条视频
                    // Trace from 5: the ticks at 0 to 4 s show 5s, 4s, 3s, 2s and 1s and count
                    // down, and the tick at 5 s finds 0, resets to 5 and plays the next index. The
                    // callers start the countdown only when a later video exists.
                    if (autoPlayCountdown == 0) {
                        autoPlayCountdown = 5;
                        videoPlayingIndex += 1;
                        playVideoAt(videoPlayingIndex);
                    } else {
                        if (mTvAutoPlayNextTimer != null) {
                            mTvAutoPlayNextTimer.setText(autoPlayCountdown + "s后自动播放");
                        }
                        autoPlayCountdown -= 1;
                        mHandler.sendEmptyMessageDelayed(SHOW_AUTO_PLAY_NEXT_COUNTDOWN, 1000);
                    }
                    break;
                case PLAYING_PROGRESS_TIMER:    //播放时定时任务，满1分钟上报一次
                    // The first tick raises the counter from 0 to 1, so the tick 60 s after the
                    // timer starts is the one that finds 60. It sends a report and does not
                    // reschedule, so counting stays stopped until onChapterFail restarts it.
                    if (watchDurationSeconds == 60) {//最大时长为一分钟，上报接口
                        hasPendingReport = true;
                        reportPlayRecord(2);
                    } else {
                        isProgressTimerRunning = true;
                        hasPendingReport = false;
                        watchDurationSeconds += 1;
                        LogUtils.logInfo(TAG, "isLaunchPlayingTimer = " + isProgressTimerRunning +
                                " / PLAYING_PROGRESS_TIMER ==> " + watchDurationSeconds + " S");
                        mHandler.sendEmptyMessageDelayed(PLAYING_PROGRESS_TIMER, 1000);
                    }
                    break;
            }
        }
    };


    /**
     * 有下一集，重播和去下一集按钮升起
     * <p>
     * show  显示
     */
    private void showNextVideoView(boolean show) {
        LogUtils.logVerbose(TAG, "==== showVideoNextAndReplayViewStatus ==== isShow ：" + show);
        mRlVideoOperationView.setVisibility(show ? View.VISIBLE : View.GONE);
        mRlReplayNextView.setVisibility(show ? View.VISIBLE : View.GONE);
        mLL_replay.setVisibility(show ? View.VISIBLE : View.GONE);
        mLL_playNext.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvVideoStatusSoldOut.setVisibility(View.GONE);
    }

    /**
     * 正常视频，重播和全部完成按钮升起
     * <p>
     * show  显示
     */
    private void showReplayVideoView(boolean show) {
        // Play-next, the sold-out text and the sold-out panel are hidden regardless of show, so
        // replay is the only button that can be visible.
        LogUtils.logVerbose(TAG, "==== showVideoReplayViewStatus ==== isShow ：" + show);
        mRlVideoOperationView.setVisibility(show ? View.VISIBLE : View.GONE);
        mRlReplayNextView.setVisibility(show ? View.VISIBLE : View.GONE);
        mLL_replay.setVisibility(show ? View.VISIBLE : View.GONE);
        mLL_playNext.setVisibility(View.GONE);
        mTvVideoStatusSoldOut.setVisibility(View.GONE);
        mLL_videoSoldOutView.setVisibility(View.GONE);
    }

    /**
     * 下架视频，仅有下架提示
     * <p>
     * show  显示
     */
    private void showSoldOutNoNextView(boolean show) {
        // Whatever the value of show, this also cancels any pending auto-play countdown.
        LogUtils.logVerbose(TAG, "==== showVideoSoldOutViewNoNextStatus ==== isShow ：" + show);
        mRlVideoOperationView.setVisibility(show ? View.VISIBLE : View.GONE);
        mRlReplayNextView.setVisibility(View.GONE);
        mLL_videoSoldOutView.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvVideoStatusSoldOut.setVisibility(View.GONE);
        mHandler.removeMessages(SHOW_AUTO_PLAY_NEXT_COUNTDOWN);
    }

    /**
     * 下架视频，并且需要自动播放下一集
     * <p>
     * show  显示
     */
    private void showSoldOutToNextView(boolean show) {
        // The replay/next container is made visible even when show is false. The countdown message
        // is sent at once, so the first tick shows 5s and the next video starts about five seconds
        // later.
        LogUtils.logVerbose(TAG, "==== showVideoSoldOutViewToNextStatus ==== isShow ：" + show);
        mRlVideoOperationView.setVisibility(show ? View.VISIBLE : View.GONE);
        mRlReplayNextView.setVisibility(View.VISIBLE);
        mLL_playNext.setVisibility(show ? View.VISIBLE : View.GONE);
        mLL_replay.setVisibility(View.GONE);
        mLL_videoSoldOutView.setVisibility(View.GONE);
        mTvVideoStatusSoldOut.setVisibility(View.VISIBLE);
        mTvVideoStatusSoldOut.setText("视频已下架");
        //默认播放下一集，跳转下一集不再跳转到封面
        mHandler.sendEmptyMessage(SHOW_AUTO_PLAY_NEXT_COUNTDOWN);
    }

    @Override
    public int getLayoutId() {
        return com.ixrorio.tiyu.R.layout.activity_course_chapter_video;
    }


    /**
     * courseId is stored as an int extra and the other three as strings; readers use getIntExtra
     * with default 0 and getStringExtra, which yields null for a missing extra.
     */
    public static void startActivity(Context context, int courseId, String channel, String objectId, String courseType) {
        Intent intent = new Intent(context, CourseChapterVideoActivity.class);
        intent.putExtra(courseIdKey, courseId);
        intent.putExtra(channelIdKey, channel);
        intent.putExtra(objectIdKey, objectId);
        intent.putExtra(courseTypeKey, courseType);
        LogUtils.logInfo("CourseChapterVideoActivity", " ==== startCourseChapterVideoActivity ====  \n\n KEY_COURSE_ID = " + courseId + "\n KEY_CHANNEL_ID = " + channel +
                "\n KEY_OBJECT_ID = " + objectId + "\n KEY_COURSE_TYPE = " + courseType);
        context.startActivity(intent);
    }

    @Override
    public CourseChapterPresenter createPresenter() {
        presenter = new CourseChapterPresenter(this);
        return presenter;
    }

    //addVideoBean 用来拿列表所有视频数据 提供给播放引擎用，因只记录有视频的节点
    private void addVideoBean(CourseVOAndVideoVos beans, int pid, int chapterListPosition) {
        if ("1".equals(beans.getType())) {
            CourseVideoBean videoBean = new CourseVideoBean();
            videoBean.setPid(pid);
            videoBean.setChapterListPosition(chapterListPosition);
            videoBean.setId(beans.getId());
            videoBean.setName(beans.getName());
            videoBean.setContent(beans.getContent());
            videoBean.setProgress(beans.getProgress());
            videoBean.setPercent(beans.getPercent());
            videoBean.setAppId(beans.getAppId());
            videoBean.setPosition(beans.getPosition());
            videoBean.setSign(beans.getSign());
            videoBean.setVideoId(beans.getVideoId());
            videoBean.setImage(beans.getImage());
            videoBean.setDisplay(beans.getDisplay());
            videoBean.setLevel(beans.getLevel());
            videoBean.setType(beans.getType());
            videoBean.setStatus(beans.getStatus());
            videoBean.setNumber(beans.getNumber());
            videoBean.setTimeLength(beans.getTimeLength());
            videoBean.setTimeLengthForLong(beans.getTimeLengthForLong());
            videoBeans.add(videoBean);
        }
    }

    private void initTabs() {
        // Existing tabs are removed first so a second call does not duplicate them; each tab gets
        // a custom view holding its title from tabTitles.
        mTabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View view = LayoutInflater.from(getSelf()).inflate(com.ixrorio.tiyu.R.layout.layout_tab_view, null);
            TextView title = view.findViewById(com.ixrorio.tiyu.R.id.tv_title);
            title.setText(tabTitles[i]);
            tab.setCustomView(view);
            mTabLayout.addTab(tab);
        }
    }

    private void initViewPager(CourseChapterIntroduceBean data, List<Node> sectionList) {
        // The fragment list is replaced, so both fragments are rebuilt from the passed data on
        // every call.
        fragments = new ArrayList<>();
        fragments.add(CourseChapterIntroduceFragment.newInstance(data));
        fragments.add(CourseChapterMenuFragment.newInstance(sectionList));
        FragmentPageItemAdapter pagerItemAdapter = new FragmentPageItemAdapter(fragments, tabTitles.length, getSupportFragmentManager());
        mViewpager.setAdapter(pagerItemAdapter);
        // A limit equal to the fragment count, 2, keeps both pages alive while switching.
        mViewpager.setOffscreenPageLimit(fragments.size());
        // This listener and the tab listener below select each other, keeping tab and page in step
        // whichever one the user moves.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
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
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 播放指定index的视频
     *
     * @param videoPlayingIndex
     */
    private void playVideoAt(int videoPlayingIndex) {
        // Returns without playing when there is nothing to play; otherwise the index must lie
        // within videoBeans.
        if (videoBeans == null || videoBeans.size() == 0) return;
        mSuperPlayerView.setVisibility(View.VISIBLE);
        LogUtils.logVerbose(TAG, "playWithModelList ==> position = " + videoPlayingIndex + " / PlayingPosition = " + videoBeans.get(videoPlayingIndex).getPosition());
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();

        // Until onVodPlayEvent updates them, this id and a zero watchPosition are what the next
        // reportPlayRecord sends.
        currentVideoId = videoBeans.get(videoPlayingIndex).getId();//记录了当前视频的 id
        watchPosition = 0;
        // appId must be a numeric string, since Integer.parseInt throws NumberFormatException
        // otherwise.
        superPlayerModel.appId = Integer.parseInt(videoBeans.get(videoPlayingIndex).getAppId());

        SuperPlayerVideoId superPlayerVideoId = new SuperPlayerVideoId();
        superPlayerVideoId.fileId = videoBeans.get(videoPlayingIndex).getVideoId();
        superPlayerVideoId.pSign = videoBeans.get(videoPlayingIndex).getSign();
        superPlayerModel.videoId = superPlayerVideoId;
        superPlayerModel.title = videoBeans.get(videoPlayingIndex).getName();
        // Posts the chosen bean on EventBus with code 81 before playback starts.
        EventBus.getDefault().post(new BaseEvent<CourseVideoBean>(81, videoBeans.get(videoPlayingIndex)));
        /*播放进度，需绑定上次学习到的进度*/
        videoDuration = videoBeans.get(videoPlayingIndex).getTimeLengthForLong();//后台返回总时长
        // Replay starts at 0. Otherwise the saved position is resumed only when more than one unit
        // remains. With length 300 and position 120 playback resumes at 120. Position 299 leaves 1
        // and restarts at 0, and position 300 or more also restarts at 0.
        if (isReplayRequested) {
            mSuperPlayerView.setStartTime(0);
        } else {
            if (videoBeans.get(videoPlayingIndex).getTimeLengthForLong() > videoBeans.get(videoPlayingIndex).getPosition()) {
                if (videoBeans.get(videoPlayingIndex).getTimeLengthForLong() - videoBeans.get(videoPlayingIndex).getPosition() <= 1) {
                    mSuperPlayerView.setStartTime(0);
                } else {
                    mSuperPlayerView.setStartTime(videoBeans.get(videoPlayingIndex).getPosition());
                }
            } else {
                mSuperPlayerView.setStartTime(0);
            }
        }
        mSuperPlayerView.playWithModelNeedLicence(superPlayerModel);
    }

    private void loadCourseDetail() {
        // Reads the course id from the intent, 0 if missing, because the courseId field is filled
        // only when the detail arrives.
        int courseId = getIntent().getIntExtra(CourseChapterVideoActivity.courseIdKey, 0);
        presenter.loadChapterDetails(courseId);
    }

    private void setStatusBarStyle() {
        // Called from onResume and from both full-screen callbacks so the status bar is set to
        // black in each layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void initView() {
        // Keeps the screen on for the whole activity, not only while a video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        // The user id defaults to 0 when none is stored; it and the course id feed the session
        // uuid.
        int uId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        sessionUuid = StringHelper.generateUuid(getSelf(), String.valueOf(uId), String.valueOf(getIntent().getIntExtra(courseIdKey, 0)));
        // Player callbacks are set right after the request starts; the result arrives through
        // onChapterList, which may call playVideoAt.
        loadCourseDetail();
        mSuperPlayerView.setQualityVisible(false);
        mSuperPlayerView.setPlayerViewCallback(this);
        mSuperPlayerView.setSuperPlayerListener(this);
        mSuperPlayerView.setVideoBackImage(R.drawable.icon_title_bar_circle_back);
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    @Override
    public void onChapterSelected(CourseVOAndVideoVos data, int position) {
        //播放前上传上次视频数据
        CourseChapterMenuFragment.updatePlayingPercent(videoBeans.get(videoPlayingIndex));
        reportPlayRecord(2);
        LogUtils.logInfo(TAG, "选中的章节目录数据 changeVideoBean ==> position = " + position +
                "\n / Id = " + data.getId() +
                "\n / Name = " + data.getName() +
                "\n / Type = " + data.getType() +
                "\n / Level = " + data.getLevel() +
                "\n / VideoId = " + data.getVideoId() +
                "\n / Status = " + data.getStatus());

        // After 800 ms the chosen entry is matched by id in videoBeans; an entry whose type is not
        // "1" has no bean, so nothing plays.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < videoBeans.size(); i++) {
                    if (videoBeans.get(i).getId() == data.getId()) {
                        videoPlayingIndex = i;
                        playVideoAt(videoPlayingIndex);
                        break;
                    }
                }
            }
        }, 800);
    }

    @Override
    public void onChapterFail(BaseResultBean bean) {
        // Stops and zeroes the progress timer; when the 60-second tick caused the report, counting
        // restarts at once so watching goes on being timed in one-minute blocks.
        mHandler.removeMessages(PLAYING_PROGRESS_TIMER);
        isProgressTimerRunning = false;
        watchDurationSeconds = 0;
        if (hasPendingReport) {//计时满一分钟后重新启动计时
            mHandler.sendEmptyMessage(PLAYING_PROGRESS_TIMER);
            hasPendingReport = false;
        }
    }

    @Override
    public void onChapterList(CourseChapterDetailsListBean data) {
        CourseChapterIntroduceBean courseChapterIntroduceBean = new CourseChapterIntroduceBean();
        // videoBeans is cleared so a repeated response does not append duplicate beans.
        videoBeans.clear();
        if (data != null) {
            // lastPlayedVideoId decides further down whether a video starts automatically.
            lastPlayedVideoId = data.getLastId();
            showCoverView(true);
            ImageLoader.loadUrl(getSelf(), mIvCourseCover, data.getImage());
            courseId = data.getId();
            courseChapterIntroduceBean.setId(data.getId());
            courseChapterIntroduceBean.setName(data.getName());
            courseChapterIntroduceBean.setSign(data.getSign());
            courseChapterIntroduceBean.setType(data.getType());
            courseChapterIntroduceBean.setAppId(data.getAppId());
            courseChapterIntroduceBean.setLevel(data.getLevel());
            courseChapterIntroduceBean.setImage(data.getImage());
            courseChapterIntroduceBean.setLastId(data.getLastId());
            courseChapterIntroduceBean.setNumber(data.getNumber());
            courseChapterIntroduceBean.setLastId(data.getLastId());
            courseChapterIntroduceBean.setStatus(data.getStatus());
            courseChapterIntroduceBean.setPercent(data.getPercent());
            courseChapterIntroduceBean.setContent(data.getContent());
            courseChapterIntroduceBean.setVideoId(data.getVideoId());
            courseChapterIntroduceBean.setDisplay(data.getDisplay());
            courseChapterIntroduceBean.setProgress(data.getProgress());
            courseChapterIntroduceBean.setPosition(data.getPosition());
            courseChapterIntroduceBean.setServiceId(data.getServiceId());
            courseChapterIntroduceBean.setLabelName(data.getLabelName());
            courseChapterIntroduceBean.setCourseHour(data.getCourseHour());
            courseChapterIntroduceBean.setTimeLength(data.getTimeLength());
            courseChapterIntroduceBean.setTeacherName(data.getTeacherName());
            courseChapterIntroduceBean.setTotalDuration(data.getTotalDuration());
            courseChapterIntroduceBean.setCourseIntroduce(data.getCourseIntroduce());
            courseChapterIntroduceBean.setCourseDetail(data.getCourseDetail());
            courseChapterIntroduceBean.setTeacherIntroduce(data.getTeacherIntroduce());
            courseChapterIntroduceBean.setTimeLengthForLong(data.getTimeLengthForLong());
            // Each top-level entry gets a Node whose parent id equals its own id; addChildNodes
            // then walks its children depth first.
            if (data.getCourseVOAndVideoVos() != null && data.getCourseVOAndVideoVos().size() > 0) {//树结构解析
                List<CourseVOAndVideoVos> beans = data.getCourseVOAndVideoVos();
                for (int i = 0; i < beans.size(); i++) {
                    chapterNodes.add(new Node(beans.get(i).getId() + "", beans.get(i).getId() + "", beans.get(i).getName(), beans.get(i)));
                    // A top-level video bean uses its own id as pid and its list index as
                    // position, and is appended before any of its descendants.
                    addVideoBean(beans.get(i), beans.get(i).getId(), i);
                    addChildNodes(chapterNodes, beans.get(i).getCourseVOAndVideoVos(), beans.get(i).getId());
                }
            }
        }
        initTabs();//介绍、目录的切换栏
        initViewPager(courseChapterIntroduceBean, chapterNodes);//多item的paper列表
        mIvCoverPreparePlay.setVisibility(videoBeans.size() > 0 && isCurrentVideoSoldOut ? View.VISIBLE : View.GONE);
        // Picks the index whose id matches lastPlayedVideoId; with no match the index keeps its
        // current value, which is 0 on first load.
        for (int i = 0; i < videoBeans.size(); i++) {
            if ("2".equals(videoBeans.get(i).getStatus())) {//状态:1可用 2下架
                isCurrentVideoSoldOut = true;
            } else {
                isCurrentVideoSoldOut = false;
            }
            if (lastPlayedVideoId == videoBeans.get(i).getId()) {
                videoPlayingIndex = i;
            }
        }
        //上次播放视频，有视频时呈现目录
        if (lastPlayedVideoId > 0) {
            mTabLayout.getTabAt(1).select();
            LogUtils.logVerbose(TAG, "mLastPlayedVideoId = " + lastPlayedVideoId + " / mVideoPlayingIndex = " + videoPlayingIndex);
            playVideoAt(videoPlayingIndex); //播放上次播放的视频
        } else {//无法默认播放视频，只有封面
            mTabLayout.getTabAt(0).select();
            mIvCoverPreparePlay.setVisibility(View.VISIBLE);

        }
    }


    @Override
    protected void onPause() {
        LogUtils.logInfo(TAG, "--------------- onPause ------------------>>>>>>");
        super.onPause();
        if (mSuperPlayerView != null) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarStyle();
    }

    @Override
    public void onDestroy() {
        LogUtils.logInfo(TAG, "--------------- onDestroy ------------------>>>>>>");
        super.onDestroy();
        // release is always called, while resetPlayer is skipped in FLOAT mode.
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.resetPlayer();
        }
        if (mHandler != null) {
            // Removing every message stops a pending countdown or progress tick from running after
            // the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_coverPreparePlay, R.id.iv_courseCoverBack, R.id.tv_replayVideo, R.id.tv_playNextVideo})
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        // A click is dropped when AppTools.isIntervalElapsed(800) returns false.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        int vId = view.getId();
        if (vId == com.ixrorio.tiyu.R.id.iv_back) {
            finish();
        } else if (vId == com.ixrorio.tiyu.R.id.iv_course_cover_back) {
            finish();
        } else if (vId == com.ixrorio.tiyu.R.id.iv_cover_prepare_play) {
            // Switches to the menu tab, then plays the video at the current index.
            mTabLayout.getTabAt(1).select();
            playVideoAt(videoPlayingIndex);
        } else if (vId == com.ixrorio.tiyu.R.id.ll_replay) {
            // isReplayRequested makes playVideoAt start at 0; onPlayPrepare clears it again.
            isReplayRequested = true;
            playVideoAt(videoPlayingIndex);
        } else if (vId == com.ixrorio.tiyu.R.id.ll_play_next) {
            // The index is advanced before playVideoAt reads it.
            playVideoAt(videoPlayingIndex += 1);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onStartFullScreenPlay() {
        LogUtils.logInfo(TAG, "onStartFullScreenPlay 开始全屏播放");
        // Stretches the overlay to fill its parent so the replay, next and sold-out views cover
        // the full-screen player; onStopFullScreenPlay restores the fixed qb_px_210 height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRlVideoOperationView.setLayoutParams(layoutParams);
        setStatusBarStyle();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onStopFullScreenPlay() {
        LogUtils.logInfo(TAG, "onStopFullScreenPlay 结束全屏播放");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResUtils.getDimen(com.ixrorio.tiyu.R.dimen.qb_px_210));
        mRlVideoOperationView.setLayoutParams(layoutParams);
        setStatusBarStyle();
    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onClickSmallReturnBtn() {
        // Marks this exit so that onPlayEnd, if it follows, sends a final type-2 report.
        isClosedFromSmallWindow = true;
        LogUtils.logInfo(TAG, "onClickSmallReturnBtn 当前是窗口模式，返回退出播放器");
        finish();
    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onPlayPrepare() {
        LogUtils.logInfo(TAG, "==== onPlayPrepare ====");
        // Resets the playing flags and any countdown and hides the cover and all overlays before
        // the status of the new video is checked.
        isVideoPlaying = false;
        isProgressTimerStarted = false;
        isReplayRequested = false;
        mHandler.removeMessages(SHOW_AUTO_PLAY_NEXT_COUNTDOWN);  //移除播放下一条视频倒计时
        showCoverView(false);//封面不再展示
        showNextVideoView(false);//重播和播放下一集不再显示
        showSoldOutNoNextView(false);//视频下架提示不显示
        // A sold-out video (status "2") is stopped in a posted runnable that runs after this
        // callback returns, and gets no start report; an available one gets a type-1 report, which
        // also resets the progress timer.
        if ("2".equals(videoBeans.get(videoPlayingIndex).getStatus())) { //视频下架
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mSuperPlayerView.stopPlay();
                }
            });
            if (videoPlayingIndex < videoBeans.size() - 1) {//有下一集，重播和去下一集按钮升起
                showSoldOutToNextView(true);
            } else {             //无下一集 提示视频下架文字
                showSoldOutNoNextView(true);
            }
        } else {
            reportPlayRecord(1);
        }
    }

    @Override
    public void onPlayEnd() {
        LogUtils.logInfo(TAG, "==== onPlayEnd ====");
        // Stops the progress timer; this callback sends a report only when the user left through
        // the small-window back button.
        isVideoPlaying = false;
        isProgressTimerStarted = false;
        mHandler.removeMessages(PLAYING_PROGRESS_TIMER);
        isProgressTimerRunning = false;
        if (isClosedFromSmallWindow) {
            reportPlayRecord(2);
        }
    }

    @Override
    public void onPlayPause() {
        LogUtils.logInfo(TAG, "==== onPlayPause ====");
        // Stops the timer and clears isProgressTimerStarted so the next playing event can start a
        // new one; the menu gets the current percent and a type-2 report carries the seconds
        // counted so far.
        isVideoPlaying = false;
        isProgressTimerStarted = false;
        mHandler.removeMessages(PLAYING_PROGRESS_TIMER);
        isProgressTimerRunning = false;
        if (videoBeans.size() > 0) {
            CourseChapterMenuFragment.updatePlayingPercent(videoBeans.get(videoPlayingIndex));
        }
        reportPlayRecord(2);

    }

    @Override
    public void onPlaying() {
        isVideoPlaying = true;
        LogUtils.logInfo(TAG, "==== onPlaying ==== isVideoPlaying : " + isVideoPlaying);
    }


    @Override
    public void onError(int errCode) {

    }

    @Override
    public void onShowCacheListClick() {

    }

    @Override
    public void onVodPlayEvent(TXVodPlayer player, int event, Bundle param) {
        //获取视频时长，在onVodPlayEvent方法回调进行获取
        videoDuration = (long) player.getDuration();
        // Duration and position are read on every event, so reports use the values from the latest
        // event.
        watchPosition = (long) player.getCurrentPlaybackTime();
        LogUtils.logVerbose(TAG, " ==== onVodPlayEvent ====  视频总时长 Duration = " + videoDuration + " / 当前播放时长 CurrentPlaybackTime = " + watchPosition);
        // Percent is computed only while playing with positive duration and position: 59.5 of 120
        // gives (59.5 + 0.5) / 120 = 0.5. It is stored only for status "1" videos, only when above
        // the saved value and capped at 1, so watching again never lowers it; the position is
        // stored on every such event.
        if (isVideoPlaying && videoDuration > 0 && watchPosition > 0) {
            currentPlayingPercent = (float) (player.getCurrentPlaybackTime() + 0.5) / player.getDuration();
            if ("1".equals(videoBeans.get(videoPlayingIndex).getStatus())) {
                //进度更新判断逻辑，大于本地存储的进度则进行更新
                if (currentPlayingPercent > videoBeans.get(videoPlayingIndex).getPercent()) {
                    videoBeans.get(videoPlayingIndex).setPercent(currentPlayingPercent < 1 ? currentPlayingPercent : 1);
                }
                videoBeans.get(videoPlayingIndex).setPosition((int) watchPosition);
            }
            LogUtils.logVerbose(TAG, " ==== onVodPlayEvent ====  / currentPlayingPercent = " + currentPlayingPercent);
            // Starts the timer once per playback run; both flags keep a second self-rescheduling
            // message from being queued.
            if (!(isProgressTimerRunning || isProgressTimerStarted)) {
                isProgressTimerStarted = true;
                LogUtils.logInfo(TAG, " ==== onVodPlayEvent ==== \n\n / isVideoPlaying = " + isVideoPlaying + "\n / isLaunchPlayingTimer = " + isProgressTimerRunning
                        + "\n / mCurrentPlayingTime = " + watchPosition);
                mHandler.sendEmptyMessage(PLAYING_PROGRESS_TIMER);   //开启计时任务，每秒计时一次，满60s上报一次
            }
        }
        // At the end the final percent and a type-2 report go out first, then either the
        // next-video overlay with its countdown or, for the last video, the replay-only overlay.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {//视频播放结束
            CourseChapterMenuFragment.updatePlayingPercent(videoBeans.get(videoPlayingIndex));
            reportPlayRecord(2);
            LogUtils.logInfo(TAG, "==== PLAY_EVT_PLAY_END 视频播放结束 ====");
            if (videoPlayingIndex < videoBeans.size() - 1) {//有下一集，重播和去下一集按钮升起
                showNextVideoView(true);
                mHandler.sendEmptyMessage(SHOW_AUTO_PLAY_NEXT_COUNTDOWN);
            } else {             //无下一集重播和全部完成按钮升起
                mHandler.removeMessages(SHOW_AUTO_PLAY_NEXT_COUNTDOWN);
                showNextVideoView(false);
                showReplayVideoView(true);
            }
            // Reset after the end report has already sent the final position.
            watchPosition = 0;
        }
    }

    @Override
    public void onVodNetStatus(TXVodPlayer player, Bundle status) {

    }

    @Override
    public void onLivePlayEvent(int event, Bundle param) {
    }

    @Override
    public void onLiveNetStatus(Bundle status) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMsgReceiver(BaseEvent baseEvent) {
        baseEvent.getCode();
    }

    /**
     * Each child becomes a Node under parentId, its own children are added before returning, and
     * only then its video bean, so nested videos come before their parent in videoBeans. Child
     * beans take parentId as pid and their index among siblings as position.
     */
    public void addChildNodes(List<Node> parentNodes, List<CourseVOAndVideoVos> childNodes, int parentId) {
        if (childNodes != null && childNodes.size() > 0) {
            for (int i = 0; i < childNodes.size(); i++) {
                CourseVOAndVideoVos bean = childNodes.get(i);
                parentNodes.add(new Node(bean.getId() + "", parentId + "", bean.getName(), bean));
                addChildNodes(parentNodes, bean.getCourseVOAndVideoVos(), bean.getId());
                addVideoBean(bean, parentId, i);  //视频时，则在播放列表中添加对应的播放Model数据
            }
        }
    }

    /**
     * The cover play button is toggled too, so hiding the cover also hides it.
     */
    private void showCoverView(boolean show) {
        LogUtils.logVerbose(TAG, "==== showCoverViewStatus ==== isShow ：" + show);
        mRlCoverView.setVisibility(show ? View.VISIBLE : View.GONE);
        mIvCourseCover.setVisibility(show ? View.VISIBLE : View.GONE);
        mIvCoverPreparePlay.setVisibility(show ? View.VISIBLE : View.GONE);    //默认展示封面，选择章节处。点击播放后隐藏
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * 视频播放、重播、下一集以及进度等上报接口
     *
     * isBegin int 1  首次请求 2 结束或者请求结束
     */
    public void reportPlayRecord(int isBegin) {
        // A type-1 report stops the timer and zeroes the counter before the map is built, so it
        // always sends watchDuration 0.
        if (isBegin == 1) {//重置进度记录
            mHandler.removeMessages(PLAYING_PROGRESS_TIMER);
            isProgressTimerRunning = false;
            watchDurationSeconds = 0;
        }
        // Extras are read from the launch intent on every call; a missing string extra goes into
        // the map as null.
        String courseType = getIntent().getStringExtra(courseTypeKey);
        String objectId = getIntent().getStringExtra(objectIdKey);
        String channel = getIntent().getStringExtra(channelIdKey);
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("videoId", currentVideoId);
        params.put("watchPosition", watchPosition);
        params.put("watchDuration", watchDurationSeconds);
        params.put("timeLength", videoDuration);
        params.put("channel", channel);
        params.put("type", courseType);
        params.put("objectId", objectId);
        params.put("uuid", sessionUuid);
        params.put("isBegin", isBegin);
        presenter.recordChapterStudy(params);
    }

}
