/*
 * Maps a file extension to its MIME type through a fixed lookup table.
 */
package com.brivemex.sdk.api.common

class MimeTypeUtils {

    companion object {
        fun getMimeType(fileExtension: String?): String? {
            // Lowercasing makes the match case-insensitive, so "PNG" gives "image/png"; a null or
            // unlisted extension yields null.
            return when (fileExtension?.lowercase()) {
                "jpeg" -> "image/jpeg"
                "jpg" -> "image/jpeg"
                "png" -> "image/png"
                "pdf" -> "application/pdf"
                "doc" -> "application/msword"
                "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                "xls" -> "application/vnd.ms-excel"
                "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                else -> null
            }
        }
    }

}
