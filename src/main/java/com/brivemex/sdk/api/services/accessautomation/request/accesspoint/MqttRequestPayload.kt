package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

/**
 * Json payload of the MQTT message that an Janus application sends to a Janus access unit
 * by means of the MQTT broker.
 * @property token Timestamp of the message.
 */
open class MqttRequestPayload() {
  /**
   * Set only while the payload is being encrypted, otherwise null.
   */
  internal var token: Long? = null
}
