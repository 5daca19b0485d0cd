/*
 * Contract for views that can start and stop a loading indicator.
 */
package com.ixrorio.tiyu.base;

public interface LoadingView {
    void startLoading();
    void stopLoading();
}
