// Stand-in for the Tencent SuperPlayer demo module, app-modified (com.tencent.liteav.demo; never published, not served by any registry reachable here): only the members this app calls.
package com.tencent.liteav.demo.player.demo.shortvideo.core;

import android.content.Context;

import com.tencent.liteav.demo.vodcommon.entity.VideoModel;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps one player per video of the current page window, so neighbours are ready before a swipe. */
public class PlayerManager {

    private final Context context;
    private final Map<VideoModel, TXVodPlayer> players = new LinkedHashMap<>();

    public PlayerManager(Context context) {
        this.context = context;
    }

    /** Keeps players for the videos in the list (creating missing ones) and stops and drops the rest. */
    public void updateManager(List<VideoModel> videoModels) {
        List<VideoModel> keep = videoModels == null ? new ArrayList<>() : videoModels;
        for (VideoModel model : new ArrayList<>(players.keySet())) {
            if (!keep.contains(model)) {
                players.remove(model).stopPlay(true);
            }
        }
        for (VideoModel model : keep) {
            getPlayer(model);
        }
    }

    /** The player kept for this video (made if there is none yet). */
    public TXVodPlayer getPlayer(VideoModel model) {
        TXVodPlayer player = players.get(model);
        if (player == null) {
            player = new TXVodPlayer(context);
            players.put(model, player);
        }
        return player;
    }

    public void releasePlayer() {
        for (TXVodPlayer player : players.values()) {
            player.stopPlay(true);
        }
        players.clear();
    }
}
