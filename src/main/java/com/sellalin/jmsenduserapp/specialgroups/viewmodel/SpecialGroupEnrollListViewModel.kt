/*
 * Lists the special groups of one parking so the user can ask to join them. Construction first
 * resolves the parking with a remote lookup by its id, and saves the result locally. If the lookup
 * fails, it uses the stored copy or a minimal parking built from the id. Either way, the adapter
 * and header receive the parking and the group list loads. Group loads go through loadMore under a
 * loading flag and an end flag. A register request reports its outcome through the action
 * listener's alert dialog.
 */
package com.sellalin.jmsenduserapp.specialgroups.viewmodel

import android.content.Context

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toDBParking
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParking
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonalParking
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.sellalin.jmsenduserapp.specialgroups.actionlistener.SpecialGroupEnrollListActionListener
import com.sellalin.jmsenduserapp.specialgroups.adapter.SpecialGroupEnrollListAdapter
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.exceptions.ResponseException
import com.brivemex.sdk.api.services.parking.response.cardbuy.CommonCardBuyDTO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SpecialGroupEnrollListViewModel(context: Context, val parking: ImportSeasonalParking?, actionListener: SpecialGroupEnrollListActionListener) : JMSViewModel<SpecialGroupEnrollListActionListener>(context, actionListener) {

    private val headerViewModel = ParkingPopulatedHeaderViewModel(context)
    fun getHeaderViewModel(): ParkingPopulatedHeaderViewModel {
        return headerViewModel
    }

    private val adapter = SpecialGroupEnrollListAdapter(context)
    fun getAdapter(): SpecialGroupEnrollListAdapter {
        return this.adapter
    }

    fun setListener(listener: SpecialGroupCardViewModel.Listener) {
        adapter.listener = listener
    }

    private var loading = false
    private var endReached = false

    private var currentPage = 1

    init {
        // A null parking yields an empty id here, yet loadMore still returns early because it
        // checks the parking property, not this id.
        val jwParkingId = parking?.jwParkingId ?: ""
        JWServicesFactory.Parking.getParkingService()
            .getParkingFromJWId(jwParkingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                val parking = it.item.toParking(context)
                // Caches the fetched parking so the error branch below can find it if a later
                // lookup fails.
                DAOFactoryProxy.getParkingDAO(context).insertOrUpdate(parking.toDBParking())
                updateParking(parking)
            }, Consumer{
                // Fall back to the locally stored parking when the remote lookup fails
                val storedParking = DAOFactoryProxy.getParkingDAO(context).get(jwParkingId).toParking()
                // With no local record, a minimal parking is built from the id alone. setName gets
                // null here because this branch runs only when storedParking is null.
                val parking = storedParking ?: Parking.Builder()
                    .setJwParkingId(jwParkingId)
                    .setName(storedParking?.name)
                    .build()
                updateParking(parking)
            })
    }

    private fun updateParking(parking: Parking) {
        adapter.parking = parking
        this.headerViewModel.setParking(parking)
        // Each resolved parking triggers a fresh first-page load, so the group list is only
        // requested once a parking is known.
        this.reload()
    }

    fun reload() {
        currentPage = 1
        // Clears the end flag, so a reload fetches again even after an empty result, unless a load
        // is already running.
        endReached = false
        loadMore()
    }

    fun loadMore() {
        if (loading || parking == null) {
            return
        }
        if (endReached) {
            return
        }
        loading = true

        // currentPage is not passed to the service; it only decides whether a loading row is
        // shown, which happens from the second call on.
        if (currentPage > 1) {
            adapter.addLoadingItem()
        }
        JWServicesFactory.Parking.getParkingService()
            .getSpecialGroups(parking.jwParkingId ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                this.getAdapter().addSpecialGroups(it.items.toList(), SpecialGroupEnrollListAdapter.RemoveLoader.YES)
                // An empty response marks the end, after which loadMore returns at once until
                // reload clears the flag.
                this.currentPage++
                this.endReached = it.items.size == 0
                this.actionListener.onSpecialGroupFetched()
                this.loading = false
            }, Consumer {
                this.getAdapter().removeLoadingItem()
                this.actionListener.onSpecialGroupFetched()
                this.loading = false
            })
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun isEndReached(): Boolean {
        return endReached
    }

    fun stopLoading() {
        this.loading = false
        this.adapter.removeLoadingItem()
    }

    /**
     * A null parking sends an empty id; success and failure both end in a dialog whose first
     * argument tells which happened.
     */
    fun doCallAskForRegister(item: CommonCardBuyDTO) {
        JWServicesFactory.Parking.getParkingService()
            .askToRegisterToSpecialGroup(parking?.jwParkingId ?: "", item.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                actionListener.showOkAlertDialog(true, JWLocalizer.get(R.string.specialGroupCard_register_success, context))
            }, Consumer {
                // A service error that carries its own message shows that message; any other
                // failure, or an error with a null or empty message, shows the localized generic
                // error.
                if (it is ResponseException) {
                    if (it.jwErrorMessage.isNullOrEmpty()) {
                        actionListener.showOkAlertDialog(false, JWLocalizer.get(R.string.specialGroupCard_register_error, context))
                    } else {
                        actionListener.showOkAlertDialog(false, it.jwErrorMessage)
                    }
                } else {
                    actionListener.showOkAlertDialog(false, JWLocalizer.get(R.string.specialGroupCard_register_error, context))
                }
            })
    }

    fun getSubscribedGroupName(): String {
        // Returns the name of the first accepted group, but searches only when the adapter holds
        // more than one entry; otherwise, or when none is accepted, it returns an empty string.
        if (adapter.dataSet.size > 1) {
            adapter.dataSet.forEach {
                if (it?.isAlreadyAccepted == true) {
                    // The non-null assertion throws if the accepted entry has a null name.
                    return it.name!!
                }
            }
        }
        return ""
    }
}
