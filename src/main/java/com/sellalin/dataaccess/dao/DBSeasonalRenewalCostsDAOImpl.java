/*
 * Persists seasonal renewal costs through the helper's ORMLite runtime DAO, running each step in a
 * QueryTemplate and rethrowing any exception as a logged DAOException. Saving relies on ORMLite's
 * createOrUpdate under a lock on the shared DAO object, while lookups and single deletes go by the
 * id column. Removing a seasonal's costs first queries them by the seasonal column and then
 * deletes each one through delete(), so every removal is its own nested query template.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBSeasonalRenewalCost;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DBSeasonalRenewalCostsDAOImpl extends DAOImpl implements DBSeasonalRenewalCostsDAO {

    /**
     * Log tag: the fully qualified class name.
     */
    private static final String TAG = DBSeasonalRenewalCostsDAOImpl.class.getName();

    public DBSeasonalRenewalCostsDAOImpl(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * createOrUpdate decides between insert and update by the object's id, so no find() is needed
     * here. The lock is on the DAO instance returned by the helper, so it serializes only callers
     * that synchronize on that same object.
     */
    @Override
    public void insertOrUpdate(final DBSeasonalRenewalCost dbSeasonalRenewalCost) throws DAOException {
        QueryTemplate<Void> storeRenewalCostsTemplate = new QueryTemplate<Void>(getHelper()) {
            @Override
            public Void perform() throws DAOException, SQLException {
                final RuntimeExceptionDao<DBSeasonalRenewalCost, String> seasonalRenewalCostsDAO = getHelper().getSeasonalRenewalCostsDAO();
                synchronized (seasonalRenewalCostsDAO) {
                    seasonalRenewalCostsDAO.createOrUpdate(dbSeasonalRenewalCost);
                }

                return null;
            }
        };

        try {
            storeRenewalCostsTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Unfiltered query returning every stored renewal cost.
     */
    @Override
    public List<DBSeasonalRenewalCost> getAll() throws DAOException {
        QueryTemplate<List<DBSeasonalRenewalCost>> getListTemplate = new QueryTemplate<List<DBSeasonalRenewalCost>>(getHelper()) {
            @Override
            public List<DBSeasonalRenewalCost> perform() throws SQLException {
                return getHelper().getSeasonalRenewalCostsDAO().queryBuilder().query();
            }
        };
        try {
            return getListTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Only the id of the given cost is used; rows whose id column matches are deleted, and no
     * match deletes nothing.
     */
    @Override
    public void delete(final DBSeasonalRenewalCost dbSeasonalRenewalCost) throws DAOException {
        QueryTemplate<String> deleteSeasonalRenewalCostTemplate = new QueryTemplate<String>(getHelper()) {
            @Override
            public String perform() throws DAOException, SQLException {
                RuntimeExceptionDao<DBSeasonalRenewalCost, String> seasonalRenewalCostDAO = getHelper().getSeasonalRenewalCostsDAO();

                DeleteBuilder<DBSeasonalRenewalCost, String> builder = seasonalRenewalCostDAO.deleteBuilder();
                builder.where().eq("id", dbSeasonalRenewalCost.getId());
                builder.delete();

                return null;
            }
        };
        try {
            deleteSeasonalRenewalCostTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Returns the first cost whose id equals the argument, or null for a null id or no match.
     */
    @Override
    public DBSeasonalRenewalCost get(final String id) throws DAOException {
        QueryTemplate<DBSeasonalRenewalCost> getSeasonalRenewalCostTemplate = new QueryTemplate<DBSeasonalRenewalCost>(getHelper()) {
            @Override
            public DBSeasonalRenewalCost perform() throws SQLException {
                return find(id);
            }
        };
        try {
            return getSeasonalRenewalCostTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Empties the whole renewal cost table, using the connection source of the helper's status
     * DAO; clearTable picks the table from the class.
     */
    @Override
    public void deleteAll() throws DAOException {
        ConnectionSource connectionSource = getHelper().getSeasonalStatusRuntimeExceptionDao().getConnectionSource();
        try {
            TableUtils.clearTable(connectionSource, DBSeasonalRenewalCost.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Matches costs whose seasonal column equals jwSeasonalId, then deletes them one at a time.
     * Each delete() runs its own QueryTemplate inside this one and throws DAOException on failure,
     * which ends the loop with the later costs still stored; no matching costs means nothing is
     * deleted.
     */
    @Override
    public void deleteAllWithSeasonalId(final String jwSeasonalId) throws DAOException {
        QueryTemplate<Integer> deleteTemplate = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws DAOException, SQLException {
                RuntimeExceptionDao<DBSeasonalRenewalCost, String> runtimeDao = getHelper().getSeasonalRenewalCostsDAO();

                QueryBuilder<DBSeasonalRenewalCost, String> queryBuilder = runtimeDao.queryBuilder();

                Where<DBSeasonalRenewalCost, String> where = queryBuilder.where();
                List<DBSeasonalRenewalCost> seasonalRenewalCostsToDelete = where.eq("seasonal", jwSeasonalId).query();

                for (DBSeasonalRenewalCost costToDelete : seasonalRenewalCostsToDelete) {
                    delete(costToDelete);
                }

                // The returned 0 is discarded by the caller below.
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
     * A null id short-circuits to null; otherwise the first row whose id column matches, or null
     * when none does.
     */
    private DBSeasonalRenewalCost find(String id) throws SQLException {
        if (id == null)
            return null;

        RuntimeExceptionDao<DBSeasonalRenewalCost, String> dao = getHelper().getSeasonalRenewalCostsDAO();

        QueryBuilder<DBSeasonalRenewalCost, String> queryBuilder = dao.queryBuilder();

        Where where = queryBuilder.where();
        where.eq("id", id);

        return queryBuilder.queryForFirst();
    }
}
