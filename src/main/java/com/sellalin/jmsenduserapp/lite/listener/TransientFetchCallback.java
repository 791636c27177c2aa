package com.sellalin.jmsenduserapp.lite.listener;

/**
 * Told when the stored tickets have been loaded into the list.
 */
public interface TransientFetchCallback {

    void transientFetched();
}
