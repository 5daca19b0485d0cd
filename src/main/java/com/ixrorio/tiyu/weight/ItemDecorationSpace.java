package com.ixrorio.tiyu.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * RecyclerView 列表项间距
 * The map gives the space in pixels on each side of every item under the keys "top_decoration",
 * "bottom_decoration", "left_decoration" and "right_decoration"; a missing key leaves that side
 * at 0.
 */
public class ItemDecorationSpace extends RecyclerView.ItemDecoration {

    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    public ItemDecorationSpace(Map<String, Integer> spaceMap) {
        this.top = valueOf(spaceMap, "top_decoration");
        this.bottom = valueOf(spaceMap, "bottom_decoration");
        this.left = valueOf(spaceMap, "left_decoration");
        this.right = valueOf(spaceMap, "right_decoration");
    }

    private static int valueOf(Map<String, Integer> spaceMap, String key) {
        if (spaceMap == null) {
            return 0;
        }
        Integer value = spaceMap.get(key);
        return value == null ? 0 : value;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = top;
        outRect.bottom = bottom;
        outRect.left = left;
        outRect.right = right;
    }
}
