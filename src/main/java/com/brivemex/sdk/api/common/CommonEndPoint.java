package com.brivemex.sdk.api.common;

/**
 * Interface fields are implicitly public static final, so these are shared constants.
 */
public interface CommonEndPoint {

    String HEADER_AUTHORIZATION = "Authorization";

    String FAST_TIMEOUT = "JW_FAST_TIMEOUT";

}
