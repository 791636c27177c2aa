/*
 * Declares the parking store operations: saving, deleting, clearing, reading by jwDatabaseId or
 * installation code, listing all parkings or only favourites, and setting the favourite flag on
 * one parking or clearing it on all.
 */
package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBParking2;

import java.util.List;

public interface DBParkingDao {
    void insertOrUpdate(DBParking2 parking) throws DAOException;

    void delete(DBParking2 parking) throws DAOException;

    void deleteAll() throws DAOException;

    DBParking2 get(String jwDatabaseId) throws DAOException;

    DBParking2 getForInstallationCode(String installationCode) throws DAOException;

    List<DBParking2> getAll() throws DAOException;

    List<DBParking2> getFavourites() throws DAOException;

    boolean setFavourite(boolean favourite, String jwDatabaseId) throws DAOException;

    void setAllAsNotFavourite() throws DAOException;
}
