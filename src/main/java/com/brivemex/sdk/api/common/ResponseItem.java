package com.brivemex.sdk.api.common;

/**
 * Represents a response containing a single item. Unlike ResponseWithNullableItem, intercept()
 * turns a missing item into a NullResponseException.
 *
 * @param <I> class of the item
 */
public class ResponseItem<I> extends Response {

    public I item;
}
