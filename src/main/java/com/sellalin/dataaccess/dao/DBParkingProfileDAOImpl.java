/*
 * Persists parking profiles together with their tariffs and time schedules. The children are
 * written through DBParkingTariffDAOImpl and DBParkingTimeScheduleDAOImpl instances created per
 * call from applicationContext. Child lists come from getTariffsToStore and
 * getTimeSchedulesToStore on the profile object, not from the database. insertOrUpdate replaces
 * the children before writing the profile row, delete removes the profile row and then the
 * children the object carries, and deleteAll clears all three tables. Reads use the private find,
 * which matches the id column, inside a QueryTemplate.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBParkingProfile;
import com.sellalin.dataaccess.model.DBParkingTariff;
import com.sellalin.dataaccess.model.DBParkingTimeSchedule;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DBParkingProfileDAOImpl extends DAOImpl implements DBParkingProfileDao {
    private static final String TAG = DBParkingProfileDAOImpl.class.getName();

    public DBParkingProfileDAOImpl(Context context) {
        super(context);
    }

    /**
     * A null or empty child list leaves the stored children of that kind unchanged. A non-empty
     * list replaces them all: every stored row for this profile id is deleted, then each item is
     * linked to the profile and saved. Example: stored tariffs {a, b} with incoming [c] end as
     * {c}, while incoming [] keeps {a, b}.
     */
    @Override
    public void insertOrUpdate(final DBParkingProfile parkingProfile) throws DAOException {
        DBParkingTariffDao parkingTariffDAO = new DBParkingTariffDAOImpl(applicationContext);
        // Delete the stored Tariffs of the ParkingProfile in the Database and insert or update the available ones into the Database.
        if (parkingProfile.getTariffsToStore() != null && !parkingProfile.getTariffsToStore().isEmpty()) {
            parkingTariffDAO.deleteAllParkingProfile(parkingProfile.getId());

            List<DBParkingTariff> tariffs = parkingProfile.getTariffsToStore();
            for (DBParkingTariff tariff : tariffs) {
                // Setting the foreign link lets deleteAllParkingProfile find these rows by profile
                // id on the next replace.
                tariff.setParkingProfile(parkingProfile);
                parkingTariffDAO.insertOrUpdate(tariff);
            }
        }

        DBParkingTimeScheduleDao parkingTimeScheduleDAO = new DBParkingTimeScheduleDAOImpl(applicationContext);
        // Delete the stored TimeSchedules of the ParkingProfile in the Database and insert or update the available ones into the Database.
        if (parkingProfile.getTimeSchedulesToStore() != null && !parkingProfile.getTimeSchedulesToStore().isEmpty()) {
            // Schedules follow the same replace rule as tariffs, each deleted and saved through
            // its own DAO call.
            parkingTimeScheduleDAO.deleteAllParkingProfile(parkingProfile.getId());

            List<DBParkingTimeSchedule> timeSchedules = parkingProfile.getTimeSchedulesToStore();
            for (DBParkingTimeSchedule timeSchedule : timeSchedules) {
                timeSchedule.setParkingProfile(parkingProfile);
                parkingTimeScheduleDAO.insertOrUpdate(timeSchedule);
            }
        }

        // The children are written before this template runs, each through separate doQuery calls.
        // A failure here therefore leaves the already replaced children in place.
        QueryTemplate<Integer> template = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws DAOException, SQLException {
                RuntimeExceptionDao<DBParkingProfile, String> dao = getHelper().getParkingProfileRuntimeDao();
                // No stored profile with this id means create, and any other result means update.
                DBParkingProfile stored = find(parkingProfile.getId());
                // Insert
                if (stored == null) {
                    return dao.create(parkingProfile);
                }

                // Update
                return dao.update(parkingProfile);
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
     * Removes children one by one from the lists held by the passed object, after the profile row.
     * Stored children that are not in those lists stay. This differs from insertOrUpdate, which
     * clears them by profile id.
     */
    @Override
    public void delete(final DBParkingProfile parkingProfile) throws DAOException {
        QueryTemplate<Integer> template = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws SQLException, DAOException {
                RuntimeExceptionDao<DBParkingProfile, String> dao = getHelper().getParkingProfileRuntimeDao();
                dao.delete(parkingProfile);

                DBParkingTimeScheduleDao parkingTimeScheduleDAO = new DBParkingTimeScheduleDAOImpl(applicationContext);
                List<DBParkingTimeSchedule> timeSchedules = parkingProfile.getTimeSchedulesToStore();
                if (timeSchedules != null) {
                    for (DBParkingTimeSchedule timeSchedule : timeSchedules) {
                        parkingTimeScheduleDAO.delete(timeSchedule);
                    }
                }

                DBParkingTariffDao parkingTariffDAO = new DBParkingTariffDAOImpl(applicationContext);
                List<DBParkingTariff> tariffs = parkingProfile.getTariffsToStore();
                if (tariffs != null) {
                    for (DBParkingTariff tariff : tariffs) {
                        parkingTariffDAO.delete(tariff);
                    }
                }

                return 0;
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
     * Clears the profile table, then all schedules, then all tariffs. If one step throws, the
     * steps after it do not run.
     */
    @Override
    public void deleteAll() throws DAOException {
        RuntimeExceptionDao<DBParkingProfile, String> dao = getHelper().getParkingProfileRuntimeDao();
        ConnectionSource connectionSource = dao.getConnectionSource();
        try {
            TableUtils.clearTable(connectionSource, DBParkingProfile.class);

            DBParkingTimeScheduleDao parkingTimeScheduleDAO = new DBParkingTimeScheduleDAOImpl(applicationContext);
            parkingTimeScheduleDAO.deleteAll();

            DBParkingTariffDao parkingTariffDAO = new DBParkingTariffDAOImpl(applicationContext);
            parkingTariffDAO.deleteAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Returns the profile with that id, or null.
     */
    @Override
    public DBParkingProfile get(final String id) throws DAOException {
        QueryTemplate<DBParkingProfile> template = new QueryTemplate<DBParkingProfile>(getHelper()) {
            @Override
            public DBParkingProfile perform() throws SQLException {
                return find(id);
            }
        };

        try {
            return template.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public List<DBParkingProfile> getAll() throws DAOException {
        QueryTemplate<List<DBParkingProfile>> template = new QueryTemplate<List<DBParkingProfile>>(getHelper()) {
            @Override
            public List<DBParkingProfile> perform() {
                RuntimeExceptionDao<DBParkingProfile, String> queryDao = getHelper().getParkingProfileRuntimeDao();
                return queryDao.queryForAll();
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
     * Matches the id column and returns the first row, or null. Both callers, get and
     * insertOrUpdate, invoke it from inside a perform body.
     */
    private DBParkingProfile find(final String id) throws java.sql.SQLException {
        RuntimeExceptionDao<DBParkingProfile, String> dao = getHelper().getParkingProfileRuntimeDao();
        return queryForFirst(dao, "id", id);
    }
}
