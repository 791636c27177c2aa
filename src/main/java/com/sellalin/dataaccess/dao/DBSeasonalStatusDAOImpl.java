/*
 * Stores DBSeasonalStatus rows through ORMLite: it inserts or updates one record, reads one or
 * all, deletes by the "id" column and clears the table. Every operation except the table clear
 * puts its database work in the perform method of an anonymous QueryTemplate and starts it with
 * doQuery. Each failure is logged and rethrown as a DAOException. The private find lookup serves
 * both insertOrUpdate and get, so both decide whether a record exists by the same "id" column
 * query.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBSeasonalStatus;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DBSeasonalStatusDAOImpl
        extends DAOImpl
        implements DBSeasonalStatusDao
{
    private static final String TAG = DBSeasonalStatusDAOImpl.class.getName();

    public DBSeasonalStatusDAOImpl(Context context)
    {
        super(context);
    }

    /**
     * Chooses between create and update by first looking the item up with find. An item whose id
     * is null is never found, so it is always created. The row count returned by create or update
     * is not passed back to the caller.
     */
    public void insertOrUpdate(final DBSeasonalStatus item) throws DAOException
    {
        QueryTemplate<Integer> template = new QueryTemplate<Integer>(getHelper())
        {
            public Integer perform() throws DAOException, SQLException
            {
                RuntimeExceptionDao<DBSeasonalStatus, Integer> seasonStatusDao = getHelper().getSeasonalStatusRuntimeExceptionDao();

                // find the record by id first
                DBSeasonalStatus seasonalStatus = find(item.getId());
                if (seasonalStatus == null)
                {
                    return seasonStatusDao.create(item);
                } else
                {//update
                    return seasonStatusDao.update(item);
                }
            }
        };

        try
        {
            template.doQuery();
        } catch (Exception e)
        {
            // The full exception is logged here because the DAOException built below keeps only
            // its message and its cause.
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Returns null when id is null or when no row has that id, since find gives null in both
     * cases.
     */
    public DBSeasonalStatus get(final String id) throws DAOException
    {
        QueryTemplate<DBSeasonalStatus> template = new QueryTemplate<DBSeasonalStatus>(getHelper())
        {

            public DBSeasonalStatus perform() throws SQLException
            {
                return find(id);
            }
        };
        try
        {
            return template.doQuery();

        } catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Empties the table with TableUtils.clearTable on the DAO's connection source, outside any
     * QueryTemplate. Only the rows are removed; the table itself stays.
     */
    public void deleteAll() throws DAOException
    {
        RuntimeExceptionDao<DBSeasonalStatus, Integer> seasonStatusDao = getHelper().getSeasonalStatusRuntimeExceptionDao();
        ConnectionSource con = seasonStatusDao.getConnectionSource();
        try
        {
            TableUtils.clearTable(con, DBSeasonalStatus.class);
        } catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Deletes every row whose "id" column equals the argument. Matching no row is not an error,
     * and the fixed 0 returned from perform is not a count of deleted rows.
     */
    public void delete(final String seasonalStatusId) throws DAOException
    {
        QueryTemplate<Integer> template = new QueryTemplate<Integer>(getHelper())
        {
            @Override
            public Integer perform() throws DAOException, SQLException
            {
                RuntimeExceptionDao<DBSeasonalStatus, Integer> seasonStatusDao = getHelper().getSeasonalStatusRuntimeExceptionDao();
                DeleteBuilder<DBSeasonalStatus, Integer> deleteBuilder = seasonStatusDao.deleteBuilder();
                deleteBuilder.where().eq("id", seasonalStatusId);
                deleteBuilder.delete();
                return 0;
            }
        };
        try
        {
            template.doQuery();
        } catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }


    /**
     * The query builder has no where clause, so it selects every row, and an empty table gives an
     * empty list.
     */
    public List<DBSeasonalStatus> getAll() throws DAOException
    {
        QueryTemplate<List<DBSeasonalStatus>> template = new QueryTemplate<List<DBSeasonalStatus>>(getHelper())
        {
            public List<DBSeasonalStatus> perform() throws SQLException
            {
                RuntimeExceptionDao<DBSeasonalStatus, Integer> seasonalStatusDao = getHelper().getSeasonalStatusRuntimeExceptionDao();
                QueryBuilder<DBSeasonalStatus, Integer> queryBuilder = seasonalStatusDao.queryBuilder();

                return queryBuilder.query();
            }
        };
        try
        {
            return template.doQuery();
        } catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Builds an "id" equality query and returns the first match, or null when nothing matches. A
     * null id returns null before any query runs, which is why insertOrUpdate then takes the
     * create branch.
     */
    private DBSeasonalStatus find(final String id) throws SQLException
    {
        if (id == null)
        {
            return null;
        }
        RuntimeExceptionDao<DBSeasonalStatus, Integer> seasonStatusDao = getHelper().getSeasonalStatusRuntimeExceptionDao();
        QueryBuilder<DBSeasonalStatus, Integer> queryBuilder = seasonStatusDao.queryBuilder();
        Where<DBSeasonalStatus, Integer> where = queryBuilder.where();
        where.eq("id", id);
        return queryBuilder.queryForFirst();
    }

}
