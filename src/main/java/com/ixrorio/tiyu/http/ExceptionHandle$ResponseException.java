/*
 * An exception that wraps a cause with an integer code and has a public message field.
 */
package com.ixrorio.tiyu.http;

public class ExceptionHandle$ResponseException extends Exception {

    public int code;
    public String message;

    public ExceptionHandle$ResponseException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

}
