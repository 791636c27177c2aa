/*
 * Runs one database operation supplied by a subclass's perform and turns every failure into a
 * single DAOException, closing a connection source built on the helper each time. Callers create
 * an instance, usually anonymous, and call doQuery.
 */
package com.sellalin.dataaccess;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.support.ConnectionSource;

import java.io.IOException;
import java.sql.SQLException;

public abstract class QueryTemplate<R> {
    private DatabaseHelper helper;

    public QueryTemplate(DatabaseHelper helper) {
        this.helper = helper;
    }

    /**
     * Any exception from perform, even a DAOException, is wrapped once more with the original as
     * cause; a close failure is thrown only when perform succeeded.
     */
    public R doQuery () throws DAOException {
        ConnectionSource source = new AndroidConnectionSource(helper);
        DAOException exception = null;
        R returnValue = null;
        try {
            returnValue = perform();
        } catch (Exception e){
            exception = new DAOException(e.getMessage(), e);
        } finally {
            try {
                source.close();
            } catch (IOException e) {
                // a failure of the query takes precedence over a failure on close
                if (exception == null) {
                    exception = new DAOException(e);
                }
            }
        }
        if (exception != null){
            throw exception;
        }
        return returnValue;
    }

    public abstract R perform() throws DAOException, SQLException;
}
