package com.sellalin.jmsenduserapp.ticket.data.repository

/**
 * What every passes repository offers, paged or not: the ways to read passes are in the
 * sub-interfaces.
 */
interface JPPassesRepositoryReadOnly {

    /**
     * The next read skips the in-memory cache.
     */
    fun invalidateCache()

    fun destroy()
}
