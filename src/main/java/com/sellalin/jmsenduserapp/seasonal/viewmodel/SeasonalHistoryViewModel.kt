/*
 * Loads a seasonal card's history page by page from the seasonal service into a
 * SeasonalsHistoryAdapter. load clears the adapter and restarts at page 1. loadMoreItems requests
 * the next page on an IO thread and handles the reply on the main thread. The page counter and the
 * loading and end flags are shared by both methods and the callbacks, and every reply, good or
 * failed, notifies the action listener.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel

import android.content.Context

import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.toSeasonalHistory
import com.sellalin.jmsenduserapp.seasonal.adapter.SeasonalsHistoryAdapter
import com.sellalin.jmsenduserapp.seasonal.listener.SeasonalsHistoryActionListener
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalListHistoryResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SeasonalHistoryViewModel constructor(context: Context, actionListener: SeasonalsHistoryActionListener, val jwSeasonalId: String)
    : JMSViewModel<SeasonalsHistoryActionListener>(context, actionListener) {

    private val pageSize = 10
    private var page = 1
    private var endReached = false
    private var loading = false

    val adapter = SeasonalsHistoryAdapter(context)

    val isLoading: Boolean
        get() = loading

    val isEndReached: Boolean
        get() = endReached

    fun load() {
        adapter.clearDataSet()
        page = 1
        endReached = false
        loadMoreItems()
    }

    /**
     * loading is set before the request and cleared in both callbacks. page advances only on
     * success, so after an error the next call asks for the same page. With pageSize 10, a reply
     * of 10 items leaves endReached false, while 7 items set it true.
     */
    fun loadMoreItems() {
        loading = true

        // Page 1 gets no loading row. Later pages append one, which the adapter is told to remove
        // when the results arrive.
        if (page > 1) {
            adapter.addLoadingItem()
        }

        JWServicesFactory.Parking.getSeasonalService()
                .getSeasonalHistory(jwSeasonalId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( Consumer { seasonalsHistoryResponse: SeasonalListHistoryResponse ->

                            page++
                            endReached = seasonalsHistoryResponse.page.items.size < pageSize

                            adapter.addSeasonalsHistory(seasonalsHistoryResponse.page.items.toList().toSeasonalHistory(), SeasonalsHistoryAdapter.RemoveLoader.YES)

                            actionListener.onSeasonalsHistoryFetched()
                            loading = false
                        }, Consumer { _ ->
                            actionListener.onSeasonalsHistoryFetched()
                            adapter.removeLoadingItem()
                            adapter.addSeasonalsHistory(null, SeasonalsHistoryAdapter.RemoveLoader.YES)
                            loading = false
                        }
                )
    }

}
