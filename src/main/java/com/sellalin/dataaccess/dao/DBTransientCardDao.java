/*
 * Declares storage for DBTransientCard rows: lookup by either of two ids, lists filtered by
 * installation code, card type and DBStatus states, a closed-card range, guest cards, and hide
 * operations declared apart from the delete operations. Every method reports failures as
 * DAOException except getAllPaginated, which throws java.sql.SQLException, so callers must handle
 * both.
 */
package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBStatus;
import com.sellalin.dataaccess.model.DBTransientCard;

import java.sql.SQLException;
import java.util.List;

/**
 * Storage of transient cards with their ticket status, details, area and parking.
 */
public interface DBTransientCardDao {
    List<DBTransientCard> getAllPaginated(int pageNumber, int pageSize) throws SQLException;

    void deleteAll() throws DAOException;

    void clearSynchronizedNotGuestTransientCards() throws DAOException;

    void insertOrUpdate(DBTransientCard transientCard) throws DAOException;

    /**
     * The same String is read as a different id depending on idType, so the value and the idType
     * passed must agree.
     */
    DBTransientCard get(String id, DBTransientCardIdType idType) throws DAOException;

    void delete(DBTransientCard transientCard) throws DAOException;

    List<DBTransientCard> getAll() throws DAOException;

    List<DBTransientCard> getList(DBStatus... states) throws DAOException;

    List<DBTransientCard> getListForTypeAndStates(DBTransientCard.Type type, DBStatus... states) throws DAOException;

    List<DBTransientCard> getList(String installationCode, DBStatus... states) throws DAOException;

    List<DBTransientCard> getList(String installationCode, DBTransientCard.Type type, DBStatus... states) throws DAOException;

    List<DBTransientCard> getClosedFromTo(String from, String to) throws DAOException;

    List<DBTransientCard> getGuestTransient(DBStatus... states) throws DAOException;

    /**
     * Declared apart from deleteAll, so hiding and deleting are distinct operations.
     */
    void hideAll() throws DAOException;

    void hide(DBTransientCard transientCard) throws DAOException;

    /**
     * Which id get() matches: the local DB id or the server (JW) ticket id.
     */
    enum DBTransientCardIdType {
        DB, JW
    }
}
