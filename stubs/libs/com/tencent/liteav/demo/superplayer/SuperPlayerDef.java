// Stand-in for the Tencent SuperPlayer demo module, app-modified (com.tencent.liteav.demo; never published, not served by any registry reachable here): only the members this app calls.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {

    /** How the player is shown: in its own view, full screen, or in a floating window. */
    public enum PlayerMode {
        WINDOW,
        FULLSCREEN,
        FLOAT
    }
}
