/*
 * Immutable event carrying an int code and an optional payload; code 0 is what AppApplication and
 * BaseObserver post for an expired token.
 */
package com.ixrorio.tiyu.base;

public class BaseEvent<T> {
    private T data;
    private int code;

    /**
     * data stays null with this constructor.
     */
    public BaseEvent(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public BaseEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
