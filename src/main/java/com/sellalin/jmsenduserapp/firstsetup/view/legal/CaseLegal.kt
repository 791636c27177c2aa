/*
 * Outcome kinds that LegalFragment switches on to choose which child fragment to push.
 */
package com.sellalin.jmsenduserapp.firstsetup.view.legal

enum class CaseLegal {
    WHITE_LABEL,
    LINK,
    DOCUMENT,
    ERROR
}
