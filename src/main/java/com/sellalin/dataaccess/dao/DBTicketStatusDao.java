/*
 * Declares insert-or-update, lookup by String id, object deletion and listing of DBTicketStatus
 * rows, reporting storage errors as DAOException.
 */
package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBTicketStatus;

import java.util.List;

/**
 * Storage of the ticket status rows of transient cards.
 */
public interface DBTicketStatusDao {
    void insertOrUpdate(DBTicketStatus ticketStatus) throws DAOException;

    /**
     * Deletes by object, so the caller passes the whole status rather than its id.
     */
    void delete(DBTicketStatus ticketStatus) throws DAOException;

    DBTicketStatus get(String id) throws DAOException;

    void deleteAll() throws DAOException;

    List<DBTicketStatus> getAll() throws DAOException;
}
