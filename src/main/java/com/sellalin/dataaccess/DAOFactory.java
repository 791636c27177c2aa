/*
 * Provides the data layer's DAOs through a lazily created singleton. Callers first obtain the
 * factory with getInstance, then call one getter per stored kind and pass an Android Context. Each
 * getter builds a fresh implementation object on every call and returns it under its interface
 * type. The factory therefore keeps no DAO instances and holds no state beyond its own singleton
 * reference. A caller that wants to reuse a DAO must keep the returned object itself.
 */
package com.sellalin.dataaccess;

import android.content.Context;

import com.sellalin.dataaccess.dao.DBAreaDAOImpl;
import com.sellalin.dataaccess.dao.DBAreaDao;
import com.sellalin.dataaccess.dao.DBBaseCurrencyDAOImpl;
import com.sellalin.dataaccess.dao.DBBaseCurrencyDao;
import com.sellalin.dataaccess.dao.DBCreditCardDAOImpl;
import com.sellalin.dataaccess.dao.DBCreditCardDao;
import com.sellalin.dataaccess.dao.DBExchangeRateDAOImpl;
import com.sellalin.dataaccess.dao.DBExchangeRateDao;
import com.sellalin.dataaccess.dao.DBLocalNotificationDAOImpl;
import com.sellalin.dataaccess.dao.DBLocalNotificationDao;
import com.sellalin.dataaccess.dao.DBParkingDAOImpl;
import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.dataaccess.dao.DBParkingProfileDAOImpl;
import com.sellalin.dataaccess.dao.DBParkingProfileDao;
import com.sellalin.dataaccess.dao.DBPaymentDao;
import com.sellalin.dataaccess.dao.DBPaymentDaoImpl;
import com.sellalin.dataaccess.dao.DBPaymentHistoryItemDao;
import com.sellalin.dataaccess.dao.DBPaymentHistoryItemDaoImpl;
import com.sellalin.dataaccess.dao.DBSeasonalDAOImpl;
import com.sellalin.dataaccess.dao.DBSeasonalDao;
import com.sellalin.dataaccess.dao.DBTransientCardDAOImpl;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.dataaccess.dao.DBVoucherDAOImpl;
import com.sellalin.dataaccess.dao.DBVoucherDao;

/**
 * Entry point of the data layer: hands out the DAO for each stored kind. Every DAO shares the one
 * DatabaseHelper held by DAOImpl.
 */
public class DAOFactory {

    /**
     * Set by the first getInstance call and never reset afterwards.
     */
    private static DAOFactory instance;

    /**
     * Private, so getInstance is the only way to obtain the factory.
     */
    private DAOFactory() {
    }

    /**
     * Being synchronized makes the null check and the creation atomic, so concurrent first calls
     * still share one instance; every later call also takes the lock.
     */
    public static synchronized DAOFactory getInstance() {
        if (instance == null) {
            instance = new DAOFactory();
        }
        return instance;
    }

    /**
     * Each getter returns a new object on every call and passes the Context straight to that
     * implementation's constructor.
     */
    public DBAreaDao getAreaDAO(Context context) {
        return new DBAreaDAOImpl(context);
    }

    public DBTransientCardDao getTransientCardDAO(Context context) {
        return new DBTransientCardDAOImpl(context);
    }

    public DBParkingDao getParkingDAO(Context context) {
        return new DBParkingDAOImpl(context);
    }

    public DBLocalNotificationDao getLocalNotificationDAO(Context context) {
        return new DBLocalNotificationDAOImpl(context);
    }

    public DBVoucherDao getVoucherDao(Context context) {
        return new DBVoucherDAOImpl(context);
    }

    public DBBaseCurrencyDao getBaseCurrencyDAO(Context context) {
        return new DBBaseCurrencyDAOImpl(context);
    }

    public DBExchangeRateDao getExchangeRateDAO(Context context) {
        return new DBExchangeRateDAOImpl(context);
    }

    public DBParkingProfileDao getParkingProfileDAO(Context context) {
        return new DBParkingProfileDAOImpl(context);
    }

    public DBSeasonalDao getSeasonalDAO(Context context) {
        return new DBSeasonalDAOImpl(context);
    }

    public DBPaymentDao getPaymentDAO(Context context) {
        return new DBPaymentDaoImpl(context);
    }

    public DBPaymentHistoryItemDao getPaymentHistoryDAO(Context context) {
        return new DBPaymentHistoryItemDaoImpl(context);
    }

    public DBCreditCardDao getCreditCardDAO(Context context) {
        return new DBCreditCardDAOImpl(context);
    }
}
