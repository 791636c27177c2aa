/*
 * Immutable description of a PDF to show: URL, document id, an optional open stream and a flag
 * marking legal documents.
 */
package com.sellalin.jmsenduserapp.model.business.legal

import java.io.InputStream

data class PDFModel(
    val url : String = "",
    val idDocument : String = "",
    val inputStream : InputStream? = null ,
    val legalDocumentCase: Boolean = false
)
