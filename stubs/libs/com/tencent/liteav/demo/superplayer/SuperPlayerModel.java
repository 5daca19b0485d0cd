// Stand-in for the Tencent SuperPlayer demo module, app-modified (com.tencent.liteav.demo; never published, not served by any registry reachable here): only the members this app calls.
package com.tencent.liteav.demo.superplayer;

/** What to play: the VOD application id, the video id and a title. */
public class SuperPlayerModel {
    public int appId;
    public SuperPlayerVideoId videoId;
    public String title = "";
}
