/*
 * Implements SuppliersServiceDao's supplier calls by building each request on a SuppliersEndPoints
 * instance and running it through JWSessionManager.executeRequest. Every method follows the same
 * path. It picks an endpoints instance and calls the matching endpoint with getBearerToken() as
 * the first argument. It then wraps that Single in executeRequest(true, ...) and applies
 * intercept() to the result. Only saveSupplier uses the instance from getServiceWhitNulls;
 * listing, fetching, deleting and enabling or disabling all use getService.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.GenericMapResponse
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.accessautomation.enpoints.SuppliersEndPoints
import com.brivemex.sdk.api.services.accessautomation.response.supplier.SupplierResponse
import com.brivemex.sdk.api.services.accessautomation.response.supplier.SuppliersResponse
import com.brivemex.sdk.api.session.JWSessionManager
import io.reactivex.Single

class SuppliersService : JWService<SuppliersEndPoints>(), SuppliersServiceDao {
    private fun service() : SuppliersEndPoints {
        return getService(SuppliersEndPoints::class.java)
    }
    /**
     * Used only by saveSupplier, whose request map is typed to hold null values.
     */
    private fun serviceWithNulls() : SuppliersEndPoints {
        return getServiceWhitNulls(SuppliersEndPoints::class.java)
    }
    override fun getSuppliers(
        page: Int,
        pageSize: Int,
        supplierType: String?,
        partialRSA: String?,
        isDisabled: Boolean?
    ): Single<SuppliersResponse> {

        // The nullable filters and the page and pageSize values go to the endpoint exactly as
        // given, with no checks or defaults applied here.
        return JWSessionManager.executeRequest(true, service().getSuppliers(getBearerToken(), page, pageSize, supplierType, partialRSA, isDisabled)).intercept()
    }

    override fun getSupplier(supplierId: String): Single<GenericMapResponse> {
        return JWSessionManager.executeRequest(true, service().getSupplier(getBearerToken(), supplierId)).intercept()
    }

    override fun saveSupplier(request: Map<String, Any?>): Single<SupplierResponse> {
        // The map is passed straight through, so its keys and values, null ones included, are
        // whatever the caller put in it.
        return JWSessionManager.executeRequest(true, serviceWithNulls().insertOrUpdateSupplier(getBearerToken(), request)).intercept()
    }

    override fun deleteSupplier(supplierId: String): Single<Response> {
        return JWSessionManager.executeRequest(true, service().deleteSupplier(getBearerToken(), supplierId)).intercept()
    }

    override fun supplierDisableEnable(supplierId: String, isDisabled: Boolean): Single<Response> {
        // The token is fetched again on each call, not cached in this class.
        return JWSessionManager.executeRequest(true, service().supplierDisableEnable(getBearerToken(), supplierId, isDisabled)).intercept()
    }
}
