/*
 * Site model like SiteAndClientDTO, but the client is held as an IdDTO instead of a ClientDTO.
 */
package com.brivemex.sdk.api.services.accessautomation.response.site.model

import com.brivemex.sdk.api.common.ListIdDTO
import com.brivemex.sdk.api.services.accessautomation.response.IdDTO

class SiteDTO: SiteCommonDTO() {
    var accessPointList: ListIdDTO? = null
    var client: IdDTO? = null
}
