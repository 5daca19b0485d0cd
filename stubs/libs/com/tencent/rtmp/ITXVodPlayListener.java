// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp; not served by any registry reachable here): only the members this app calls.
package com.tencent.rtmp;

import android.os.Bundle;

/** Receives the events of a {@link TXVodPlayer}. */
public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
