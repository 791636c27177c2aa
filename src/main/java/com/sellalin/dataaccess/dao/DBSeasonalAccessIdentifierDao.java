/*
 * Declares insert-or-update, read-all and delete operations for seasonal access identifiers, each
 * reporting storage errors as DAOException.
 */
package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBSeasonalAccessIdentifier;

import java.util.List;

/**
 * Storage of the access identifiers of seasonal cards.
 */
public interface DBSeasonalAccessIdentifierDao {
    void insertOrUpdate(DBSeasonalAccessIdentifier dbSeasonalAccessIdentifier) throws DAOException;

    List<DBSeasonalAccessIdentifier> getAll() throws DAOException;

    void deleteAll() throws DAOException;

    /**
     * Keyed by the Integer id that DBSeasonalCardDao uses for cards.
     */
    void deleteAllForSeasonalCard(Integer seasonalCardId) throws DAOException;
}
