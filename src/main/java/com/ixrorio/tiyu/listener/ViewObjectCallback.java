/*
 * Reports an action on a View together with an accompanying object.
 */
package com.ixrorio.tiyu.listener;

import android.view.View;

public interface ViewObjectCallback {
   void onViewAction(View view, Object object);
}
