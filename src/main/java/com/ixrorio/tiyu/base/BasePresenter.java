/*
 * Holds its view only through a WeakReference, so the presenter does not keep an activity or
 * fragment alive.
 */
package com.ixrorio.tiyu.base;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BasePresenter<IV> {
    private Reference<IV> viewRef;
    public BasePresenter(){
    }

    public void attachView(IV iv){
        viewRef=new WeakReference<IV>(iv);
    }

    //解除绑定
    public void detachView(){
        // Safe to call repeatedly, since a null reference is skipped.
        if(viewRef!=null){
            viewRef.clear();
            viewRef=null;
        }
    }
}
