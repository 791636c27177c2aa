/*
 * Fetches a legal document and reports the outcome to an ILegalListener. A configured white-label
 * URL skips the network entirely. Otherwise the code asynchronously requests either a locale-based
 * lookup or a caller-supplied URL. Both callbacks classify the response the same way through
 * getLegalCaseByResponse, delivering a link, a PDF stream or an error.
 */
package com.sellalin.jmsenduserapp.firstsetup.view.legal

import com.sellalin.jmsenduserapp.model.business.legal.LegalModel
import com.brivemex.sdk.api.JWSdkAPI
import com.brivemex.sdk.api.JWServicesFactory
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.io.InputStream

class LegalView(private val legalDocType: LegalDocumentType, val legalListener: ILegalListener) :
    LegalUtils() {

    interface ILegalListener {
        fun onLinkReceiver(link: String)
        fun onPdfReceiver(inputStream: InputStream)
        fun onDataReceiver(legalModel: LegalModel)
        fun onWLReceiver(link: String)
        fun onError()
    }

    /**
     * A non-empty extraUrl is requested as given. A null or empty one triggers the lookup by type,
     * locale, country and app name, and any missing value is sent as an empty string.
     */
    fun getLegalInfo(extraUrl: String? = null) {
        if (checkIfWhiteLabelCase(legalDocType)) {
            // checkIfWhiteLabelCase has just found this URL non-empty, and no request is made in
            // this branch.
            legalListener.onWLReceiver(getWLUrl(legalDocType) ?: "")
        } else {
            if (extraUrl.isNullOrEmpty()) {
                JWServicesFactory.getI18nService().getLegalDoc(
                    type = getLegalTypeString(legalDocType),
                    locale = getLocale() ?: "",
                    country = getCountry()
                        ?: "",
                    appName = JWSdkAPI.getConfiguration()?.appName ?: ""
                )
                    .enqueue(object : Callback<ResponseBody> {
                        // A failure with no response at all is logged with the request URL and
                        // reported through onError.
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            handleError("URL: ${call.request().url()}. Message: ${t.message}")
                        }

                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {

                            // A 302 or successful HTML response becomes a link. A successful
                            // response with exactly application/pdf becomes a byte stream of the
                            // body. Anything else, such as a 404 or a 200 with JSON, is an error.
                            when (getLegalCaseByResponse(response)) {
                                CaseLegal.LINK -> {
                                    legalListener.onLinkReceiver(getLink(response))
                                }
                                CaseLegal.DOCUMENT -> {
                                    legalListener.onPdfReceiver(response.body()?.byteStream()!!)
                                }
                                else -> {
                                    handleError("URL: ${call.request().url()} Code callback: ${response.code()}")
                                }
                            }
                        }
                    })
            } else {
                JWServicesFactory.getI18nService().getLegalsBasedOnNotification(extraUrl)
                    .enqueue(object : Callback<ResponseBody> {
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            handleError("URL: ${call.request().url()}. Message: ${t.message}")
                        }

                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {

                            when (getLegalCaseByResponse(response)) {
                                CaseLegal.LINK -> {
                                    legalListener.onLinkReceiver(getLink(response))
                                }
                                CaseLegal.DOCUMENT -> {
                                    legalListener.onPdfReceiver(response.body()?.byteStream()!!)
                                }
                                else -> {
                                    handleError("URL: ${call.request().url()} Code callback: ${response.code()}")
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Only PP maps to 'privacy-policy'; TOS and every other type are requested as
     * 'terms-and-conditions'.
     */
    private fun getLegalTypeString(legalDocType: LegalDocumentType): String {
        return if (legalDocType == LegalDocumentType.PP) {
            "privacy-policy"
        } else
            "terms-and-conditions"
    }

    /**
     * The PDF check runs first, so a successful PDF is treated as a document even though getLink
     * would not see it as a link. For example, 200 with 'application/pdf' gives DOCUMENT. With
     * 'application/pdf; charset=binary' it fails the exact match and, not being HTML, ends as
     * ERROR. A 302 with a Location header gives LINK.
     */
    private fun getLegalCaseByResponse(response: Response<ResponseBody>): CaseLegal {
        val bodyContentType = response.headers().get("Content-type")
        if (response.isSuccessful) {
            if (!bodyContentType.isNullOrEmpty()) {
                if (bodyContentType == LEGAL_PDF)
                    return CaseLegal.DOCUMENT
            }
        }
        if (hasLink(response)) return CaseLegal.LINK
        return CaseLegal.ERROR
    }


    /**
     * Both request branches use this for failures and unclassifiable responses. The message goes
     * only to the debug log, and the listener receives no detail.
     */
    private fun handleError(message: String?) {
        Timber.d("error and cannot get legal doc html/pdf: ${message ?: ""}")
        legalListener.onError()
    }
}
