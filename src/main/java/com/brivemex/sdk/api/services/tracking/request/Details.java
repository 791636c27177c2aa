/*
 * Defines a contract for anything that reports a model string through getModel().
 */
package com.brivemex.sdk.api.services.tracking.request;

public interface Details {
    String getModel();
}
