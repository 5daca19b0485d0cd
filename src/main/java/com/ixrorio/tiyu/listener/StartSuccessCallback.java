/*
 * Signals the start of an operation and later its success, with a string response.
 */
package com.ixrorio.tiyu.listener;

public interface StartSuccessCallback {
    void onStart();
    void onSuccess(String response);
}
