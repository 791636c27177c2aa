/*
 * Names one parking in a feature's list by its id and installation code.
 */
package com.brivemex.common.whitelabel.model.feature

class WLFeatureParking : java.io.Serializable {

    var id: String? = null
        internal set

    var installationCode: String? = null
        internal set
}
