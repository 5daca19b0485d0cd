/*
 * Butter Knife view binding for CourseChapterIntroduceFragment. The constructor looks up each
 * annotated view inside the inflated layout and assigns it to the fragment's field, and unbind
 * detaches the one click listener it installed. findRequiredViewAsType throws when an id is absent
 * or the view has another type, so the layout must contain every view looked up here.
 */
package com.ixrorio.tiyu.mvp.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.weight.CustomWebView;

public class CourseChapterIntroduceFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can remove the click listener from ll_more.
   */
  private View llMoreView;

  @UiThread
  public CourseChapterIntroduceFragment_ViewBinding(final CourseChapterIntroduceFragment fragment, View source) {
    fragment.tvTeacherInfo = Utils.findRequiredViewAsType(source, R.id.tv_teacherInfo, "field 'tvTeacherInfo'", TextView.class);
    // The title id is resolved through the vodcommon module's R class rather than the app's own R.
    fragment.tvTitle = Utils.findRequiredViewAsType(source, com.tencent.liteav.demo.vodcommon.R.id.tv_title, "field 'tvTitle'", TextView.class);
    fragment.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'tvContent'", TextView.class);
    fragment.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View moreView;
    // Looked up once and used both for the llMore field and as the click target that forwards to
    // onViewClicked.
    moreView = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
      fragment.llMore = Utils.castView(moreView, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    this.llMoreView = moreView;
      // Butter Knife's DebouncingOnClickListener drops repeat clicks that arrive in quick
      // succession before it forwards to the fragment.
      moreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    fragment.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    fragment.tvExpandMore = Utils.findRequiredViewAsType(source, R.id.tv_expand_more, "field 'tvExpandMore'", TextView.class);
    fragment.ivExpandMore = Utils.findRequiredViewAsType(source, R.id.iv_expand_more, "field 'ivExpandMore'", ImageView.class);
    fragment.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", CustomWebView.class);
    fragment.mTvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'mTvVideoNum'", TextView.class);
    fragment.mRlTeacherInfoView = Utils.findRequiredViewAsType(source, R.id.rl_teacher_info_view, "field 'mRlTeacherInfoView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    View moreView = llMoreView;
    // The reference is cleared first, so a second unbind call finds null and does nothing.
    if (moreView != null) {
      this.llMoreView = null;
      moreView.setOnClickListener(null);
    }
  }
}
