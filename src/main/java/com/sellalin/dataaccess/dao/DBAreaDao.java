package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBParkingArea;

import java.util.List;

/**
 * Storage of parking areas, keyed by their id and grouped by the parking they belong to.
 */
public interface DBAreaDao {
    void deleteAll() throws DAOException;

    void insertOrUpdate(DBParkingArea area) throws DAOException;

    DBParkingArea get(String id) throws DAOException;

    void delete(String id) throws DAOException;

    List<DBParkingArea> getAllForParkingId(String parkingId) throws DAOException;

    List<DBParkingArea> getAll() throws DAOException;
}
