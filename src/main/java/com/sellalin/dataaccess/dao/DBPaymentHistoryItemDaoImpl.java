/*
 * Stores payment history items, each keyed by an Integer id and linked to a payment through its
 * "dbPayment" column. Every operation except deleteAll wraps its work in a QueryTemplate run by
 * doQuery(), and failures are logged and rethrown as DAOException. DBPaymentDaoImpl replaces a
 * payment's history by calling deleteAllPaymentHistories and then insertOrUpdate for each item. It
 * also calls deleteAll whenever payments are cleared.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBPaymentHistoryItem;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DBPaymentHistoryItemDaoImpl extends DAOImpl implements DBPaymentHistoryItemDao {

    public static final String TAG = DBPaymentHistoryItemDaoImpl.class.getName();

    public DBPaymentHistoryItemDaoImpl(Context context) {
        super(context);
    }

    @Override
    public void insertOrUpdate(final DBPaymentHistoryItem dbPaymentHistoryItem) throws DAOException {

        QueryTemplate<Integer> insertOrUpdateTemplate = new QueryTemplate<Integer>(getHelper()) {

            @Override
            public Integer perform() throws DAOException, SQLException {
                RuntimeExceptionDao<DBPaymentHistoryItem, Integer> dao = getHelper().getPaymentHistoryItemRuntimeDao();
                // An item whose id is null (for example, one never saved) skips the lookup and is
                // created; an id with no matching row is also created, and only an existing id
                // leads to update.
                DBPaymentHistoryItem existingDbPaymentHistoryItem = find(dbPaymentHistoryItem.getId());
                if (existingDbPaymentHistoryItem == null) {
                    // create and update return the count of rows changed, and the caller of
                    // doQuery ignores that count.
                    return dao.create(dbPaymentHistoryItem);
                } else {
                    return dao.update(dbPaymentHistoryItem);
                }
            }
        };

        try {
            insertOrUpdateTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            // As elsewhere, the DAOException gets the message and the cause of the caught
            // exception, while the exception itself goes only to the log.
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public List<DBPaymentHistoryItem> getAll() throws DAOException {
        QueryTemplate<List<DBPaymentHistoryItem>> queryTemplate =
                new QueryTemplate<List<DBPaymentHistoryItem>>(getHelper()) {
                    @Override
                    public List<DBPaymentHistoryItem> perform() throws SQLException {
                        RuntimeExceptionDao<DBPaymentHistoryItem, Integer> dao = getHelper().getPaymentHistoryItemRuntimeDao();
                        return dao.queryForAll();
                    }
                };
        List<DBPaymentHistoryItem> dbPaymentHistoryItems = null;
        try {
            dbPaymentHistoryItems = queryTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }

        return dbPaymentHistoryItems;
    }

    @Override
    public void deleteAll() throws DAOException {

        RuntimeExceptionDao<DBPaymentHistoryItem, Integer> dao = getHelper().getPaymentHistoryItemRuntimeDao();

        ConnectionSource connectionSource = dao.getConnectionSource();

        try {
            // Empties the whole table directly, outside QueryTemplate, so this step gets no
            // doQuery() wrapping.
            TableUtils.clearTable(connectionSource, DBPaymentHistoryItem.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    private DBPaymentHistoryItem find(Integer id) throws SQLException {
        // A null id returns null without querying, which insertOrUpdate reads as "create".
        if (id == null) {
            return null;
        }

        RuntimeExceptionDao<DBPaymentHistoryItem, Integer> dao = getHelper().getPaymentHistoryItemRuntimeDao();
        return queryForFirst(dao, "id", id);
    }

    @Override
    public void deleteAllPaymentHistories(final String jwPaymentId) throws DAOException {

        QueryTemplate<Integer> deleteTemplate = new QueryTemplate<Integer>(getHelper()) {

            @Override
            public Integer perform() throws DAOException, SQLException {
                RuntimeExceptionDao<DBPaymentHistoryItem, Integer> dao = getHelper().getPaymentHistoryItemRuntimeDao();
                DeleteBuilder<DBPaymentHistoryItem, Integer> deleteBuilder = dao.deleteBuilder();
                // Matches the foreign column "dbPayment" against the payment's jwPaymentId, so all
                // of that payment's history rows are removed in one DELETE; when no row matches,
                // nothing is removed and no error is raised.
                deleteBuilder.where().eq("dbPayment", jwPaymentId);
                deleteBuilder.delete();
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
}
