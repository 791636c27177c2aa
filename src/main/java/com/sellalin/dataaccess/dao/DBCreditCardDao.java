package com.sellalin.dataaccess.dao;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBCreditCard;

import java.util.List;

/**
 * Storage of the user's credit cards, keyed by jwCreditCardId.
 */
public interface DBCreditCardDao {
    void deleteAll() throws DAOException;

    void insertOrUpdate(DBCreditCard creditCard) throws DAOException;

    List<DBCreditCard> getAll() throws DAOException;

    void delete(String jwCreditCardId) throws DAOException;
}
