/*
 * Checked exception that carries a numeric error code along with the cause it wraps.
 */
package com.ixrorio.tiyu.http;

public class HttpCode$ResponseException extends Exception
{
    public int code;
    public String message;
    public HttpCode$ResponseException(Throwable throwable,int code)
    {
        super(throwable);
        this.code=code;
    }
}
