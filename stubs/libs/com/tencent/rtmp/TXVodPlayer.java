// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp; not served by any registry reachable here): only the members this app calls.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * A video-on-demand player without video: there is no stream to decode here, so a started clip "plays" by the clock.
 * A main-thread Handler moves the position forward once a second up to the clip's duration and reports
 * prepared / begin / progress / end events to the listener, as the real player reports them.
 */
public class TXVodPlayer {

    private static final long TICK_MS = 1000L;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private float startTime;
    private float duration;
    private float position;
    private boolean playing;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            position = Math.min(duration, position + TICK_MS / 1000f);
            fire(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
            if (position >= duration) {
                playing = false;
                started = false;
                fire(TXLiveConstants.PLAY_EVT_PLAY_END);
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public TXVodPlayer(Context context) {
        this.context = context;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /** Where the next started clip begins, in seconds. */
    public void setStartTime(float seconds) {
        this.startTime = Math.max(0f, seconds);
    }

    /**
     * Starts a clip of the given length (seconds) at the start time. Returns 0, or -1 when the length is not positive.
     * The events follow on the main thread.
     */
    public int startVodPlay(float clipDurationSeconds) {
        stopPlay(false);
        if (clipDurationSeconds <= 0) {
            return -1;
        }
        duration = clipDurationSeconds;
        position = Math.min(startTime, duration);
        startTime = 0f;
        started = true;
        playing = true;
        handler.post(() -> {
            if (!started) {
                return;
            }
            fire(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED);
            fire(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME);
            fire(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
            handler.postDelayed(tick, TICK_MS);
        });
        return 0;
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (started && !playing) {
            playing = true;
            fire(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        started = false;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Length of the current clip in seconds (0 before one is started). */
    public float getDuration() {
        return duration;
    }

    /** Position in the current clip in seconds. */
    public float getCurrentPlaybackTime() {
        return position;
    }

    private void fire(int event) {
        if (listener == null) {
            return;
        }
        Bundle param = new Bundle();
        param.putFloat(TXLiveConstants.EVT_PLAY_PROGRESS, position);
        param.putFloat(TXLiveConstants.EVT_PLAY_DURATION, duration);
        param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) (position * 1000));
        param.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) (duration * 1000));
        param.putString(TXLiveConstants.EVT_DESCRIPTION, "event " + event);
        listener.onPlayEvent(this, event, param);
    }
}
