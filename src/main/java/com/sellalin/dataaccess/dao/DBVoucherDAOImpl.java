/*
 * Stores and queries vouchers through the voucher runtime DAO from getHelper(), and uses
 * jwVoucherId as the key for lookups, saves and deletes. Each public method, either directly or by
 * delegating, builds its ORMLite query inside a QueryTemplate and logs any exception before
 * turning it into a DAOException. The filters combine an optional OR group of statuses with an
 * optional prefix search on discount identifier or voucher code, or match a parking id with an
 * optional status.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBVoucher;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * Inherits getHelper() and queryForFirst from DAOImpl.
 */
public class DBVoucherDAOImpl extends DAOImpl implements DBVoucherDao {

    private static final String TAG = DBVoucherDAOImpl.class.getName();

    public DBVoucherDAOImpl(final Context context) {
        super(context);
    }

    @Override
    public void deleteAll() throws DAOException {
        QueryTemplate<Void> queryTemplate = new QueryTemplate<Void>(getHelper()) {
            @Override
            public Void perform() throws DAOException, SQLException {
                // Uses the connection source of the transient card DAO to empty the voucher table.
                ConnectionSource connectionSource = getHelper().getTransientCardRuntimeDao().getConnectionSource();
                try {
                    TableUtils.clearTable(connectionSource, DBVoucher.class);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                    // The inner catch wraps the caught exception itself. The outer catch then
                    // wraps only its cause, which is the original exception.
                    throw new DAOException(e.getMessage(), e);
                }
                return null;
            }
        };

        try {
            queryTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public List<DBVoucher> getFilterByQueryWithStatus(final String stringQuery, final DBVoucher.Status... status) throws DAOException {
        QueryTemplate<List<DBVoucher>> queryTemplate = new QueryTemplate<List<DBVoucher>>(getHelper()) {
            @Override
            public List<DBVoucher> perform() throws SQLException, DAOException {
                Where<DBVoucher, String> where = getHelper().getVoucherRuntimeDao().queryBuilder().where();
                // Statuses become one OR group, so {A, B} becomes status = A OR status = B.
                if (status != null && status.length > 0) {
                    where = getDbVoucherStatusesWhere(where);
                } else if (!hasStringQuery()){
                    // With no statuses and no query there is nothing to filter on, so every
                    // voucher is returned.
                    return getAll();
                }
                // A trailing % makes these prefix matches. The infix or() joins the two LIKE
                // clauses into one group, so "X1" matches vouchers whose discount identifier or
                // voucher code starts with "X1".
                if (hasStringQuery()) {
                    where.like("discountIdentifier", stringQuery + "%");
                    where.or().like("voucherCode", stringQuery + "%");
                }
                // and(2) merges the two groups built above. For example, statuses {A, B} with
                // query q give (status A or B) AND (identifier or code starting with q).
                if (hasStringQuery() && status != null && status.length > 0) {
                    where.and(2);
                }
                return where.query();
            }

            private boolean hasStringQuery() {
                // An empty string counts as no query, just like null.
                return stringQuery != null && !stringQuery.isEmpty();
            }

            private Where<DBVoucher, String> getDbVoucherStatusesWhere(Where<DBVoucher, String> where) throws SQLException {
                // Adds one equality clause per status, and the OR group is formed after the loop.
                for (DBVoucher.Status st : status) {
                    where = where.eq("status", st);
                }
                where.or(status.length);
                return where;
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
    public List<DBVoucher> getFilterByStatuses(final DBVoucher.Status... status) throws DAOException {
        // Passes a null query, so only the status filter applies, or every voucher is returned
        // when no statuses are given.
        return getFilterByQueryWithStatus(null, status);
    }

    @Override
    public void insertOrUpdate(final DBVoucher voucher) throws DAOException {
        QueryTemplate<Integer> queryTemplate = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws DAOException, SQLException {
                Integer rowCount = null;
                // Existence is checked by jwVoucherId: an unknown id creates a row, and a known
                // one updates it. The row count is returned to doQuery and discarded by this
                // method.
                DBVoucher present = find(voucher.getJwVoucherId());
                if (present == null) {
                    rowCount = getHelper().getVoucherRuntimeDao().create(voucher);
                } else {
                    rowCount = getHelper().getVoucherRuntimeDao().update(voucher);
                }
                return rowCount;
            }
        };
        try {
            queryTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public List<DBVoucher> getFilterByParkingAndStatus(final String jwParkingId, final DBVoucher.Status status) throws DAOException {
        QueryTemplate<List<DBVoucher>> queryTemplate = new QueryTemplate<List<DBVoucher>>(getHelper()) {
            @Override
            public List<DBVoucher> perform() throws SQLException, DAOException {
                // The parking id is always matched. A null status returns every voucher of that
                // parking, and a non-null status is ANDed on.
                Where<DBVoucher, String> where = getHelper().getVoucherRuntimeDao().queryBuilder().where().eq("jwParkingId", jwParkingId);
                if (status != null) {
                    where = where.and().eq("status", status);
                }
                return where.query();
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
    public DBVoucher get(final String id) throws DAOException {
        QueryTemplate<DBVoucher> queryTemplate = new QueryTemplate<DBVoucher>(getHelper()) {
            @Override
            public DBVoucher perform() throws SQLException {
                // Looks up by jwVoucherId, and a null id yields null without running a query.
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

    @Override
    public void delete(final DBVoucher voucher) throws DAOException {
        QueryTemplate<Void> queryTemplate = new QueryTemplate<Void>(getHelper()) {
            @Override
            public Void perform() throws DAOException, SQLException {
                DeleteBuilder<DBVoucher, String> deleteBuilder = getHelper().getVoucherRuntimeDao().deleteBuilder();
                // Deletes by jwVoucherId, so every row with that value is removed.
                deleteBuilder.where().eq("jwVoucherId", voucher.getJwVoucherId());
                deleteBuilder.delete();
                return null;
            }
        };
        try {
            queryTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public List<DBVoucher> getAll() throws DAOException {
        QueryTemplate<List<DBVoucher>> queryTemplate = new QueryTemplate<List<DBVoucher>>(getHelper()) {
            @Override
            public List<DBVoucher> perform() throws SQLException {
                return getHelper().getVoucherRuntimeDao().queryForAll();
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
     * Returns the first row whose jwVoucherId matches, using queryForFirst from DAOImpl, or null
     * when the id is null.
     */
    private DBVoucher find(final String jwVoucherId) throws SQLException {
        DBVoucher voucher = null;
        if (jwVoucherId == null) {
            voucher = null;
        } else {
            voucher = this.queryForFirst(getHelper().getVoucherRuntimeDao(), "jwVoucherId", jwVoucherId);
        }
        return voucher;
    }
}
