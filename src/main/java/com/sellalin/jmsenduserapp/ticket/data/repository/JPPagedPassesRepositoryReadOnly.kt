package com.sellalin.jmsenduserapp.ticket.data.repository

import com.sellalin.jmsenduserapp.model.business.JPPass

import io.reactivex.Single

/**
 * Interface to other classes which want information about certain methods of the server.
 *
 */
interface JPPagedPassesRepositoryReadOnly : JPPassesRepositoryReadOnly  {

    /**
     * Each result pairs a Boolean with one page of passes. The overloads without a page argument
     * leave the choice of page to the implementation.
     */
    fun getJPPasses(): Single<Pair<Boolean, MutableList<JPPass>>>

    fun getJPPasses(page : Int): Single<Pair<Boolean, MutableList<JPPass>>>

    fun getJPPasses(forceCleanData: Boolean): Single<Pair<Boolean, MutableList<JPPass>>>

    fun getJPPasses(forceCleanData: Boolean, page : Int): Single<Pair<Boolean, MutableList<JPPass>>>
}
