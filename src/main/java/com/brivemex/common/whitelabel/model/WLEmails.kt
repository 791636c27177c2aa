/*
 * Holds the nullable support and logs email addresses, which only this class can assign.
 */
package com.brivemex.common.whitelabel.model

import java.io.Serializable

class WLEmails : Serializable {

    var support: String? = null
        private set

    var logs: String? = null
        private set
}
