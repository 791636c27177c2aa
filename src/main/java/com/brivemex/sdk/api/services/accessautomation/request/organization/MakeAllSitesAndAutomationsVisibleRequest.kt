/*
 * Plain class wrapping one visibility flag; instances compare by identity, not value.
 */
package com.brivemex.sdk.api.services.accessautomation.request.organization

class MakeAllSitesAndAutomationsVisibleRequest (
    val isVisible: Boolean
)
