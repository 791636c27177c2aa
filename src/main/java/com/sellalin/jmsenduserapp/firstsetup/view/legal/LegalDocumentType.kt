/*
 * Legal document kinds, each paired with a type string; LegalFragment passes the kind to
 * LegalView.
 */
package com.sellalin.jmsenduserapp.firstsetup.view.legal

enum class LegalDocumentType(val type: String) {
    PP("privacy-policy"),
    TOS("terms-and-condition"),
    UNDEFINED("")
}
