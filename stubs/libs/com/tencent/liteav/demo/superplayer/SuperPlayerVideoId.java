// Stand-in for the Tencent SuperPlayer demo module, app-modified (com.tencent.liteav.demo; never published, not served by any registry reachable here): only the members this app calls.
package com.tencent.liteav.demo.superplayer;

/** A video stored in Tencent VOD: its file id and the player signature that allows playing it. */
public class SuperPlayerVideoId {
    public String fileId;
    public String pSign;

    @Override
    public String toString() {
        return "SuperPlayerVideoId{fileId='" + fileId + "', pSign='" + pSign + "'}";
    }
}
