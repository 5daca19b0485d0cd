// Stand-in for the Tencent SuperPlayer demo module, app-modified (com.tencent.liteav.demo; never published, not served by any registry reachable here): only the members this app calls.
package com.tencent.liteav.demo.player.demo.shortvideo.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.vodcommon.R;
import com.tencent.liteav.demo.vodcommon.entity.VideoModel;

import java.util.List;

/** One full-page item per video, each holding a {@link SuperPlayerView} with the id {@code superPlayerView}. */
public class ShortVideoPlayAdapter extends RecyclerView.Adapter<ShortVideoPlayAdapter.VideoViewHolder> {

    private final Context context;
    private final List<VideoModel> videoList;

    public ShortVideoPlayAdapter(Context context, List<VideoModel> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout item = new FrameLayout(context);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SuperPlayerView playerView = new SuperPlayerView(context);
        playerView.setId(R.id.superPlayerView);
        item.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new VideoViewHolder(item, playerView);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        VideoModel model = videoList.get(position);
        holder.playerView.setVideoBottomTitle(model.getTitle());
    }

    @Override
    public int getItemCount() {
        return videoList == null ? 0 : videoList.size();
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        final SuperPlayerView playerView;

        VideoViewHolder(FrameLayout itemView, SuperPlayerView playerView) {
            super(itemView);
            this.playerView = playerView;
        }
    }
}
