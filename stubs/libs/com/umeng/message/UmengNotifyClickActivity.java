// Stand-in for the Umeng common + push SDK (com.umeng; not served by any registry reachable here): only the members this app calls.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The activity a vendor channel opens when its notification is clicked; subclasses get the click intent through {@link #onMessage}. */
public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onMessage(intent);
    }

    /** Called with each click intent; empty here. */
    public void onMessage(Intent intent) {
    }
}
