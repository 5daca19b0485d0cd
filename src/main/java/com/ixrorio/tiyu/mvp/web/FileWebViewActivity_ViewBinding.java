/*
 * Sets the activity's pdfView field from the R.id.pdfView view under the given root, throwing if
 * that view is missing or of another type. unbind clears the field and works only once; a second
 * call throws IllegalStateException.
 */
package com.ixrorio.tiyu.mvp.web;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.tencent.liteav.demo.vodcommon.R;

public class FileWebViewActivity_ViewBinding implements Unbinder {
  private FileWebViewActivity target;

  @UiThread
  public FileWebViewActivity_ViewBinding(FileWebViewActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
  }
}
