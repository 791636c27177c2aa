/*
 * Drives the screen that lists seasonal passes to buy for one parking. On construction it fetches
 * the parking by its JW id and stores it locally, falling back to the stored copy on failure.
 * Either path goes through updateParking(), which hands the parking to the adapter and header and
 * restarts paging. loadMore() requests 30 items per page, uses the loading flag to block
 * overlapping requests, and sets endReached when a page comes back empty. askToBuy() sends an
 * authorization request and marks the DTO as requested on success.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel

import android.content.Context

import com.sellalin.dataaccess.model.DBParking2
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toDBParking
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParking
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonalParking
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.sellalin.jmsenduserapp.seasonal.adapter.BuySeasonalsAdapter
import com.sellalin.jmsenduserapp.seasonal.listener.BuySeasonalsActionListener
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.services.parking.request.AskToBuySeasonalRequest
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalToBuyDTO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BuySeasonalsViewModel(context: Context, val parking: ImportSeasonalParking?, actionListener: BuySeasonalsActionListener) :
    JMSViewModel<BuySeasonalsActionListener>(context, actionListener) {

    val headerViewModel = ParkingPopulatedHeaderViewModel(context)

    val adapter = BuySeasonalsAdapter(context)

    /**
     * Next page to request, starting at 1; reload() resets it and only a successful response
     * advances it.
     */
    private var currentPage = 1

    /**
     * The card listener is passed through to the adapter rather than kept here.
     */
    fun setListener(listener: BuySeasonalCardViewModel.Listener) {
        adapter.setListener(listener)
    }

    init {
        // A null parking gives an empty id for the lookup; loadMore() still does nothing then,
        // because it checks parking itself.
        val jwParkingId = parking?.jwParkingId?:""

        JWServicesFactory.Parking.parkingService.getParkingFromJWId(jwParkingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({response ->
                val parking = response.item.toParking(context)
                // The fresh copy is stored before use, so the fallback path can read it later.
                DAOFactoryProxy.getParkingDAO(context).insertOrUpdate(parking.toDBParking())
                updateParking(parking)

            },{e->
                // Fall back to the locally stored parking when the remote lookup fails
                val dbParking: DBParking2 = DAOFactoryProxy.getParkingDAO(context).get(jwParkingId)

                // If the stored row cannot be mapped, a minimal Parking is built from just the id
                // and the stored name, or "" when the name is null.
                val parking: Parking = dbParking.toParking()?:Parking.Builder().setJwParkingId(jwParkingId).setName(dbParking.name?:"").build()
                updateParking(parking)
            })

    }

    private fun updateParking(parking: Parking?) {
        adapter.setParking(parking)
        headerViewModel.parking = parking

        // A new parking always restarts the list from page 1.
        reload()
    }

    fun reload() {
        currentPage = 1
        // Clearing before loadMore() stops the first page from appending to stale rows.
        adapter.clearDataSet()
        loadMore()
    }

    /**
     * Blocks overlapping page requests; both callbacks and stopLoading() reset it.
     */
    private var loading: Boolean = false
    fun loadMore() {

        if (!loading && parking != null) {

            loading = true

            // The first page shows no loading row; later pages append one, which addSeasonals
            // removes through RemoveLoader.YES.
            if (currentPage > 1) {
                adapter.addLoadingItem()
            }

            JWServicesFactory.Parking.seasonalService.getSeasonalTypes(currentPage, 30, parking?.jwParkingId ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    adapter.addSeasonals(response.page.items.toList(), BuySeasonalsAdapter.RemoveLoader.YES)

                    // Example: page 1 returns 30 items, so currentPage becomes 2 and endReached
                    // stays false; a later empty page sets endReached to true.
                    currentPage++
                    this.endReached = response.page.items.size == 0
                    actionListener.onSeasonalsFetched()

                    loading = false
                },
                { error ->

                    adapter.removeLoadingItem()
                    // The listener is told on failure too, and currentPage is unchanged, so the
                    // next loadMore() asks for the same page again.
                    actionListener.onSeasonalsFetched()
                    loading = false
                })

        }
    }

    fun isLoading(): Boolean {
        return loading
    }

    private var endReached: Boolean = false

    fun isEndReached() = endReached

    /**
     * Resets the flag and removes the loading row, but does not dispose the running request, whose
     * callbacks still run when it finishes.
     */
    fun stopLoading() {
        loading = false
        adapter.removeLoadingItem()
    }

    /**
     * Sends the parking id (null when there is no parking), the seasonal id and the optional phone
     * number. On success it sets isAlreadyRequested on the DTO object it was given, which flips
     * the card flags such as isAskToBuy. completion runs on the main thread with the result.
     */
    fun askToBuy(seasonalToBuy: SeasonalToBuyDTO, phoneNumber: String?, completion: ((success: Boolean) -> Unit)) {
        JWServicesFactory.Parking.seasonalService.askToBuySeasonal(
            AskToBuySeasonalRequest
                (parking?.jwParkingId, seasonalToBuy.id, phoneNumber)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                seasonalToBuy.isAlreadyRequested = true
                completion(true)
            }, { error -> completion(false) })

    }

}
