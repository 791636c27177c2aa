/*
 * Stores exchange rate rows identified by a base currency id and a currency code. insertOrUpdate
 * replaces a matching row by deleting it and creating the passed object, get returns the matching
 * row or null, and deleteAll clears the table. The first two run through QueryTemplate, so their
 * thrown DAOException carries the failure from perform as its cause.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBExchangeRate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DBExchangeRateDAOImpl extends DAOImpl implements DBExchangeRateDao {

    private static final String TAG = DBExchangeRateDAOImpl.class.getName();
    public DBExchangeRateDAOImpl(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    public void insertOrUpdate(final DBExchangeRate exchangeRate) throws DAOException {
        QueryTemplate<Integer> queryTemplate = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws DAOException, SQLException {
                // A match on baseCurrencyId and currency is replaced by the new rate. The
                // object's own id plays no part in it.
                DBExchangeRate existing = find(exchangeRate.getBaseCurrencyId() ,exchangeRate.getCurrency());
                if (existing != null) {
                    // Only the first match found is deleted; the new row then takes its place with
                    // whatever id create assigns.
                    getHelper().getExchangeRateRuntimeDao().delete(existing);
                }
                getHelper().getExchangeRateRuntimeDao().create(exchangeRate);
                return exchangeRate.getId();
            }
        };

        try {
            // The id returned by perform is dropped, so callers get nothing back.
            queryTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public DBExchangeRate get(final int dbBaseCurrencyId, final String currency) throws DAOException {
        QueryTemplate<DBExchangeRate> queryTemplate = new QueryTemplate<DBExchangeRate>(getHelper()) {
            @Override
            public DBExchangeRate perform() throws SQLException {
                return find(dbBaseCurrencyId, currency);
            }
        };
        try {
            return queryTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public void deleteAll() throws DAOException {
        ConnectionSource source = getHelper().getExchangeRateRuntimeDao().getConnectionSource();

        try {
            TableUtils.clearTable(source, DBExchangeRate.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            // The caught exception is kept as the cause, while the other methods here pass on its
            // cause.
            throw new DAOException(e.getMessage(), e);
        }
    }


    /**
     * Both the base currency id and the currency must match; null when no row does.
     */
    private DBExchangeRate find(int baseCurrencyId, String currency) throws SQLException {

        QueryBuilder<DBExchangeRate, Integer> qb = getHelper().getExchangeRateRuntimeDao().queryBuilder();
        Where<DBExchangeRate, Integer> where = qb.where();
        return where.eq("baseCurrencyId", baseCurrencyId).and().eq("currency", currency).queryForFirst();
    }
}
