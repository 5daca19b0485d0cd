/*
 * Runs requests from RetrofitClient's API service against the local server, which is started once
 * for the class, and checks where each result lands. Each request runs on the io scheduler and is
 * observed on the main thread. A recorder observer appends one ";"-terminated entry per callback
 * to the shared calls text, which the tests poll and compare. A token check with a stored token
 * that is not a session must post a BaseEvent with code 0 over EventBus and reach no callback.
 * After login, the same check must reach onSuccess and post nothing. A wrong password must reach
 * onFailure with a code other than "00000".
 */
package com.ixrorio.tiyu.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.AppRun;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseObserver;
import com.ixrorio.tiyu.bean.LoginBean;
import com.ixrorio.tiyu.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** RetrofitClient, HeaderInterceptor and BaseObserver against the local server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    private final StringBuilder calls = new StringBuilder();
    /**
     * Last BaseEvent delivered while this instance is registered; onEvent overwrites it, so only
     * the latest one is kept.
     */
    private BaseEvent<?> event;

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Subscribe
    public void onEvent(BaseEvent<?> e) {
        event = e;
    }

    @After
    public void unregister() {
        // Runs after every test, including the one that never registers.
        EventBus.getDefault().unregister(this);
    }

    private <T> BaseObserver<T> recorder() {
        return new BaseObserver<T>() {
            @Override
            public void onSuccess(T t) {
                calls.append("success;");
            }

            @Override
            public void onFailure(String code, String message) {
                calls.append("failure ").append(code).append(' ').append(message).append(';');
            }

            @Override
            public void onException(Throwable e) {
                calls.append("exception ").append(e).append(';');
            }
        };
    }

    /**
     * The raw Observer cast lets the generic recorder take whatever element type checkToken emits,
     * which is why the unchecked and raw warnings are suppressed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tokenCheck() {
        RetrofitClient.getInstance().createApiService().checkToken()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.Observer) recorder());
    }

    @Test
    public void storedTokenTravelsInTheHeaderAndAnOverdueOneSignalsLogout() {
        // Registered before the request so the event posted for its response is not missed.
        EventBus.getDefault().register(this);
        SpUtils.put(AppApplication.instance, "token", "not-a-session");
        tokenCheck();
        AppRun.waitFor(() -> event != null);
        assertEquals(0, event.getCode());
        // Empty because a token that is not a session must produce the event alone and call none
        // of the observer's callbacks.
        assertEquals("", calls.toString());

        AppRun.loginAsSeedUser();
        // Cleared so that assertNull below only sees an event posted by the second check.
        event = null;
        tokenCheck();
        AppRun.waitFor(() -> calls.length() > 0);
        assertEquals("success;", calls.toString());
        assertNull(event);
    }

    @Test
    public void otherCodesReachOnFailureWithTheServersMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", "13800000000");
        map.put("password", "wrong");
        map.put("type", "1");
        RetrofitClient.getInstance().createApiService().passwordLogin(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.<LoginBean>recorder());
        AppRun.waitFor(() -> calls.length() > 0);
        assertEquals(true, calls.toString().startsWith("failure "));
        assertEquals(false, calls.toString().startsWith("failure 00000"));
    }
}
