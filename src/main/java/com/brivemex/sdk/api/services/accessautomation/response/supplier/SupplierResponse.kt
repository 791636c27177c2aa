/*
 * Concrete ResponseItem type for a response that holds one SupplierDTO.
 */
package com.brivemex.sdk.api.services.accessautomation.response.supplier

import com.brivemex.sdk.api.common.ResponseItem

class SupplierResponse: ResponseItem<SupplierDTO>()
