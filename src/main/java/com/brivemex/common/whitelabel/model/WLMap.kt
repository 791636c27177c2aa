/*
 * Holds the default map centre and search radius in kilometres. All three are nullable, so an
 * unset value reads as null rather than 0.
 */
package com.brivemex.common.whitelabel.model

import java.io.Serializable

class WLMap : Serializable {

    var defaultLatitude: Double? = null
        private set

    var defaultLongitude : Double? = null
        private set

    var defaultRadiusInKm: Int? = null
        private set
}
