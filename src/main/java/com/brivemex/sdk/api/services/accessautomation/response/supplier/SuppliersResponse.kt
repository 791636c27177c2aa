/*
 * Concrete ResponsePaginatedItems type for a paged list of SupplierDTO entries.
 */
package com.brivemex.sdk.api.services.accessautomation.response.supplier

import com.brivemex.sdk.api.common.ResponsePaginatedItems

class SuppliersResponse: ResponsePaginatedItems<SupplierDTO>()
