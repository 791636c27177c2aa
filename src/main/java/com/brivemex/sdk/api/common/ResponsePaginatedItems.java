package com.brivemex.sdk.api.common;

/**
 * Base class for a responses containing pages
 *
 * @param <I> class of the items contained into the pages
 */
public class ResponsePaginatedItems<I> extends Response {

    /**
     * Null when the JSON has no "page" key, so check before reading.
     */
    public Page<I> page;
}
