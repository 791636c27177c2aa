/*
 * Stores seasonal cards together with their access identifiers. insertOrUpdate writes the card,
 * then replaces its identifiers by deleting the ones linked to the card id and inserting the ones
 * to store. All of this happens inside one perform() call, which nests
 * DBSeasonalAccessIdentifierDaoImpl's own templates. Cards can be deleted singly by id, for every
 * card matching a "seasonal" value, or for the whole table, and each path also deletes the
 * identifiers of the cards it removes. Failures are logged and rethrown as DAOException.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBSeasonalAccessIdentifier;
import com.sellalin.dataaccess.model.DBSeasonalCard;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DBSeasonalCardDaoImpl extends DAOImpl implements DBSeasonalCardDao {

    private static final String TAG = DBSeasonalCardDaoImpl.class.getName();

    public DBSeasonalCardDaoImpl(Context context) {
        super(context);
    }

    @Override
    public void insertOrUpdate(final DBSeasonalCard dbSeasonalCard) throws DAOException {
        QueryTemplate<Integer> insertOrUpdateTemplate = new QueryTemplate<Integer>(getHelper()) {

            @Override
            public Integer perform() throws DAOException, SQLException {

                RuntimeExceptionDao<DBSeasonalCard, Integer> dao = getHelper().getSeasonalCardRuntimeExceptionDao();
                // A null id or no row with that id creates the card; otherwise the existing row is
                // updated.
                DBSeasonalCard existSeasonalCard = find(dbSeasonalCard.getId());
                if (existSeasonalCard == null) {
                    dao.create(dbSeasonalCard);
                } else {
                    // The identifier steps below read dbSeasonalCard.getId() after this write; if
                    // the id is still null there, deleteAllForSeasonalCard does nothing.
                    dao.update(dbSeasonalCard);
                }

                // Save the access identifiers
                DBSeasonalAccessIdentifierDao dbSeasonalAccessIdentifierDao = new DBSeasonalAccessIdentifierDaoImpl(applicationContext);
                // Existing identifiers are removed even when the list to store is null, so a card
                // saved with a null list ends up with none. For example, 4 stored and 2 to store
                // leaves exactly the 2.
                dbSeasonalAccessIdentifierDao.deleteAllForSeasonalCard(dbSeasonalCard.getId());

                if (dbSeasonalCard.getAccessIdentifiersToStore() != null) {
                    for (DBSeasonalAccessIdentifier dbSeasonalAccessIdentifier : dbSeasonalCard.getAccessIdentifiersToStore()) {
                        // Links each identifier to this card so that its "seasonalCard" column
                        // matches the id used by the delete above.
                        dbSeasonalAccessIdentifier.setSeasonalCard(dbSeasonalCard);
                        // Each call also saves the identifier's parking first. A DAOException here
                        // escapes perform() and stops the loop, and the outer catch then logs and
                        // rethrows it.
                        dbSeasonalAccessIdentifierDao.insertOrUpdate(dbSeasonalAccessIdentifier);
                    }
                }
                return 0;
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
    public List<DBSeasonalCard> getAll() throws DAOException {
        QueryTemplate<List<DBSeasonalCard>> queryTemplate =
                new QueryTemplate<List<DBSeasonalCard>>(getHelper()) {
                    @Override
                    public List<DBSeasonalCard> perform() throws SQLException {

                        RuntimeExceptionDao<DBSeasonalCard, Integer> dao = getHelper().getSeasonalCardRuntimeExceptionDao();

                        return dao.queryForAll();
                    }
                };
        List<DBSeasonalCard> dbSeasonalCards = null;
        try {
            dbSeasonalCards = queryTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }

        return dbSeasonalCards;
    }

    @Override
    public void deleteAll() throws DAOException {
        RuntimeExceptionDao<DBSeasonalCard, Integer> dao = getHelper().getSeasonalCardRuntimeExceptionDao();

        ConnectionSource connectionSource = dao.getConnectionSource();

        try {
            DBSeasonalAccessIdentifierDao dbSeasonalAccessIdentifierDao = new DBSeasonalAccessIdentifierDaoImpl(applicationContext);
            // Identifiers are cleared before cards; if this fails, the card table is not touched.
            dbSeasonalAccessIdentifierDao.deleteAll();
            TableUtils.clearTable(connectionSource, DBSeasonalCard.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    private DBSeasonalCard find(Integer id) throws SQLException {
        if (id == null) {
            return null;
        }

        RuntimeExceptionDao<DBSeasonalCard, Integer> dao = getHelper().getSeasonalCardRuntimeExceptionDao();
        return queryForFirst(dao, "id", id);
    }

    @Override
    public void delete(final Integer id) throws DAOException {
        QueryTemplate<Integer> deleteTemplate = new QueryTemplate<Integer>(getHelper()) {

            @Override
            public Integer perform() throws DAOException, SQLException {

                DeleteBuilder<DBSeasonalCard, Integer> builder =
                        getHelper().getSeasonalCardRuntimeExceptionDao().deleteBuilder();

                // Removes the card row first and then, below, every identifier whose
                // "seasonalCard" equals the same id, so no identifier is left pointing at a
                // deleted card.
                builder.where().eq("id", id);
                builder.delete();

                DeleteBuilder<DBSeasonalAccessIdentifier, Integer> deleteBuilderSI =
                        getHelper().getSeasonalAccessIdentifierRuntimeDao().deleteBuilder();

                // This runs whether or not the card row existed, so orphaned identifiers for that
                // id are removed as well.
                deleteBuilderSI.where().eq("seasonalCard", id);
                deleteBuilderSI.delete();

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
    public DBSeasonalCard get(final Integer id) throws DAOException {
        QueryTemplate<DBSeasonalCard> getTemplate = new QueryTemplate<DBSeasonalCard>(getHelper()) {
            @Override
            public DBSeasonalCard perform() throws DAOException, SQLException {
                // Returns null when id is null or when no card has that id.
                return find(id);
            }
        };

        DBSeasonalCard seasonalCard = null;
        try {
            seasonalCard = getTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }

        return seasonalCard;
    }

    @Override
    public void deleteAllWithSeasonalId(final String seasonalId) throws DAOException {
        QueryTemplate<Integer> deleteTemplate = new QueryTemplate<Integer>(getHelper()) {

            @Override
            public Integer perform() throws DAOException, SQLException {

                RuntimeExceptionDao<DBSeasonalCard, Integer> dao = getHelper().getSeasonalCardRuntimeExceptionDao();
                QueryBuilder<DBSeasonalCard, Integer> queryBuilder = dao.queryBuilder();
                Where<DBSeasonalCard, Integer> whr = queryBuilder.where();
                // Selects the cards whose "seasonal" column equals seasonalId; when none match,
                // the loop below does nothing.
                whr.eq("seasonal", seasonalId);
                List<DBSeasonalCard> dbSeasonalCards = queryBuilder.query();

                for (DBSeasonalCard dbSeasonalCard : dbSeasonalCards) {
                    // Qualified so that the call reaches this DAO's delete(Integer) from inside
                    // the anonymous template. Each call runs its own template and also removes
                    // that card's identifiers, so 3 matching cards give 3 separate delete runs.
                    DBSeasonalCardDaoImpl.this.delete(dbSeasonalCard.getId());
                }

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
