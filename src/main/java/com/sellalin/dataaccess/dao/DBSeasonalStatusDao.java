/*
 * Declares insert-or-update, lookup by String id, deletion and listing of seasonal status rows,
 * with storage errors reported as DAOException.
 */
package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBSeasonalStatus;

import java.util.List;

/**
 * Storage of the status rows of seasonals.
 */
public interface DBSeasonalStatusDao {
    void insertOrUpdate(DBSeasonalStatus item) throws DAOException;

    DBSeasonalStatus get(String id) throws DAOException;

    void deleteAll() throws DAOException;

    /**
     * Takes only the id, whereas DBTicketStatusDao.delete takes the whole object.
     */
    void delete(String seasonalStatusId) throws DAOException;

    List<DBSeasonalStatus> getAll() throws DAOException;
}
