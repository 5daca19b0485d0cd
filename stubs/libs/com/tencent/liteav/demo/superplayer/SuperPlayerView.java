// Stand-in for the Tencent SuperPlayer demo module, app-modified (com.tencent.liteav.demo; never published, not served by any registry reachable here): only the members this app calls.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

import java.util.Locale;

/**
 * A plain player view: title bar with a back button, a play clock, and an optional bottom block (title, description,
 * labels). It takes a {@link SuperPlayerModel} and plays it with a {@link TXVodPlayer}, which runs by the clock; the
 * player's events go to the {@link ISuperPlayerListener} and are turned into the {@link OnSuperPlayerViewCallback}
 * calls (prepare, playing, pause, end). Tapping the picture pauses or resumes.
 * A clip lasts {@code -Dsuperplayer.clip.seconds} seconds (60 when unset): without the VOD service there is no
 * media to tell the real length.
 */
public class SuperPlayerView extends FrameLayout implements ITXVodPlayListener {

    private static final float DEFAULT_CLIP_SECONDS = 60f;

    /** What the hosting screen hears from the view. */
    public interface OnSuperPlayerViewCallback {

        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPlaying();

        void onPlayEnd();

        void onPlayPause();

        void onPlayPrepare();

        void onError(int code);

        void onShowCacheListClick();

        /** Asks the host about its screen; hosts that do not care need not answer. */
        default void getPlayerScreen() {
        }
    }

    private final TXVodPlayer vodPlayer;
    private OnSuperPlayerViewCallback playerViewCallback;
    private ISuperPlayerListener superPlayerListener;
    private SuperPlayerDef.PlayerMode playerMode = SuperPlayerDef.PlayerMode.WINDOW;
    private SuperPlayerModel currentModel;
    private double startTime;
    /** Set while a clip stands paused by onPause(), which onResume() plays on. */
    private boolean pausedByHost;

    private final ImageView backView;
    private final TextView titleView;
    private final TextView qualityView;
    private final TextView clockView;
    private final LinearLayout bottomView;
    private final TextView bottomTitleView;
    private final TextView descriptionView;
    private final TextView labelView;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);
        setMinimumHeight((int) (200 * density));
        vodPlayer = new TXVodPlayer(context);
        vodPlayer.setVodListener(this);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backView = new ImageView(context);
        backView.setVisibility(GONE);
        backView.setOnClickListener(v -> onBackClicked());
        top.addView(backView, new LinearLayout.LayoutParams((int) (32 * density), (int) (32 * density)));
        titleView = newText(context, 16);
        top.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        qualityView = newText(context, 12);
        qualityView.setText("HD");
        top.addView(qualityView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        clockView = newText(context, 14);
        clockView.setText(clock(0, 0));
        addView(clockView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        bottomView = new LinearLayout(context);
        bottomView.setOrientation(LinearLayout.VERTICAL);
        bottomView.setVisibility(GONE);
        bottomTitleView = newText(context, 16);
        descriptionView = newText(context, 13);
        labelView = newText(context, 12);
        bottomView.addView(bottomTitleView);
        bottomView.addView(descriptionView);
        bottomView.addView(labelView);
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        setOnClickListener(v -> togglePause());
    }

    private static TextView newText(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(sp);
        return tv;
    }

    // ---------------------------------------------------------------------------------- set-up

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.playerViewCallback = callback;
    }

    public void setSuperPlayerListener(ISuperPlayerListener listener) {
        this.superPlayerListener = listener;
    }

    /** Where the next {@link #playWithModelNeedLicence} starts, in seconds. */
    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public void setQualityVisible(boolean visible) {
        qualityView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the back button with this drawable; tapping it leaves the player (see {@link OnSuperPlayerViewCallback#onClickSmallReturnBtn}). */
    public void setVideoBackImage(int resId) {
        backView.setImageResource(resId);
        backView.setVisibility(VISIBLE);
    }

    public void setVideoContentBottomView(boolean visible) {
        bottomView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVideoBottomTitle(String title) {
        bottomTitleView.setText(title == null ? "" : title);
    }

    public void setVideoDescription(String description) {
        descriptionView.setText(description == null ? "" : description);
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
    }

    /** Labels separated by commas, shown as tags. */
    public void setVideoLabelContent(Context context, String labels) {
        StringBuilder sb = new StringBuilder();
        if (labels != null) {
            for (String label : labels.split("[,，]")) {
                if (!label.trim().isEmpty()) {
                    sb.append(sb.length() == 0 ? "#" : "  #").append(label.trim());
                }
            }
        }
        labelView.setText(sb);
        labelView.setVisibility(sb.length() == 0 ? GONE : VISIBLE);
    }

    // -------------------------------------------------------------------------------- playback

    /** Plays the model from the start time set before (which is then cleared). */
    public void playWithModelNeedLicence(SuperPlayerModel model) {
        vodPlayer.stopPlay(true);
        pausedByHost = false;
        currentModel = model;
        if (model == null || model.videoId == null || TextUtils.isEmpty(model.videoId.fileId)) {
            if (playerViewCallback != null) {
                playerViewCallback.onError(-1);
            }
            return;
        }
        titleView.setText(model.title == null ? "" : model.title);
        if (playerViewCallback != null) {
            playerViewCallback.onPlayPrepare();
        }
        vodPlayer.setStartTime((float) startTime);
        startTime = 0;
        vodPlayer.startVodPlay(clipSeconds());
    }

    /** Pauses a playing clip and tells the host. */
    public void onPause() {
        if (vodPlayer.isPlaying()) {
            vodPlayer.pause();
            pausedByHost = true;
            if (playerViewCallback != null) {
                playerViewCallback.onPlayPause();
            }
        }
    }

    /** Plays on a clip that onPause() stopped; one paused by a tap on the picture stays paused. */
    public void onResume() {
        if (pausedByHost) {
            pausedByHost = false;
            vodPlayer.resume();
        }
    }

    public void stopPlay() {
        vodPlayer.stopPlay(true);
    }

    public void resetPlayer() {
        vodPlayer.stopPlay(true);
        startTime = 0;
        currentModel = null;
        playerMode = SuperPlayerDef.PlayerMode.WINDOW;
        clockView.setText(clock(0, 0));
    }

    public void release() {
        vodPlayer.stopPlay(true);
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return playerMode;
    }

    private void togglePause() {
        if (currentModel == null) {
            return;
        }
        if (vodPlayer.isPlaying()) {
            onPause();
            pausedByHost = false;
        } else {
            vodPlayer.resume();
        }
    }

    private void onBackClicked() {
        if (playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            playerMode = SuperPlayerDef.PlayerMode.WINDOW;
            if (playerViewCallback != null) {
                playerViewCallback.onStopFullScreenPlay();
            }
        } else if (playerViewCallback != null) {
            playerViewCallback.onClickSmallReturnBtn();
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        clockView.setText(clock(player.getCurrentPlaybackTime(), player.getDuration()));
        if (superPlayerListener != null) {
            superPlayerListener.onVodPlayEvent(player, event, param);
        }
        if (playerViewCallback == null) {
            return;
        }
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            playerViewCallback.onPlaying();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            playerViewCallback.onPlayEnd();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
        if (superPlayerListener != null) {
            superPlayerListener.onVodNetStatus(player, status);
        }
    }

    private static float clipSeconds() {
        try {
            float s = Float.parseFloat(System.getProperty("superplayer.clip.seconds", String.valueOf(DEFAULT_CLIP_SECONDS)));
            return s > 0 ? s : DEFAULT_CLIP_SECONDS;
        } catch (NumberFormatException e) {
            return DEFAULT_CLIP_SECONDS;
        }
    }

    private static String clock(float position, float duration) {
        int p = (int) position;
        int d = (int) duration;
        return String.format(Locale.ROOT, "%02d:%02d / %02d:%02d", p / 60, p % 60, d / 60, d % 60);
    }
}
