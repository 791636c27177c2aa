/*
 * Defines the contract for payment history rows: insert-or-update, list all, clear all, or clear
 * only the rows of one payment given its jwPaymentId.
 */
package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBPaymentHistoryItem;

import java.util.List;

/**
 * Storage of the history items of payments.
 */
public interface DBPaymentHistoryItemDao {
    void insertOrUpdate(DBPaymentHistoryItem dbPaymentHistoryItem) throws DAOException;

    List<DBPaymentHistoryItem> getAll() throws DAOException;

    void deleteAll() throws DAOException;

    void deleteAllPaymentHistories(String jwPaymentId) throws DAOException;
}
