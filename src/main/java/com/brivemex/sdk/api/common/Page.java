package com.brivemex.sdk.api.common;

import com.google.gson.annotations.SerializedName;

/**
 * Base class for page of fetched items from the server
 *
 * @param <I> type of the item to be fetched
 */
public class Page<I> {

    public Integer index;
    public Integer size;
    /**
     * Accepts either "totalCount" or "total" from the server. Serializing always writes
     * "totalCount".
     */
    @SerializedName(value = "totalCount", alternate = "total")
    public Integer totalCount;
    public I[] items;
}
