package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

/**
 * The body of the REST request to be sent to the SDK API to set a new access point parameter.
 * @property value The new parameter value. Could not be null.
 * @property password Access point password, for authentication and authorisation.
 */
class SetAccessPointParameterRequest(

  private val value: Any,

  private val password: String?
)
