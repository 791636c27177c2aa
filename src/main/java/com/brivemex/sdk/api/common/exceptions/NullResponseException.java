/*
 * The ResponseException raised when a single-item response arrives without its item.
 */
package com.brivemex.sdk.api.common.exceptions;

public class NullResponseException extends ResponseException {
}
