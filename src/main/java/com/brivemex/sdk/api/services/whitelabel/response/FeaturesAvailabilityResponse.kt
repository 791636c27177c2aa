/*
 * Fixes the ResponseItems base to AvailableFeatureDTO items with a concrete class.
 */
package com.brivemex.sdk.api.services.whitelabel.response

import com.brivemex.sdk.api.common.ResponseItems

class FeaturesAvailabilityResponse : ResponseItems<AvailableFeatureDTO>()
