/*
 * Declares the DAO contract for local notifications in Kotlin. Its @Throws annotations let Java
 * callers see DAOException as a checked exception. A notification is addressed either by ticket
 * id, booking flag, parking id and type together, or by its int id alone.
 */
package com.sellalin.dataaccess.dao

import com.sellalin.dataaccess.DAOException
import com.sellalin.dataaccess.model.DBLocalNotification

/**
 * Storage of the scheduled local notifications of tickets and parkings.
 */
interface DBLocalNotificationDao {
    @Throws(DAOException::class)
    fun insert(transientCardId: String?, isBooking: Boolean, parkingCode: String?, timeInMillis: Long, type: DBLocalNotification.Type): Int

    @Throws(DAOException::class)
    fun delete(ticketId: String?, isBookedTicket: Boolean, parkingId: String?, type: DBLocalNotification.Type): Int

    @Throws(DAOException::class)
    fun delete(id: Int)

    @Throws(DAOException::class)
    fun deleteAll()

    /**
     * The result is nullable, so callers must handle the case where no notification matches the
     * four keys.
     */
    @Throws(DAOException::class)
    fun get(ticketId: String?, isBookedTicket: Boolean, parkingId: String?, type: DBLocalNotification.Type): DBLocalNotification?

    @Throws(DAOException::class)
    fun getAll(): List<DBLocalNotification>
}
