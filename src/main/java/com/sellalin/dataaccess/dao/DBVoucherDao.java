/*
 * Declares storage for DBVoucher rows keyed by jwVoucherId, with lists filtered by a text query,
 * by any number of statuses, or by one parking and one status.
 */
package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBVoucher;

import java.util.List;

/**
 * Storage of vouchers, keyed by jwVoucherId.
 */
public interface DBVoucherDao {
    void deleteAll() throws DAOException;

    List<DBVoucher> getFilterByQueryWithStatus(String stringQuery, DBVoucher.Status... status) throws DAOException;

    List<DBVoucher> getFilterByStatuses(DBVoucher.Status... status) throws DAOException;

    void insertOrUpdate(DBVoucher voucher) throws DAOException;

    /**
     * Takes a single Status, not varargs like the other status filters.
     */
    List<DBVoucher> getFilterByParkingAndStatus(String jwParkingId, DBVoucher.Status status) throws DAOException;

    DBVoucher get(String id) throws DAOException;

    void delete(DBVoucher voucher) throws DAOException;

    List<DBVoucher> getAll() throws DAOException;
}
