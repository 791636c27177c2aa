package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

/**
 * The body of the REST request to be sent to the SDK API to change the default picture of the access point.
 * @property defaultPictureIndex Index of the default picture.
 */
class SetAccessPointDefaultPictureRequest(
  private val defaultPictureIndex: Int
)
