/*
 * Holds the result of a component check: the component types still needed and the existing
 * components that are not needed.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint

import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointComponentDTO

class CheckNonSmartAccessPointComponentsDTO {
    /**
     * Both lists are nullable and stay null when the data carries no value for them.
     */
    var neededComponents: Array<AccessPointComponentDTO.Type>? = null

    var unneededComponents: List<AccessPointComponentDTO>? = null
}
