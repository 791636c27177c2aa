/*
 * The kinds of titles a pass can be. Transient card is the default.
 */
package com.sellalin.jmsenduserapp.bluepass

enum class JPTitleType {
    TRANSIENT_CARD, BOOKING, SEASONAL
}
