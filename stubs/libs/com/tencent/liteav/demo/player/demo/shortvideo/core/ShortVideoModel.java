// Stand-in for the Tencent SuperPlayer demo module, app-modified (com.tencent.liteav.demo; never published, not served by any registry reachable here): only the members this app calls.
package com.tencent.liteav.demo.player.demo.shortvideo.core;

import android.content.Context;

import com.tencent.liteav.demo.vodcommon.entity.VideoModel;

import java.util.ArrayList;
import java.util.List;

/** The short-video list source (one per process); this app fills its list itself, so it only holds and clears. */
public class ShortVideoModel {

    private static ShortVideoModel instance;

    private final List<VideoModel> videoList = new ArrayList<>();
    private IOnDataLoadFullListener onDataLoadFullListener;

    /** Hears when a list load has finished or failed. */
    public interface IOnDataLoadFullListener {

        void onLoadedSuccess(List<VideoModel> videoList);

        void onLoadedFailed(int errorCode);
    }

    private ShortVideoModel(Context context) {
    }

    public static synchronized ShortVideoModel getInstance(Context context) {
        if (instance == null) {
            instance = new ShortVideoModel(context);
        }
        return instance;
    }

    public void setOnDataLoadFullListener(IOnDataLoadFullListener listener) {
        this.onDataLoadFullListener = listener;
    }

    /** Drops the loaded list. */
    public void release() {
        videoList.clear();
    }
}
