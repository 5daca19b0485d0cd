// Stand-in for the Umeng common + push SDK (com.umeng; not served by any registry reachable here): only the members this app calls.
package com.umeng.message.api;

/** Outcome of {@link com.umeng.message.PushAgent#register}. */
public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
