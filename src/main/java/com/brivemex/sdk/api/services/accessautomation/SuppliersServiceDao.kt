/*
 * Declares the supplier operations that SuppliersService implements, each returning an RxJava
 * Single: a paged listing with optional filters, a fetch by id, a save from a key/value map, a
 * delete, and a disabled-flag toggle.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.common.GenericMapResponse
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.accessautomation.response.supplier.SupplierResponse
import com.brivemex.sdk.api.services.accessautomation.response.supplier.SuppliersResponse
import io.reactivex.Single

interface SuppliersServiceDao {
    /**
     * supplierType, partialRSA and isDisabled are nullable so a caller can leave any of these
     * filters out.
     */
    fun getSuppliers(page : Int, pageSize : Int, supplierType : String?, partialRSA: String?, isDisabled : Boolean?): Single<SuppliersResponse>
    fun getSupplier(supplierId: String): Single<GenericMapResponse>
    fun saveSupplier(request: Map<String,Any?>): Single<SupplierResponse>
    fun deleteSupplier(id: String): Single<Response>
    fun supplierDisableEnable(supplierId : String, isDisabled : Boolean) : Single<Response>
}
