/*
 * Keeps the cards that have no user or the given user's id, and drops NOT_USABLE cards only when
 * filterNotUsable is true; input order is kept.
 */
package com.sellalin.jmsenduserapp.utils

import com.sellalin.dataaccess.model.DBTransientCard
import com.sellalin.jmsenduserapp.model.user.User

@JvmOverloads
fun List<DBTransientCard>.filterForUser(
        user: User?,
        filterNotUsable: Boolean = false
): List<DBTransientCard> {
    val result = mutableListOf<DBTransientCard>()
    forEach {
        val isAnyUser = it.userId == null
        val shouldNotBeFiltered =
                !(it.syncStatus == DBTransientCard.SyncStatus.NOT_USABLE && filterNotUsable)
        // A null user matches only cards whose userId is null.
        val isSameUser = it.userId != null && user != null && it.userId == user.userId

        if (shouldNotBeFiltered && (isAnyUser || isSameUser)) {
            result.add(it)
        }
    }

    return result
}
