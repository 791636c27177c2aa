/*
 * Holds the state of one legal document: its type, which case applies (ERROR until set), its URL
 * and id, the service response and an opened content stream.
 */
package com.sellalin.jmsenduserapp.model.business.legal

import com.sellalin.jmsenduserapp.firstsetup.view.legal.CaseLegal
import com.sellalin.jmsenduserapp.firstsetup.view.legal.LegalDocumentType
import com.brivemex.sdk.api.services.i18n.response.LegalsResponse
import java.io.InputStream

data class LegalModel(
    val documentTypeType: LegalDocumentType,
    var caseLegal: CaseLegal = CaseLegal.ERROR,
    var urlDoc: String = "",
    var idDoc: String = "",
    var legalsResponse: LegalsResponse? = null,
    var inputStream: InputStream? = null
)
