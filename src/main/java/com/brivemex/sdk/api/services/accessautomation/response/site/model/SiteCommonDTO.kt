/*
 * Open base class whose single property is a nullable id.
 */
package com.brivemex.sdk.api.services.accessautomation.response.site.model

open class SiteCommonDTO {
    var id: String? = null
}
