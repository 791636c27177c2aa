package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBPayment;

import java.util.List;

/**
 * Storage of payments together with their history items.
 */
public interface DBPaymentDao {
    void insertOrUpdate(DBPayment dbPayment) throws DAOException;

    List<DBPayment> getAll() throws DAOException;

    void deleteAll() throws DAOException;
}
