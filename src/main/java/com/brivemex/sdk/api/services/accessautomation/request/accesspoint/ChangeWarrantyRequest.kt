/*
 * Request body holding the new warranty value as a single string.
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

data class ChangeWarrantyRequest(
    val warrantyAP: String,
)
