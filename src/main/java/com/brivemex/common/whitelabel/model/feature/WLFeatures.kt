/*
 * Holds the list of known features and refreshes them from server DTOs. update only changes
 * features already in the list and never adds new ones.
 */
package com.brivemex.common.whitelabel.model.feature

import com.brivemex.sdk.api.services.whitelabel.response.AvailableFeatureDTO

import java.io.Serializable

class WLFeatures : ArrayList<WLFeature>(), Serializable {

    fun update(availableFeatures: Array<AvailableFeatureDTO>?) {

        // For each stored feature, every DTO whose key maps to the same key is applied, so with
        // duplicates the last match wins. Keys that map to null are skipped, and a null array
        // changes nothing.
        forEach { feature ->
            availableFeatures?.forEach { availableFeature ->
                val featureKey = availableFeature.key?.toWLFeatureKey()
                if (featureKey != null) {
                    if (feature.key == featureKey) {
                        feature.update(availableFeature)
                    }
                }
            }
        }
    }

    /**
     * Returns the first feature with this key, or null.
     */
    fun get(key: WLFeature.Key) = firstOrNull { it.key == key }
}
