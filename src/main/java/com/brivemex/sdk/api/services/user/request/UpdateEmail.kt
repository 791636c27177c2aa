/*
 * Makes a request body with one non-null email string, set at construction.
 */
package com.brivemex.sdk.api.services.user.request

class UpdateEmail(val email: String)
