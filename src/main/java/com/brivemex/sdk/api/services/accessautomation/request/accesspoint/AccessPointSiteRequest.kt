/*
 * Links an access point id to a site by id and name, and all three may be null.
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

class AccessPointSiteRequest(
    val id: String?,
    val siteId: String?,
    val site: String?
)
