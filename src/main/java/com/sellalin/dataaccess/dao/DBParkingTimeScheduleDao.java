/*
 * Defines the contract for schedule rows, mirroring the tariff DAO: insert-or-update, delete,
 * lookup by id, listing, clearing, and removing one profile's schedules.
 */
package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBParkingTimeSchedule;

import java.util.List;

/**
 * Storage of the time schedules of a parking profile.
 */
public interface DBParkingTimeScheduleDao {
    void insertOrUpdate(DBParkingTimeSchedule parkingTimeSchedule) throws DAOException;

    void delete(DBParkingTimeSchedule parkingTimeSchedule) throws DAOException;

    void deleteAll() throws DAOException;

    List<DBParkingTimeSchedule> getAll() throws DAOException;

    DBParkingTimeSchedule get(String id) throws DAOException;

    /**
     * Clears rows by parking profile id rather than by schedule id.
     */
    void deleteAllParkingProfile(String profileId) throws DAOException;
}
