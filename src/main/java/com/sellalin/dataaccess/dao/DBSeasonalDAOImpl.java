/*
 * Stores, looks up, lists and deletes seasonal records through ORMLite runtime DAOs taken from
 * getHelper(), running each database step inside a QueryTemplate whose perform() is executed by
 * doQuery(). Saving a seasonal first saves its status and recurring payment settings through their
 * own DAOs, then creates or updates the seasonal row keyed by jwSeasonalId, then replaces its
 * cards and renewal costs wholesale. Listing combines an optional hasJpMediaType condition with an
 * OR over status states, joining the status table when states are given, and can then narrow the
 * rows in memory by a search string. Deletion removes the related rows by hand, and every failure
 * is logged and rethrown as a DAOException.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBParking2;
import com.sellalin.dataaccess.model.DBSeasonal;
import com.sellalin.dataaccess.model.DBSeasonalAccessIdentifier;
import com.sellalin.dataaccess.model.DBSeasonalCard;
import com.sellalin.dataaccess.model.DBSeasonalRecurringPaymentSettings;
import com.sellalin.dataaccess.model.DBSeasonalRenewalCost;
import com.sellalin.dataaccess.model.DBSeasonalStatus;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Related rows are handled by creating a fresh DAO for their table on each call, built from the
 * applicationContext inherited from DAOImpl.
 */
public class DBSeasonalDAOImpl extends DAOImpl implements DBSeasonalDao {

    /**
     * Log tag: the fully qualified class name.
     */
    private final static String TAG = DBSeasonalDAOImpl.class.getName();

    public DBSeasonalDAOImpl(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * Looks up the existing row before writing anything, so the create-or-update choice reflects
     * the table as it was on entry; seasonal must be non-null and its jwSeasonalId is the matching
     * key. The perform() result is thrown away, so the method reports success only by not
     * throwing.
     */
    @Override
    public void insertOrUpdate(final DBSeasonal seasonal) throws DAOException {
        QueryTemplate<Integer> insertOrUpdateTemplate = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws DAOException, SQLException {
                DBSeasonal localValue = find(seasonal.getJwSeasonalId());

                // Status and recurring payment settings are each written through their own DAO
                // before the seasonal row; a null value is skipped and stays null on the seasonal.
                DBSeasonalStatus status = seasonal.getStatus();
                if (status != null) {
                    new DBSeasonalStatusDAOImpl(applicationContext).insertOrUpdate(status);
                }

                seasonal.setStatus(status);

                DBSeasonalRecurringPaymentSettings recurringPaymentSettings = seasonal.getRecurringPaymentSettings();
                if (recurringPaymentSettings != null) {
                    new DBSeasonalRecurringPaymentSettingsDAOImpl(applicationContext).insertOrUpdate(recurringPaymentSettings);
                }

                seasonal.setRecurringPaymentSettings(recurringPaymentSettings);

                // No row with this jwSeasonalId means a new insert; otherwise the row is updated
                // from the fields of the given object.
                if (localValue == null) {
                    getHelper().getSeasonalRuntimeDao().create(seasonal);
                } else {
                    getHelper().getSeasonalRuntimeDao().update(seasonal);
                }

                // Cards are replaced, not merged: every stored card for this seasonal id is
                // deleted first, then each card in getSeasonalCardsToStore() is linked back to
                // this seasonal and saved. A card missing from the new list is therefore gone
                // afterwards, and a null list leaves the seasonal with no cards.
                DBSeasonalCardDao seasonalCardDao = new DBSeasonalCardDaoImpl(applicationContext);
                seasonalCardDao.deleteAllWithSeasonalId(seasonal.getJwSeasonalId());
                if (seasonal.getSeasonalCardsToStore() != null) {
                    for (DBSeasonalCard seasonalCard : seasonal.getSeasonalCardsToStore()) {
                        seasonalCard.setSeasonal(seasonal);
                        seasonalCardDao.insertOrUpdate(seasonalCard);
                    }
                }

                // Renewal costs follow the same delete-then-insert rule as the cards, keyed by the
                // same jwSeasonalId.
                DBSeasonalRenewalCostsDAO renewalCostsDAO = new DBSeasonalRenewalCostsDAOImpl(applicationContext);
                renewalCostsDAO.deleteAllWithSeasonalId(seasonal.getJwSeasonalId());
                if (seasonal.getSeasonalRenewalCostsToStore() != null) {
                    for (DBSeasonalRenewalCost renewalCost : seasonal.getSeasonalRenewalCostsToStore()) {
                        renewalCost.setSeasonal(seasonal);
                        renewalCostsDAO.insertOrUpdate(renewalCost);
                    }
                }

                return 1;
            }
        };
        try {
            insertOrUpdateTemplate.doQuery();
        } catch (Exception e) {
            // The full exception goes to the log; the DAOException receives its message and
            // e.getCause() as its cause.
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Returns every seasonal row with no filter.
     */
    @Override
    public List<DBSeasonal> getAll() throws DAOException {
        QueryTemplate<List<DBSeasonal>> listingTemplate = new QueryTemplate<List<DBSeasonal>>(getHelper()) {
            @Override
            public List<DBSeasonal> perform() throws SQLException {
                RuntimeExceptionDao<DBSeasonal, String> seasonalRuntimeDao = getHelper().getSeasonalRuntimeDao();
                return seasonalRuntimeDao.queryForAll();
            }
        };
        try {
            return listingTemplate.doQuery();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Deletes the seasonal row whose jwSeasonalId matches, then its status, its recurring payment
     * settings when present, and its cards. getStatus() must be non-null here, since its id is
     * read without a check; a null status throws inside perform() and reaches the caller as a
     * DAOException.
     */
    @Override
    public void delete(final DBSeasonal seasonalToDelete) throws DAOException {
        QueryTemplate<Integer> deleteTemplate = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws DAOException, SQLException {
                RuntimeExceptionDao<DBSeasonal, String> seasonalRuntimeDao = getHelper().getSeasonalRuntimeDao();
                DeleteBuilder<DBSeasonal, String> builder = seasonalRuntimeDao.deleteBuilder();
                builder.where().eq("jwSeasonalId", seasonalToDelete.getJwSeasonalId());
                builder.delete();
                new DBSeasonalStatusDAOImpl(applicationContext).delete(seasonalToDelete.getStatus().getId());

                if (seasonalToDelete.getRecurringPaymentSettings() != null) {
                    new DBSeasonalRecurringPaymentSettingsDAOImpl(applicationContext).delete(seasonalToDelete.getRecurringPaymentSettings().getId());
                }

                new DBSeasonalCardDaoImpl(applicationContext).deleteAllWithSeasonalId(seasonalToDelete.getJwSeasonalId());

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

    /**
     * Returns the first row whose jwSeasonalId equals the argument, by way of find().
     */
    @Override
    public DBSeasonal get(final String jwSeasonalId) throws DAOException {
        QueryTemplate<DBSeasonal> queryTemplate = new QueryTemplate<DBSeasonal>(getHelper()) {
            @Override
            public DBSeasonal perform() throws SQLException {
                return find(jwSeasonalId);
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
     * Only hasJpMediaType = true filters the rows; the null array cast selects the varargs
     * overload and means no state condition.
     */
    @Override
    public List<DBSeasonal> getListJP() throws DAOException {
        return getList(null, true, (DBSeasonalStatus.DBSeasonalState[]) null);
    }

    /**
     * JP seasonals whose status is in any of the given states; with no states given, getList
     * applies no state condition.
     */
    @Override
    public List<DBSeasonal> getListJP(DBSeasonalStatus.DBSeasonalState... states) throws DAOException {
        return getList(null, true, states);
    }

    /**
     * Same as the state variant, then narrowed in memory by queryString when it is non-empty.
     */
    @Override
    public List<DBSeasonal> getListJP(String queryString, DBSeasonalStatus.DBSeasonalState... states) throws DAOException {
        return getList(queryString, true, states);
    }

    /**
     * Both filters are optional: a null hasJPMediaType drops the media-type condition, and a null
     * or empty states array drops the state condition. For example hasJPMediaType = true with
     * states {A, B} yields seasonals where hasJpMediaType is true and whose joined status has
     * state A or B. With neither filter the result is an empty list, not every row.
     */
    @Override
    public List<DBSeasonal> getList(String queryString, Boolean hasJPMediaType, DBSeasonalStatus.DBSeasonalState... states) throws DAOException {
        QueryTemplate<List<DBSeasonal>> queryTemplate = new QueryTemplate<List<DBSeasonal>>(getHelper()) {
            @Override
            public List<DBSeasonal> perform() throws SQLException {
                QueryBuilder<DBSeasonal, String> seasonalQueryBuilder = getHelper().getSeasonalRuntimeDao().queryBuilder();
                QueryBuilder<DBSeasonalStatus, Integer> statusQueryBuilder = getHelper().getSeasonalStatusRuntimeExceptionDao().queryBuilder();

                List<DBSeasonal> result = null;

                Where<DBSeasonal, String> jpWhere = null;
                Where<DBSeasonalStatus, Integer> statusWhere = null;

                if (hasJPMediaType != null) {
                    jpWhere = seasonalQueryBuilder.where();
                    jpWhere.eq("hasJpMediaType", hasJPMediaType);
                }

                // Each eq adds one clause to the same Where, and or(n) then merges the last n
                // clauses, so two states become state = A OR state = B.
                if (states != null && states.length > 0) {
                    statusWhere = statusQueryBuilder.where();
                    for (DBSeasonalStatus.DBSeasonalState state : states) {
                        statusWhere = statusWhere.eq("state", state);
                    }

                    statusWhere.or(states.length);
                }

                // join() links the status query to the seasonal query and adds the status
                // conditions alongside any hasJpMediaType condition; distinct() keeps a seasonal
                // from appearing once per matching joined row.
                if (jpWhere != null && statusWhere != null) {
                    seasonalQueryBuilder.join(statusQueryBuilder).distinct();
                    result = seasonalQueryBuilder.query();
                } else if (jpWhere != null) {
                    // Without a state filter no join is needed, and the seasonal query runs with
                    // only the media-type condition.
                    result = jpWhere.query();
                } else if (statusWhere != null) {
                    seasonalQueryBuilder.join(statusQueryBuilder).distinct();
                    result = seasonalQueryBuilder.query();
                } else {
                    result = new ArrayList<>();
                }

                return result;
            }
        };
        try {
            List<DBSeasonal> result = queryTemplate.doQuery();

            // The text search runs on the fetched rows outside the query template, so a null or
            // empty queryString returns the database result unchanged.
            if (queryString != null && !queryString.isEmpty())
                return getFilterSeasonalsForQuery(queryString, result);
            else
                return result;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Empties the seasonal, status, recurring payment settings and card tables one after another
     * without a QueryTemplate; an exception from any clear stops the remaining ones.
     */
    @Override
    public void deleteAll() throws DAOException {
        ConnectionSource connectionSource = getHelper().getSeasonalRuntimeDao().getConnectionSource();
        try {
            TableUtils.clearTable(connectionSource, DBSeasonal.class);
            new DBSeasonalStatusDAOImpl(applicationContext).deleteAll();
            new DBSeasonalRecurringPaymentSettingsDAOImpl(applicationContext).deleteAll();
            new DBSeasonalCardDaoImpl(applicationContext).deleteAll();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Goes through delete() for each seasonal without JP media type so its related rows go too;
     * each deletion is a separate doQuery, and a failure stops the loop with the earlier seasonals
     * already processed.
     */
    @Override
    public void deleteNotJP() throws DAOException {
        List<DBSeasonal> seasonals = getAll();
        for (DBSeasonal seasonal : seasonals) {
            if (!seasonal.hasJpMediaType())
                delete(seasonal);
        }
    }

    /**
     * First seasonal whose jwSeasonalId column equals the argument, via the inherited
     * queryForFirst helper.
     */
    private DBSeasonal find(String jwSeasonalId) throws SQLException {
        RuntimeExceptionDao<DBSeasonal, String> runtimeDao = getHelper().getSeasonalRuntimeDao();
        return queryForFirst(runtimeDao, "jwSeasonalId", jwSeasonalId);
    }

    /**
     * Keeps a seasonal when, ignoring case, its jwSeasonalId starts with queryString or one of its
     * parkings' name and address contain it; a seasonal whose getSeasonalCards() is null is
     * dropped even if its id matches. For example query "ab" keeps id "ABC12" through the prefix
     * test alone.
     */
    private List<DBSeasonal> getFilterSeasonalsForQuery(String queryString, List<DBSeasonal> seasonalList) {
        List<DBSeasonal> filteredList = new ArrayList<>();
        for (DBSeasonal seasonal : seasonalList) {
            if (seasonal.getSeasonalCards() != null) {
                if (seasonal.getJwSeasonalId().toLowerCase().startsWith(queryString.toLowerCase())) {
                    filteredList.add(seasonal);
                } else {
                    if (queryMatchInParkings(queryString, seasonal))
                        filteredList.add(seasonal);
                }
            }
        }
        return filteredList;
    }

    /**
     * Scans every access identifier of every card and stops at the first parking that matches;
     * cards without identifiers are skipped, and no cards means no match.
     */
    private boolean queryMatchInParkings(String queryString, DBSeasonal seasonal) {
        boolean match = false;
        for (DBSeasonalCard seasonalCard : seasonal.getSeasonalCards()) {
            if (seasonalCard.getSeasonalAccessIdentifiers() != null) {
                for (DBSeasonalAccessIdentifier accessIdentifier : seasonalCard.getSeasonalAccessIdentifiers()) {
                    match = parkingContainsQueryString(queryString, accessIdentifier.getParking());
                    if (match)
                        break;
                }
            }
            if (match)
                break;
        }
        return match;
    }

    private boolean parkingContainsQueryString(String queryString, DBParking2 parking) {
        if (parking != null) {
            // A missing name or address counts as empty text, and the two are joined with no
            // separator, so a query can span both: name "Central" and address "Street 1" give
            // "centralstreet 1", which contains "lstr". A null parking never matches.
            String parkingName = (parking.getName() == null) ? "" : parking.getName();
            String parkingAddress = (parking.getAddress() == null) ? "" : parking.getAddress();
            return (parkingName + parkingAddress).toLowerCase().contains(queryString.toLowerCase());
        } else {
            return false;
        }
    }

}
