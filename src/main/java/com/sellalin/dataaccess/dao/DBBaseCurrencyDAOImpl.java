/*
 * Stores base currency rows identified by a date string and a currency code, each with an integer
 * id. insertOrUpdate only creates missing rows and returns the id, and get looks a row up from a
 * DateTime; both reach the two-column find inside a QueryTemplate. deleteAll clears the table
 * directly.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBBaseCurrency;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import org.joda.time.DateTime;

public class DBBaseCurrencyDAOImpl extends DAOImpl implements DBBaseCurrencyDao {

    private static final String TAG = DBBaseCurrencyDAOImpl.class.getName();

    public DBBaseCurrencyDAOImpl(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    public Integer insertOrUpdate(final DBBaseCurrency dbBaseCurrency) throws DAOException {
        QueryTemplate<Integer> queryTemplate = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws DAOException, SQLException {
                // The existing row is looked up by the stored date string and the currency; when
                // found, it already holds the same values and its id is returned.
                DBBaseCurrency existing = find(dbBaseCurrency.getStringDateTime(), dbBaseCurrency.getBaseCurrency());
                if (existing == null) {
                    getHelper().getBaseCurrencyRuntimeDao().create(dbBaseCurrency);
                } else {
                    return existing.getId();
                }
                // Returns the id the create gave the passed object.
                return dbBaseCurrency.getId();
            }
        };

        try {
            // The id from perform is handed back to the caller; on failure the thrown DAOException
            // has the exception perform raised as its cause.
            return queryTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public DBBaseCurrency get(final DateTime baseCurrencyDateTime, final String currency) throws DAOException {
        QueryTemplate<DBBaseCurrency> queryTemplate = new QueryTemplate<DBBaseCurrency>(getHelper()) {
            @Override
            public DBBaseCurrency perform() throws SQLException {
                // The DateTime is turned into text by encodeDateTime before the lookup, so a row
                // matches only when that text equals the stored dateUTC value exactly.
                return find(DBBaseCurrency.encodeDateTime(baseCurrencyDateTime), currency);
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

        ConnectionSource source = getHelper().getBaseCurrencyRuntimeDao().getConnectionSource();

        try {
            TableUtils.clearTable(source, DBBaseCurrency.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            // Here the caught exception itself becomes the cause, not its cause.
            throw new DAOException(e.getMessage(), e);
        }
    }

    /**
     * Both conditions must hold; with several matches the first row the query returns is used, and
     * null means none.
     */
    private DBBaseCurrency find(String baseCurrencyDateTime, String baseCurrency) throws SQLException {

        QueryBuilder<DBBaseCurrency, Integer> qb = getHelper().getBaseCurrencyRuntimeDao().queryBuilder();
        Where<DBBaseCurrency, Integer> where = qb.where();
        return where.eq("dateUTC", baseCurrencyDateTime).and().eq("baseCurrency", baseCurrency).queryForFirst();
    }
}
