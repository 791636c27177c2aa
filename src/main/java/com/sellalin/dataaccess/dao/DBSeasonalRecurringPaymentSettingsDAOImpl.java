/*
 * Persists recurring payment settings for seasonals through the helper's ORMLite runtime DAO,
 * wrapping each step in a QueryTemplate and turning any exception into a logged DAOException. Rows
 * are addressed by their id column: insertOrUpdate looks the id up with find() and then creates or
 * updates, get returns the first match, and delete removes matching rows with a delete builder.
 * find() returns null for a null id without touching the database, which makes an id-less object a
 * new insert.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBSeasonalRecurringPaymentSettings;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DBSeasonalRecurringPaymentSettingsDAOImpl extends DAOImpl implements DBSeasonalRecurringPaymentSettingsDao {

    /**
     * Log tag: the fully qualified class name.
     */
    private final static String TAG = DBSeasonalRecurringPaymentSettingsDAOImpl.class.getName();

    public DBSeasonalRecurringPaymentSettingsDAOImpl(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * Create-or-update keyed by getId(); a null id is treated as not stored, so the object is
     * created. The row count from create or update is returned by perform() but discarded here, so
     * success is signalled only by not throwing.
     */
    @Override
    public void insertOrUpdate(final DBSeasonalRecurringPaymentSettings recurringPaymentSettings) throws DAOException {
        QueryTemplate<Integer> query = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws DAOException, SQLException {
                RuntimeExceptionDao<DBSeasonalRecurringPaymentSettings, Integer> runtimeDao = getHelper().getSeasonalRecurringPaymentSettingsRuntimeExceptionDao();
                DBSeasonalRecurringPaymentSettings localValue = find(recurringPaymentSettings.getId());
                if (localValue == null) {
                    return runtimeDao.create(recurringPaymentSettings);
                } else {
                    return runtimeDao.update(recurringPaymentSettings);
                }
            }
        };
        try {
            query.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Returns the first row whose id equals the given string, or null when id is null or nothing
     * matches.
     */
    @Override
    public DBSeasonalRecurringPaymentSettings get(final String id) throws DAOException {
        QueryTemplate<DBSeasonalRecurringPaymentSettings> queryTemplate = new QueryTemplate<DBSeasonalRecurringPaymentSettings>(getHelper()) {
            @Override
            public DBSeasonalRecurringPaymentSettings perform() throws SQLException {
                return find(id);
            }
        };
        try {
            return queryTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Empties the whole settings table; the connection source comes from the helper's status DAO,
     * and clearTable picks the table from the class passed in.
     */
    @Override
    public void deleteAll() throws DAOException {
        ConnectionSource connectionSource = getHelper().getSeasonalStatusRuntimeExceptionDao().getConnectionSource();
        try {
            TableUtils.clearTable(connectionSource, DBSeasonalRecurringPaymentSettings.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Deletes every row whose id column equals id; no match deletes nothing and raises no error.
     */
    @Override
    public void delete(final String id) throws DAOException {
        QueryTemplate<Integer> deleteTemplate = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws DAOException, SQLException {
                RuntimeExceptionDao<DBSeasonalRecurringPaymentSettings, Integer> runtimeDao = getHelper().getSeasonalRecurringPaymentSettingsRuntimeExceptionDao();
                DeleteBuilder<DBSeasonalRecurringPaymentSettings, Integer> builder = runtimeDao.deleteBuilder();
                builder.where().eq("id", id);
                builder.delete();

                return 0;
            }
        };
        try {
            deleteTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Unfiltered query, so every stored settings row is returned.
     */
    @Override
    public List<DBSeasonalRecurringPaymentSettings> getAll() throws DAOException {
        QueryTemplate<List<DBSeasonalRecurringPaymentSettings>> listingTemplate = new QueryTemplate<List<DBSeasonalRecurringPaymentSettings>>(getHelper()) {
            @Override
            public List<DBSeasonalRecurringPaymentSettings> perform() throws SQLException {
                RuntimeExceptionDao<DBSeasonalRecurringPaymentSettings, Integer> runtimeDao = getHelper().getSeasonalRecurringPaymentSettingsRuntimeExceptionDao();
                return runtimeDao.queryBuilder().query();
            }
        };
        try {
            return listingTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * A null id returns null at once; otherwise queryForFirst gives the first row whose id column
     * matches, or null when there is none.
     */
    private DBSeasonalRecurringPaymentSettings find(String id) throws SQLException {
        if (id == null)
            return null;

        RuntimeExceptionDao<DBSeasonalRecurringPaymentSettings, Integer> runtimeDao = getHelper().getSeasonalRecurringPaymentSettingsRuntimeExceptionDao();

        QueryBuilder<DBSeasonalRecurringPaymentSettings, Integer> queryBuilder = runtimeDao.queryBuilder();

        Where where = queryBuilder.where();
        where.eq("id", id);

        return queryBuilder.queryForFirst();
    }
}
