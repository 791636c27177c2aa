/*
 * Concrete ResponseItems type holding InstallationTrandDTO entries, not built on the paginated
 * base.
 */
package com.brivemex.sdk.api.services.accessautomation.response.statistics

import com.brivemex.sdk.api.common.ResponseItems

class InstallationsTrendsResponse: ResponseItems<InstallationTrandDTO>()
