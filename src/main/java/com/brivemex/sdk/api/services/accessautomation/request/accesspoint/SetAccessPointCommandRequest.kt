package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

/**
 * The body of the REST request to be sent to the SDK API to set an access point internal command.
 * @property code The command code.
 * @property password Access point password, for authentication and authorisation.
 */
class SetAccessPointCommandRequest(

  val code: Int,

  val password: String?
)
