// Stand-in for the Tencent SuperPlayer demo module, app-modified (com.tencent.liteav.demo; never published, not served by any registry reachable here): only the members this app calls.
package com.tencent.liteav.demo.vodcommon.entity;

import java.io.Serializable;

/** One video of a list: VOD ids, title, length, and the app's own description, labels, list id and saved position. */
public class VideoModel implements Serializable {

    public String title = "";
    public int appid;
    public String fileid;
    public String pSign;
    public long duration;

    private String description;
    private String labelContent;
    private int videoListId;
    private int position;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabelContent() {
        return labelContent;
    }

    public void setLabelContent(String labelContent) {
        this.labelContent = labelContent;
    }

    public int getVideoListId() {
        return videoListId;
    }

    public void setVideoListId(int videoListId) {
        this.videoListId = videoListId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
