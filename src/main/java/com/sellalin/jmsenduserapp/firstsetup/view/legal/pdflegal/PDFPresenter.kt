/*
 * Loads the bytes of a legal PDF from one of three sources and passes them to the listener, with
 * an empty array standing for every failure. getPdf picks the source in a fixed order: a direct
 * URL read on an AsyncTask, then a document id requested from the i18n service with the user's
 * locale, country and app name, then an already open input stream. The listener runs on whichever
 * thread finished the work, so it must switch threads itself before touching views.
 */
package com.sellalin.jmsenduserapp.firstsetup.view.legal.pdflegal

import android.os.AsyncTask

import com.sellalin.jmsenduserapp.model.business.legal.PDFModel
import com.sellalin.jmsenduserapp.utils.Settings
import com.brivemex.sdk.api.JWSdkAPI
import com.brivemex.sdk.api.JWServicesFactory

import java.io.IOException
import java.io.InputStream
import java.net.URL

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class PDFPresenter(
    private val pdfModel: PDFModel,
    private val listener: (ByteArray) -> Unit,
    private val settings: Settings
) {

    fun getPdf() {
        // Order matters: a non-empty url wins even when idDocument or inputStream is also set.
        when {
            pdfModel.url.isNotEmpty() -> RetrievePDFTask().execute(pdfModel.url)


            pdfModel.idDocument.isNotEmpty() -> {
                JWServicesFactory.getI18nService().getLegalDoc(
                    pdfModel.idDocument,
                    settings.locale,
                    settings.user?.country ?: "",
                    JWSdkAPI.getConfiguration()?.appName ?: ""
                ).enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        if (response.isSuccessful) {
                            Timber.d("server contacted and has pdf file")
                            // The whole body is read inside the callback. decodeBytes closes the
                            // stream and turns a read error into an empty array.
                            val inputStream = response.body()!!.byteStream()
                            listener(decodeBytes(inputStream))
                        } else {
                            Timber.d("server contact failed ${response.raw()}")
                            listener(ByteArray(0))
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Timber.d("error and cannot get pdf file: " + t.message)
                        listener(ByteArray(0))
                    }
                })
            }


            pdfModel.inputStream != null -> listener(decodeBytes(pdfModel.inputStream))

            else -> listener(ByteArray(0))
        }
    }


    fun isLegalDocumentShow(): Boolean {
        return pdfModel.legalDocumentCase
    }

    private fun decodeBytes(inputStream: InputStream): ByteArray {
        return try {
            // use closes the stream even when reading throws.
            inputStream.use { it.readBytes() }
        } catch (e: IOException) {
            e.printStackTrace()
            ByteArray(0)
        }
    }


    private inner class RetrievePDFTask : AsyncTask<String, Void, Void>() {

        override fun doInBackground(vararg strings: String): Void? {
            // Any error becomes an empty array, including a malformed URL or a failed connection,
            // and the listener is then called on the task's background thread.
            val bytes = try {
                URL(strings[0]).readBytes()
            } catch (e: Exception) {
                ByteArray(0)
            }
            listener(bytes)
            return null
        }
    }

}
