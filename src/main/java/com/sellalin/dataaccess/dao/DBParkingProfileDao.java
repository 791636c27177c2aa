package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBParkingProfile;

import java.util.List;

/**
 * Storage of parking profiles together with their tariffs and time schedules.
 */
public interface DBParkingProfileDao {
    void insertOrUpdate(DBParkingProfile parkingProfile) throws DAOException;

    void delete(DBParkingProfile parkingProfile) throws DAOException;

    void deleteAll() throws DAOException;

    DBParkingProfile get(String id) throws DAOException;

    List<DBParkingProfile> getAll() throws DAOException;
}
