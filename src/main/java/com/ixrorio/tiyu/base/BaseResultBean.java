/*
 * Generic response envelope with a string code, a message, a typed payload and a success flag. The
 * payload's accessors are named resultData while the field is data. Callers such as BaseObserver
 * branch on code rather than success.
 */
package com.ixrorio.tiyu.base;

import com.ixrorio.tiyu.util.LogUtils;

public class BaseResultBean<T> {

    private String  code;
    private String msg;
    private T data;
    private boolean success;
    private final String TAG = "BaseResultBean";

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultData(T data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public T getResultData() {
        return this.data;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void log() {
        // Logs message, code and data; data goes through string concatenation, so its toString()
        // form is printed.
        LogUtils.logInfo(TAG, "msg:" + msg + "\n code:" + code + "\n data:" + data);
    }
}
