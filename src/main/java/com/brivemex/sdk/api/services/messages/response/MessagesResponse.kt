/*
 * Typed ResponseItem wrapper whose payload is one MessagesDTO, the type getAll returns.
 */
package com.brivemex.sdk.api.services.messages.response

import com.brivemex.sdk.api.common.ResponseItem

class MessagesResponse : ResponseItem<MessagesDTO>()
