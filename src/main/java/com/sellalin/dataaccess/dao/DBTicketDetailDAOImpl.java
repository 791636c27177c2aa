/*
 * Persists DBTicketDetail rows through the helper's ticket detail ORMLite DAO: an upsert, single
 * and full reads, deletion of one entity, deletion of all rows for one transient card, and
 * clearing the table. Every operation except the clear wraps its work in an anonymous
 * QueryTemplate run by doQuery. All of them log failures and rethrow them as DAOException. The
 * upsert does not look the record up first; it leaves the existence check to ORMLite's
 * createOrUpdate.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBTicketDetail;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DBTicketDetailDAOImpl
        extends DAOImpl
        implements DBTicketDetailDao
{
    private static final String TAG = DBTicketDetailDAOImpl.class.getName();

    public DBTicketDetailDAOImpl(Context context)
    {
        super(context);
    }

    @Override
    public void insertOrUpdate(final DBTicketDetail ticketDetail) throws DAOException
    {
        QueryTemplate<Void> template = new QueryTemplate<Void>(getHelper())
        {
            @Override
            public Void perform() throws DAOException, SQLException
            {
                RuntimeExceptionDao<DBTicketDetail, Integer> ticketDetailDao = getHelper()
                        .getTicketDetailRuntimeDao();
                // createOrUpdate looks up the entity's id and then either creates or updates the
                // row. Synchronizing on the DAO object means two threads calling this method with
                // the same DAO instance cannot interleave that lookup and the write.
                synchronized (ticketDetailDao)
                {
                    ticketDetailDao.createOrUpdate(ticketDetail);
                }
                return null;
            }
        };

        try
        {
            template.doQuery();
        }
        catch (Exception e)
        {
            // The full exception is logged here because the DAOException thrown next carries only
            // its message and its cause.
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * ORMLite's delete(entity) removes the row matching the entity's id. The 0 returned from
     * perform is fixed and is not a row count.
     */
    @Override
    public void delete(final DBTicketDetail ticketDetail) throws DAOException
    {
        QueryTemplate<Integer> template = new QueryTemplate<Integer>(getHelper())
        {
            @Override
            public Integer perform() throws SQLException
            {
                getHelper().getTicketDetailRuntimeDao().delete(ticketDetail);
                return 0;
            }
        };
        try
        {
            template.doQuery();
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Returns whatever find yields; a null id gives null without running a query.
     */
    @Override
    public DBTicketDetail get(final String id) throws DAOException
    {
        QueryTemplate<DBTicketDetail> template = new QueryTemplate<DBTicketDetail>(getHelper())
        {
            @Override
            public DBTicketDetail perform() throws SQLException
            {
                return find(id);
            }
        };
        try
        {
            return template.doQuery();
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Removes every ticket detail whose "transientCard" column equals the given id. A card with no
     * details leaves the table unchanged and raises no error.
     */
    @Override
    public void deleteAllForTransientCard(final String transientCardId) throws DAOException
    {
        QueryTemplate<Integer> template = new QueryTemplate<Integer>(getHelper())
        {
            @Override
            public Integer perform() throws DAOException, SQLException
            {
                RuntimeExceptionDao<DBTicketDetail, Integer> ticketDetailDao = getHelper()
                        .getTicketDetailRuntimeDao();
                DeleteBuilder<DBTicketDetail, Integer> deleteBuilder = ticketDetailDao.deleteBuilder();
                deleteBuilder.where().eq("transientCard", transientCardId);
                deleteBuilder.delete();
                return 0;
            }
        };
        try
        {
            template.doQuery();
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Clears the whole table directly on the connection source with TableUtils.clearTable, not
     * through a QueryTemplate. The table's rows go, but the table is kept.
     */
    @Override
    public void deleteAll() throws DAOException
    {
        RuntimeExceptionDao<DBTicketDetail, Integer> ticketDetailDao = getHelper()
                .getTicketDetailRuntimeDao();
        ConnectionSource con = ticketDetailDao.getConnectionSource();
        try
        {
            TableUtils.clearTable(con, DBTicketDetail.class);
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }
    /**
     * queryForAll returns every row, or an empty list when the table is empty.
     */
    @Override
    public List<DBTicketDetail> getAll() throws DAOException
    {
        QueryTemplate<List<DBTicketDetail>> template = new QueryTemplate<List<DBTicketDetail>>(getHelper())
        {
            @Override
            public List<DBTicketDetail> perform() throws SQLException
            {
                return getHelper().getTicketDetailRuntimeDao().queryForAll();
            }
        };
        try
        {
            return template.doQuery();
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }


    /**
     * Looks the record up through the inherited queryForFirst, matching on the "id" column. The
     * null check keeps a null id from ever reaching that query.
     */
    private DBTicketDetail find(final String id) throws SQLException
    {
        if (id == null)
        {
            return null;
        }
        return queryForFirst(getHelper().getTicketDetailRuntimeDao(), "id", id);
    }

}
