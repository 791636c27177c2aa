/*
 * Stores and looks up local notification rows identified by a ticket id, a parking id and a
 * notification type, through the ORMLite runtime DAO that the helper inherited from DAOImpl
 * provides. The flag isBookedTicket decides which ticket column holds the id: booked_ticket when
 * true, ticket when false. Every method except deleteAll runs its work in the perform body of an
 * anonymous QueryTemplate through doQuery. Any exception is logged and rethrown as DAOException.
 * insert and the keyed delete both run the private find first, so the same four-value lookup
 * decides whether a row is created or removed.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBLocalNotification;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DBLocalNotificationDAOImpl extends DAOImpl implements DBLocalNotificationDao {
    /**
     * Log tag for every catch block, set to the fully qualified class name.
     */
    private static final String TAG = DBLocalNotificationDAOImpl.class.getName();

    public DBLocalNotificationDAOImpl(Context context) {
        super(context);
    }

    /**
     * Returns the generated id of a newly created row, or -1 when a row with the same ticket id,
     * parking id and type already exists. In that case the stored row is left as it is, so its
     * time is not replaced by unixTime. Example: inserting ticket A at parking P with type T twice
     * returns an id the first time and -1 the second.
     */
    @Override
    public int insert(final String ticketId, final boolean isBookedTicket, final String parkingId, final long unixTime, final DBLocalNotification.Type type) throws DAOException {
        QueryTemplate<Integer> template = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws DAOException, SQLException {

                // The lookup runs inside the same perform body as the create, so the existence
                // check and the insert go through one doQuery call.
                DBLocalNotification notification = find(ticketId, isBookedTicket, parkingId, type);
                if (notification == null) {
                    // The ticket id is passed in the second constructor position for booked
                    // tickets and in the first otherwise, with null in the other. find must query
                    // the column that this position fills, or a later insert or delete will not
                    // see this row.
                    if (isBookedTicket) {
                        notification = new DBLocalNotification(null, ticketId, parkingId, unixTime, type);
                    } else {
                        notification = new DBLocalNotification(ticketId, null, parkingId, unixTime, type);
                    }

                    RuntimeExceptionDao<DBLocalNotification, Integer> dao = getHelper().getLocalNotificationRuntimeDao();
                    // createIfNotExists returns the persisted instance, and its id is then read as
                    // the method's result.
                    notification = dao.createIfNotExists(notification);
                    return notification.getId();
                } else {
                    return -1;
                }
            }
        };

        try {
            return template.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }

    }

    /**
     * Joins three equality conditions with AND: the ticket column chosen by isBookedTicket,
     * parkingId and type. It returns the first match, or null when nothing matches. Each caller in
     * this class invokes it from inside a perform body.
     */
    private DBLocalNotification find(final String ticketId, final boolean isBookedTicket, final String parkingId, final DBLocalNotification.Type type) throws java.sql.SQLException {
        RuntimeExceptionDao<DBLocalNotification, Integer> dao = getHelper().getLocalNotificationRuntimeDao();
        QueryBuilder<DBLocalNotification, Integer> queryBuilder = dao.queryBuilder();
        if (isBookedTicket) {
            queryBuilder.where().eq("booked_ticket", ticketId).and().eq("parkingId", parkingId).and().eq("type", type);
        } else {
            queryBuilder.where().eq("ticket", ticketId).and().eq("parkingId", parkingId).and().eq("type", type);
        }

        return queryBuilder.queryForFirst();
    }

    /**
     * Removes the row that the same lookup as insert finds and returns that row's id. It returns
     * -1 when no such row exists, so a caller can tell whether anything was deleted.
     */
    @Override
    public int delete(final String ticketId, final boolean isBookedTicket, final String parkingId, final DBLocalNotification.Type type) throws DAOException {
        QueryTemplate<Integer> template = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws DAOException, SQLException {

                DBLocalNotification notification = find(ticketId, isBookedTicket, parkingId, type);
                if (notification != null) {
                    RuntimeExceptionDao<DBLocalNotification, Integer> dao = getHelper().getLocalNotificationRuntimeDao();
                    dao.delete(notification);
                    return notification.getId();
                } else {
                    return -1;
                }
            }
        };

        try {
            return template.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Deletes by primary key with a DeleteBuilder instead of loading the row first. An id with no
     * stored row deletes nothing and raises no error.
     */
    @Override
    public void delete(final int id) throws DAOException {
        QueryTemplate<Void> template = new QueryTemplate<Void>(getHelper()) {
            @Override
            public Void perform() throws DAOException, SQLException {

                RuntimeExceptionDao<DBLocalNotification, Integer> dao = getHelper().getLocalNotificationRuntimeDao();
                DeleteBuilder<DBLocalNotification, Integer> deleteBuilder = dao.deleteBuilder();
                deleteBuilder.where().eq("id", id);
                deleteBuilder.delete();
                return null;
            }
        };

        try {
            template.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Empties the whole table with TableUtils.clearTable on the DAO's connection source, without a
     * QueryTemplate. The table itself is kept.
     */
    @Override
    public void deleteAll() throws DAOException {
        RuntimeExceptionDao<DBLocalNotification, Integer> dao = getHelper().getLocalNotificationRuntimeDao();
        ConnectionSource connectionSource = dao.getConnectionSource();
        try {
            TableUtils.clearTable(connectionSource, DBLocalNotification.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Returns the row that find matches, or null. Absence is reported as null here, where insert
     * and delete report it as -1.
     */
    @Override
    public DBLocalNotification get(final String ticketId, final boolean isBookedTicket, final String parkingId, final DBLocalNotification.Type type) throws DAOException {
        QueryTemplate<DBLocalNotification> template = new QueryTemplate<DBLocalNotification>(getHelper()) {
            @Override
            public DBLocalNotification perform() throws SQLException {
                return find(ticketId, isBookedTicket, parkingId, type);
            }
        };

        try {
            return template.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Returns every notification row, in whatever order the query yields them.
     */
    @Override
    public List<DBLocalNotification> getAll() throws DAOException {
        QueryTemplate<List<DBLocalNotification>> template = new QueryTemplate<List<DBLocalNotification>>(getHelper()) {
            @Override
            public List<DBLocalNotification> perform() throws SQLException {
                RuntimeExceptionDao<DBLocalNotification, Integer> dao = getHelper().getLocalNotificationRuntimeDao();
                return dao.queryForAll();
            }
        };

        try {
            return template.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }
}
