/*
 * Reads and writes parking area rows keyed by a string id. Each operation except deleteAll runs
 * its ORMLite calls inside an anonymous QueryTemplate and lets doQuery gather failures; the outer
 * catch then logs and throws a new DAOException. Because doQuery already wraps failures,
 * e.getCause() there is the exception perform raised, e.g. an SQLException from find becomes the
 * cause of the thrown DAOException.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBParkingArea;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DBAreaDAOImpl extends DAOImpl implements DBAreaDao{

    private static final String TAG = DBAreaDAOImpl.class.getName();

    public DBAreaDAOImpl(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    public void deleteAll() throws DAOException {

        // Clears the whole table in one call outside any QueryTemplate, so the cause passed on is
        // that of the clearTable exception itself, which may be null.
        ConnectionSource source = getHelper().getParkingAreaRuntimeDao().getConnectionSource();

        try {
            TableUtils.clearTable(source, DBParkingArea.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public void insertOrUpdate(final DBParkingArea area) throws DAOException {

        QueryTemplate<Integer> queryTemplate = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws DAOException, SQLException {
                // Existence is checked by id first, so a new id creates a row and a known id
                // overwrites it; the row count returned by create or update is dropped by the
                // caller.
                DBParkingArea existing = find(area.getId());
                if (existing == null) {
                    return getHelper().getParkingAreaRuntimeDao().create(area);
                } else {
                    return getHelper().getParkingAreaRuntimeDao().update(area);
                }
            }
        };
        try {
            queryTemplate.doQuery();
        } catch (Exception e){
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public DBParkingArea get(final String id) throws DAOException {

        QueryTemplate<DBParkingArea> queryTemplate = new QueryTemplate<DBParkingArea>(getHelper()) {
            @Override
            public DBParkingArea perform() throws SQLException {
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
    public void delete(final String id) throws DAOException {

        QueryTemplate<Void> queryTemplate = new QueryTemplate<Void>(getHelper()) {
            @Override
            public Void perform() throws DAOException, SQLException {

                DeleteBuilder<DBParkingArea, String> parkingAreaDeleteBuilder = getHelper().getParkingAreaRuntimeDao().deleteBuilder();
                // Deleting an id that has no row removes nothing and raises no error.
                parkingAreaDeleteBuilder.where().eq("id", id);
                parkingAreaDeleteBuilder.delete();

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
    public List<DBParkingArea> getAllForParkingId(final String parkingId) throws DAOException {

        QueryTemplate<List<DBParkingArea>> queryTemplate = new QueryTemplate<List<DBParkingArea>>(getHelper()) {
            @Override
            public List<DBParkingArea> perform() throws SQLException {

                // Matches parkingId by equality through the shared helper in DAOImpl; a parking id
                // with no areas gives an empty list.
                return queryForAll(getHelper().getParkingAreaRuntimeDao(), "parkingId", parkingId);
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
    public List<DBParkingArea> getAll() throws DAOException {

        QueryTemplate<List<DBParkingArea>> queryTemplate = new QueryTemplate<List<DBParkingArea>>(getHelper()) {
            @Override
            public List<DBParkingArea> perform() throws SQLException {

                // Every stored area, with no filter.
                return getHelper().getParkingAreaRuntimeDao().queryForAll();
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
     * Returns the first row whose id column equals the given id, or null when none does.
     */
    private DBParkingArea find(String id) throws SQLException {

        return queryForFirst(getHelper().getParkingAreaRuntimeDao(), "id", id);
    }
}
