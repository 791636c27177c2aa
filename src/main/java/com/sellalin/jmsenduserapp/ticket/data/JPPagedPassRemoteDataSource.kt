/*
 * Extends the pass remote source with fetching passes one page at a time.
 */
package com.sellalin.jmsenduserapp.ticket.data

import com.sellalin.jmsenduserapp.model.business.JPPass

import io.reactivex.Single

interface JPPagedPassRemoteDataSource : JPPassRemoteDataSource {
    fun getJPPasses(page: Int): Single<List<JPPass>>
}
