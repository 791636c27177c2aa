/*
 * Declares the operations for storing seasonal renewal costs: insert-or-update one cost, list all,
 * fetch or delete one, clear the table, and remove every cost belonging to one seasonal by its
 * jwSeasonalId.
 */
package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBSeasonalRenewalCost;

import java.util.List;

public interface DBSeasonalRenewalCostsDAO {

    void insertOrUpdate(DBSeasonalRenewalCost dbSeasonalRenewalCost) throws DAOException;

    List<DBSeasonalRenewalCost> getAll() throws DAOException;

    void delete(DBSeasonalRenewalCost dbSeasonalRenewalCost) throws DAOException;

    DBSeasonalRenewalCost get(String uniqueId) throws DAOException;

    void deleteAll() throws DAOException;

    void deleteAllWithSeasonalId(String jwSeasonalId) throws DAOException;
}
