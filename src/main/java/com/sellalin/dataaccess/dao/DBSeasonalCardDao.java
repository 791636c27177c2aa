/*
 * Declares storage operations for DBSeasonalCard rows, addressed either by the card's Integer id
 * or, for bulk deletion, by the String id of its seasonal.
 */
package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBSeasonalCard;

import java.util.List;

/**
 * Storage of the cards of seasonals, with their access identifiers.
 */
public interface DBSeasonalCardDao {
    void insertOrUpdate(DBSeasonalCard dbSeasonalCard) throws DAOException;

    List<DBSeasonalCard> getAll() throws DAOException;

    void deleteAll() throws DAOException;

    void delete(Integer id) throws DAOException;

    DBSeasonalCard get(Integer id) throws DAOException;

    /**
     * Takes a String key, the same type DBSeasonalDao.get takes.
     */
    void deleteAllWithSeasonalId(String seasonalId) throws DAOException;
}
