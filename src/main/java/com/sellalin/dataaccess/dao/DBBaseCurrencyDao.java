package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBBaseCurrency;

import org.joda.time.DateTime;

/**
 * Storage of the base currency of a day; exchange rates refer to its row id.
 */
public interface DBBaseCurrencyDao {
    Integer insertOrUpdate(DBBaseCurrency dbBaseCurrency) throws DAOException;

    DBBaseCurrency get(DateTime baseCurrencyDateTime, String currency) throws DAOException;

    void deleteAll() throws DAOException;
}
