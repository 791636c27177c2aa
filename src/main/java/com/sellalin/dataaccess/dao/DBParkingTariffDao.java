/*
 * Defines the contract for tariff rows: insert-or-update, delete and lookup by id, listing and
 * clearing all rows, and removing every tariff of one profile.
 */
package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBParkingTariff;

import java.util.List;

/**
 * Storage of the tariffs of a parking profile.
 */
public interface DBParkingTariffDao {
    void insertOrUpdate(DBParkingTariff parkingTariff) throws DAOException;

    void delete(DBParkingTariff parkingTariff) throws DAOException;

    void deleteAll() throws DAOException;

    List<DBParkingTariff> getAll() throws DAOException;

    DBParkingTariff get(String id) throws DAOException;

    /**
     * Takes a parking profile id, not a tariff id.
     */
    void deleteAllParkingProfile(String parkingProfileId) throws DAOException;
}
