// Stand-in for Tencent COS Android SDK (com.tencent.cos.xml / com.tencent.qcloud.core; not served by any registry reachable here): only the members this app calls.
package com.tencent.cos.xml.exception;

/** The storage service answered with an error status. */
public class CosXmlServiceException extends Exception {

    private final int statusCode;
    private final String errorMessage;

    public CosXmlServiceException(int statusCode, String errorMessage) {
        super("HTTP " + statusCode + ": " + errorMessage);
        this.statusCode = statusCode;
        this.errorMessage = errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
