/*
 * Stores and queries transient cards through ORMLite runtime DAOs from getHelper(), together with
 * the ticket status, ticket detail, area and parking rows that a card refers to. Most public
 * methods put their work in the perform body of a QueryTemplate, run it with doQuery, and log any
 * exception before turning it into a DAOException. Writes save the related rows first through
 * their own DAO classes and then create or update the card row. Deletes remove the card row and
 * then its details and status. List methods filter cards on their own columns and join the ticket
 * status table to filter by status, returning distinct cards. Hiding edits a card's ticket status
 * and saves the card again through insertOrUpdate.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBStatus;
import com.sellalin.dataaccess.model.DBTicketDetail;
import com.sellalin.dataaccess.model.DBTicketStatus;
import com.sellalin.dataaccess.model.DBTransientCard;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Inherits getHelper(), applicationContext and queryForFirst from DAOImpl, and creates sibling DAO
 * objects on demand with the same application context.
 */
public class DBTransientCardDAOImpl extends DAOImpl implements DBTransientCardDao {

    /**
     * Log tag for every error logged below; it is the fully qualified class name.
     */
    private static final String TAG = DBTransientCardDAOImpl.class.getName();

    public DBTransientCardDAOImpl(final Context context) {
        super(context);
    }

    @Override
    public List<DBTransientCard> getAllPaginated(final int pageNumber, final int pageSize) throws SQLException {
        // Page numbers start at zero, so page 0 begins at the first row.
        if(pageNumber < 0){
            throw new IllegalArgumentException("page number cannot be < 0.");
        }
        if(pageSize <= 0){
            throw new IllegalArgumentException("page size cannot be <= 0.");
        }
        // The offset is pageNumber*pageSize rows, so page 2 with size 10 skips 20 rows and returns
        // at most the next 10. No orderBy is set, so the row order is whatever the query yields.
        // Unlike the other reads, this method throws SQLException directly rather than
        // DAOException.
        return getHelper().getTransientCardRuntimeDao().queryBuilder().offset((long) (pageNumber*pageSize)).limit((long) pageSize).query();
    }

    @Override
    public void deleteAll() throws DAOException {
        // The connection source comes from the card DAO and is passed to TableUtils to empty the
        // whole card table.
        ConnectionSource connectionSource = getHelper().getTransientCardRuntimeDao().getConnectionSource();
        try {
            // The three tables are cleared one after another outside any QueryTemplate. If a later
            // step fails, the earlier clears have already been issued before the DAOException is
            // thrown.
            TableUtils.clearTable(connectionSource, DBTransientCard.class);
            new DBTicketStatusDAOImpl(applicationContext).deleteAll();
            new DBTicketDetailDAOImpl(applicationContext).deleteAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            // The DAOException carries the caught exception's message and its cause rather than
            // the caught exception itself; every catch block in this class does the same.
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public void clearSynchronizedNotGuestTransientCards() throws DAOException {
        // Cleanup runs in three phases: delete synchronized cards that belong to a user, then
        // delete ticket details that no remaining card lists, then delete ticket statuses that no
        // remaining card points to.
        QueryTemplate<Void> queryTemplate = new QueryTemplate<Void>(getHelper()) {
            @Override
            public Void perform() throws DAOException, SQLException {
                QueryBuilder<DBTransientCard, String> queryTransientCardBuilder = getHelper().getTransientCardRuntimeDao().queryBuilder();
                // Non-guest means userId is set, and only rows marked SYNCHRONIZED are candidates.
                queryTransientCardBuilder.where().isNotNull("userId").and().eq("syncStatus", DBTransientCard.SyncStatus.SYNCHRONIZED);
                List<DBTransientCard> transientCards = queryTransientCardBuilder.query();
                List<String> syncronizedTransientCardIds = new ArrayList<>();
                for(DBTransientCard card : transientCards){
                    // A candidate is removed only if it has a ticket status with a last JMS update
                    // date. A synchronized card without one stays.
                    if(card.getTicketStatus() != null && card.getTicketStatus().getLastJMSUpdateDate() != null)
                        syncronizedTransientCardIds.add(card.getId());
                }

                DeleteBuilder<DBTransientCard, String> deleteSynchronizedNotGuestTransientCards = getHelper().getTransientCardRuntimeDao().deleteBuilder();
                // Deletes by the primary keys gathered above rather than by repeating the filter,
                // because the date check is done in Java and not in SQL.
                deleteSynchronizedNotGuestTransientCards.where().in("id", syncronizedTransientCardIds);
                deleteSynchronizedNotGuestTransientCards.delete();

                // Cards are reloaded after the delete so the keep lists below come only from
                // surviving cards. If they were read before the delete, the details and statuses
                // of removed cards would be kept.
                List<DBTransientCard> updatedTransientCards = new DBTransientCardDAOImpl(applicationContext).getAll();
                List<String> detailIds = new ArrayList<>();
                for(DBTransientCard updatedCard : updatedTransientCards){
                    for(DBTicketDetail detail : updatedCard.getTicketDetails()){
                        detailIds.add(detail.getId());
                    }
                }

                DeleteBuilder<DBTicketDetail, Integer> deleteTicketDetailsNotInTransientCards = getHelper().getTicketDetailRuntimeDao().deleteBuilder();
                // Deletes every ticket detail whose id is not listed by a surviving card,
                // including details that belonged to no card at all.
                deleteTicketDetailsNotInTransientCards.where().notIn("id", detailIds);
                deleteTicketDetailsNotInTransientCards.delete();

                List<String> ticketStatusIds = new ArrayList<>();
                for(DBTransientCard card : updatedTransientCards){
                    // Each surviving card's ticket status id is added to the keep list for the
                    // status cleanup that follows.
                    ticketStatusIds.add(card.getTicketStatus().getId());
                }

                DeleteBuilder<DBTicketStatus, Integer> deleteTicketStatusNotInTransientCards = getHelper().getTicketStatusRuntimeDao().deleteBuilder();
                // Deletes every ticket status that no surviving card refers to.
                deleteTicketStatusNotInTransientCards.where().notIn("id", ticketStatusIds);
                deleteTicketStatusNotInTransientCards.delete();

                // The template is typed Void, so null is its only return value.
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
    public void insertOrUpdate(final DBTransientCard transientCard) throws DAOException {
        // Related rows are saved before the card row. The area is saved only when one is set, and
        // the ticket status is always passed on.
        if(transientCard.getArea() != null)
            new DBAreaDAOImpl(applicationContext).insertOrUpdate(transientCard.getArea());
        new DBTicketStatusDAOImpl(applicationContext).insertOrUpdate(transientCard.getTicketStatus());

        DBTicketDetailDao ticketDetailDao = new DBTicketDetailDAOImpl(applicationContext);
        // The card's existing details are deleted and the ones in getTicketDetailsToStore are
        // written again. A detail dropped from that list therefore disappears from the table, and
        // a null list leaves the card with no stored details.
        ticketDetailDao.deleteAllForTransientCard(transientCard.getId());
        if(transientCard.getTicketDetailsToStore() != null) {
            for (DBTicketDetail detail : transientCard.getTicketDetailsToStore()) {
                // Sets the back reference so each saved detail row points at this card.
                detail.setTransientCard(transientCard);
                ticketDetailDao.insertOrUpdate(detail);
            }
        }
        // Parking is saved only when getParkingToStore returns a value.
        if(transientCard.getParkingToStore() != null)
            new DBParkingDAOImpl(applicationContext).insertOrUpdate(transientCard.getParkingToStore());
        QueryTemplate<Integer> queryTemplate = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws DAOException, SQLException {
                Integer rowCount = null;
                // Existence is checked by database id: an id not yet stored creates a row, and a
                // known id updates it. The row count goes back to doQuery, and insertOrUpdate
                // discards it.
                DBTransientCard present = find(transientCard.getId());
                if (present == null) {
                    rowCount = getHelper().getTransientCardRuntimeDao().create(transientCard);
                } else {
                    rowCount = getHelper().getTransientCardRuntimeDao().update(transientCard);
                }
                return rowCount;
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
    public DBTransientCard get(final String id, final DBTransientCardIdType idType) throws DAOException {
        QueryTemplate<DBTransientCard> queryTemplate = new QueryTemplate<DBTransientCard>(getHelper()) {
            @Override
            public DBTransientCard perform() throws SQLException {
                return find(id, idType);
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
    public void delete(final DBTransientCard transientCard) throws DAOException {
        QueryTemplate<Integer> queryTemplate = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws DAOException, SQLException {
                DeleteBuilder<DBTransientCard, String> deleteBuilder = getHelper().getTransientCardRuntimeDao().deleteBuilder();
                deleteBuilder.where().eq("id", transientCard.getId());
                deleteBuilder.delete();

                DBTicketDetailDao ticketDetailDao = new DBTicketDetailDAOImpl(applicationContext);
                List<DBTicketDetail> ticketDetails = transientCard.getTicketDetailsToStore();
                if(ticketDetails != null) {
                    for (DBTicketDetail detail : ticketDetails) {
                        ticketDetailDao.delete(detail);
                    }
                }

                new DBTicketStatusDAOImpl(applicationContext).delete(transientCard.getTicketStatus());

                // Returns a fixed 0; the caller ignores the template result.
                return 0;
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
    public List<DBTransientCard> getAll() throws DAOException {
        QueryTemplate<List<DBTransientCard>> queryTemplate = new QueryTemplate<List<DBTransientCard>>(getHelper()) {
            @Override
            public List<DBTransientCard> perform() throws SQLException {
                // Returns every card row with no filter or join.
                return getHelper().getTransientCardRuntimeDao().queryForAll();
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
     * Builds the same type and status query as getListForTypeAndStates.
     */
    private List<DBTransientCard> getAll(final DBTransientCard.Type type, final DBStatus... states) throws DAOException {
        QueryTemplate<List<DBTransientCard>> queryTemplate = new QueryTemplate<List<DBTransientCard>>(getHelper()) {
            @Override
            public List<DBTransientCard> perform() throws SQLException {
                QueryBuilder<DBTransientCard, String> queryTransientCardBuilder = getHelper().getTransientCardRuntimeDao().queryBuilder();

                QueryBuilder<DBTicketStatus, Integer> queryTicketStatusBuilder = getHelper().getTicketStatusRuntimeDao().queryBuilder();

                if(type != null)
                    queryTransientCardBuilder.where().eq("type", type);

                Where<DBTicketStatus, Integer> whereTicketStatus = queryTicketStatusBuilder.where();
                // Each eq adds one clause, and or(n) merges the last n clauses into one OR group.
                // For example, states {A, B} become status = A OR status = B. With no states, no
                // status condition is added.
                if(states != null && states.length > 0) {
                    for (DBStatus state : states) {
                        whereTicketStatus = whereTicketStatus.eq("status", state);
                    }
                    whereTicketStatus.or(states.length);
                }

                // The join is an inner join from card to ticket status, and ORMLite ANDs the
                // joined builder's where with the card's. distinct drops duplicate card rows that
                // the join could produce.
                return queryTransientCardBuilder.join(queryTicketStatusBuilder).distinct().query();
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
    public List<DBTransientCard> getList(final DBStatus... states) throws DAOException {
        // Passes a null type, so cards of every type match and only the status filter applies.
        return getListForTypeAndStates(null, states);
    }

    @Override
    public List<DBTransientCard> getListForTypeAndStates(final DBTransientCard.Type type, final DBStatus... states) throws DAOException {
        QueryTemplate<List<DBTransientCard>> queryTemplate = new QueryTemplate<List<DBTransientCard>>(getHelper()) {
            @Override
            public List<DBTransientCard> perform() throws SQLException {
                QueryBuilder<DBTransientCard, String> queryTransientCardBuilder = getHelper().getTransientCardRuntimeDao().queryBuilder();
                // A null type leaves the card side without a where clause, so only the status
                // filter narrows the result.
                if(type != null) {
                    queryTransientCardBuilder.where().eq("type", type);
                }
                QueryBuilder<DBTicketStatus, Integer> queryTicketStatusBuilder = getHelper().getTicketStatusRuntimeDao().queryBuilder();
                Where<DBTicketStatus, Integer> whereTicketStatus = queryTicketStatusBuilder.where();
                if(states != null && states.length > 0) {
                    for (DBStatus state : states) {
                        whereTicketStatus = whereTicketStatus.eq("status", state);
                    }
                    // OR-combines the status clauses. For example, three states become one group
                    // of three alternatives, which the join then ANDs with the type condition.
                    whereTicketStatus.or(states.length);
                }

                return queryTransientCardBuilder.join(queryTicketStatusBuilder).distinct().query();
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
    public List<DBTransientCard> getList(final String installationCode, final DBStatus... states) throws DAOException {
        QueryTemplate<List<DBTransientCard>> queryTemplate = new QueryTemplate<List<DBTransientCard>>(getHelper()) {
            @Override
            public List<DBTransientCard> perform() throws SQLException {
                QueryBuilder<DBTransientCard, String> queryTransientCardBuilder = getHelper().getTransientCardRuntimeDao().queryBuilder();
                QueryBuilder<DBTicketStatus, Integer> queryTicketStatusBuilder = getHelper().getTicketStatusRuntimeDao().queryBuilder();

                // The installation code is always part of the filter, whatever the states.
                queryTransientCardBuilder.where().eq("parkingInstallationCode", installationCode);
                Where<DBTicketStatus, Integer> whereTicketStatus = queryTicketStatusBuilder.where();
                if(states != null && states.length > 0) {
                    for (DBStatus state : states) {
                        whereTicketStatus = whereTicketStatus.eq("status", state);
                    }
                    whereTicketStatus.or(states.length);
                }

                return queryTransientCardBuilder.join(queryTicketStatusBuilder).distinct().query();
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
    public List<DBTransientCard> getList(final String installationCode, final DBTransientCard.Type type, final DBStatus... states) throws DAOException {
        QueryTemplate<List<DBTransientCard>> queryTemplate = new QueryTemplate<List<DBTransientCard>>(getHelper()) {
            @Override
            public List<DBTransientCard> perform() throws SQLException {
                QueryBuilder<DBTransientCard, String> queryTransientCardBuilder = getHelper().getTransientCardRuntimeDao().queryBuilder();
                QueryBuilder<DBTicketStatus, Integer> queryTicketStatusBuilder = getHelper().getTicketStatusRuntimeDao().queryBuilder();

                // The installation code is required, and the type is ANDed on only when it is
                // given.
                Where<DBTransientCard, String> whereTransientCard = queryTransientCardBuilder.where().eq("parkingInstallationCode", installationCode);
                if(type != null){
                    whereTransientCard.and().eq("type", type);
                }
                Where<DBTicketStatus, Integer> whereTicketStatus = queryTicketStatusBuilder.where();
                if(states != null && states.length > 0) {
                    for (DBStatus state : states) {
                        whereTicketStatus = whereTicketStatus.eq("status", state);
                    }
                    whereTicketStatus.or(states.length);
                }

                return queryTransientCardBuilder.join(queryTicketStatusBuilder).distinct().query();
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
    public List<DBTransientCard> getClosedFromTo(final String from, final String to) throws DAOException {
        QueryTemplate<List<DBTransientCard>> queryTemplate = new QueryTemplate<List<DBTransientCard>>(getHelper()) {
            @Override
            public List<DBTransientCard> perform() throws SQLException {
                QueryBuilder<DBTransientCard, String> queryTransientCardBuilder = getHelper().getTransientCardRuntimeDao().queryBuilder();
                QueryBuilder<DBTicketStatus, Integer> queryTicketStatusBuilder = getHelper().getTicketStatusRuntimeDao().queryBuilder();

                // The state list is fixed to CONSUMED, so the loop and or(1) produce just status =
                // CONSUMED.
                DBStatus[] states = {DBStatus.CONSUMED};
                Where<DBTicketStatus, Integer> whereTicketStatus = queryTicketStatusBuilder.where();
                if(states != null && states.length > 0) {
                    for (DBStatus state : states) {
                        whereTicketStatus = whereTicketStatus.eq("status", state);
                    }
                    whereTicketStatus.or(states.length);
                }

                // Both bounds are inclusive and compare the ticket status's entryDateUTC with the
                // given strings. A null bound leaves that side open, so a set from with a null to
                // returns every consumed card whose entryDateUTC is greater than or equal to from.
                if(from != null){
                    whereTicketStatus.and().ge("entryDateUTC", from);
                }
                if(to != null){
                    whereTicketStatus.and().le("entryDateUTC", to);
                }

                return queryTransientCardBuilder.join(queryTicketStatusBuilder).distinct().query();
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
     * Looks up a single card by one of two key columns, using queryForFirst inherited from
     * DAOImpl.
     */
    private DBTransientCard find(final String id, DBTransientCardIdType idType) throws SQLException {
        DBTransientCard transientCard = null;
        if (id == null) {
            transientCard = null;
        } else {
            // Any idType other than DB, including null, falls through to the jwTicketId column.
            if(idType == DBTransientCardIdType.DB) {
                transientCard = this.queryForFirst(getHelper().getTransientCardRuntimeDao(), "id", id);
            }else{
                transientCard = this.queryForFirst(getHelper().getTransientCardRuntimeDao(), "jwTicketId", id);
            }
        }
        return transientCard;
    }

    /**
     * Looks up by database id; insertOrUpdate relies on this to choose between create and update.
     */
    private DBTransientCard find(final String id) throws SQLException {
        return find(id, DBTransientCardIdType.DB);
    }

    @Override
    public List<DBTransientCard> getGuestTransient(final DBStatus... states) throws DAOException {
        QueryTemplate<List<DBTransientCard>> queryTemplate = new QueryTemplate<List<DBTransientCard>>(getHelper()) {
            @Override
            public List<DBTransientCard> perform() throws SQLException {
                QueryBuilder<DBTransientCard, String> queryTransientCardBuilder = getHelper().getTransientCardRuntimeDao().queryBuilder();
                queryTransientCardBuilder.where().isNull("userId");
                // The ticket status table is joined only when states are given. Without states,
                // the query runs on the card table alone and returns every guest card.
                if(states != null && states.length > 0) {
                    QueryBuilder<DBTicketStatus, Integer> queryTicketStatusBuilder = getHelper().getTicketStatusRuntimeDao().queryBuilder();
                    Where<DBTicketStatus, Integer> whereTicketStatus = queryTicketStatusBuilder.where();
                    for (DBStatus state : states) {
                        whereTicketStatus = whereTicketStatus.eq("status", state);
                    }
                    // OR-combines the status clauses so that a guest card matches if its status
                    // equals any of the given states.
                    whereTicketStatus.or(states.length);

                    return queryTransientCardBuilder.join(queryTicketStatusBuilder).distinct().query();
                }else{
                    return queryTransientCardBuilder.distinct().query();
                }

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
    public void hideAll() throws DAOException {
        List<DBTransientCard> transientCards = getAll();
        for(DBTransientCard tc : transientCards){
            tc.getTicketStatus().setHidden(true);
            insertOrUpdate(tc);
        }
    }

    @Override
    public void hide(final DBTransientCard transientCard) throws DAOException {
        transientCard.getTicketStatus().setHidden(true);
        // Any status other than CONSUMED or DISPOSED becomes DISPOSED, so a consumed ticket stays
        // CONSUMED when hidden.
        if(transientCard.getTicketStatus().getStatus() != DBStatus.CONSUMED && transientCard.getTicketStatus().getStatus() != DBStatus.DISPOSED) {
            transientCard.getTicketStatus().setStatus(DBStatus.DISPOSED);
        }
        // Saves through insertOrUpdate so the changed ticket status row is written along with the
        // card.
        insertOrUpdate(transientCard);
    }
}
