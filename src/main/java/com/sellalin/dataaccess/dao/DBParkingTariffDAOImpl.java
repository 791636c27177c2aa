/*
 * Stores parking tariffs through the ORMLite tariff runtime DAO. It supports single saves and
 * deletes, a bulk delete of all tariffs that reference one profile id, and a full table clear.
 * DBParkingProfileDAOImpl drives it: to replace a profile's tariffs it calls
 * deleteAllParkingProfile, then insertOrUpdate once per tariff. Every method except deleteAll runs
 * in a QueryTemplate, and any failure is logged and rethrown as DAOException.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBParkingTariff;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DBParkingTariffDAOImpl extends DAOImpl implements DBParkingTariffDao {
    private static final String TAG = DBParkingTariffDAOImpl.class.getName();

    public DBParkingTariffDAOImpl(Context context) {
        super(context);
    }

    /**
     * createOrUpdate inserts when no row has the tariff's id and updates otherwise. The call is
     * synchronized on the DAO instance the helper returns. Concurrent callers that receive the
     * same instance therefore run their createOrUpdate one at a time.
     */
    @Override
    public void insertOrUpdate(final DBParkingTariff parkingTariff) throws DAOException {
        QueryTemplate<Void> template = new QueryTemplate<Void>(getHelper()) {
            @Override
            public Void perform() throws DAOException, SQLException {
                RuntimeExceptionDao<DBParkingTariff, Integer> dao = getHelper().getParkingTariffRuntimeDao();
                synchronized (dao) {
                    dao.createOrUpdate(parkingTariff);
                    return null;
                }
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
     * Deletes the row with the tariff's id; when no such row is stored, nothing is removed.
     */
    @Override
    public void delete(final DBParkingTariff parkingTariff) throws DAOException {
        QueryTemplate<Integer> template = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws SQLException {
                RuntimeExceptionDao<DBParkingTariff, Integer> dao = getHelper().getParkingTariffRuntimeDao();
                dao.delete(parkingTariff);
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
     * Empties the tariff table with TableUtils.clearTable without a QueryTemplate, keeping the
     * table itself.
     */
    @Override
    public void deleteAll() throws DAOException {
        RuntimeExceptionDao<DBParkingTariff, Integer> dao = getHelper().getParkingTariffRuntimeDao();
        ConnectionSource connectionSource = dao.getConnectionSource();
        try {
            TableUtils.clearTable(connectionSource, DBParkingTariff.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public List<DBParkingTariff> getAll() throws DAOException {
        QueryTemplate<List<DBParkingTariff>> template = new QueryTemplate<List<DBParkingTariff>>(getHelper()) {
            @Override
            public List<DBParkingTariff> perform() {
                RuntimeExceptionDao<DBParkingTariff, Integer> queryDao = getHelper().getParkingTariffRuntimeDao();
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
     * Returns the tariff whose id column equals the string, or null.
     */
    @Override
    public DBParkingTariff get(final String id) throws DAOException {
        QueryTemplate<DBParkingTariff> template = new QueryTemplate<DBParkingTariff>(getHelper()) {
            @Override
            public DBParkingTariff perform() throws SQLException {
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

    /**
     * Deletes in one statement every tariff whose parkingProfile column equals the given profile
     * id. insertOrUpdate in the profile DAO calls this before saving the new list, so tariffs no
     * longer in the list do not remain.
     */
    @Override
    public void deleteAllParkingProfile(final String parkingProfileId) throws DAOException {
        QueryTemplate<Integer> template = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws DAOException, SQLException {
                RuntimeExceptionDao<DBParkingTariff, Integer> dao = getHelper().getParkingTariffRuntimeDao();
                DeleteBuilder<DBParkingTariff, Integer> deleteBuilder = dao.deleteBuilder();
                deleteBuilder.where().eq("parkingProfile", parkingProfileId);
                deleteBuilder.delete();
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

    private DBParkingTariff find(final String id) throws java.sql.SQLException {
        // A null id returns null without running a query.
        if (id == null) return null;
        RuntimeExceptionDao<DBParkingTariff, Integer> dao = getHelper().getParkingTariffRuntimeDao();
        return queryForFirst(dao, "id", id);
    }
}
