/*
 * Site model with a full ClientDTO, and access points as an array of AccessPointDTO instead of a
 * ListIdDTO.
 */
package com.brivemex.sdk.api.services.accessautomation.response.site.model

import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO

class SiteDetailsDTO: SiteCommonDTO() {
    var accessPointList: Array<AccessPointDTO>? = null
    var client: ClientDTO? = null
}
