/*
 * A RecyclerView smooth scroller that brings the target item to the top edge rather than the
 * nearest edge.
 */
package com.ixrorio.tiyu.weight;

import android.content.ContextWrapper;
import android.content.res.Resources;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopLinearSmoothScroller extends LinearSmoothScroller {
    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    /**
     * System Resources give LinearSmoothScroller the display metrics it needs, without requiring
     * an app Context.
     */
    protected TopLinearSmoothScroller() {
        super(new ContextWrapper(null) {
            @Override
            public Resources getResources() {
                return Resources.getSystem();
            }
        });
    }
}
