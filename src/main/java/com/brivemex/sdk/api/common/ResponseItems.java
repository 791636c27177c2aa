package com.brivemex.sdk.api.common;

import com.google.gson.annotations.SerializedName;

/**
 * Base class for a response containing items
 * It contains an array of items.
 * Json tag for items is either "item" or "items"-
 *
 * @param <I> class of the item to be fetched
 */
public class ResponseItems<I> extends Response {

    /**
     * Both JSON keys fill this one field. When serializing, Gson writes "items".
     */
    @SerializedName(
            value = "items",
            alternate = "item"
    )
    public I[] items;
}
