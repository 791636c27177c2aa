/*
 * Hands out DAO instances from the DAOFactory singleton, passing the caller's Context through.
 * Most getters delegate to the factory on each call. The transient-card DAO is the exception: it
 * is built once as a DBTransientCardDaoProxy wrapping the transient-card, parking and
 * local-notification DAOs. That proxy is then cached in this object and reused on later calls.
 */
package com.sellalin.jmsenduserapp.persistence

import android.content.Context
import com.sellalin.dataaccess.DAOFactory
import com.sellalin.dataaccess.dao.DBAreaDao
import com.sellalin.dataaccess.dao.DBBaseCurrencyDao
import com.sellalin.dataaccess.dao.DBCreditCardDao
import com.sellalin.dataaccess.dao.DBExchangeRateDao
import com.sellalin.dataaccess.dao.DBLocalNotificationDao
import com.sellalin.dataaccess.dao.DBParkingDao
import com.sellalin.dataaccess.dao.DBParkingProfileDao
import com.sellalin.dataaccess.dao.DBPaymentDao
import com.sellalin.dataaccess.dao.DBPaymentHistoryItemDao
import com.sellalin.dataaccess.dao.DBSeasonalDao
import com.sellalin.dataaccess.dao.DBTransientCardDao
import com.sellalin.dataaccess.dao.DBVoucherDao

object DAOFactoryProxy {

    /**
     * Cached proxy, null until the first getTransientCardDAO call and never reset in this object.
     */
    private var dbTransientCardDaoProxy: DBTransientCardDao? = null

    fun getAreaDAO(context: Context): DBAreaDao = DAOFactory.getInstance().getAreaDAO(context)

    fun getTransientCardDAO(context: Context): DBTransientCardDao {
        // The Context passed on the first call is the one handed to the proxy; later calls return
        // the cached instance and ignore their context argument.
        if (dbTransientCardDaoProxy == null) {
            dbTransientCardDaoProxy =
                    DBTransientCardDaoProxy
                        .init(
                            DAOFactory.getInstance().getTransientCardDAO(context),
                            DAOFactory.getInstance().getParkingDAO(context),
                            DAOFactory.getInstance().getLocalNotificationDAO(context),
                            context
                        )
        }

        // The branch above fills the field when it is empty, so from then on this returns the same
        // cached proxy.
        return dbTransientCardDaoProxy!!
    }

    /**
     * Like getAreaDAO, this and the getters below cache nothing here and ask
     * DAOFactory.getInstance on every call.
     */
    fun getVoucherDao(context: Context): DBVoucherDao = DAOFactory.getInstance().getVoucherDao(context)

    fun getBaseCurrencyDAO(context: Context): DBBaseCurrencyDao = DAOFactory.getInstance().getBaseCurrencyDAO(context)


    fun getExchangeRateDAO(context: Context): DBExchangeRateDao = DAOFactory.getInstance().getExchangeRateDAO(context)


    fun getParkingDAO(context: Context): DBParkingDao = DAOFactory.getInstance().getParkingDAO(context)

    fun getParkingProfileDAO(context: Context): DBParkingProfileDao = DAOFactory.getInstance().getParkingProfileDAO(context)

    fun getLocalNotificationDAO(context: Context): DBLocalNotificationDao = DAOFactory.getInstance().getLocalNotificationDAO(context)

    fun getSeasonalDAO(context: Context): DBSeasonalDao = DAOFactory.getInstance().getSeasonalDAO(context)

    fun getPaymentDAO(context: Context):  DBPaymentDao = DAOFactory.getInstance().getPaymentDAO(context)

    fun getPaymentHistoryDAO(context: Context):  DBPaymentHistoryItemDao = DAOFactory.getInstance().getPaymentHistoryDAO(context)

    fun getCreditCardDAO(context: Context): DBCreditCardDao = DAOFactory.getInstance().getCreditCardDAO(context)
}
