/*
 * Robolectric tests of the app's local SQLite layer. Each DAO comes from the DAOFactory singleton
 * and the application context, and objects are stored with insertOrUpdate, read back through the
 * DAO's queries, and deleted. The tests check that dependent rows travel with their parent: ticket
 * status, details, area, tariffs, schedules, seasonal cards, identifiers and payment history. Two
 * upgrade tests rewrite the database file to an older schema and version number and close it, so
 * the next DAO call reopens it and takes the upgrade path. After each test the SQLite helper is
 * closed.
 */
package com.sellalin.dataaccess;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sellalin.dataaccess.dao.DAOImpl;
import com.sellalin.dataaccess.dao.DBBaseCurrencyDao;
import com.sellalin.dataaccess.dao.DBLocalNotificationDao;
import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.dataaccess.dao.DBPaymentDao;
import com.sellalin.dataaccess.dao.DBSeasonalDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao.DBTransientCardIdType;
import com.sellalin.dataaccess.dao.DBVoucherDao;
import com.sellalin.dataaccess.model.*;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

/**
 * The app's local data stored, read, updated and deleted through DAOFactory as the app uses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataAccessTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final DAOFactory factory = DAOFactory.getInstance();

    @After
    public void closeHelper() {
        // Closes the helper reached through a DAOImpl so the database is not left open when the
        // test ends.
        new DAOImpl(ctx).getHelper().close();
    }

    /**
     * Builds a transient card whose related ids derive from its own id: "c1" gives jw-c1, st-c1
     * and det-c1. The card gets one 2.5 EUR detail.
     */
    private static DBTransientCard card(String id, String userId, DBStatus state, String entryDate) {
        DBTransientCard card = new DBTransientCard(id);
        card.setJwTicketId("jw-" + id);
        card.setUserId(userId);
        card.setType(DBTransientCard.Type.TRANSIENT_CARD);
        DBTicketStatus status = new DBTicketStatus();
        status.setId("st-" + id);
        status.setStatus(state);
        // The second argument is what getEntryDateGMT later returns, which is 60 in the first
        // test.
        status.setEntryDate(entryDate, 60);
        card.setTicketStatus(status);
        DBTicketDetail detail = new DBTicketDetail();
        detail.setId("det-" + id);
        detail.setAmount(2.5, "EUR");
        card.setTicketDetailsToStore(Collections.singletonList(detail));
        return card;
    }

    @Test
    public void transientCardWithStatusDetailsAndArea() throws Exception {
        DBTransientCardDao dao = factory.getTransientCardDAO(ctx);
        DBTransientCard card = card("c1", "u1", DBStatus.ACTIVE, "2024-01-01T10:00:00.000Z");
        DBParkingArea area = new DBParkingArea();
        area.setId("a1");
        area.setParkingId("p1");
        area.setName("Level 1");
        area.setType(DBParkingArea.Type.AREA);
        card.setArea(area);
        dao.insertOrUpdate(card);

        // Looking up by JW id "jw-c1" returns the card whose DB id is "c1"; DBTransientCardIdType
        // chooses which column is matched.
        DBTransientCard read = dao.get("jw-c1", DBTransientCardIdType.JW);
        assertEquals("c1", read.getId());
        assertEquals("Level 1", read.getArea().getName());
        // The area is stored along with the card and can also be found on its own by its parking
        // id.
        assertEquals(DBParkingArea.Type.AREA, factory.getAreaDAO(ctx).getAllForParkingId("p1").get(0).getType());
        assertEquals(60, read.getTicketStatus().getEntryDateGMT());
        assertEquals(2.5, new ArrayList<>(read.getTicketDetails()).get(0).getAmountValue(), 0);

        card.getTicketStatus().setStatus(DBStatus.PAID);
        // Storing the same card again updates it instead of adding a copy, so the ACTIVE list
        // empties and PAID holds exactly one card.
        dao.insertOrUpdate(card);
        assertTrue(dao.getList(DBStatus.ACTIVE).isEmpty());
        assertEquals(1, dao.getList(DBStatus.PAID).size());

        dao.delete(card);
        assertNull(dao.get("c1", DBTransientCardIdType.DB));
        // A null JW id finds nothing instead of matching rows without a JW id.
        assertNull(dao.get(null, DBTransientCardIdType.JW));
    }

    @Test
    public void transientCardRules() throws Exception {
        DBTransientCardDao dao = factory.getTransientCardDAO(ctx);
        DBTransientCard active = card("c1", "u1", DBStatus.ACTIVE, "2024-01-01T10:00:00.000Z");
        DBTransientCard consumed = card("c2", null, DBStatus.CONSUMED, "2024-02-01T10:00:00.000Z");
        // Three cards: c1 active for user u1 in 2024, c2 consumed with no user in 2024, and c3
        // consumed for u1 in 2023 and marked synchronized.
        DBTransientCard old = card("c3", "u1", DBStatus.CONSUMED, "2023-01-01T10:00:00.000Z");
        old.setSyncStatus(DBTransientCard.SyncStatus.SYNCHRONIZED);
        old.getTicketStatus().setLastJMSUpdateDate("2023-01-02T10:00:00.000Z");
        for (DBTransientCard c : Arrays.asList(active, consumed, old)) dao.insertOrUpdate(c);

        // closed cards are the consumed ones entered within the range
        List<DBTransientCard> closed = dao.getClosedFromTo("2024-01-01T00:00:00.000Z", "2024-12-31T00:00:00.000Z");
        // c3 is consumed but entered in 2023, outside the range, and c1 is not consumed, so only
        // c2 qualifies.
        assertEquals(1, closed.size());
        assertEquals("c2", closed.get(0).getId());
        // Only c2 has no user id, so it is the one guest card.
        assertEquals(1, dao.getGuestTransient().size());

        // hiding disposes an open card but keeps a consumed one consumed
        dao.hide(active);
        dao.hide(consumed);
        assertEquals(DBStatus.DISPOSED, dao.get("c1", DBTransientCardIdType.DB).getTicketStatus().getStatus());
        DBTicketStatus consumedStatus = dao.get("c2", DBTransientCardIdType.DB).getTicketStatus();
        assertEquals(DBStatus.CONSUMED, consumedStatus.getStatus());
        assertTrue(consumedStatus.isHidden());

        // synchronized cards of a user known to the server go, with their details and status
        dao.clearSynchronizedNotGuestTransientCards();
        assertNull(dao.get("c3", DBTransientCardIdType.DB));
        // After c3 is removed, c1 and c2 remain, each with one detail row and one status row; the
        // counts of 2 show that c3's dependent rows went too.
        assertEquals(2, dao.getAll().size());
        assertEquals(2, new com.sellalin.dataaccess.dao.DBTicketDetailDAOImpl(ctx).getAll().size());
        assertEquals(2, new com.sellalin.dataaccess.dao.DBTicketStatusDAOImpl(ctx).getAll().size());
    }

    @Test
    public void parkingWithProfileTariffsAndSchedules() throws Exception {
        DBParkingDao dao = factory.getParkingDAO(ctx);
        DBParkingProfile profile = new DBParkingProfile("p1");
        profile.setOpeningHoursType(DBParkingProfileOpeningHoursType.HOURS_24);
        DBParkingTariff hour = new DBParkingTariff();
        // Tariff ids follow the pattern parking id, underscore, index; the schedule points at
        // tariff p1_0 and has no id of its own.
        hour.setId("p1_0");
        hour.setLabel("1 h");
        hour.setValue(2.0);
        DBParkingTariff day = new DBParkingTariff();
        day.setId("p1_1");
        day.setValue(12.0);
        profile.setTariffsToStore(Arrays.asList(hour, day));
        profile.setTimeSchedulesToStore(Collections.singletonList(new DBParkingTimeSchedule(
                null, "p1_0", DBParkingTimeSchedulePeriod.EVENING, "18:00", "23:00", "Mon")));
        DBParking2 parking = new DBParking2("p1");
        parking.setName("Central");
        parking.setInstallationCode("IC1");
        parking.setParkingProfile(profile);
        dao.insertOrUpdate(parking);

        // The parking is found by its installation code; the profile saved with it can be read
        // separately under the same id, p1.
        DBParking2 read = dao.getForInstallationCode("IC1");
        assertEquals("Central", read.getName());
        DBParkingProfile readProfile = factory.getParkingProfileDAO(ctx).get("p1");
        assertEquals(DBParkingProfileOpeningHoursType.HOURS_24, readProfile.getOpeningHoursType());
        assertEquals(2, readProfile.getTariffs().size());
        DBParkingTimeSchedule schedule = readProfile.getTimeSchedules().iterator().next();
        assertEquals(DBParkingTimeSchedulePeriod.EVENING, schedule.getPeriod());
        assertEquals("18:00", schedule.getFrom());

        // a new tariff list replaces the stored one
        profile.setTariffsToStore(Collections.singletonList(hour));
        factory.getParkingProfileDAO(ctx).insertOrUpdate(profile);
        // Storing the profile again with one tariff leaves exactly one tariff row instead of
        // three.
        assertEquals(1, factory.getParkingProfileDAO(ctx).get("p1").getTariffs().size());

        // setFavourite returns true when it updated the parking p1.
        assertTrue(dao.setFavourite(true, "p1"));
        assertEquals(1, dao.getFavourites().size());
        dao.delete(read);
        assertNull(dao.get("p1"));
    }

    @Test
    public void seasonalWithStatusCardsIdentifiersSettingsAndCosts() throws Exception {
        DBSeasonalDao dao = factory.getSeasonalDAO(ctx);
        DBSeasonal seasonal = new DBSeasonal("s1");
        // The JP media flag is what puts the seasonal into getListJP and keeps it when deleteNotJP
        // runs.
        seasonal.setHasJpMediaType(true);
        DBSeasonalStatus status = new DBSeasonalStatus();
        status.setId("s1");
        status.setState(DBSeasonalStatus.DBSeasonalState.ACTIVE);
        seasonal.setStatus(status);
        DBSeasonalRecurringPaymentSettings settings = new DBSeasonalRecurringPaymentSettings();
        settings.setId("s1");
        settings.setPaymentMethod(DBPayment.PaymentMethod.CREDIT_CARD);
        seasonal.setRecurringPaymentSettings(settings);
        DBSeasonalAccessIdentifier identifier = new DBSeasonalAccessIdentifier();
        identifier.setIdentifier("ID-42");
        identifier.setParking(new DBParking2("p1"));
        DBSeasonalCard seasonalCard = new DBSeasonalCard();
        seasonalCard.setCardNumber("0001");
        seasonalCard.setSeasonalAccessIdentifiersToStore(Collections.singletonList(identifier));
        seasonal.setSeasonalCardsToStore(Collections.singletonList(seasonalCard));
        DBSeasonalRenewalCost cost = new DBSeasonalRenewalCost();
        cost.setId("s1_0");
        cost.setValue(30);
        cost.setCurrency("EUR");
        seasonal.setSeasonalRenewalCostsToStore(Collections.singletonList(cost));
        dao.insertOrUpdate(seasonal);

        // Reading the seasonal back brings its status, payment settings, cards, the cards'
        // identifiers and its renewal costs along with it.
        DBSeasonal read = dao.getListJP(DBSeasonalStatus.DBSeasonalState.ACTIVE).get(0);
        assertEquals(DBSeasonalStatus.DBSeasonalState.ACTIVE, read.getStatus().getState());
        assertEquals(DBPayment.PaymentMethod.CREDIT_CARD, read.getRecurringPaymentSettings().getPaymentMethod());
        DBSeasonalCard readCard = read.getSeasonalCards().iterator().next();
        assertEquals("0001", readCard.getCardNumber());
        DBSeasonalAccessIdentifier readIdentifier = readCard.getSeasonalAccessIdentifiers().iterator().next();
        assertEquals("ID-42", readIdentifier.getIdentifier());
        // The identifier keeps only a reference to its parking; the id given to DBParking2 comes
        // back as getJwDatabaseId.
        assertEquals("p1", readIdentifier.getParking().getJwDatabaseId());
        assertEquals(30, read.getSeasonalRenewalCosts().iterator().next().getValue(), 0);

        // deleteNotJP leaves this seasonal in place because it has the JP media type.
        dao.deleteNotJP();
        assertNotNull(dao.get("s1"));
        dao.delete(read);
        assertNull(dao.get("s1"));
    }

    @Test
    public void vouchers() throws Exception {
        DBVoucherDao dao = factory.getVoucherDao(ctx);
        // Two vouchers for parking p1 whose codes both contain "AB", one PRINTED and one USED, so
        // each filter below has a known count.
        DBVoucher printed = new DBVoucher("v1");
        printed.setJwParkingId("p1");
        printed.setStatus(DBVoucher.Status.PRINTED);
        printed.setVoucherCode("ABC123");
        DBVoucher used = new DBVoucher("v2");
        used.setJwParkingId("p1");
        used.setStatus(DBVoucher.Status.USED);
        used.setVoucherCode("ABD999");
        dao.insertOrUpdate(printed);
        dao.insertOrUpdate(used);

        assertEquals("v1", dao.getFilterByParkingAndStatus("p1", DBVoucher.Status.PRINTED).get(0).getJwVoucherId());
        // Both codes contain "AB", so the query matches both.
        assertEquals(2, dao.getFilterByQueryWithStatus("AB").size());
        assertEquals(1, dao.getFilterByStatuses(DBVoucher.Status.USED).size());

        used.setStatus(DBVoucher.Status.EXPIRED);
        // Changing the status and storing again updates voucher v2 in place.
        dao.insertOrUpdate(used);
        assertEquals(DBVoucher.Status.EXPIRED, dao.get("v2").getStatus());
        dao.delete(printed);
        assertNull(dao.get("v1"));
    }

    @Test
    public void paymentsWithHistory() throws Exception {
        DBPaymentDao dao = factory.getPaymentDAO(ctx);
        DBPayment payment = new DBPayment();
        payment.setJwPaymentId("pay1");
        payment.setService(DBPayment.Service.SEASONAL);
        payment.setStatus(DBPayment.Status.EXECUTED);
        payment.setBrand(DBCreditCard.Brand.VISA);
        payment.setAmountTotal("12.50");
        // Two history items, CREATE and EXECUTE, are stored with the payment.
        DBPaymentHistoryItem created = new DBPaymentHistoryItem();
        created.setOperationType(DBPaymentHistoryItem.OperationType.CREATE);
        DBPaymentHistoryItem executed = new DBPaymentHistoryItem();
        executed.setOperationType(DBPaymentHistoryItem.OperationType.EXECUTE);
        payment.setDBPaymentHistoryItemsToStore(Arrays.asList(created, executed));
        dao.insertOrUpdate(payment);
        // storing again replaces the history instead of adding to it
        dao.insertOrUpdate(payment);

        DBPayment read = dao.getAll().get(0);
        assertEquals(DBPayment.Service.SEASONAL, read.getService());
        assertEquals(DBCreditCard.Brand.VISA, read.getBrand());
        assertEquals(2, read.getDbPaymentHistoryItems().size());
        // The history table holds 2 rows in total after two stores, which shows the second store
        // replaced the items instead of adding 2 more.
        assertEquals(2, factory.getPaymentHistoryDAO(ctx).getAll().size());
        // deleteAll takes every payment, and the next read finds none.
        dao.deleteAll();
        assertTrue(dao.getAll().isEmpty());
    }

    @Test
    public void baseCurrencyAndExchangeRates() throws Exception {
        DBBaseCurrencyDao baseDao = factory.getBaseCurrencyDAO(ctx);
        DateTime day = new DateTime(2024, 3, 1, 9, 30, DateTimeZone.UTC);
        // insertOrUpdate returns the row id that exchange rates use to refer to their base
        // currency.
        int baseId = baseDao.insertOrUpdate(new DBBaseCurrency(day, "EUR"));
        factory.getExchangeRateDAO(ctx).insertOrUpdate(new DBExchangeRate(baseId, "USD", 1.08));

        // A lookup five hours later on the same UTC day finds the row stored at 09:30, while the
        // next day finds none; base currencies are matched by day, not by instant.
        DBBaseCurrency base = baseDao.get(day.plusHours(5), "EUR");
        assertEquals(baseId, base.getId());
        assertEquals(1.08, factory.getExchangeRateDAO(ctx).get(base.getId(), "USD").getExchangeRate(), 0);
        // A currency with no stored rate returns null instead of failing.
        assertNull(factory.getExchangeRateDAO(ctx).get(base.getId(), "GBP"));
        assertNull(baseDao.get(day.plusDays(1), "EUR"));
    }

    @Test
    public void aSecondSyncOnTheSameDayKeepsTheBaseCurrencyAndStoresTheNewRate() throws Exception {
        DBBaseCurrencyDao baseDao = factory.getBaseCurrencyDAO(ctx);
        DateTime day = new DateTime(2024, 3, 1, 9, 30, DateTimeZone.UTC);
        int baseId = baseDao.insertOrUpdate(new DBBaseCurrency(day, "EUR"));
        factory.getExchangeRateDAO(ctx).insertOrUpdate(new DBExchangeRate(baseId, "USD", 1.08));

        // The same currency later on the same day returns the existing row id instead of creating
        // a second base row.
        int againId = baseDao.insertOrUpdate(new DBBaseCurrency(day.plusHours(5), "EUR"));
        factory.getExchangeRateDAO(ctx).insertOrUpdate(new DBExchangeRate(againId, "USD", 1.10));

        assertEquals(baseId, againId);
        // Looking up by the morning time still finds that base, and its USD rate is now 1.10; the
        // newer rate replaced 1.08.
        assertEquals(1.10, factory.getExchangeRateDAO(ctx).get(baseDao.get(day, "EUR").getId(), "USD").getExchangeRate(), 0);
    }

    @Test
    public void localNotifications() throws Exception {
        DBLocalNotificationDao dao = factory.getLocalNotificationDAO(ctx);
        // Key fields: title id, boolean flag, parking id and type; the long value is the only
        // field that differs in the next insert.
        int id = dao.insert("t1", true, "p1", 1000L, DBLocalNotification.Type.BOOKED_EXIT_DATE);
        assertTrue(id > 0);
        // A second insert with the same key returns -1 even with a different time, and the first
        // row stays.
        assertEquals(-1, dao.insert("t1", true, "p1", 2000L, DBLocalNotification.Type.BOOKED_EXIT_DATE));
        // With the flag set to false the key differs, so nothing is found.
        assertNull(dao.get("t1", false, "p1", DBLocalNotification.Type.BOOKED_EXIT_DATE));
        assertEquals(id, dao.get("t1", true, "p1", DBLocalNotification.Type.BOOKED_EXIT_DATE).getId());

        dao.delete(id);
        assertTrue(dao.getAll().isEmpty());
    }

    @Test
    public void upgradeFromAnOlderVersionKeepsRows() throws Exception {
        // a version-13 database: its parking profile table predates the externalLinks column
        String path = new DAOImpl(ctx).getHelper().getWritableDatabase().getPath();
        new DAOImpl(ctx).getHelper().close();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("DROP TABLE dbparkingprofile");
        db.execSQL("CREATE TABLE dbparkingprofile (id VARCHAR PRIMARY KEY, defaultPictureIndex INTEGER,"
                + " pictures BLOB, openingHoursType VARCHAR, services VARCHAR, lastUpdateTimestamp VARCHAR,"
                + " rate DOUBLE, featuresType BLOB, email VARCHAR, phoneNumber VARCHAR, webSite VARCHAR)");
        db.execSQL("INSERT INTO dbparkingprofile (id, email) VALUES (?, ?)", new Object[]{"p1", "desk@park.example"});
        // Setting the stored version to 13 means the next open through the helper runs the upgrade
        // from version 13.
        db.setVersion(13);
        db.close();

        DBParkingProfile profile = factory.getParkingProfileDAO(ctx).get("p1");
        // The row written under the old schema survives the upgrade.
        assertEquals("desk@park.example", profile.getEmail());
        profile.setExternalLinks("[]");
        factory.getParkingProfileDAO(ctx).insertOrUpdate(profile);
        // Writing and reading externalLinks works only if the upgrade added the missing column.
        assertEquals("[]", factory.getParkingProfileDAO(ctx).get("p1").getExternalLinks());
    }

    @Test
    public void upgradeFromBeforeTheParkingTableKeepsTheUsersTickets() throws Exception {
        // a version-5 database: no dbparking2 yet, and its cards and seasonals predate the LPR columns
        String path = new DAOImpl(ctx).getHelper().getWritableDatabase().getPath();
        new DAOImpl(ctx).getHelper().close();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        // Drops dbparking2 and the two LPR columns from both ticket tables, then inserts one card
        // with only its id, JW id and user.
        db.execSQL("DROP TABLE dbparking2");
        for (String table : new String[]{"dbtransientcard", "dbseasonal"}) {
            db.execSQL("ALTER TABLE " + table + " DROP COLUMN hasLprManagement");
            db.execSQL("ALTER TABLE " + table + " DROP COLUMN licensePlates");
        }
        db.execSQL("INSERT INTO dbtransientcard (id, jwTicketId, userId) VALUES (?, ?, ?)", new Object[]{"c1", "jw-c1", "u1"});
        // Version 5 makes the helper upgrade through every later step on the next open.
        db.setVersion(5);
        db.close();

        DBTransientCard read = factory.getTransientCardDAO(ctx).get("jw-c1", DBTransientCardIdType.JW);
        assertEquals("c1", read.getId());
        // The card written before the upgrade is still found by its JW id, and it is the only
        // card.
        assertEquals(1, factory.getTransientCardDAO(ctx).getAll().size());
    }
}
