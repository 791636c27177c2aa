/*
 * Concrete ResponseItem type for one SiteDetailsDTO, the site model that nests full access points.
 */
package com.brivemex.sdk.api.services.accessautomation.response.site

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.site.model.SiteDetailsDTO

class SiteDetailsResponse: ResponseItem<SiteDetailsDTO>()
