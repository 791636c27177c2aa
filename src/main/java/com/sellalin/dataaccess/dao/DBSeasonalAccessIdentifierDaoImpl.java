/*
 * Stores seasonal access identifiers, each of which belongs to a seasonal card and refers to a
 * parking. insertOrUpdate first saves the identifier's parking through DBParkingDAOImpl, then
 * creates or updates the identifier by its Integer id. deleteAllForSeasonalCard removes one card's
 * identifiers, and DBSeasonalCardDaoImpl calls it before re-inserting a card's identifiers.
 * Database work runs inside QueryTemplate.perform() through doQuery(), except for the table clear
 * in deleteAll, and failures become logged DAOExceptions.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBParking2;
import com.sellalin.dataaccess.model.DBSeasonalAccessIdentifier;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DBSeasonalAccessIdentifierDaoImpl extends DAOImpl implements DBSeasonalAccessIdentifierDao {

    private static final String TAG = DBSeasonalAccessIdentifierDaoImpl.class.getName();

    public DBSeasonalAccessIdentifierDaoImpl(Context context) {
        super(context);
    }

    @Override
    public void insertOrUpdate(final DBSeasonalAccessIdentifier dbSeasonalAccessIdentifier) throws DAOException {

        final DBParking2 dbParking = dbSeasonalAccessIdentifier.getParking();
        // The parking is saved before the identifier so the identifier row refers to a parking
        // already in the database. This call is outside the try below, so a DAOException from it
        // reaches the caller unchanged and the identifier is then not written.
        new DBParkingDAOImpl(applicationContext).insertOrUpdate(dbParking);
        dbSeasonalAccessIdentifier.setParking(dbParking);

        QueryTemplate<Integer> insertOrUpdateTemplate = new QueryTemplate<Integer>(getHelper()) {

            @Override
            public Integer perform() throws DAOException, SQLException {

                // A null id or an id with no matching row leads to create; only an id already in
                // the table leads to update.
                DBSeasonalAccessIdentifier existingSeasonalAccessIdentifier = find(dbSeasonalAccessIdentifier.getId());
                if (existingSeasonalAccessIdentifier == null) {
                    Log.d(TAG, "SeasonalAccessIdentifier created");
                    // The debug message is logged before the write, so it still appears when
                    // create then fails.
                    return getHelper().getSeasonalAccessIdentifierRuntimeDao().create(dbSeasonalAccessIdentifier);
                } else {
                    Log.d(TAG, "SeasonalAccessIdentifier updated");
                    return getHelper().getSeasonalAccessIdentifierRuntimeDao().update(dbSeasonalAccessIdentifier);
                }
            }
        };

        try {
            insertOrUpdateTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }

    }

    @Override
    public List<DBSeasonalAccessIdentifier> getAll() throws DAOException {

        QueryTemplate<List<DBSeasonalAccessIdentifier>> queryTemplate =
                new QueryTemplate<List<DBSeasonalAccessIdentifier>>(getHelper()) {
                    @Override
                    public List<DBSeasonalAccessIdentifier> perform() throws SQLException {

                        RuntimeExceptionDao<DBSeasonalAccessIdentifier, Integer> dao = getHelper().getSeasonalAccessIdentifierRuntimeDao();
                        return dao.queryForAll();
                    }
                };
        List<DBSeasonalAccessIdentifier> dbSeasonalAccessIdentifiers = null;
        try {
            dbSeasonalAccessIdentifiers = queryTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }

        return dbSeasonalAccessIdentifiers;
    }

    @Override
    public void deleteAll() throws DAOException {

        RuntimeExceptionDao<DBSeasonalAccessIdentifier, Integer> dao = getHelper().getSeasonalAccessIdentifierRuntimeDao();

        ConnectionSource connectionSource = dao.getConnectionSource();

        try {
            // Clears every identifier row regardless of card; DBSeasonalCardDaoImpl.deleteAll
            // calls this before clearing the card table.
            TableUtils.clearTable(connectionSource, DBSeasonalAccessIdentifier.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }

    }

    @Override
    public void deleteAllForSeasonalCard(final Integer seasonalCardId) throws DAOException {

        // A null card id does nothing at all: no query runs and no exception is thrown, so a card
        // without an id has no identifiers removed.
        if (seasonalCardId != null) {

            QueryTemplate<Void> deleteTemplate = new QueryTemplate<Void>(getHelper()) {

                @Override
                public Void perform() throws DAOException, SQLException {

                    DeleteBuilder<DBSeasonalAccessIdentifier, Integer> builder =
                            getHelper().getSeasonalAccessIdentifierRuntimeDao().deleteBuilder();

                    // Matches the "seasonalCard" foreign column to the card id, which selects all
                    // identifiers belonging to that one card.
                    builder.where().eq("seasonalCard", seasonalCardId);

                    // Logs the generated DELETE SQL at debug level before it runs, which shows the
                    // exact condition used.
                    Log.d(TAG, "perform: " + builder.prepareStatementString());

                    // No matching rows means nothing is deleted and no error is raised.
                    builder.delete();

                    return null;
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


    private DBSeasonalAccessIdentifier find(Integer id) throws SQLException {
        // A null id skips the query and returns null, which insertOrUpdate treats as "create".
        if (id == null) {
            return null;
        }

        RuntimeExceptionDao<DBSeasonalAccessIdentifier, Integer> dao = getHelper().getSeasonalAccessIdentifierRuntimeDao();

        return queryForFirst(dao, "id", id);
    }

}
