/*
 * Holds a locale's code, label and flag, readable but not settable from outside.
 */
package com.brivemex.sdk.api.services.i18n.response

class LocalDTO {

    var code: String? = null
        private set

    var label: String? = null
        private set

    var flag: String? = null
        private set


}
