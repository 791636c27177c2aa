package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

/**
 * Payload of the firmware update command.
 * @property cod Command code.
 * @property md5 HEX 32 MD5 representation of the fw binary file.
 * @property type Type of the update.
 * @property fw Binary to upload.
 * @property updateType Kind of the update.
 * @property dim Size of bytes of the fw binary file.
 * @property page Actually sent page 0..N-1.
 * @property pages Pages to send.
 */
data class SetUpdateFirmwareMqttRequestPayload(
  val cod: Any?,
  val scod: Any?,
  val md5: Any?,
  val type: Any?,
  val fw: Any?,
  val updateType: Any?,
  val idota: Any?,
  val dim: Any?,
  val page: Any?,
  val pages: Any?
) : MqttRequestPayload()
