/*
 * Declares storage for DBSeasonal rows, read one at a time by jwSeasonalId or as lists. The list
 * methods narrow by a free-text query, by the JP media-type flag and by any number of seasonal
 * states.
 */
package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBSeasonal;
import com.sellalin.dataaccess.model.DBSeasonalStatus;

import java.util.List;

/**
 * Storage of seasonals with their status, cards, recurring settings and renewal costs.
 */
public interface DBSeasonalDao {
    void insertOrUpdate(DBSeasonal seasonal) throws DAOException;

    List<DBSeasonal> getAll() throws DAOException;

    void delete(DBSeasonal seasonalToDelete) throws DAOException;

    DBSeasonal get(String jwSeasonalId) throws DAOException;

    List<DBSeasonal> getListJP() throws DAOException;

    List<DBSeasonal> getListJP(DBSeasonalStatus.DBSeasonalState... states) throws DAOException;

    List<DBSeasonal> getListJP(String queryString, DBSeasonalStatus.DBSeasonalState... states) throws DAOException;

    /**
     * hasJPMediaType is a Boolean, so a caller can pass null as well as true or false.
     */
    List<DBSeasonal> getList(String queryString, Boolean hasJPMediaType, DBSeasonalStatus.DBSeasonalState... states) throws DAOException;

    void deleteAll() throws DAOException;

    void deleteNotJP() throws DAOException;
}
