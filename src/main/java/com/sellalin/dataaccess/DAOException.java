package com.sellalin.dataaccess;

/**
 * Checked failure of a DAO call; QueryTemplate and the DAO implementations wrap every storage error
 * in it.
 */
public class DAOException extends Exception {

    public DAOException(String message) {
        super(message);
    }

    public DAOException(String message, Throwable cause) {
        super(message, cause);
    }

    public DAOException(Throwable cause) {
        super(cause);
    }
}
