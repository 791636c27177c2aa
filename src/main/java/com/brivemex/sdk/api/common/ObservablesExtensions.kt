/*
 * Adds response checks and error translation to Rx Singles of API responses. intercept first
 * checks each emitted Response and turns an ERROR status or a missing item, items list or page
 * into an exception. It then maps upstream failures: Retrofit HTTP errors go through errorBuilder,
 * which picks a 3xx, 4xx or 5xx exception and fills it from the error body via
 * createExceptionForNon2xxStatusCode. Other errors pass through unchanged.
 */
package com.brivemex.sdk.api.common

import com.google.gson.Gson
import com.brivemex.sdk.api.common.exceptions.NullResponseException
import com.brivemex.sdk.api.common.exceptions.ResponseErrorWith2xxException
import com.brivemex.sdk.api.common.exceptions.ResponseErrorWith3xxException
import com.brivemex.sdk.api.common.exceptions.ResponseErrorWith4xxException
import com.brivemex.sdk.api.common.exceptions.ResponseErrorWith5xxException
import com.brivemex.sdk.api.common.exceptions.ResponseException
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.MandatoryComponentsCheckFailedErrorPayload
import io.reactivex.Single
import io.reactivex.SingleSource
import org.json.JSONObject

fun <T : Response> Single<T>.intercept(): Single<T> {
    return this
        .map {
            val itemMissing = it is ResponseItem<*> && it.item == null
            val itemsMissing = it is ResponseItems<*> && it.items == null
            // A null page and a page with null items both count as missing.
            val pageMissing = it is ResponsePaginatedItems<*> && it.page?.items == null
            // Status is checked first, so an ERROR response with a null item raises the 2xx error
            // rather than NullResponseException.
            when {
                (it.status == Response.Status.ERROR) -> {
                    throw createExceptionFor2xxStatusCode(it)
                }
                (itemMissing || itemsMissing || pageMissing) -> {
                    throw NullResponseException()
                }
                else -> {
                    it
                }
            }
        }
        .onErrorResumeNext {
            // Errors thrown by the map step above also reach this handler.
            when (it) {
                is retrofit2.HttpException -> errorBuilder(it)
                is io.reactivex.exceptions.CompositeException -> {
                    // A composite holding exactly one HttpException is unwrapped and handled like
                    // a bare one; any other composite is re-emitted as is.
                    if (it.size() == 1 && it.exceptions[0] is retrofit2.HttpException) errorBuilder(it.exceptions[0] as retrofit2.HttpException)
                    else {
                        println("Single.error($it)")
                        Single.error(it)
                    }
                }
                else -> {
                    println("Single.error($it)")
                    Single.error(it)
                }
            }
        }
}

private fun <T : Response> errorBuilder(httpException: retrofit2.HttpException): SingleSource<out T> {
    val code = httpException.code()
    // Codes outside 300..599 pass through as the original HttpException; for example 404 becomes a
    // 4xx exception with statusCode 404.
    when (code) {
        in 300..399 -> return Single.error(
            createExceptionForNon2xxStatusCode(
                httpException,
                ResponseErrorWith3xxException(httpException.message(), httpException)
            )
        )
        in 400..499 -> return Single.error(
            createExceptionForNon2xxStatusCode(
                httpException,
                ResponseErrorWith4xxException(httpException.message(), httpException)
            )
        )
        in 500..599 -> return Single.error(
            createExceptionForNon2xxStatusCode(
                httpException,
                ResponseErrorWith5xxException(httpException.message(), httpException)
            )
        )
        else -> return Single.error(httpException)
    }
}

/**
 * Copies the body's error code and message onto a 2xx exception, leaving them null when the
 * response has no error.
 */
private fun createExceptionFor2xxStatusCode(response: Response): ResponseException {
    val e = ResponseErrorWith2xxException()
    e.jwErrorCode = response.error?.code
    e.jwErrorMessage = response.error?.message
    return e
}

private fun createExceptionForNon2xxStatusCode(
    httpException: retrofit2.HttpException,
    responseException: ResponseException
): ResponseException {
    // Without a raw response there is no body to read, so this throws instead of returning the
    // status-specific exception.
    val response = httpException.response() ?: throw NullResponseException()
    responseException.statusCode = httpException.code()

    // A null or empty error body both end up as an empty string, which skips the parsing below.
    val bodyResponseError = response.errorBody()?.bytes()?.let {
        if (it.isNotEmpty()) {
            return@let String(it)
        } else {
            return@let ""
        }
    } ?: ""

    if (bodyResponseError.isNotEmpty()) {
        // Any parse failure is swallowed, so the exception is returned with its status code and
        // whatever fields were set before the failure.
        try {
            Gson().fromJson(bodyResponseError, Response::class.java).also { response ->
                responseException.jwErrorCode = response?.error?.code
                responseException.jwErrorMessage = response?.error?.message
                if (responseException.jwErrorCode == ErrorCode.MANDATORY_COMPONENTS_CHECK_FAILED) {
                    // Re-reads the raw body with JSONObject to pull out error.payload as JSON,
                    // then decodes it into the typed payload.
                    val jsonPayload = JSONObject(bodyResponseError).getJSONObject("error").getJSONObject("payload").toString()
                    responseException.payload = Gson().fromJson(jsonPayload, MandatoryComponentsCheckFailedErrorPayload::class.java)
                }
            }
        } catch (ex: Exception) {

        }

    }
    return responseException
}
