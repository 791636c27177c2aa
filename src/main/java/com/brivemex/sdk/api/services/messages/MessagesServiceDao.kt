/*
 * Declares the message operations that MessagesService implements; being internal, only this
 * module can refer to it.
 */
package com.brivemex.sdk.api.services.messages

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.messages.response.MessagesResponse
import io.reactivex.Single

internal interface MessagesServiceDao {
    fun getAll(page: Int, pageSize: Int): Single<MessagesResponse>
    fun delete(id: String): Single<Response>
}
