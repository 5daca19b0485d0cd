/*
 * Binds fourteen fields of CourseChapterVideoActivity: tabs, pager, cover, player, replay and
 * next-play overlay, and sold-out views. It also attaches debounced click listeners to five views,
 * and all five call onViewClicked, which must tell them apart by view id. Four of the clickable
 * views are also activity fields. The five are kept again in this class's own fields so that
 * unbind can remove the listeners. unbind nulls the activity fields first, then detaches and drops
 * each listener view, and it throws if called twice.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.ixrorio.tiyu.R;

public class CourseChapterVideoActivity_ViewBinding implements Unbinder {
    private CourseChapterVideoActivity target;
    /**
     * Each of these five fields holds a view that carries a listener capturing target, and each is
     * released in unbind.
     */
    private View coverPlayView;
    private View replayView;
    private View playNextView;
    private View coverBackView;
    private View coverOverlayView;

    @UiThread
    public CourseChapterVideoActivity_ViewBinding(CourseChapterVideoActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // from the layout or the view has another class.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewpager'", ViewPager.class);
        target.mRlCoverView = Utils.findRequiredViewAsType(source, R.id.rl_cover_view, "field 'mRlCoverView'", RelativeLayout.class);
        target.mIvCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'mIvCourseCover'", ImageView.class);
        // The raw view is fetched once, then used both for the cast into the activity field and as
        // the listener owner. Its description names the field and the method so that a lookup
        // failure points at both.
        View view2 = Utils.findRequiredView(source, R.id.iv_cover_prepare_play, "field 'mIvCoverPreparePlay' and method 'onViewClicked'");
        target.mIvCoverPreparePlay = Utils.castView(view2, R.id.iv_cover_prepare_play, "field 'mIvCoverPreparePlay'", ImageView.class);
        this.coverPlayView = view2;
        // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
        // The same pattern repeats for each clickable view below.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The layout must declare superVodPlayerView as a SuperPlayerView or a subclass, otherwise
        // binding fails here.
        target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
        target.mRlVideoOperationView = Utils.findRequiredViewAsType(source, R.id.rl_video_operation_view, "field 'mRlVideoOperationView'", RelativeLayout.class);
        target.mRlReplayNextView = Utils.findRequiredViewAsType(source, R.id.rl_replay_next_view, "field 'mRlReplayNextView'", RelativeLayout.class);
        // Bound as a plain TextView; the activity itself sets the countdown text.
        target.mTvAutoPlayNextTimer = Utils.findRequiredViewAsType(source, R.id.tv_auto_play_next_timer, "field 'mTvAutoPlayNextTimer'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.ll_replay, "field 'mLL_replay' and method 'onViewClicked'");
        target.mLL_replay = Utils.castView(view3, R.id.ll_replay, "field 'mLL_replay'", LinearLayout.class);
        this.replayView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Follows the same lookup-and-cast order as the replay view, so mLL_playNext and
        // playNextView refer to the same view.
        View view4 = Utils.findRequiredView(source, R.id.ll_play_next, "field 'mLL_playNext' and method 'onViewClicked'");
        target.mLL_playNext = Utils.castView(view4, R.id.ll_play_next, "field 'mLL_playNext'", LinearLayout.class);
        this.playNextView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvVideoStatusSoldOut = Utils.findRequiredViewAsType(source, R.id.tv_video_status_sold_out, "field 'mTvVideoStatusSoldOut'", TextView.class);
        target.mLL_videoSoldOutView = Utils.findRequiredViewAsType(source, R.id.ll_video_sold_out_view, "field 'mLL_videoSoldOutView'", LinearLayout.class);
        // The cover's back icon, which is distinct from iv_back below; both route to
        // onViewClicked.
        View view5 = Utils.findRequiredView(source, R.id.iv_course_cover_back, "field 'mIvCourseCoverBack' and method 'onViewClicked'");
        target.mIvCourseCoverBack = Utils.castView(view5, R.id.iv_course_cover_back, "field 'mIvCourseCoverBack'", ImageView.class);
        this.coverBackView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_back is bound only for clicks and gets no field in the activity.
        // coverOverlayView is its only stored reference.
        View view6 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.coverOverlayView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is nulled, because the local is still needed to clear
        // the activity's fields.
        CourseChapterVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here. A new binding added above needs a
        // matching line, or the activity keeps a stale view.
        target.mTabLayout = null;
        target.mViewpager = null;
        target.mRlCoverView = null;
        target.mIvCourseCover = null;
        target.mIvCoverPreparePlay = null;
        target.mSuperPlayerView = null;
        target.mRlVideoOperationView = null;
        target.mRlReplayNextView = null;
        target.mTvAutoPlayNextTimer = null;
        target.mLL_replay = null;
        target.mLL_playNext = null;
        target.mTvVideoStatusSoldOut = null;
        target.mLL_videoSoldOutView = null;
        target.mIvCourseCoverBack = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds target and would otherwise keep the activity reachable through its view.
        coverPlayView.setOnClickListener(null);
        coverPlayView = null;
        replayView.setOnClickListener(null);
        replayView = null;
        playNextView.setOnClickListener(null);
        playNextView = null;
        coverBackView.setOnClickListener(null);
        coverBackView = null;
        coverOverlayView.setOnClickListener(null);
        coverOverlayView = null;
    }
}
