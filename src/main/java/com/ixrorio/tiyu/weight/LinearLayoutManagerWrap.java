package com.ixrorio.tiyu.weight;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives a layout pass running while the adapter's list was changed
 * without a notify call: the IndexOutOfBoundsException RecyclerView throws then is caught, and the
 * next notify lays the list out again.
 */
public class LinearLayoutManagerWrap extends LinearLayoutManager {

    public LinearLayoutManagerWrap(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
