/*
 * Drives a paged list of the user's special-group requests. It loads pages from the user service
 * into SettingsSpecialGroupAdapter and tells the action listener when each fetch ends. A single
 * loading flag keeps loadMore to one page request at a time, and the first page is requested as
 * soon as the object is built. Revoking a request removes it from the adapter on success and
 * reports success or failure to the listener.
 */
package com.sellalin.jmsenduserapp.specialgroups.viewmodel

import android.content.Context

import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel
import com.sellalin.jmsenduserapp.specialgroups.actionlistener.SettingsSpecialGroupActionListener
import com.sellalin.jmsenduserapp.specialgroups.adapter.SettingsSpecialGroupAdapter
import com.sellalin.jmsenduserapp.utils.JMSUtils
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.services.parking.response.specialgroup.SpecialGroupRequestDTO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SettingsSpecialGroupViewModel(private val context: Context?, private val listener: SettingsSpecialGroupActionListener): JMSViewModel<SettingsSpecialGroupActionListener>(context, listener) {

    /**
     * Requires a non-null context; a null one throws here, during construction.
     */
    private val adapter = SettingsSpecialGroupAdapter(context!!)

    private var loading = false

    private var endReached = false

    private var currentPage = 1
    private val pageSize = 10

    init {
        // Starts the first page request inside the constructor, so the action listener must
        // already be able to receive callbacks.
        this.reload()
    }

    fun setListener(listener: SpecialGroupRequestMadeCardViewModel.Listener) {
        adapter.listener = listener
    }

    fun reload() {
        currentPage = 1
        loadMore()
    }

    fun loadMore() {
        if (loading) {
            return
        }
        loading = true

        // Page 1 shows no loading row; later pages add one, which the success handler removes
        // through RemoveLoader.YES and the error handler removes directly.
        if (currentPage > 1) {
            adapter.addLoadingItem()
        }
        JWServicesFactory.getUserService()
            .getRequestMadeForSpecialGroups(currentPage, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                this.getAdapter().addSpecialGroups(it.page.items.toList(), SettingsSpecialGroupAdapter.RemoveLoader.YES)
                // The page only advances on success, and an empty page sets endReached; for
                // example, page 3 returning 0 items leaves currentPage at 4 with endReached true.
                this.currentPage++
                this.endReached = it.page.items.size == 0
                this.actionListener.onSpecialGroupFetched()
                this.loading = false
            }, Consumer {
                this.getAdapter().removeLoadingItem()
                this.actionListener.onSpecialGroupFetched()
                this.loading = false
            })
    }

    fun revokeEnrollSpecialGroup(item: SpecialGroupRequestDTO) {
        if (JMSUtils.isNetworkAvailable()) {
            JWServicesFactory.getUserService()
                .revokeEnrollSpecialGroup(item.id ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    adapter.remove(item)
                    this.actionListener.onRevokeEnrollSpecialGroup(true)
                }, Consumer {
                    this.actionListener.onRevokeEnrollSpecialGroup(false)
                })
        } else {
            // With no network, no request is made and only the listener is told.
            listener.networkNotAvailable()
        }
    }

    /**
     * Lets the caller abandon the pending page; the subscription is not disposed, so a response
     * that arrives later is still handled by its consumer.
     */
    fun stopLoading() {
        this.loading = false
        this.adapter.removeLoadingItem()
    }

    fun getAdapter(): SettingsSpecialGroupAdapter {
        return this.adapter
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun isEndReached(): Boolean {
        return endReached
    }
}
