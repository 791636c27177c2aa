package com.brivemex.common.whitelabel.model.style

import java.io.Serializable

/**
 * Colours and fonts of the white label; each stays null unless provided.
 */
class WLStyle : Serializable {

    var colors: WLColors? = null
        private set

    var fonts: WLFonts? = null
        private set
}
