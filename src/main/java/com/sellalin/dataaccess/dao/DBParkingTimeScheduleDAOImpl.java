/*
 * Persists parking time schedule rows through ORMLite. Each operation builds an anonymous
 * QueryTemplate whose perform() does the database work, runs it with doQuery(), and turns any
 * failure into a logged DAOException. Rows are written with createOrUpdate, read all at once or by
 * their "id" column, and removed singly, all together, or by their "parkingProfile" column.
 * deleteAll does not use the template: it clears the table directly through the dao's connection
 * source.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBParkingTimeSchedule;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DBParkingTimeScheduleDAOImpl extends DAOImpl implements DBParkingTimeScheduleDao {

    private static final String TAG = DBParkingTimeScheduleDAOImpl.class.getName();

    public DBParkingTimeScheduleDAOImpl(Context context) {
        super(context);
    }

    @Override
    public void insertOrUpdate(final DBParkingTimeSchedule parkingTimeSchedule) throws DAOException {
        QueryTemplate<Void> insertOrUpdateTemplate = new QueryTemplate<Void>(getHelper()) {

            @Override
            public Void perform() throws DAOException, SQLException {
                RuntimeExceptionDao<DBParkingTimeSchedule, Integer> dao = getHelper().getParkingTimeScheduleRuntimeDao();
                // createOrUpdate first checks whether the id exists and then either creates or
                // updates, so locking on the dao object keeps two threads that share that object
                // from interleaving those two steps on the same row.
                synchronized (dao) {
                    dao.createOrUpdate(parkingTimeSchedule);
                }
                return null;
            }
        };

        try {
            insertOrUpdateTemplate.doQuery();
        } catch (Exception e) {
            // The thrown DAOException carries the failure's message and e.getCause() rather than e
            // itself, so the full exception is only seen in this log entry.
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public void delete(final DBParkingTimeSchedule parkingTimeSchedule) throws DAOException {

        QueryTemplate<Integer> deleteTemplate = new QueryTemplate<Integer>(getHelper()) {

            @Override
            public Integer perform() throws SQLException {
                // Deletes the row matching the object's id; the returned 0 is discarded by the
                // caller.
                getHelper().getParkingTimeScheduleRuntimeDao().delete(parkingTimeSchedule);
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

    @Override
    public void deleteAll() throws DAOException {

        RuntimeExceptionDao<DBParkingTimeSchedule, Integer> dao = getHelper().getParkingTimeScheduleRuntimeDao();

        ConnectionSource connectionSource = dao.getConnectionSource();

        try {
            // clearTable removes every row in one statement and runs outside QueryTemplate, so
            // doQuery() is not involved here as it is in the other operations.
            TableUtils.clearTable(connectionSource, DBParkingTimeSchedule.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public List<DBParkingTimeSchedule> getAll() throws DAOException {

        QueryTemplate<List<DBParkingTimeSchedule>> queryTemplate = new QueryTemplate<List<DBParkingTimeSchedule>>(getHelper()) {
            @Override
            public List<DBParkingTimeSchedule> perform() {
                RuntimeExceptionDao<DBParkingTimeSchedule, Integer> dao = getHelper().getParkingTimeScheduleRuntimeDao();
                // queryForAll gives an empty list, not null, when the table has no rows.
                return dao.queryForAll();
            }
        };

        // Stays null only if doQuery throws, and in that case the method throws instead of
        // returning it.
        List<DBParkingTimeSchedule> parkingTimeSchedules = null;
        try {
            parkingTimeSchedules = queryTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }

        return parkingTimeSchedules;
    }

    @Override
    public DBParkingTimeSchedule get(final String id) throws DAOException {

        QueryTemplate<DBParkingTimeSchedule> queryTemplate =
                new QueryTemplate<DBParkingTimeSchedule>(getHelper()) {

                    public DBParkingTimeSchedule perform() throws SQLException {
                        // Yields null when id is null or when no row matches.
                        return find(id);
                    }
                };
        DBParkingTimeSchedule parkingTimeSchedule = null;
        try {
            parkingTimeSchedule = queryTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }

        return parkingTimeSchedule;
    }

    private DBParkingTimeSchedule find(String id) throws SQLException {

        // A null id returns null without running any query.
        if (id == null)
            return null;

        RuntimeExceptionDao<DBParkingTimeSchedule, Integer> dao = getHelper().getParkingTimeScheduleRuntimeDao();
        // Looks the row up by the "id" column using the given string value.
        return queryForFirst(dao, "id", id);
    }

    @Override
    public void deleteAllParkingProfile(final String profileId) throws DAOException {

        QueryTemplate<Integer> deleteTemplate = new QueryTemplate<Integer>(getHelper()) {

            @Override
            public Integer perform() throws DAOException, SQLException {
                RuntimeExceptionDao<DBParkingTimeSchedule, Integer> dao = getHelper().getParkingTimeScheduleRuntimeDao();
                DeleteBuilder<DBParkingTimeSchedule, Integer> deleteBuilder = dao.deleteBuilder();
                // Matches every schedule whose "parkingProfile" column equals profileId, so all of
                // a profile's schedules go in one DELETE; when nothing matches, no rows are
                // removed and no error is raised.
                deleteBuilder.where().eq("parkingProfile", profileId);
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
