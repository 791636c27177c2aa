/*
 * One page of messages with its index, size and total fields and the new and not-viewed counts.
 */
package com.brivemex.sdk.api.services.messages.response

data class MessagesDTO(
  val index: Int,
  val newNotificationCount: Int,
  val notViewedCount: Int,
  val notifications: List<MessageDTO>,
  val size: Int,
  val total: Int
)
