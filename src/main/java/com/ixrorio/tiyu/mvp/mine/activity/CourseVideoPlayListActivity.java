/*
 * Plays a list of course videos as full-screen vertical pages, one per snap of a RecyclerView, and
 * reports watch progress to the presenter. The serialized list and current id from the intent
 * become VideoModel entries. A delayed scrollToVideo, or a scroll that settles to idle, calls
 * onPageSelected, which binds the snapped page's SuperPlayerView, picks its start time and starts
 * playback. Player callbacks and VOD events drive a one-second Handler timer held in
 * watchDuration. reportPlayProgress sends isBegin 1 when a video starts, and 2 on pause, on end or
 * at sixty counted seconds. When a video ends, the list advances to the next page.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tencent.liteav.demo.player.demo.shortvideo.adapter.ShortVideoPlayAdapter;
import com.tencent.liteav.demo.player.demo.shortvideo.core.PlayerManager;
import com.tencent.liteav.demo.player.demo.shortvideo.core.ShortVideoModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerVideoId;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.liteav.demo.vodcommon.R;
import com.tencent.liteav.demo.vodcommon.entity.VideoModel;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.CourseChapterDetailsListBean;
import com.ixrorio.tiyu.bean.CourseVideoBean;
import com.ixrorio.tiyu.mvp.mine.view.CourseChapterDetailsView;
import com.ixrorio.tiyu.mvp.mine.presenter.CourseChapterPresenter;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程视频（章节）播放页面
 */


public class CourseVideoPlayListActivity extends BaseDataActivity<CourseChapterDetailsView, CourseChapterPresenter> implements CourseChapterDetailsView, ShortVideoModel.IOnDataLoadFullListener, SuperPlayerView.OnSuperPlayerViewCallback, ISuperPlayerListener {
    /**
     * Intent extra keys written by start and read back in initData, loadVideoList and every
     * reportPlayProgress call.
     */
    public static String KEY_VIDEO_LIST = "KEY_VIDEO_LIST";
    public static String KEY_CURRENT_VIDEO_ID = "KEY_CURRENT_VIDEO_ID";
    public static String KEY_CHANNEL_ID = "KEY_CHANNEL_ID";
    public static String KEY_OBJECT_ID = "KEY_OBJECT_ID";
    public static String KEY_COURSE_TYPE = "KEY_COURSE_TYPE";

    @BindView(R.id.rv_live_videos)
    RecyclerView mRecyclerView;

    protected final String TAG = CourseVideoPlayListActivity.class.getSimpleName();
    private CourseChapterPresenter presenter;

    private PlayerManager playerManager;
    private SuperPlayerView superPlayerView;
    private ShortVideoPlayAdapter adapter;
    private PagerSnapHelper pagerSnapHelper;
    private LinearLayoutManager layoutManager;
    private List<VideoModel> videoList;
    private boolean isDestroyed;
    /**
     * Index of the page now playing; onPageSelected sets it and the play-end event increments it
     * to move to the next page.
     */
    private int currentIndex = 0;

    private ArrayList<VideoModel> videoModels = new ArrayList<>();

    /**
     * Page last bound by onPageSelected; starting at -1 makes the first selection always rebuild
     * the player.
     */
    private int lastPosition = -1;
    private int watchDuration = 0;//观看时长：秒
    /**
     * True while the one-second timer is counting; onVodPlayEvent checks it so it does not start a
     * second chain of messages.
     */
    private boolean isLaunchPlayingTimer = false;
    //播放观察进度计时器
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message what 2 is the only tick: each one adds a second and re-posts itself, so one
            // chain counts one per second until removeMessages(2) is called.
            if (msg.what == 2) {
                // At sixty counted seconds the chain stops without re-posting and a report with
                // isBegin 2 goes out.
                if (watchDuration == 60) {
                    isPlayTimeout = true;
                    reportPlayProgress(2);
                    return;
                }

                isLaunchPlayingTimer = true;
                isPlayTimeout = false;
                watchDuration++;
                LogUtils.logInfo(TAG, "isLaunchPlayingTimer = " + isLaunchPlayingTimer + " / PLAYING_PROGRESS_TIMER ==> " + watchDuration + " S");
                handler.sendEmptyMessageDelayed(2, 1000L);
            }
        }
    };
    /**
     * Set when the timer reached sixty seconds; onChapterFail reads it to start a new chain, then
     * clears it.
     */
    private boolean isPlayTimeout = false;

    /**
     * When true, onPlayEnd also sends a report with isBegin 2.
     */
    private boolean isReportOnEnd = false;
    private boolean isVideoPlaying = false;
    /**
     * 当前所播放视频的视频ID
     */
    private int currentVideoId = 0;
    /**
     * 视频总时长
     */
    long timeLength = 0L;
    /**
     * 视频已观看的时长
     */
    long watchPosition = 0L;

    /**
     * Keeps the timer from being started twice in one playing stretch; pause and end clear it so
     * the next playing event can start it again.
     */
    private boolean isTimerStarted = false;
    /**
     * Session id built in playVideo from the user id and video id, and sent with every report for
     * that video.
     */
    private String uuid = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_video_play_list;
    }

    @Override
    public void initView() {
        // Keeps the screen on while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        // Defaults to 0 when the extra is missing, so no page is scrolled to unless a bean has id
        // 0.
        int videoId = getIntent().getIntExtra(KEY_CURRENT_VIDEO_ID, 0);

        playerManager = new PlayerManager(getSelf());
        videoList = new ArrayList<>();
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        adapter = new ShortVideoPlayAdapter(getSelf(), videoList);
        // Lays out 300 extra pixels beyond the visible area, so neighbouring pages are built
        // before they scroll in.
        layoutManager = new LinearLayoutManager(getSelf(), RecyclerView.VERTICAL, false) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 300;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemViewCacheSize(6);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        mRecyclerView.setAdapter(adapter);
        // The adapter must already be set, because loadVideoList notifies it.
        loadVideoList(videoId);
        initScrollListener();
    }

    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // When the list cannot scroll further down or further up, each scroll callback is
                // handled as if the scroll had gone idle, which runs page selection at once.
                if (!recyclerView.canScrollVertically(1) || !recyclerView.canScrollVertically(-1)) {
                    onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // A fling toward another page pauses the current player before the new page is
                    // bound.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        pausePlayer();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        int position = recyclerView.getChildAdapterPosition(pagerSnapHelper.findSnapView(layoutManager));
                        Log.i(TAG, "[SCROLL_STATE_IDLE] mLastPositionInIDLE " + lastPosition + " position " + position);
                        onPageSelected(position);
                        break;
                }
            }
        });
    }


    /**
     * Returns up to count items, starting one before currentPosition, shifted back so the window
     * fits inside the list and clamped at 0. Example with 5 videos, position 3, count 2: the start
     * is 2, so items 2 and 3 come back. onPageSelected passes the list size as count, so the start
     * is always 0 and the whole list returns, with indices matching videoList.
     */
    private List<VideoModel> getPageVideoList(int currentPosition, int count) {
        currentPosition = currentPosition - 1;
        if (currentPosition + count > videoList.size()) {
            currentPosition = videoList.size() - count;
        }
        if (currentPosition < 0) {
            currentPosition = 0;
        }
        List<VideoModel> pageVideoList = new ArrayList<>();
        for (int i = 0; currentPosition < videoList.size() && i < count; i++, currentPosition++) {
            pageVideoList.add(videoList.get(currentPosition));
        }
        return pageVideoList;
    }

    private void loadVideoList(int currentVideoId) {

        // Unchecked cast of the serializable extra; when it is missing or empty nothing is loaded
        // and the pager stays blank.
        List<CourseVideoBean> dataList = (List<CourseVideoBean>) getIntent().getSerializableExtra(KEY_VIDEO_LIST);
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            LogUtils.logInfo(TAG, "loadDashData dataList >> getId = " + dataList.get(i).getId() + " / getName = " + dataList.get(i).getName());
            VideoModel videoModel = new VideoModel();
            videoModel.title = dataList.get(i).getName();
            // Integer.parseInt throws NumberFormatException if an app id string is not a whole
            // number.
            videoModel.appid = Integer.parseInt(dataList.get(i).getAppId());
            videoModel.fileid = dataList.get(i).getVideoId();
            videoModel.pSign = dataList.get(i).getSign();
            videoModel.setLabelContent(dataList.get(i).getLabelName());
            videoModel.setVideoListId(dataList.get(i).getId());
            videoModel.setDescription(dataList.get(i).getContent());
            videoModel.setPosition(dataList.get(i).getPosition());
            videoModel.duration = dataList.get(i).getTimeLengthForLong();
            videoModels.add(videoModel);
            // scrollToVideo runs onPageSelected 500 ms later, after the code below has filled
            // videoList and notified the adapter, so the page exists when it is bound.
            if (currentVideoId == dataList.get(i).getId()) {
                scrollToVideo(i, 500L);
            }
        }

        // videoModels keeps what earlier calls added, and videoList is replaced with its full
        // contents.
        videoList.clear();
        videoList.addAll(videoModels);
        adapter.notifyDataSetChanged();
    }

    private void onPageSelected(int position) {
        // Every call resets the watch timer. The player is rebuilt only when the snapped position
        // differs from lastPosition; otherwise the current one plays on.
        handler.removeMessages(2);
        isLaunchPlayingTimer = false;
        watchDuration = 0;
        if (lastPosition != position) {
            // The snapped view, not the position, supplies the player view; with no snapped child
            // nothing plays and lastPosition stays unchanged.
            View itemView = pagerSnapHelper.findSnapView(layoutManager);
            if (itemView == null) return;
            superPlayerView = itemView.findViewById(R.id.superPlayerView);
            Log.e(TAG, "onPageSelected " + position);
            List<VideoModel> pageVideoList = getPageVideoList(position, videoList.size());
            playerManager.updateManager(pageVideoList);
            playerManager.getPlayer(videoList.get(position));
            lastPosition = position;
            currentIndex = position;
            // pageVideoList holds the whole list, so position picks the same video in it as in
            // videoList.
            playVideo(pageVideoList, position);
        } else if (superPlayerView != null) {
            // Settling back onto the same page plays on what the settle paused.
            superPlayerView.onResume();
        }
        // The listeners are set again on each call so that callbacks from the bound player reach
        // this activity.
        superPlayerView.setPlayerViewCallback(this);
        superPlayerView.setSuperPlayerListener(this);
    }

    /**
     * Builds the player model from the page's app id, file id and signature, fills the overlay
     * texts, picks the start time, reports the start and then plays.
     */
    private void playVideo(List<VideoModel> pageVideoList, int position) {
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        superPlayerModel.appId = pageVideoList.get(position).appid;
        SuperPlayerVideoId vid = new SuperPlayerVideoId();
        vid.fileId = pageVideoList.get(position).fileid;
        vid.pSign = pageVideoList.get(position).pSign;

        superPlayerModel.videoId = vid;
        superPlayerModel.title = pageVideoList.get(position).title;
        superPlayerView.setVideoContentBottomView(true);
        superPlayerView.setVideoBottomTitle(pageVideoList.get(position).getTitle());
        superPlayerView.setVideoDescription(pageVideoList.get(position).getDescription());
        superPlayerView.setVideoLabelContent(getSelf(), pageVideoList.get(position).getLabelContent());
        currentVideoId = pageVideoList.get(position).getVideoListId();
        // Resumes at the saved position unless it is at or past the end, or within one unit of it.
        // Example: with duration 120, position 50 starts at 50, while position 119 or 120 starts
        // at 0.
        if (pageVideoList.get(position).duration > pageVideoList.get(position).getPosition()) {
            if (pageVideoList.get(position).duration - pageVideoList.get(position).getPosition() <= 1) {
                superPlayerView.setStartTime(0.0D);
            } else {
                superPlayerView.setStartTime(pageVideoList.get(position).getPosition());
            }
        } else {
            superPlayerView.setStartTime(0.0D);
        }

        // The stored user id defaults to 0 when absent; the uuid is made fresh for each video
        // played.
        int userId = (int) SpUtils.get(AppApplication.instance, "userID", 0);
        uuid = StringHelper.generateUuid(getSelf(), String.valueOf(userId), String.valueOf(currentVideoId));
        timeLength = pageVideoList.get(position).duration;
        // Position is zeroed for the begin report; onVodPlayEvent later overwrites both values
        // from the player.
        watchPosition = 0L;
        // The begin report also stops and zeroes the watch timer before the new video starts.
        reportPlayProgress(1);

        // Playback is skipped after onDestroy, since a runnable posted by scrollToVideo can still
        // run after that.
        if (superPlayerView != null && !isDestroyed) {
            superPlayerView.playWithModelNeedLicence(superPlayerModel);
        }
    }

    private void setTransparentStatusBar() {
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * The list is cast to Serializable for the extra, so it must be a serializable list at
     * runtime. The ids and course type travel alongside it for the reports.
     */
    public static void start(Context context, List<CourseVideoBean> resourcesList, int positionVideoId, String channelId, String objectId, String courseType) {
        Intent intent = new Intent(context, CourseVideoPlayListActivity.class);
        intent.putExtra(KEY_VIDEO_LIST, (Serializable) resourcesList);
        intent.putExtra(KEY_CURRENT_VIDEO_ID, positionVideoId);
        intent.putExtra(KEY_CHANNEL_ID, channelId);
        intent.putExtra(KEY_OBJECT_ID, objectId);
        intent.putExtra(KEY_COURSE_TYPE, courseType);

        LogUtils.logInfo("CourseVideoPlayListActivity", " ==== startCourseVideoPlayListActivity ====  " +
                "\n\n KEY_CURRENT_VIDEO_ID = " + positionVideoId + "\n KEY_CHANNEL_ID = " + channelId + "" +
                "\n KEY_OBJECT_ID = " + objectId + "\n KEY_COURSE_TYPE = " + courseType);

        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void startLoading() {
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    @Override
    public CourseChapterPresenter createPresenter() {
        presenter = new CourseChapterPresenter(this);
        return presenter;
    }

    @Override
    public void onChapterFail(BaseResultBean baseResultBean) {
        // A failed report resets the timer. If the failed report was the sixty-second one,
        // counting restarts from zero, so another report follows after sixty more seconds.
        handler.removeMessages(2);
        isLaunchPlayingTimer = false;
        watchDuration = 0;

        if (isPlayTimeout) {
            handler.sendEmptyMessage(2);
            isPlayTimeout = false;
        }
    }

    @Override
    public void onChapterList(CourseChapterDetailsListBean courseChapterDetailsListBean) {
    }

    @Override
    public void onClickSmallReturnBtn() {
        finish();
    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onStartFullScreenPlay() {

    }

    @Override
    public void onStopFullScreenPlay() {

    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onLoadedFailed(int error) {

    }

    @Override
    public void onLoadedSuccess(List<VideoModel> videoList) {

    }

    @Override
    public void onShowCacheListClick() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isDestroyed stops any playVideo still pending; the timer and players are then released
        // and the listeners are detached from the last bound view.
        isDestroyed = true;
        handler.removeMessages(2);
        releasePlayers();
        ShortVideoModel.getInstance(this).release();
        ShortVideoModel.getInstance(this).setOnDataLoadFullListener(null);
        if (superPlayerView != null) {
            superPlayerView.setPlayerViewCallback(null);
            superPlayerView.setSuperPlayerListener(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMsgReceiver(BaseEvent msgEvent) {
        msgEvent.getCode();
    }

    @Override
    public void onPlayEnd() {
        LogUtils.logInfo(TAG, "==== onPlayEnd ====");
        // Ending stops the timer and clears isTimerStarted, so the next playing event can start it
        // again.
        isVideoPlaying = false;
        isTimerStarted = false;
        handler.removeMessages(2);
        isLaunchPlayingTimer = false;
        if (isReportOnEnd) {
            reportPlayProgress(2);
        }
    }

    @Override
    public void onPlayPause() {
        LogUtils.logInfo(TAG, " ==== onPlayPause ==== ");
        isVideoPlaying = false;
        isTimerStarted = false;
        handler.removeMessages(2);
        isLaunchPlayingTimer = false;
        // Every pause, including those from scrolling and from onStop, sends a report with isBegin
        // 2.
        reportPlayProgress(2);
    }

    @Override
    public void onPlayPrepare() {
        LogUtils.logInfo(TAG, "==== onPlayPrepare ====");
    }

    @Override
    public void onPlaying() {
        isVideoPlaying = true;
        LogUtils.logInfo(TAG, "==== onPlaying ==== isVideoPlaying : " + isVideoPlaying);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTransparentStatusBar();
    }

    @Override
    protected void onStop() {
        super.onStop();
        pauseOnStop();
    }

    @Override
    public void getPlayerScreen() {
    }

    @Override
    public void onError(int i) {

    }

    @Override
    public void onVodPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        // Every VOD event refreshes duration and position from the player, truncated to whole
        // units, so reports carry the latest values.
        this.timeLength = (long) txVodPlayer.getDuration();
        this.watchPosition = (long) txVodPlayer.getCurrentPlaybackTime();

        // The timer starts once per playing stretch, and only after the player reports a positive
        // duration and position.
        if (isVideoPlaying && timeLength > 0 && watchPosition > 0 && !isLaunchPlayingTimer && !isTimerStarted) {
            isTimerStarted = true;
            handler.sendEmptyMessage(2);
        }
        // On end the finished video is reported, then the next page is selected after a second;
        // after the last video, currentIndex passes the end and nothing scrolls.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            reportPlayProgress(2);
            LogUtils.logInfo(TAG, "==== PLAY_EVT_PLAY_END 视频播放结束 ====");
            currentIndex++;
            if (currentIndex <= videoList.size() - 1) {
                scrollToVideo(currentIndex, 1000);
            }
        }
    }

    @Override
    public void onVodNetStatus(TXVodPlayer superPlayer, Bundle status) { }

    @Override
    public void onLivePlayEvent(int event, Bundle bundle) { }

    @Override
    public void onLiveNetStatus(Bundle status) {
    }

    /**
     * Jumps to the page without animation, then runs page selection after time milliseconds.
     */
    public void scrollToVideo(int position, long time) {
        mRecyclerView.scrollToPosition(position);
        mRecyclerView.postDelayed(() -> {
            onPageSelected(position);
        }, time);
    }

    public void pausePlayer() {
        if (superPlayerView != null) {
            superPlayerView.onPause();
        }
    }

    public void pauseOnStop() {
        if (superPlayerView != null) {
            superPlayerView.onPause();
        }
    }

    /**
     * Stops playback in the bound view and releases the manager's players; onDestroy calls it.
     */
    public void releasePlayers() {
        if (superPlayerView != null) {
            superPlayerView.stopPlay();
        }
        playerManager.releasePlayer();
    }

    /**
     * 观察进度
     *
     * @param isBegin
     */
    public void reportPlayProgress(int isBegin) {
        // isBegin 1 marks a video start and zeroes the timer first; 2 marks a pause, an end or the
        // sixty-second mark and sends the seconds counted so far.
        if (isBegin == 1) {
            handler.removeMessages(2);
            isLaunchPlayingTimer = false;
            watchDuration = 0;
        }

        String type = getIntent().getStringExtra(KEY_COURSE_TYPE);
        String objectId = getIntent().getStringExtra(KEY_OBJECT_ID);
        String channelId = getIntent().getStringExtra(KEY_CHANNEL_ID);
        Map<String, Object> params = new HashMap<>();
        // courseId is always sent as 0; videoId and uuid identify what was watched.
        params.put("courseId", 0);
        params.put("videoId", currentVideoId);
        params.put("watchPosition", watchPosition);
        params.put("watchDuration", watchDuration);
        params.put("timeLength", timeLength);
        params.put("channel", channelId);
        params.put("type", type);
        params.put("objectId", objectId);
        params.put("uuid", uuid);
        params.put("isBegin", isBegin);
        presenter.recordChapterStudy(params);
    }

}
