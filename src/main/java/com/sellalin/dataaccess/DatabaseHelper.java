/*
 * Opens the app's SQLite database through OrmLite. On a fresh install it creates every entity
 * table, and on an older file it migrates the schema step by step up to version 17. Callers get
 * one cached RuntimeExceptionDao per entity from the lazy getters, and close() drops those caches
 * so the next getter call builds a new DAO. onUpgrade runs each version block whose threshold is
 * above the stored version, in ascending order. Each block calls a private method that runs
 * add-column statements built by SQLStatementCreator. Every migration method catches and logs its
 * own failures, so one failed step never stops the upgrade.
 */
package com.sellalin.dataaccess;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sellalin.dataaccess.model.DBBaseCurrency;
import com.sellalin.dataaccess.model.DBCreditCard;
import com.sellalin.dataaccess.model.DBExchangeRate;
import com.sellalin.dataaccess.model.DBLocalNotification;
import com.sellalin.dataaccess.model.DBParking2;
import com.sellalin.dataaccess.model.DBParkingArea;
import com.sellalin.dataaccess.model.DBParkingProfile;
import com.sellalin.dataaccess.model.DBParkingTariff;
import com.sellalin.dataaccess.model.DBParkingTimeSchedule;
import com.sellalin.dataaccess.model.DBPayment;
import com.sellalin.dataaccess.model.DBPaymentHistoryItem;
import com.sellalin.dataaccess.model.DBSeasonal;
import com.sellalin.dataaccess.model.DBSeasonalAccessIdentifier;
import com.sellalin.dataaccess.model.DBSeasonalCard;
import com.sellalin.dataaccess.model.DBSeasonalRecurringPaymentSettings;
import com.sellalin.dataaccess.model.DBSeasonalRenewalCost;
import com.sellalin.dataaccess.model.DBSeasonalStatus;
import com.sellalin.dataaccess.model.DBTicketDetail;
import com.sellalin.dataaccess.model.DBTicketStatus;
import com.sellalin.dataaccess.model.DBTransientCard;
import com.sellalin.dataaccess.model.DBVoucher;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Extends OrmLite's Android open helper, so the platform picks onCreate or onUpgrade on the first
 * open. It makes that choice by comparing the version stored in the file with DATABASE_VERSION.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Fully qualified class name, used as the log tag. onCreate builds the same string inline for
     * its info message.
     */
    public static final String TAG = DatabaseHelper.class.getName();

    /**
     * Not final, so a caller can change it, but only before constructing the helper. The
     * constructor passes it to the base class once, and a later change has no effect on an
     * existing helper.
     */
    public static String DATABASE_NAME = "db.sqlite";
    /**
     * Raise this together with a new oldVersion < N block in onUpgrade. The platform calls
     * onUpgrade only when the stored version is lower, and once it returns the stored version
     * becomes this value whether or not each step succeeded. A file with a higher stored version
     * goes to onDowngrade, which this class does not override, so the platform default rejects it.
     */
    private static final int DATABASE_VERSION = 17;

    /**
     * Cached DAOs, one per entity, each filled lazily by its getter and reset to null by close().
     * The second type argument is the entity's ID type, so String-keyed and Integer-keyed entities
     * need matching key values in calls such as queryForId or deleteById.
     */
    private RuntimeExceptionDao<DBParkingArea, String> parkingAreaRuntimeDao;
    private RuntimeExceptionDao<DBParking2, String> parkingRuntimeDao;
    private RuntimeExceptionDao<DBParkingProfile, String> parkingProfileRuntimeDao;
    private RuntimeExceptionDao<DBTransientCard, String> transientCardRuntimeDao;
    private RuntimeExceptionDao<DBLocalNotification, Integer> localNotificationRuntimeDao;
    private RuntimeExceptionDao<DBTicketStatus, Integer> ticketStatusRuntimeDao;
    private RuntimeExceptionDao<DBTicketDetail, Integer> ticketDetailRuntimeDao;
    private RuntimeExceptionDao<DBExchangeRate, Integer> exchangeRateRuntimeDao;
    private RuntimeExceptionDao<DBBaseCurrency, Integer> baseCurrencyRuntimeDao;
    private RuntimeExceptionDao<DBSeasonal, String> seasonalRuntimeDao;
    private RuntimeExceptionDao<DBSeasonalStatus, Integer> seasonalStatusRuntimeExceptionDao;
    private RuntimeExceptionDao<DBSeasonalCard, Integer> seasonalCardRuntimeExceptionDao;
    private RuntimeExceptionDao<DBSeasonalAccessIdentifier, Integer> seasonalAccessIdentifierRuntimeExceptionDao;
    private RuntimeExceptionDao<DBSeasonalRenewalCost, String> seasonalRenewalCostsDAO;
    private RuntimeExceptionDao<DBSeasonalRecurringPaymentSettings, Integer> seasonalRecurringPaymentSettingsRuntimeExceptionDao;
    private RuntimeExceptionDao<DBParkingTariff, Integer> parkingTariffRuntimeDao;
    private RuntimeExceptionDao<DBParkingTimeSchedule, Integer> parkingTimeScheduleRuntimeDao;
    private RuntimeExceptionDao<DBVoucher, String> voucherRuntimeDao;
    private RuntimeExceptionDao<DBPayment, String> paymentDao;
    private RuntimeExceptionDao<DBPaymentHistoryItem, Integer> paymentHistoryItemDao;
    private RuntimeExceptionDao<DBCreditCard, Integer> creditCardRuntimeDao;

    public DatabaseHelper(Context context) {
        // Passes the raw ormlite_config resource so OrmLite reads table configuration from that
        // file. The null argument keeps SQLite's default cursor factory.
        super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
    }

    @Override
    public void close() {
        // The base close runs first, then each of the 21 cached DAOs is dropped. Without this
        // reset, a getter called after the helper is reopened would return a DAO obtained before
        // close instead of fetching a new one.
        super.close();
        parkingAreaRuntimeDao = null;
        transientCardRuntimeDao = null;
        parkingRuntimeDao = null;
        localNotificationRuntimeDao = null;
        ticketStatusRuntimeDao = null;
        ticketDetailRuntimeDao = null;
        exchangeRateRuntimeDao = null;
        baseCurrencyRuntimeDao = null;
        parkingProfileRuntimeDao = null;
        parkingTariffRuntimeDao = null;
        parkingTimeScheduleRuntimeDao = null;
        voucherRuntimeDao = null;
        seasonalRuntimeDao = null;
        seasonalStatusRuntimeExceptionDao = null;
        seasonalCardRuntimeExceptionDao = null;
        seasonalAccessIdentifierRuntimeExceptionDao = null;
        seasonalRenewalCostsDAO = null;
        seasonalRecurringPaymentSettingsRuntimeExceptionDao = null;
        creditCardRuntimeDao = null;
        paymentDao = null;
        paymentHistoryItemDao = null;
    }

    /**
     * Every getter follows the same lazy pattern. The first call asks the base helper for a
     * RuntimeExceptionDao, which turns SQLException into unchecked exceptions, and stores it.
     * Later calls return the stored instance. There is no locking, so two threads making the first
     * call together may each fetch a DAO, and the later assignment is kept.
     */
    public RuntimeExceptionDao<DBTransientCard, String> getTransientCardRuntimeDao() {
        if (transientCardRuntimeDao == null) {
            transientCardRuntimeDao = getRuntimeExceptionDao(DBTransientCard.class);
        }
        return transientCardRuntimeDao;
    }

    public RuntimeExceptionDao<DBExchangeRate, Integer> getExchangeRateRuntimeDao() {
        if (exchangeRateRuntimeDao == null) {
            exchangeRateRuntimeDao = getRuntimeExceptionDao(DBExchangeRate.class);
        }
        return exchangeRateRuntimeDao;
    }

    public RuntimeExceptionDao<DBBaseCurrency, Integer> getBaseCurrencyRuntimeDao() {
        if (baseCurrencyRuntimeDao == null) {
            baseCurrencyRuntimeDao = getRuntimeExceptionDao(DBBaseCurrency.class);
        }
        return baseCurrencyRuntimeDao;
    }

    public RuntimeExceptionDao<DBTicketStatus, Integer> getTicketStatusRuntimeDao() {
        if (ticketStatusRuntimeDao == null) {
            ticketStatusRuntimeDao = getRuntimeExceptionDao(DBTicketStatus.class);
        }
        return ticketStatusRuntimeDao;
    }

    public RuntimeExceptionDao<DBSeasonalStatus, Integer> getSeasonalStatusRuntimeExceptionDao() {
        if (seasonalStatusRuntimeExceptionDao == null) {
            seasonalStatusRuntimeExceptionDao = getRuntimeExceptionDao(DBSeasonalStatus.class);
        }
        return seasonalStatusRuntimeExceptionDao;
    }

    public RuntimeExceptionDao<DBSeasonalRecurringPaymentSettings, Integer> getSeasonalRecurringPaymentSettingsRuntimeExceptionDao() {
        if (seasonalRecurringPaymentSettingsRuntimeExceptionDao == null) {
            seasonalRecurringPaymentSettingsRuntimeExceptionDao = getRuntimeExceptionDao(DBSeasonalRecurringPaymentSettings.class);
        }
        return seasonalRecurringPaymentSettingsRuntimeExceptionDao;
    }

    public RuntimeExceptionDao<DBSeasonalCard, Integer> getSeasonalCardRuntimeExceptionDao() {
        if (seasonalCardRuntimeExceptionDao == null) {
            seasonalCardRuntimeExceptionDao = getRuntimeExceptionDao(DBSeasonalCard.class);
        }
        return seasonalCardRuntimeExceptionDao;
    }

    /**
     * The getter name ends in RuntimeDao while its field ends in RuntimeExceptionDao.
     * addQrReferenceField uses it during upgrade to alter DBSeasonalAccessIdentifier.
     */
    public RuntimeExceptionDao<DBSeasonalAccessIdentifier, Integer> getSeasonalAccessIdentifierRuntimeDao() {
        if (seasonalAccessIdentifierRuntimeExceptionDao == null) {
            seasonalAccessIdentifierRuntimeExceptionDao = getRuntimeExceptionDao(DBSeasonalAccessIdentifier.class);
        }
        return seasonalAccessIdentifierRuntimeExceptionDao;
    }

    public RuntimeExceptionDao<DBSeasonal, String> getSeasonalRuntimeDao() {
        if (seasonalRuntimeDao == null) {
            seasonalRuntimeDao = getRuntimeExceptionDao(DBSeasonal.class);
        }
        return seasonalRuntimeDao;
    }

    public RuntimeExceptionDao<DBTicketDetail, Integer> getTicketDetailRuntimeDao() {
        if (ticketDetailRuntimeDao == null) {
            ticketDetailRuntimeDao = getRuntimeExceptionDao(DBTicketDetail.class);
        }
        return ticketDetailRuntimeDao;
    }

    public RuntimeExceptionDao<DBLocalNotification, Integer> getLocalNotificationRuntimeDao() {
        if (localNotificationRuntimeDao == null) {
            localNotificationRuntimeDao = getRuntimeExceptionDao(DBLocalNotification.class);
        }
        return localNotificationRuntimeDao;
    }

    public RuntimeExceptionDao<DBParkingArea, String> getParkingAreaRuntimeDao() {
        if (parkingAreaRuntimeDao == null) {
            parkingAreaRuntimeDao = getRuntimeExceptionDao(DBParkingArea.class);
        }
        return parkingAreaRuntimeDao;
    }

    /**
     * The upgrade steps for files below versions 3, 6, 10 and 15 alter DBParking2 through this
     * DAO. The first two of those run before the version-7 block creates the table.
     */
    public RuntimeExceptionDao<DBParking2, String> getParkingRuntimeDao() {
        if (parkingRuntimeDao == null) {
            parkingRuntimeDao = getRuntimeExceptionDao(DBParking2.class);
        }
        return parkingRuntimeDao;
    }

    public RuntimeExceptionDao<DBParkingProfile, String> getParkingProfileRuntimeDao() {
        if (parkingProfileRuntimeDao == null) {
            parkingProfileRuntimeDao = getRuntimeExceptionDao(DBParkingProfile.class);
        }
        return parkingProfileRuntimeDao;
    }

    public RuntimeExceptionDao<DBParkingTimeSchedule, Integer> getParkingTimeScheduleRuntimeDao() {
        if (parkingTimeScheduleRuntimeDao == null) {
            parkingTimeScheduleRuntimeDao = getRuntimeExceptionDao(DBParkingTimeSchedule.class);
        }
        return parkingTimeScheduleRuntimeDao;
    }

    public RuntimeExceptionDao<DBVoucher, String> getVoucherRuntimeDao() {
        if (voucherRuntimeDao == null) {
            voucherRuntimeDao = getRuntimeExceptionDao(DBVoucher.class);
        }
        return voucherRuntimeDao;
    }

    public RuntimeExceptionDao<DBParkingTariff, Integer> getParkingTariffRuntimeDao() {
        if (parkingTariffRuntimeDao == null) {
            parkingTariffRuntimeDao = getRuntimeExceptionDao(DBParkingTariff.class);
        }
        return parkingTariffRuntimeDao;
    }

    /**
     * Backed by the field paymentDao; the getter and field names follow different patterns, but it
     * caches the same way as the others.
     */
    public RuntimeExceptionDao<DBPayment, String> getPaymentRuntimeDao() {
        if (paymentDao == null) {
            paymentDao = getRuntimeExceptionDao(DBPayment.class);
        }
        return paymentDao;
    }

    public RuntimeExceptionDao<DBPaymentHistoryItem, Integer> getPaymentHistoryItemRuntimeDao() {
        if (paymentHistoryItemDao == null) {
            paymentHistoryItemDao = getRuntimeExceptionDao(DBPaymentHistoryItem.class);
        }
        return paymentHistoryItemDao;
    }

    public RuntimeExceptionDao<DBCreditCard, Integer> getCreditCardRuntimeDao() {
        if (creditCardRuntimeDao == null) {
            creditCardRuntimeDao = getRuntimeExceptionDao(DBCreditCard.class);
        }
        return creditCardRuntimeDao;
    }

    /**
     * No upgrade step creates or alters this entity's table, so its table comes only from
     * onCreate.
     */
    public RuntimeExceptionDao<DBSeasonalRenewalCost, String> getSeasonalRenewalCostsDAO() {
        if (seasonalRenewalCostsDAO == null) {
            seasonalRenewalCostsDAO = getRuntimeExceptionDao(DBSeasonalRenewalCost.class);
        }
        return seasonalRenewalCostsDAO;
    }

    /**
     * Runs only when the file has no schema yet, and in that case onUpgrade is not called. Columns
     * added by onUpgrade steps therefore reach a fresh install only through the entity
     * configuration used by these createTable calls.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onCreate");
            // Tables are created one by one in this order. A SQLException at any of them skips the
            // rest, and the catch below only logs it. The platform then still records version 17,
            // so onUpgrade will not later create the missing tables.
            TableUtils.createTable(connectionSource, DBParkingArea.class);
            TableUtils.createTable(connectionSource, DBTransientCard.class);
            TableUtils.createTable(connectionSource, DBTicketDetail.class);
            TableUtils.createTable(connectionSource, DBTicketStatus.class);
            TableUtils.createTable(connectionSource, DBLocalNotification.class);
            TableUtils.createTable(connectionSource, DBParking2.class);
            TableUtils.createTable(connectionSource, DBExchangeRate.class);
            TableUtils.createTable(connectionSource, DBBaseCurrency.class);
            TableUtils.createTable(connectionSource, DBSeasonal.class);
            TableUtils.createTable(connectionSource, DBSeasonalRecurringPaymentSettings.class);
            TableUtils.createTable(connectionSource, DBSeasonalStatus.class);
            TableUtils.createTable(connectionSource, DBParkingProfile.class);
            TableUtils.createTable(connectionSource, DBParkingTariff.class);
            TableUtils.createTable(connectionSource, DBParkingTimeSchedule.class);
            TableUtils.createTable(connectionSource, DBVoucher.class);
            TableUtils.createTable(connectionSource, DBSeasonalCard.class);
            TableUtils.createTable(connectionSource, DBSeasonalAccessIdentifier.class);
            TableUtils.createTable(connectionSource, DBPayment.class);
            TableUtils.createTable(connectionSource, DBPaymentHistoryItem.class);
            TableUtils.createTable(connectionSource, DBCreditCard.class);
            TableUtils.createTable(connectionSource, DBSeasonalRenewalCost.class);
        } catch (SQLException e) {
            // The failure is only logged and not rethrown, so the caller of the open sees a
            // database that may lack some tables.
            Log.e(TAG, "Can't create database", e);
        }
    }

    /**
     * Steps are cumulative and run in ascending order. For example, a file at version 14 runs only
     * the <15, <16 and <17 blocks, adding specialGroupsEnabled to DBParking2, numberOfDaysBalance
     * and reloadValue to DBSeasonalStatus, and hasLprManagement to DBSeasonal. A file at version 1
     * runs all sixteen blocks. Neither newVersion nor the database argument is read; all work goes
     * through DAOs and the connection source.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            // Neither method throws, so payWithJp is still attempted when both credit-card columns
            // fail.
            addCreditCardDefaultAndNickname();
            addPayWithJpField();
        }
        if (oldVersion < 3) {
            // For a file below version 3 this also runs before the version-7 block creates
            // DBParking2. If that table is absent, the blueBadgeReady statement throws, the catch
            // logs it, and blueBadgeRequestStatus is skipped as well.
            addBlueBadgeReady();
        }
        if (oldVersion < 4) {
            addQrReferenceField();
        }
        if (oldVersion < 5) {
            addDisplayAccountBalanceField();
        }
        if (oldVersion < 6) {
            // This block targets DBParking2 before the version-7 block creates that table. If the
            // table is missing here, the DBParking2 statement throws, but the DBTransientCard and
            // DBSeasonal columns of this step are still attempted.
            addLprManagementField();
        }
        if (oldVersion < 7) {
            // This is the only upgrade step that creates a table; every other step adds columns to
            // existing tables.
            createTableParkingDB2();
            addJwDatabaseParkingIDReferenceField();
        }
        if (oldVersion < 8) {
            addSeasonalPaymentErrorFields();
        }
        if (oldVersion < 9) {
            addRestorableToTransientCard();
        }
        if (oldVersion < 10) {
            addFieldHasLprManagement();
        }
        if (oldVersion < 11) {
            addFieldNotificationsEnableForSeasonal();
        }
        if (oldVersion < 12) {
            addSeasonalFieldForAutoRecharge();
        }
        if (oldVersion < 13) {
            addFieldsAccountReference();
        }
        if (oldVersion < 14) {
            addFieldExternalLinks();
        }
        if (oldVersion < 15) {
            addSpecialGroupsFieldForParking();
        }
        if (oldVersion < 16) {
            addSeasonalStatusNumberOfDaysBalance();
        }
        if (oldVersion < 17) {
            addLprManagementFieldForSeasonal();
        }
    }

    /**
     * Adds DBSeasonal.hasLprManagement for files below version 17. For a file below version 6, the
     * version-6 step has already requested the same column, so this statement may fail when that
     * earlier one succeeded. The catch logs it and the upgrade goes on.
     */
    private void addLprManagementFieldForSeasonal() {
        try {
            getSeasonalRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonal.class, "hasLprManagement", SQLStatementCreator.FieldType.BOOLEAN));
            Log.d(TAG, "onUpgrade: 17 addLprManagementFieldForSeasonal");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: oldVersion < 17", ex);
        }

    }

    private void addSeasonalStatusNumberOfDaysBalance() {
        // One try covers both columns, so if numberOfDaysBalance fails, reloadValue is not
        // attempted.
        try {
            getSeasonalStatusRuntimeExceptionDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonalStatus.class, "numberOfDaysBalance", SQLStatementCreator.FieldType.INTEGER));
            getSeasonalStatusRuntimeExceptionDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonalStatus.class, "reloadValue", SQLStatementCreator.FieldType.INTEGER));
            Log.d(TAG, "onUpgrade: addSeasonalStatusNumberOfDaysBalance");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: addSeasonalStatusNumberOfDaysBalance", ex);
        }
    }


    /**
     * Runs only for files below version 15, and adds a single boolean column to DBParking2.
     */
    private void addSpecialGroupsFieldForParking() {
        try {
            getParkingRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBParking2.class, "specialGroupsEnabled", SQLStatementCreator.FieldType.BOOLEAN));
            Log.d(TAG, "onUpgrade: 13 addSpecialGroupsFieldForParking");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: oldVersion < 13", ex);
        }
    }

    private void addFieldNotificationsEnableForSeasonal() {
        // Runs for files below version 11. The three columns share one try, so a failure on one
        // skips those after it.
        try {
            getSeasonalRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonal.class, "notificationsEnabled", SQLStatementCreator.FieldType.BOOLEAN));
            getSeasonalRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonal.class, "balanceNotificationThreshold", SQLStatementCreator.FieldType.INTEGER));
            getSeasonalRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonal.class, "hasNotificationPermission", SQLStatementCreator.FieldType.BOOLEAN));

            Log.d(TAG, "onUpgrade: 9 addFieldNotificationsEnableForSeasonal");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: oldVersion < 9", ex);
        }
    }

    private void addSeasonalFieldForAutoRecharge() {
        // Runs for files below version 12. autoRechargeValue is the only DOUBLE column any step
        // here adds. The four statements stop at the first one that throws.
        try {
            getSeasonalRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonal.class, "hasAutoRechargePermission", SQLStatementCreator.FieldType.BOOLEAN));
            getSeasonalRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonal.class, "autoRechargeEnabled", SQLStatementCreator.FieldType.BOOLEAN));
            getSeasonalRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonal.class, "autoRechargeThreshold", SQLStatementCreator.FieldType.INTEGER));
            getSeasonalRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonal.class, "autoRechargeValue", SQLStatementCreator.FieldType.DOUBLE));
            Log.d(TAG, "onUpgrade: 10 addSeasonalFieldForAutoRecharge");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: oldVersion < 10", ex);
        }
    }

    /**
     * Runs for files below version 10 and requests DBParking2.hasLprManagement, which the
     * version-6 step also requests. On a file below 6, whichever request comes later may find the
     * column already present and fail; the catch logs that.
     */
    private void addFieldHasLprManagement() {
        try {
            getParkingRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBParking2.class, "hasLprManagement", SQLStatementCreator.FieldType.BOOLEAN));
            Log.d(TAG, "onUpgrade: 10 addFieldHasLprManagement");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: oldVersion < 10", ex);
        }
    }

    private void addRestorableToTransientCard() {
        // Runs for files below version 9. With a single column, a failure leaves only restorable
        // missing.
        try {
            getTransientCardRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBTransientCard.class, "restorable", SQLStatementCreator.FieldType.BOOLEAN));
            Log.d(TAG, "onUpgrade: 9 addRestorableToTransientCard");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: oldVersion < 9", ex);
        }
    }

    private void addBlueBadgeReady() {
        try {
            getParkingRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBParking2.class, "blueBadgeReady", SQLStatementCreator.FieldType.BOOLEAN));
            getParkingRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBParking2.class, "blueBadgeRequestStatus", SQLStatementCreator.FieldType.STRING));
            Log.d(TAG, "onUpgrade: 3 addBlueBadgeReady");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: oldVersion < 3", ex);
        }
    }

    private void addPayWithJpField() {
        // Called from the version-2 block right after the credit-card method, and alters
        // DBTransientCard only.
        try {
            getTransientCardRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBTransientCard.class, "payWithJp", SQLStatementCreator.FieldType.BOOLEAN));
            Log.d(TAG, "onUpgrade: 2 -> addPayWithJp");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: 2 -> addPayWithJp", ex);
        }
    }

    private void addQrReferenceField() {
        // Runs for files below version 4 and adds the same column name to two tables. If the
        // DBTransientCard statement throws, the DBSeasonalAccessIdentifier statement is skipped.
        try {
            getTransientCardRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBTransientCard.class, "qrReference", SQLStatementCreator.FieldType.STRING));
            getSeasonalAccessIdentifierRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonalAccessIdentifier.class, "qrReference", SQLStatementCreator.FieldType.STRING));
            Log.d(TAG, "onUpgrade: 4 addQrReference");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: oldVersion < 4", ex);
        }
    }

    private void addSeasonalPaymentErrorFields() {
        // Runs for files below version 8 and adds three DBSeasonal columns, stopping at the first
        // one that throws.
        try {
            getSeasonalRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonal.class, "autoPaymentRequired", SQLStatementCreator.FieldType.BOOLEAN));
            getSeasonalRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonal.class, "paymentErrorStatus", SQLStatementCreator.FieldType.BOOLEAN));
            getSeasonalRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonal.class, "paymentErrorReason", SQLStatementCreator.FieldType.STRING));
            Log.d(TAG, "onUpgrade: 4 addSeasonalPaymentErrorFields");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: oldVersion < 4", ex);
        }
    }

    private void createTableParkingDB2() {
        // Uses the helper's inherited connectionSource field rather than the argument passed to
        // onUpgrade. It catches Exception, which covers the checked SQLException from
        // TableUtils.createTable as well as unchecked ones.
        try {
            TableUtils.createTable(connectionSource, DBParking2.class);
            Log.d(TAG, "onUpgrade: 5 -> create table DBParking2");
        } catch (Exception ex) {
            Log.e(TAG, "onUpgrade: 5 -> error during create table DBParking2", ex);
        }
    }

    private void addJwDatabaseParkingIDReferenceField() {
        // Runs in the version-7 block after the table creation. It targets DBTransientCard, so its
        // success does not depend on that creation.
        try {
            getTransientCardRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBTransientCard.class, "jwDatabaseParkingId", SQLStatementCreator.FieldType.STRING));
            Log.d(TAG, "onUpgrade: 5 addJwDatabaseParkingIDReferenceField");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: oldVersion < 5", ex);
        }
    }

    private void addCreditCardDefaultAndNickname() {
        // Each column has its own try, so nickname is attempted even when isDefault fails. Both
        // run only for files below version 2.
        try {
            getCreditCardRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBCreditCard.class, "isDefault", SQLStatementCreator.FieldType.BOOLEAN));
            Log.d(TAG, "onUpgrade: 2 -> addIsDefaultTypeForCreditCard");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: 2 -> addIsDefaultTypeForCreditCard", ex);
        }

        try {
            getCreditCardRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBCreditCard.class, "nickname", SQLStatementCreator.FieldType.STRING));
            Log.d(TAG, "onUpgrade: 20 addNicknameTypeForCreditCard");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: oldVersion < 20", ex);
        }
    }

    private void addDisplayAccountBalanceField() {
        // Runs for files below version 5 and adds a single DBSeasonalStatus column.
        try {
            getSeasonalStatusRuntimeExceptionDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonalStatus.class, "displayAccountBalance", SQLStatementCreator.FieldType.BOOLEAN));
            Log.d(TAG, "onUpgrade: 4 -> addDisplayAccountBalanceField");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: 4 -> addDisplayAccountBalanceField", ex);
        }
    }

    /**
     * The DBParking2 statement has its own try. The other four statements share one try, and the
     * first failure among them skips every statement after it.
     */
    private void addLprManagementField() {
        // Runs for files below version 6.
        try {
            getParkingRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBParking2.class, "hasLprManagement", SQLStatementCreator.FieldType.BOOLEAN));
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: oldVersion < 5", ex);
        }
        try {
            getTransientCardRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBTransientCard.class, "hasLprManagement", SQLStatementCreator.FieldType.BOOLEAN));
            getSeasonalRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonal.class, "hasLprManagement", SQLStatementCreator.FieldType.BOOLEAN));
            // licensePlates is requested only in this step, on both DBTransientCard and
            // DBSeasonal.
            getTransientCardRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBTransientCard.class, "licensePlates", SQLStatementCreator.FieldType.STRING));
            getSeasonalRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonal.class, "licensePlates", SQLStatementCreator.FieldType.STRING));
            Log.d(TAG, "onUpgrade: 5 addLprManagementField");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: oldVersion < 5", ex);
        }
    }

    private void addFieldsAccountReference() {
        // Runs for files below version 13. accountReferenceAccountNumber is the one INTEGER among
        // the four, and a failure on any column skips the later ones.
        try {
            getSeasonalRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonal.class, "accountReferenceId", SQLStatementCreator.FieldType.STRING));
            getSeasonalRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonal.class, "accountReferenceName", SQLStatementCreator.FieldType.STRING));
            getSeasonalRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonal.class, "accountReferenceAccountNumber", SQLStatementCreator.FieldType.INTEGER));
            getSeasonalRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBSeasonal.class, "accountReferenceBlockType", SQLStatementCreator.FieldType.STRING));
            Log.d(TAG, "onUpgrade: 8 addFieldsAccountReference");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: oldVersion < 8", ex);
        }
    }

    private void addFieldExternalLinks() {
        // Runs for files below version 14, and is the only step that alters DBParkingProfile.
        try {
            getParkingProfileRuntimeDao().executeRaw(SQLStatementCreator.getAddColumnStatement(
                    DBParkingProfile.class, "externalLinks", SQLStatementCreator.FieldType.STRING));
            Log.d(TAG, "onUpgrade: 14 addFieldExternalLinks");
        } catch (RuntimeException ex) {
            Log.e(TAG, "onUpgrade: oldVersion < 14", ex);
        }
    }

    /**
     * Deletes every row of the entity's table but keeps the table. Unlike the DAO getters, it
     * throws the checked SQLException, so callers must handle it. tClass must be an entity whose
     * table exists in this database.
     */
    public <T> void clearTable(Class<T> tClass) throws SQLException {
        TableUtils.clearTable(getConnectionSource(), tClass);
    }
}
