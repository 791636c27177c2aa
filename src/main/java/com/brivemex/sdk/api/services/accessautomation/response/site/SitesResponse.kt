/*
 * Concrete ResponsePaginatedItems type for a paged list of SiteDTO entries.
 */
package com.brivemex.sdk.api.services.accessautomation.response.site

import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.services.accessautomation.response.site.model.SiteDTO

class SitesResponse: ResponsePaginatedItems<SiteDTO>()
