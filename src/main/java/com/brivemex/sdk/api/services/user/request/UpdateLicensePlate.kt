/*
 * Makes a request body with one non-null licensePlate string, set at construction.
 */
package com.brivemex.sdk.api.services.user.request

class UpdateLicensePlate(val licensePlate: String)
