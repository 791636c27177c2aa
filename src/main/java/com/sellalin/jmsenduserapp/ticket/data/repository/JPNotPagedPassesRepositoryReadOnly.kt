package com.sellalin.jmsenduserapp.ticket.data.repository

import com.sellalin.jmsenduserapp.model.business.JPPass

import io.reactivex.Single

/**
 * Interface to other classes which want information about certain methods of the server.
 *
 */
interface JPNotPagedPassesRepositoryReadOnly : JPPassesRepositoryReadOnly  {

    /**
     * Every overload emits the whole list at once, with no page argument.
     */
    fun getJPPasses(): Single<MutableList<JPPass>>

    fun getJPPasses(forceCleanData: Boolean): Single<MutableList<JPPass>>

    fun getJPPassesOnlyFromRemote(): Single<MutableList<JPPass>>
}
