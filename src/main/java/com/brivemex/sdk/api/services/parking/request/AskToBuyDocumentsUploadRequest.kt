/*
 * Describes one file to upload: the File, its name, extension and MIME type, and a document kind
 * that defaults to empty.
 */
package com.brivemex.sdk.api.services.parking.request

import java.io.File

class AskToBuyDocumentsUploadRequest {
    var currentFile: File? = null
    var fileName: String? = null
    var fileExtension: String? = null
    var mimeType: String? = null
    var whatKindOfDocumentToUpload: String = ""
}
