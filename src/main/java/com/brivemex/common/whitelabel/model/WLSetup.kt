/*
 * Root of the white-label setup, grouping the configuration, style, features, external services,
 * emails, URLs, UI behaviour and map. uiBehaviour and map are created with their defaults and are
 * never null. The other sections stay nullable, and version starts at 0.
 */
package com.brivemex.common.whitelabel.model

import com.brivemex.common.whitelabel.model.feature.WLFeatures
import com.brivemex.common.whitelabel.model.style.WLStyle

import java.io.Serializable

class WLSetup : Serializable {

    val uiBehaviour = WLUiBehaviour()

    val map = WLMap()

    var configuration: WLConfiguration? = null
        private set

    var version: Int = 0
        private set

    var style: WLStyle? = null
        private set

    var features: WLFeatures? = null
        private set

    var externalServices: WLExternalServices? = null
        private set

    var emails: WLEmails? = null
        private set

    var urls: WLUrls? = null
        private set
}
