/*
 * Paginated list of MaintenanceReportDTO summaries; the detail for one report uses
 * MaintenanceReportDetailResponse.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint

import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.MaintenanceReportDTO

class MaintenanceReportsResponse : ResponsePaginatedItems<MaintenanceReportDTO>()
