/*
 * Resolves legal documents in three ways: it decides whether a white-label URL replaces the server
 * lookup, it supplies the locale and country for that lookup, and it extracts a displayable link
 * from a response. hasLink wraps getLink and drives the subclass's response classification.
 */
package com.sellalin.jmsenduserapp.firstsetup.view.legal

import com.sellalin.jmsenduserapp.JMSApplication
import com.brivemex.common.whitelabel.JWWhiteLabel
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.Locale

open class LegalUtils {
    val LEGAL_HTML = "text/html"
    /**
     * The subclass compares against this with exact equality, so a header that carries parameters
     * such as a charset does not count as PDF.
     */
    val LEGAL_PDF = "application/pdf"
    val FOUND_REDIRECT = 302

    /**
     * A 302 yields its Location header. A successful response whose media type is text/html,
     * ignoring case and anything after ';' (for example 'Text/HTML; charset=utf-8'), yields its
     * network request URL. Everything else gives an empty string, including a missing
     * Content-type.
     */
    fun getLink(response: Response<ResponseBody>): String {

        val bodyContentType = response.headers().get("Content-type")
        val linkLocation = if (response.code() == FOUND_REDIRECT) {
            response.headers().get("Location") ?: ""
        } else {
            if (response.isSuccessful) {
                if (!bodyContentType.isNullOrEmpty()) {
                    if (bodyContentType?.substringBefore(";")?.trim().equals(LEGAL_HTML, ignoreCase = true)) {
                        // HTML documents are linked by the URL of the final network request
                        val netResponse = response.raw().networkResponse()
                        return netResponse?.request()?.url()?.toString() ?: ""
                    }
                }
            }
            ""
        }
        return linkLocation ?: ""
    }

    /**
     * Returns false for document types other than PP and TOS, and when the configured white-label
     * URL is null or empty.
     */
    fun checkIfWhiteLabelCase(legalDocumentType: LegalDocumentType): Boolean {
        return !getWLUrl(legalDocumentType).isNullOrEmpty()
    }

    fun getWLUrl(legalDocumentType: LegalDocumentType): String? {
        return when (legalDocumentType) {
            LegalDocumentType.PP -> JWWhiteLabel.setup.urls?.privacyPolicy
            LegalDocumentType.TOS -> JWWhiteLabel.setup.urls?.termsOfService
            else -> null
        }
    }


    /**
     * A logged-in user's own locale takes precedence and may be null; otherwise the app-wide
     * settings locale is used.
     */
    fun getLocale(): String? {
        return if (isLogin()) {
            JMSApplication.getStaticInstance().settings.user?.locale
        } else {
            JMSApplication.getStaticInstance().settings.locale
        }
    }

    fun getCountry(): String? {
        return if (isLogin()) {
            getDeviceCountry()
        } else {
            getDeviceCountry()
        }
    }

    /**
     * Splits the settings locale on '-'. For example, 'en-US' gives language 'en' and country
     * 'US'. A bare 'en' gives country '', so the result is empty.
     */
    private fun getDeviceCountry(): String {
        val language = JMSApplication.getStaticInstance().settings.locale.split("-")[0]
        val country = JMSApplication.getStaticInstance().settings.locale.split("-").getOrElse(1) { "" }
        return Locale(language, country).country
    }

    fun hasLink(response: Response<ResponseBody>): Boolean {
        return getLink(response).isNotEmpty()
    }

    private fun isLogin(): Boolean {
        return JMSApplication.getStaticInstance().settings.user != null
    }

}
