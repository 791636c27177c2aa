/*
 * Persists parking records (DBParking2) keyed by a String jwDatabaseId. It keeps each record's
 * attached parking profile in step by delegating to a DBParkingProfileDAOImpl on insertOrUpdate,
 * delete and deleteAll. A new profile DAO is created from the inherited applicationContext on each
 * of those calls. Reads go through the private find or the inherited queryForFirst and queryForAll
 * helpers, which take a column name and a value, inside a QueryTemplate. setFavourite reads one
 * parking with get and writes it back through insertOrUpdate, while setAllAsNotFavourite changes
 * the favourite column for all rows in one statement.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBParking2;
import com.sellalin.dataaccess.model.DBParkingProfile;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DBParkingDAOImpl extends DAOImpl implements DBParkingDao {
    /**
     * Log tag for every catch block, set to the fully qualified class name.
     */
    private static final String TAG = DBParkingDAOImpl.class.getName();

    public DBParkingDAOImpl(Context context) {
        super(context);
    }

    /**
     * Saves the attached profile first, outside the parking's QueryTemplate. This writes the
     * profile row and its tariffs and schedules before the parking row. If the profile save fails,
     * the method throws before the parking is touched.
     */
    @Override
    public void insertOrUpdate(final DBParking2 parking) throws DAOException {
        DBParkingProfile parkingProfile = parking.getParkingProfile();
        if (parkingProfile != null) {
            DBParkingProfileDao parkingProfileDao = new DBParkingProfileDAOImpl(applicationContext);
            parkingProfileDao.insertOrUpdate(parkingProfile);
        }

        QueryTemplate<Integer> template = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws DAOException, SQLException {
                RuntimeExceptionDao<DBParking2, String> dao = getHelper().getParkingRuntimeDao();
                // A lookup with no match sends the parking to create, and any other result falls
                // through to the update path.
                DBParking2 stored = find(parking.getJwDatabaseId());
                // Insert
                if (stored == null) {
                    return dao.create(parking);
                }

                // Without a parking ID there is nothing to update
                if (parking.getJwDatabaseId() == null) {
                    return 0;
                }

                // When the incoming parking carries no profile but the stored one does, the stored
                // profile is copied over so the update does not clear the link. Example: an
                // incoming copy without a profile, for a parking stored with profile X, is saved
                // still linked to X.
                if (parking.getParkingProfile() == null && stored.getParkingProfile() != null) {
                    parking.setParkingProfile(stored.getParkingProfile());
                }

                // Update
                return dao.update(parking);
            }
        };

        try {
            // The count returned by perform is discarded, because this method returns nothing.
            template.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Deletes only what the passed object holds. The profile is taken from this in-memory
     * instance, not from the stored row. A parking passed without a profile therefore leaves its
     * stored profile in place, and the parking row is deleted before the profile.
     */
    @Override
    public void delete(final DBParking2 parking) throws DAOException {
        QueryTemplate<Integer> template = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws SQLException, DAOException {
                RuntimeExceptionDao<DBParking2, String> dao = getHelper().getParkingRuntimeDao();
                dao.delete(parking);

                // Delete also the attached ParkingProfile and go through the code which removes the TimeSchedule and Tariff
                if (parking.getParkingProfile() != null) {
                    DBParkingProfileDao parkingProfileDAO = new DBParkingProfileDAOImpl(applicationContext);
                    parkingProfileDAO.delete(parking.getParkingProfile());
                }

                // The returned value is discarded by delete.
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
     * Clears the parking table, then all profiles, and through the profile DAO all schedules and
     * tariffs. If clearing one table throws, the tables after it are not cleared.
     */
    @Override
    public void deleteAll() throws DAOException {
        RuntimeExceptionDao<DBParking2, String> dao = getHelper().getParkingRuntimeDao();
        ConnectionSource connectionSource = dao.getConnectionSource();
        try {
            TableUtils.clearTable(connectionSource, DBParking2.class);

            DBParkingProfileDao parkingProfileDAO = new DBParkingProfileDAOImpl(applicationContext);
            parkingProfileDAO.deleteAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Returns the parking with that jwDatabaseId, or null when none is stored.
     */
    @Override
    public DBParking2 get(final String jwDatabaseId) throws DAOException {
        QueryTemplate<DBParking2> template = new QueryTemplate<DBParking2>(getHelper()) {
            @Override
            public DBParking2 perform() throws SQLException {
                return find(jwDatabaseId);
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
     * Returns the first parking whose installationCode column equals the argument, or null. When
     * several rows share a code, the query decides which one comes first.
     */
    @Override
    public DBParking2 getForInstallationCode(final String installationCode) throws DAOException {
        QueryTemplate<DBParking2> template = new QueryTemplate<DBParking2>(getHelper()) {
            @Override
            public DBParking2 perform() throws DAOException, SQLException {
                RuntimeExceptionDao<DBParking2, String> dao = getHelper().getParkingRuntimeDao();
                return queryForFirst(dao, "installationCode", installationCode);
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
    public List<DBParking2> getAll() throws DAOException {
        QueryTemplate<List<DBParking2>> template = new QueryTemplate<List<DBParking2>>(getHelper()) {
            @Override
            public List<DBParking2> perform() {
                RuntimeExceptionDao<DBParking2, String> queryDao = getHelper().getParkingRuntimeDao();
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
     * Returns only the rows whose favourite column is true.
     */
    @Override
    public List<DBParking2> getFavourites() throws DAOException {
        QueryTemplate<List<DBParking2>> template = new QueryTemplate<List<DBParking2>>(getHelper()) {
            @Override
            public List<DBParking2> perform() throws DAOException, SQLException {
                RuntimeExceptionDao<DBParking2, String> dao = getHelper().getParkingRuntimeDao();
                return queryForAll(dao, "favourite", true);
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
     * Returns false when the read fails or no parking has that id, and true after the flag has
     * been written. A read failure is logged and swallowed, but a failure during the write still
     * propagates as DAOException. Because the write goes through insertOrUpdate, the parking's
     * profile and its children are saved again when a profile is present.
     */
    @Override
    public boolean setFavourite(final boolean favourite, final String jwDatabaseId) throws DAOException {

        DBParking2 parking = null;
        try {
            parking = get(jwDatabaseId);
        } catch (DAOException e) {
            Log.e(TAG, "setFavourite: ", e);
            return false;
        }

        if (parking != null) {
            parking.setFavourite(favourite);
            insertOrUpdate(parking);
            return true;
        }

        return false;
    }

    /**
     * An UpdateBuilder with no where clause sets favourite to false on every row in one statement.
     * No rows are loaded and no profiles are touched.
     */
    @Override
    public void setAllAsNotFavourite() throws DAOException {
        QueryTemplate<Void> template = new QueryTemplate<Void>(getHelper()) {
            @Override
            public Void perform() throws DAOException, SQLException {
                RuntimeExceptionDao<DBParking2, String> dao = getHelper().getParkingRuntimeDao();
                UpdateBuilder<DBParking2, String> updateBuilder = dao.updateBuilder();
                updateBuilder.updateColumnValue("favourite", false);
                updateBuilder.update();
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
     * Matches the jwDatabaseId column and returns the first row, or null. Both callers, get and
     * insertOrUpdate, invoke it from inside a perform body.
     */
    private DBParking2 find(final String jwDatabaseId) throws java.sql.SQLException {
        RuntimeExceptionDao<DBParking2, String> dao = getHelper().getParkingRuntimeDao();
        return queryForFirst(dao, "jwDatabaseId", jwDatabaseId);
    }
}
