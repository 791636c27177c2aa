/*
 * Stores credit card rows, found and deleted by their jwCreditCardId column rather than by the
 * table DAO's integer key. insertOrUpdate, getAll and delete run inside a QueryTemplate and
 * rethrow its DAOException with the failure from perform as cause, while deleteAll clears the
 * table directly.
 */
package com.sellalin.dataaccess.dao;

import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.QueryTemplate;
import com.sellalin.dataaccess.model.DBCreditCard;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class DBCreditCardDAOImpl extends DAOImpl implements DBCreditCardDao{

    private static final String TAG = DBCreditCardDAOImpl.class.getName();
    public DBCreditCardDAOImpl(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    public void deleteAll() throws DAOException {

        // The credit card DAO's connection source serves the clearTable call; the rows go but the
        // table stays.
        ConnectionSource source = getHelper().getCreditCardRuntimeDao().getConnectionSource();

        try {
            TableUtils.clearTable(source, DBCreditCard.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new DAOException(e.getMessage(), e.getCause());
        }
    }

    @Override
    public void insertOrUpdate(final DBCreditCard creditCard) throws DAOException {

        QueryTemplate<Integer> queryTemplate = new QueryTemplate<Integer>(getHelper()) {
            @Override
            public Integer perform() throws DAOException, SQLException {
                // Lookup uses jwCreditCardId, so a card with an unseen id is created and later
                // calls go to update; the row count from either is not returned.
                DBCreditCard existing = find(creditCard.getJwCreditCardId());
                if (existing == null) {
                    return getHelper().getCreditCardRuntimeDao().create(creditCard);
                } else {
                    return getHelper().getCreditCardRuntimeDao().update(creditCard);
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
    public List<DBCreditCard> getAll() throws DAOException {
        QueryTemplate<List<DBCreditCard>> queryTemplate = new QueryTemplate<List<DBCreditCard>>(getHelper()) {
            @Override
            public List<DBCreditCard> perform() throws SQLException {
                // Returns all rows, an empty list when the table is empty.
                return getHelper().getCreditCardRuntimeDao().queryForAll();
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
    public void delete(final String jwCreditCardId) throws DAOException {

        QueryTemplate<Void> queryTemplate = new QueryTemplate<Void>(getHelper()) {
            @Override
            public Void perform() throws DAOException, SQLException {

                DeleteBuilder<DBCreditCard, Integer> creditCardDeleteBuilder = getHelper().getCreditCardRuntimeDao().deleteBuilder();
                // Only rows whose jwCreditCardId equals the argument are removed; none matching is
                // not an error.
                creditCardDeleteBuilder.where().eq("jwCreditCardId", jwCreditCardId);
                creditCardDeleteBuilder.delete();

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

    /**
     * First row with that jwCreditCardId, or null.
     */
    private DBCreditCard find(String jwCreditCardId) throws SQLException {

        return queryForFirst(getHelper().getCreditCardRuntimeDao(), "jwCreditCardId", jwCreditCardId);
    }
}
