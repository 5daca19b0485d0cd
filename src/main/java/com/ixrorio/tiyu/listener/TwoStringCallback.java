/*
 * Returns a pair of strings to the caller in one call.
 */
package com.ixrorio.tiyu.listener;

public interface TwoStringCallback {
    void onResult(String data1, String data2);
}
