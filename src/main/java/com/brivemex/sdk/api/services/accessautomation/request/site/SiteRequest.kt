package com.brivemex.sdk.api.services.accessautomation.request.site

/**
 * A null id creates the site, any other id updates it.
 */
class SiteRequest {
    var id: String? = null
}
