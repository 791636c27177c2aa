/*
 * A ResponseException subtype adding no fields, told apart by type alone.
 */
package com.brivemex.sdk.api.common.exceptions;

public class ResponseErrorWith2xxException extends ResponseException {
}
