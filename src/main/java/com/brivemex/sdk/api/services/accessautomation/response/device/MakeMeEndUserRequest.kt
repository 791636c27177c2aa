/*
 * Holds one nullable string, cryptedRequest, and has no other properties.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device

class MakeMeEndUserRequest(val cryptedRequest: String?)
