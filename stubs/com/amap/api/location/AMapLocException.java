// Stand-in for the AMapLocException that AMap location's old LocationManagerProxy API hands out
// through AMapLocation.getAMapException() (that SDK is not served on Maven Central): the outcome
// of one location attempt, error code 0 for success.
package com.amap.api.location;

public class AMapLocException extends Exception {

    private final int errorCode;

    public AMapLocException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
