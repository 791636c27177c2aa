/*
 * Holds one user-picked document and its metadata, checks its size, and copies the fields into an
 * SDK upload request. The size check converts the file's byte length to megabytes and compares it
 * with a 2 MB cap. isValidFileToUpload also needs a file to be set first.
 */
package com.sellalin.jmsenduserapp.seasonal.model

import com.brivemex.sdk.api.services.parking.request.AskToBuyDocumentsUploadRequest

import java.io.File

class AskToBuyDocumentsUpload() {
    var fileName: String? = null
    var fileExtension: String? = null
    var mimeType: String? = null
    var whatKindOfDocumentToUpload: String = ""
    private val MAX_SIZE_FOR_DOCUMENTS = 2
    var currentFile: File? = null

    /**
     * Returns 0.0 when no file is set or the file does not exist, so those cases pass the size
     * check on their own. For example, 3,145,728 bytes / 1048576 gives 3.0 MB.
     */
    private fun getFileSizeMB(): Double {
        return currentFile?.let {
            if (it.exists()) {
                it.length() / 1048576.0
            } else {
                0.0
            }
        } ?: 0.0
    }

    fun isValidSizeForFile(): Boolean {
        // The bound is inclusive, so a file of exactly 2.0 MB passes.
        return getFileSizeMB() <= MAX_SIZE_FOR_DOCUMENTS
    }

    fun isValidFileToUpload(): Boolean {
        // The null check is needed because getFileSizeMB reports a missing file as 0 MB, which
        // would otherwise count as valid.
        return this.currentFile != null && this.isValidSizeForFile()
    }


    fun toAskToBuyDocumentsUploadRequest(): AskToBuyDocumentsUploadRequest {
        val request = AskToBuyDocumentsUploadRequest()
        request.currentFile = currentFile
        request.fileName = fileName
        request.fileExtension = fileExtension
        request.whatKindOfDocumentToUpload = whatKindOfDocumentToUpload
        request.mimeType = mimeType
        return request
    }

    companion object {
        /** MIME types the document picker offers. */
        val ACCEPTED_FILES = arrayOf("application/pdf", "image/jpeg", "image/png")
    }
}
