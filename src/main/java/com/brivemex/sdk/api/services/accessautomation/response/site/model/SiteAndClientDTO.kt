/*
 * Site model adding an access point ListIdDTO and a full embedded ClientDTO.
 */
package com.brivemex.sdk.api.services.accessautomation.response.site.model

import com.brivemex.sdk.api.common.ListIdDTO

class SiteAndClientDTO: SiteCommonDTO() {
    var accessPointList: ListIdDTO? = null
    var client: ClientDTO? = null
}
