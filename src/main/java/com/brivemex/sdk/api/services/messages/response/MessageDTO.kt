/*
 * One message entry: its id, creation date as text, payload, type and the isNew and viewed flags.
 */
package com.brivemex.sdk.api.services.messages.response

data class MessageDTO(
  val id: String,
  val creationDate: String,
  val data: DataDTO,
  val isNew: Boolean,
  val type: String,
  val viewed: Boolean
)
