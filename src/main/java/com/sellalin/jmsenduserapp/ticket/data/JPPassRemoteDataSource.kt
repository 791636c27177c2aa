/*
 * Declares remote pass fetching: all passes as a Single, one pass as a Maybe, plus invalidating a
 * shared observable.
 */
package com.sellalin.jmsenduserapp.ticket.data

import com.sellalin.jmsenduserapp.model.business.JPPass

import io.reactivex.Maybe
import io.reactivex.Single

interface JPPassRemoteDataSource {

    fun getJPPasses(): Single<List<JPPass>>

    fun getPass(pass: JPPass): Maybe<JPPass?>

    fun invalidateSharedObservable()
}
