/*
 * Represents one feature named by a Key, with a global enabled flag and optional per-parking
 * attributes. update copies state in from an AvailableFeatureDTO. The two isEnabledFor checks then
 * decide for a single parking, one matching on installation code and the other on parking id,
 * through the same chain of checks.
 */
package com.brivemex.common.whitelabel.model.feature

import com.brivemex.sdk.api.services.whitelabel.response.AvailableFeatureDTO

import java.io.Serializable

class WLFeature : Serializable {

    enum class Key {
        GUEST_MODE,
        ANALYTICS,
        BOOKING,
        SUBSCRIPTION,
        TRANSIENT,
        REALTIME_OCCUPANCY,
        B2C_VOUCHER,
        INTERACTION_BUTTON,
        ON_STREET,
        IMPORT_LPR,
        SCAN_TRANSIENT,
        CC_REQUIRED,
        BUY_SUBSCRIPTION,
        ASK_TO_BUY_SUBSCRIPTION
    }

    var key: Key? = null
        private set

    var enabled = false
        private set

    var attributes: WLFeatureAttributes? = null
        private set

    /**
     * A null DTO leaves the feature unchanged. The key is never copied, so callers must match keys
     * before calling, as WLFeatures does.
     */
    fun update(feature: AvailableFeatureDTO?) {
        if (feature == null) {
            return
        }
        enabled = feature.isEnabled
        // enabled is always overwritten, but null DTO attributes keep the previous attributes
        // instead of clearing them.
        feature.attributes?.let { attributes = it.toWLFeatureAttributes() }
    }

     /**
      * True only if the code is non-null, the feature is enabled, it has attributes, and either it
      * covers all parkings or it lists a parking with this code. For example, with allParkings
      * false and parkings [A, B], code B gives true and code C gives false.
      */
     fun isEnabledForInstallationCode(installationCode: String?): Boolean {

        //invalid installation Code
        if (installationCode == null) {
            return false
        }

        //globally disabled
        if (!enabled) {
            return false
        }

        //incorrect data
        val attributes = attributes ?: return false

        //enabled for all parkings
        if (attributes.allParkings) {
            return true
        }

        //else, check if parking in list
        val parking = attributes.parkings?.firstOrNull { it.installationCode == installationCode }

        return parking != null
    }

    /**
     * Same chain as isEnabledForInstallationCode, but it compares the parking id instead.
     */
    fun isEnabledForJWParkingId(jwParkingId: String?): Boolean {

        //invalid JW Parking Id
        if (jwParkingId == null) {
            return false
        }

        //globally disabled
        if (!enabled) {
            return false
        }

        //incorrect data
        val attributes = attributes ?: return false

        //enabled for all parkings
        if (attributes.allParkings) {
            return true
        }

        //else, check if parking in list
        val parking = attributes.parkings?.firstOrNull { it.id == jwParkingId }

        return parking != null
    }
}
