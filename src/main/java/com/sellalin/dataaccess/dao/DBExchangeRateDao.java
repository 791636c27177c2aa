package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBExchangeRate;

/**
 * Storage of exchange rates, matched by base-currency row id and target currency.
 */
public interface DBExchangeRateDao {
    void insertOrUpdate(DBExchangeRate exchangeRate) throws DAOException;

    DBExchangeRate get(int dbBaseCurrencyId, String currency) throws DAOException;

    void deleteAll() throws DAOException;
}
