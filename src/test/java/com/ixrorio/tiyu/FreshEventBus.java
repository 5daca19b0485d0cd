package com.ixrorio.tiyu;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Before each test the app gets a new default EventBus, as a new app process would. The one of the test before may be
 * waiting for a main-thread delivery that the end of that test dropped from the looper; it would then deliver no
 * MAIN event again.
 */
public class FreshEventBus implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }
}
