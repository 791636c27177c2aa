/*
 * Persists DBTicketStatus rows with the helper's ticket status ORMLite DAO: an upsert, single and
 * full reads, deletion of one entity and clearing the table. All operations except the clear run
 * inside an anonymous QueryTemplate started by doQuery. Every failure is logged and rethrown as a
 * DAOException. insertOrUpdate and get both go through the private find, so the upsert's
 * create-or-update choice rests on the same "id" lookup that get returns.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBTicketStatus;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DBTicketStatusDAOImpl
        extends DAOImpl
        implements DBTicketStatusDao
{
    private static final String TAG = DBTicketStatusDAOImpl.class.getName();

    public DBTicketStatusDAOImpl(Context context)
    {
        super(context);
    }

    /**
     * When the id is null or no row matches, find returns null and the status is created.
     * Otherwise update overwrites the existing row. The create or update row count never reaches
     * the caller.
     */
    @Override
    public void insertOrUpdate(final DBTicketStatus ticketStatus) throws DAOException
    {
        QueryTemplate<Integer> template = new QueryTemplate<Integer>(getHelper())
        {
            @Override
            public Integer perform() throws DAOException, SQLException
            {
                RuntimeExceptionDao<DBTicketStatus, Integer> ticketStatusDAO = getHelper()
                        .getTicketStatusRuntimeDao();
                DBTicketStatus existing = find(ticketStatus.getId());
                if (existing == null)
                {
                    return ticketStatusDAO.create(ticketStatus);
                }
                return ticketStatusDAO.update(ticketStatus);
            }
        };

        try
        {
            template.doQuery();
        }
        catch (Exception e)
        {
            // The exception is logged in full because the DAOException keeps only its message and
            // cause.
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Removes the row matching the entity's id. The fixed 0 returned is not a row count.
     */
    @Override
    public void delete(final DBTicketStatus ticketStatus) throws DAOException
    {
        QueryTemplate<Integer> template = new QueryTemplate<Integer>(getHelper())
        {
            @Override
            public Integer perform() throws SQLException
            {
                getHelper().getTicketStatusRuntimeDao().delete(ticketStatus);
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

    @Override
    public DBTicketStatus get(final String id) throws DAOException
    {
        QueryTemplate<DBTicketStatus> template = new QueryTemplate<DBTicketStatus>(getHelper())
        {
            @Override
            public DBTicketStatus perform() throws SQLException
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
     * Uses TableUtils.clearTable on the connection source outside a QueryTemplate, removing all
     * rows but keeping the table.
     */
    @Override
    public void deleteAll() throws DAOException
    {
        RuntimeExceptionDao<DBTicketStatus, Integer> ticketStatusDao = getHelper()
                .getTicketStatusRuntimeDao();
        ConnectionSource con = ticketStatusDao.getConnectionSource();
        try
        {
            TableUtils.clearTable(con, DBTicketStatus.class);
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Returns every row, or an empty list when the table has none.
     */
    @Override
    public List<DBTicketStatus> getAll() throws DAOException
    {
        QueryTemplate<List<DBTicketStatus>> template = new QueryTemplate<List<DBTicketStatus>>(getHelper())
        {
            @Override
            public List<DBTicketStatus> perform() throws SQLException
            {
                return getHelper().getTicketStatusRuntimeDao().queryForAll();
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
     * A null id returns null without querying. Any other id is matched on the "id" column by the
     * inherited queryForFirst.
     */
    private DBTicketStatus find(final String id) throws SQLException
    {
        if (id == null)
        {
            return null;
        }
        return queryForFirst(getHelper().getTicketStatusRuntimeDao(), "id", id);
    }

}
