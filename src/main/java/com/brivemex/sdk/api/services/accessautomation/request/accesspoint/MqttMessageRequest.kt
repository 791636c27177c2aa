package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

import com.google.gson.annotations.SerializedName
import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.services.accessautomation.JWAccessAutomationEndToEndSecurityPlugin
import java.nio.charset.Charset

/**
 * It corresponds to a MQTT message sent by a Janus application to a Janus hardware.
 * @property cmd Command ID.
 * @property uuidm User ID.
 * @property cryptedPayload Binary converted and crypted json payload.
 * @param payload Json payload.
 * @param endToEndSecurityPlugin Plugin used to encrypt the payload; no encryption if null.
 */
class MqttMessageRequest(

  val uuidm: String?,

  @SerializedName("pyl")
  private val payload: MqttRequestPayload,

  endToEndSecurityPlugin: JWAccessAutomationEndToEndSecurityPlugin? = null

) {

  /**
   * Session token. It is not passed to the constructor but set separately.
   */
  var sessionToken: String? = null

  /**
   * Code of the command resolved from the payload type.
   * See enum Command.
   */
  private val cmd: Int?

  /**
   * Null if no end-to-end security plugin is given.
   */
  @SerializedName("cryptedPyl")
  val cryptedPayload: ByteArray?

  enum class Command(val code: Int) {
    SET_LIVE(8),

    /**
     * The Janus Unit performs the FW update.
     */
    SET_UPDATE_FW(40),

    /**
     * Forces the Janus Unit to perform some instant actions.
     */
    SET_COMMAND(20),

    /**
     * Sets a new password and sends it to the Janus Unit.
     */
    SET_PASSWORD(21),

    /**
     * Add the Lock Permission to a list of the access point Guests.
     */
    ADD_WHITELIST(26),

    /**
     * Removes the Lock Permission from the list of the access point Guests.
     */
    REMOVE_WHITELIST(27),

    /**
     * Sets one or more Janus unit parameters.
     */
    SET_PARAMETERS(31),

    ADD_ME_WITH_OTK(44),

    FORCE_SIM_EXP(51);

    companion object {

      /**
       * Scans all values in turn. A null or unknown code returns null.
       */
      fun getFromCode(code: Int?): Command? {
        if (code != null) {
          values().forEach {
            if (it.code == code) {
              return it
            }
          }
        }
        return null
      }
    }
  }

  /**
   * Resolves the value of the cmd property.
   * Encrypts the json payload with the end-to-end security plugin, if any.
   */
  init {
    // Payload types not listed here leave cmd null. The first matching type wins.
    this.cmd = when (payload) {
      is AccessPointSetLiveMqttRequestPayload -> Command.SET_LIVE
      is SetUpdateFirmwareMqttRequestPayload -> Command.SET_UPDATE_FW
      is AccessPointSetCommandMqttRequestPayload -> Command.SET_COMMAND
      is AccessPointSetPasswordMqttRequestPayload -> Command.SET_PASSWORD
      is AddWhitelistItemMqttRequestPayload -> Command.ADD_WHITELIST
      is RemoveWhitelistItemeMqttRequestPayload -> Command.REMOVE_WHITELIST
      is AccessPointSetParametersMqttRequestPayload -> Command.SET_PARAMETERS
      is AddMeWithOTKMqttRequestPayload -> Command.ADD_ME_WITH_OTK
      is ForceSimExpMqttRequestPayload -> Command.FORCE_SIM_EXP
      else -> null
    }?.code
    this.cryptedPayload = filterAndCrypt(payload, endToEndSecurityPlugin)
  }

  private fun filterAndCrypt(
    payload: MqttRequestPayload,
    endToEndSecurityPlugin: JWAccessAutomationEndToEndSecurityPlugin?
  ): ByteArray? {
    endToEndSecurityPlugin?.let { endToEnd ->
      var payloadToEncrypt = payload
      if (payloadToEncrypt is AccessPointSetParametersMqttRequestPayload) {
        // A parameter whose idx is null counts as -1 and is dropped too. The filtered copy
        // replaces payloadToEncrypt, so the caller's payload object is not changed.
        payloadToEncrypt = payloadToEncrypt.run {
          // Keep only parameters with a non-negative index
          val list = value?.filterNot { it.idx ?: -1 < 0 }
          AccessPointSetParametersMqttRequestPayload(list, psw, last == 1, glob == 1)
        }
      }

      // Stamped just before serialization so the encrypted JSON carries the send time in
      // milliseconds.
      payloadToEncrypt.token = System.currentTimeMillis()

      // The bytes to encrypt are the Gson JSON encoded as UTF-8.
      val unencodedPayload = JWService.gson.toJson(payloadToEncrypt).toByteArray(Charset.forName("UTF-8"))

      val encrypted = endToEnd.processOutgoingPackage(unencodedPayload, false)

      // Cleared after encryption so the timestamp stays only inside the encrypted bytes. For
      // parameter payloads this touches only the filtered copy.
      payloadToEncrypt.token = null

      return encrypted
    }
    // Without a plugin nothing is encrypted and cryptedPayload stays null.
    return null
  }
}
