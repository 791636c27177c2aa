package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBLocalNotification;

import java.util.List;

/**
 * Storage of the scheduled local notifications of tickets and parkings.
 */
public interface DBLocalNotificationDao {
    int insert(String ticketId, boolean isBookedTicket, String parkingId, long unixTime, DBLocalNotification.Type type) throws DAOException;

    int delete(String ticketId, boolean isBookedTicket, String parkingId, DBLocalNotification.Type type) throws DAOException;

    void delete(int id) throws DAOException;

    void deleteAll() throws DAOException;

    DBLocalNotification get(String ticketId, boolean isBookedTicket, String parkingId, DBLocalNotification.Type type) throws DAOException;

    List<DBLocalNotification> getAll() throws DAOException;
}
