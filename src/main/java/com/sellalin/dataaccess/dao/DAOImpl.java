/*
 * Base for the table DAOs: it holds the context the database helper is built from and offers two
 * equality queries that bind the searched value as a prepared argument. Subclasses fetch their
 * ORMLite DAOs from getHelper and pass them to queryForFirst or queryForAll.
 */
package com.sellalin.dataaccess.dao;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.sellalin.dataaccess.DatabaseHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class DAOImpl
{
	private static final String TAG  =  DAOImpl.class.getName();

	protected Context applicationContext = null;
	/**
	 * Static, so every DAOImpl instance and subclass shares one helper, built from whichever
	 * context first calls getHelper while it is missing or closed.
	 */
	private static DatabaseHelper databaseHelper = null;

	public DAOImpl(Context applicationContext){
		if (applicationContext instanceof Activity){
			Log.w(TAG, "DAOImpl: pay attention, the context should be an application context to avoid memory leak");
		}
		this.applicationContext = applicationContext;
	}

	public DatabaseHelper getHelper()
	{
		if (databaseHelper == null || !databaseHelper.isOpen())
		{
			databaseHelper = new DatabaseHelper(applicationContext);
		}

		return databaseHelper;
	}

	public <O, K> O queryForFirst(RuntimeExceptionDao<O, K> dao, String fieldName, Object fieldValue) throws SQLException {
		QueryBuilder<O, K> qb = dao.queryBuilder();
		Where<O, K> where = qb.where();

		// The placeholder goes into the where clause before prepare and gets its value after, so
		// the value is sent as a bound argument rather than written into the SQL text.
		SelectArg fieldValueArg = new SelectArg();
		where.eq(fieldName, fieldValueArg);
		PreparedQuery<O> prep = qb.prepare();

		fieldValueArg.setValue(fieldValue);

		// Returns null when no row holds the value.
		return dao.queryForFirst(prep);
	}

	public <O, K> List<O> queryForAll(RuntimeExceptionDao<O, K> dao, String fieldName, Object fieldValue) throws SQLException {
		QueryBuilder<O, K> qb = dao.queryBuilder();
		Where<O, K> where = qb.where();

		SelectArg fieldValueArg = new SelectArg();
		where.eq(fieldName, fieldValueArg);
		PreparedQuery<O> prep = qb.prepare();

		fieldValueArg.setValue(fieldValue);

		return dao.query(prep);
	}
}
