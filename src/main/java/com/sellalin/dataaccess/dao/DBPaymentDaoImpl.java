/*
 * Stores payments together with their history items. insertOrUpdate first replaces the payment's
 * stored history items through DBPaymentHistoryItemDaoImpl, but only when it has items to store.
 * It then creates or updates the payment row itself, depending on whether a row with the same
 * "jwPaymentId" already exists. deleteAll clears the payment table and then the history item
 * table, and every failure is logged and rethrown as a DAOException.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBPayment;
import com.sellalin.dataaccess.model.DBPaymentHistoryItem;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DBPaymentDaoImpl extends DAOImpl implements DBPaymentDao {

    public static final String TAG = DBPaymentDaoImpl.class.getName();

    public DBPaymentDaoImpl(Context context) {
        super(context);
    }

    @Override
    public void insertOrUpdate(final DBPayment dbPayment) throws DAOException {

        final DBPaymentHistoryItemDao dbPaymentHistoryItemDao = new DBPaymentHistoryItemDaoImpl(applicationContext);

        // A null or empty list leaves the existing history rows untouched; only a non-empty list
        // replaces them. For example, 3 stored items and 2 new ones end with exactly the 2 new
        // ones.
        if (dbPayment.getDBPaymentHistoryItemsToStore() != null && !dbPayment.getDBPaymentHistoryItemsToStore().isEmpty()) {

            // Old history is deleted before the new items are inserted, so items no longer in the
            // list don't remain.
            dbPaymentHistoryItemDao.deleteAllPaymentHistories(dbPayment.getJwPaymentId());

            for (DBPaymentHistoryItem dbPaymentHistoryItem : dbPayment.getDBPaymentHistoryItemsToStore()) {
                // Links each item to its payment before saving, so its "dbPayment" column refers
                // to this payment.
                dbPaymentHistoryItem.setDbPayment(dbPayment);
                // These calls sit outside the try below, so their DAOException reaches the caller
                // unchanged and the payment row is then never written.
                dbPaymentHistoryItemDao.insertOrUpdate(dbPaymentHistoryItem);
            }
        }

        QueryTemplate<Integer> insertOrUpdateTemplate = new QueryTemplate<Integer>(getHelper()) {

            @Override
            public Integer perform() throws DAOException, SQLException {
                RuntimeExceptionDao<DBPayment, String> dao = getHelper().getPaymentRuntimeDao();
                // Chooses between create and update by "jwPaymentId"; a null id makes find return
                // null, so that case always goes to create.
                DBPayment existingDbPayment = find(dbPayment.getJwPaymentId());
                if (existingDbPayment == null) {
                    return dao.create(dbPayment);
                } else {
                    return dao.update(dbPayment);
                }
            }
        };

        try {
            insertOrUpdateTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public List<DBPayment> getAll() throws DAOException {

        QueryTemplate<List<DBPayment>> queryTemplate =
                new QueryTemplate<List<DBPayment>>(getHelper()) {
                    @Override
                    public List<DBPayment> perform() throws SQLException {
                        RuntimeExceptionDao<DBPayment, String> dao = getHelper().getPaymentRuntimeDao();
                        return dao.queryForAll();
                    }
                };
        List<DBPayment> dbPayments = null;
        try {
            dbPayments = queryTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }

        return dbPayments;
    }

    @Override
    public void deleteAll() throws DAOException {

        RuntimeExceptionDao<DBPayment, String> dao = getHelper().getPaymentRuntimeDao();

        ConnectionSource connectionSource = dao.getConnectionSource();

        try {
            TableUtils.clearTable(connectionSource, DBPayment.class);

            // History items are cleared after the payments; if clearing payments throws, this line
            // is skipped and the history rows remain.
            new DBPaymentHistoryItemDaoImpl(applicationContext).deleteAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    private DBPayment find(String jwPaymentId) throws SQLException {
        if (jwPaymentId == null) {
            return null;
        }

        RuntimeExceptionDao<DBPayment, String> dao = getHelper().getPaymentRuntimeDao();
        return queryForFirst(dao, "jwPaymentId", jwPaymentId);
    }
}
