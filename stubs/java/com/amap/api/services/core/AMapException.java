/*
 * Stand-in for AMap search SDK com.amap.api.services.core.AMapException: AMap's result codes (1000 is
 * success). The geocode and POI searches here can't reach AMap's server and answer
 * CODE_AMAP_CLIENT_NETWORK_EXCEPTION; a route query without a start or an end answers
 * CODE_AMAP_CLIENT_INVALID_PARAMETER.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1804;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    public static final String AMAP_CLIENT_NETWORK_EXCEPTION = "网络连接异常";

    private final int errorCode;

    public AMapException(String errorMessage) {
        super(errorMessage);
        this.errorCode = CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
