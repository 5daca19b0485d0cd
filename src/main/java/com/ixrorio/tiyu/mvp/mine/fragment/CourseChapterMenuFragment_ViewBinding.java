/*
 * Butter Knife binding that assigns the fragment's rvList from the inflated layout, throwing if
 * rv_list is missing or is not a RecyclerView. unbind has nothing to release because no listener
 * is installed.
 */
package com.ixrorio.tiyu.mvp.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class CourseChapterMenuFragment_ViewBinding implements Unbinder {
  @UiThread
  public CourseChapterMenuFragment_ViewBinding(CourseChapterMenuFragment fragment, View source) {
    fragment.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
