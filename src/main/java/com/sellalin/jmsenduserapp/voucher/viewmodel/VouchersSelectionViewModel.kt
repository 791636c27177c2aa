/*
 * Wraps the voucher and payment calls for one ticket, whose id is fixed at construction. Each
 * method runs its request on the IO scheduler and reports back on the main thread through a
 * callback, so callers can update the UI directly from it. Results reach callers only through
 * those callbacks.
 */
package com.sellalin.jmsenduserapp.voucher.viewmodel

import androidx.databinding.BaseObservable

import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.parking.request.ApplyVoucherForTicketRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VouchersSelectionViewModel(private val ticketId: String): BaseObservable() {

    fun applyVoucherForTicket(voucherId: String, listener: (isSuccess: Boolean) -> Unit) {
        JWServicesFactory.Parking.voucherService.applyVoucherForTicket(ApplyVoucherForTicketRequest(ticketId, voucherId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The listener gets true, meaning applied, only for status OK.
                    if (it.status == Response.Status.OK) {
                        listener.invoke(true)
                    } else {
                        listener.invoke(false)
                    }
                },
                {
                    // A stream error is reported the same way as a non-OK status.
                    listener.invoke(false)
                }
            )
    }

    /**
     * On success the payment response item is wrapped in an OpenWith of type TRANSIENT_CARD, and
     * any error hands the completion null instead.
     */
    fun proocedToPayment(completion: (isSuccess: OpenWith?) -> Unit) {
        JWServicesFactory.Parking.ticketService.payTicket(ticketId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    completion.invoke(OpenWith(OpenWith.Type.TRANSIENT_CARD, it.item))
                },
                {
                    completion.invoke(null)
                }
            )
    }

}
