package com.brivemex.common.whitelabel.model.feature

// all parking can be true or false
// If it is true, then all the parkings follow the general feature "enabled" field
// If it is false, then the parkings array must have parking ids. Parkings in this array will have the feature enabled

class WLFeatureAttributes : java.io.Serializable {

    /**
     * Internal setters, so only code in this module, such as the mapper, fills these.
     */
    var allParkings = false
        internal set

    var parkings: Array<WLFeatureParking>? = null
        internal set
}
