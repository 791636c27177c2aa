/*
 * Declares storage of DBTicketDetail rows. Single rows are stored, read by String id and deleted
 * as objects, while bulk deletion works either by the owning transient card's String id or over
 * all rows.
 */
package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBTicketDetail;

import java.util.List;

/**
 * Storage of the ticket details of transient cards.
 */
public interface DBTicketDetailDao {
    void insertOrUpdate(DBTicketDetail ticketDetail) throws DAOException;

    void delete(DBTicketDetail ticketDetail) throws DAOException;

    DBTicketDetail get(String id) throws DAOException;

    void deleteAllForTransientCard(String transientCardId) throws DAOException;

    void deleteAll() throws DAOException;

    List<DBTicketDetail> getAll() throws DAOException;
}
