/*
 * Concrete ResponseItem type for one SiteDTO, whose client is an IdDTO.
 */
package com.brivemex.sdk.api.services.accessautomation.response.site

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.site.model.SiteDTO

class SiteResponse: ResponseItem<SiteDTO>()
