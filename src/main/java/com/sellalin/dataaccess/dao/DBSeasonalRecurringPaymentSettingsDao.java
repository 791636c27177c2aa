/*
 * Declares insert-or-update, lookup, deletion and listing of recurring payment settings, each
 * addressed by a String id, with storage errors reported as DAOException.
 */
package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBSeasonalRecurringPaymentSettings;

import java.util.List;

/**
 * Storage of the recurring payment settings of seasonals.
 */
public interface DBSeasonalRecurringPaymentSettingsDao {
    void insertOrUpdate(DBSeasonalRecurringPaymentSettings recurringPaymentSettings) throws DAOException;

    /**
     * Uses the same String id that delete(String) takes.
     */
    DBSeasonalRecurringPaymentSettings get(String id) throws DAOException;

    void deleteAll() throws DAOException;

    void delete(String id) throws DAOException;

    List<DBSeasonalRecurringPaymentSettings> getAll() throws DAOException;
}
