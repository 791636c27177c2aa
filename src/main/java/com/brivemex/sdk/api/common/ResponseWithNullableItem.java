package com.brivemex.sdk.api.common;

/**
 * Represents a response containing a single item, which may be null
 *
 * @param <I> class of the item
 */
public class ResponseWithNullableItem<I> extends Response {

    /**
     * Stays null when the JSON has no "item" key or holds null.
     */
    public I item;
}
