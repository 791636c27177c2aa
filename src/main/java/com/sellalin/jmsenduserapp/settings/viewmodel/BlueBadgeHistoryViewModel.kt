/*
 * Loads the user's blue badge request history page by page into its adapter, and deletes single
 * requests. Each loadHistory call asks the user service for the current page with pageSize items,
 * maps the results to BlueBadgeRequest, appends them and advances page; load restarts from page 1.
 * The loading and endReached flags are exposed so callers can avoid overlapping or needless page
 * requests. A delete removes the row and clears the stored status of its parkings only after the
 * success dialog's button is pressed.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel

import android.content.Context
import android.content.DialogInterface

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.view.JMSActivity
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.model.business.mappers.bluebadge.toBlueBadgeRequest
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy
import com.sellalin.jmsenduserapp.settings.actionlistener.BlueBadgeHistoryListener
import com.sellalin.jmsenduserapp.settings.adapter.BlueBadgeHistoryAdapter
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.exceptions.ResponseException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BlueBadgeHistoryViewModel(
    context: Context,
    actionListener: BlueBadgeHistoryListener,
) : JMSViewModel<BlueBadgeHistoryListener>(context, actionListener) {

    /**
     * Set for the duration of a page request and cleared in both result handlers.
     */
    private var loading = false
    private var endReached = false

    /**
     * Next page to request, starting at 1.
     */
    private var page = 1
    private val pageSize = 10

    val adapter: BlueBadgeHistoryAdapter = BlueBadgeHistoryAdapter(
        context,
        actionListener
    )

    fun isLoading(): Boolean {
        return loading
    }

    fun isEndReached(): Boolean {
        return endReached
    }

    fun load() {
        page = 1
        endReached = false
        loadHistory()
    }

    fun loadHistory() {

        loading = true

        // The first page gets no loader row; later pages show one at the end of the list while
        // fetching.
        if (page > 1) adapter.addLoadingItem()

        JWServicesFactory.userService.getBlueBadgesRequests(page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ++page
                // A short page means there is no more data. With pageSize 10, a reply of 10 items
                // keeps endReached false and page becomes 2, while a reply of 4 items sets it
                // true.
                endReached = it.page.items.size < pageSize

                adapter.addHistory(
                    it.page.items.map { it.toBlueBadgeRequest(context) }, BlueBadgeHistoryAdapter.RemoveLoader.YES)

                actionListener.onItemsFetch()

                loading = false
            }, {
                // On failure page stays unchanged, so a later loadHistory asks for the same page
                // again.
                actionListener.onItemsFetch()
                adapter.removeLoadingItem()
                adapter.addHistory(null, BlueBadgeHistoryAdapter.RemoveLoader.YES)
                loading = false
            })
    }

    fun deleteBlueBadgeRequest(blueBadgeId: String, parkings: List<Parking>?) {
        (context as JMSActivity).showProgressDialog()

        JWServicesFactory.userService.deleteBlueBadgeRequest(blueBadgeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                (context as JMSActivity).hideProgressDialog()
                (context as JMSActivity).showOkAlertDialog(
                    JWLocalizer.get(R.string.blueBadgeHistory_deleteSuccess, context),
                    JWLocalizer.get(R.string.generic_success, context),
                    DialogInterface.OnClickListener{l,_-> l.dismiss()
                    // Runs when the dialog button is pressed. The row leaves the adapter, then
                    // each parking found in the local DAO by jwDatabaseId gets
                    // blueBadgeRequestStatus set to null and is saved back; parkings missing from
                    // storage are skipped.
                    adapter.deleteItemById(blueBadgeId)
                        parkings?.forEach {
                            val parking = DAOFactoryProxy.getParkingDAO(context).get(it.jwDatabaseId)
                            if(parking != null){
                                parking.blueBadgeRequestStatus = null

                                DAOFactoryProxy.getParkingDAO(context).insertOrUpdate(parking)
                            }
                        }
                    })

            }, {
                (context as JMSActivity).hideProgressDialog()

                // Same error mapping as the item update: the server message when present,
                // otherwise the generic localized text.
                if(it is ResponseException){
                    if(it.jwErrorMessage != null) (context as JMSActivity).showOkAlertDialog(
                        it.jwErrorMessage,
                        JWLocalizer.get(R.string.generic_error, context)
                    )
                    else (context as JMSActivity).showOkAlertDialog(
                        JWLocalizer.get(R.string.error_generic_message, context),
                        JWLocalizer.get(R.string.generic_error, context)
                    )
                }
                else (context as JMSActivity).showOkAlertDialog(
                    JWLocalizer.get(R.string.error_generic_message, context),
                    JWLocalizer.get(R.string.generic_error, context)
                )

            })
    }
}
