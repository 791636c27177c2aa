/*
 * Checks how server DTOs, the app's business model and database rows map into one another. Each
 * test writes DTO JSON with single quotes, parses it with the SDK's Gson, and maps it to the
 * model. It then stores rows through DAOFactoryProxy, reads them back and maps them again. Several
 * tests show the mappers merging a server answer with rows already stored, keeping local ids, sync
 * status, app disposals, hidden flags and parking details. setUp makes Rx's io and main schedulers
 * run in line and clears the proxy's cached transient-card field. tearDown closes the database
 * helper and resets the Rx hooks.
 */
package com.sellalin.jmsenduserapp.model.business.mappers;

import android.app.AlarmManager;
import android.content.Context;

import com.brivemex.sdk.api.JWService;
import com.brivemex.sdk.api.services.parking.response.parking.ParkingDTO;
import com.brivemex.sdk.api.services.parking.response.payment.CreditCardDTO;
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalDTO;
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardDTO;
import com.brivemex.sdk.api.services.parking.response.voucher.VoucherDTO;
import com.sellalin.dataaccess.dao.*;
import com.sellalin.dataaccess.model.*;
import com.sellalin.jmsenduserapp.model.business.*;
import com.sellalin.jmsenduserapp.model.business.mappers.parking.ParkingMapperKt;
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.SeasonalMapperKt;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.parking.*;
import com.sellalin.jmsenduserapp.model.business.seasonal.*;
import com.sellalin.jmsenduserapp.model.business.transientcard.*;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.*;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Server DTOs (read with the SDK's own Gson) mapped to the app's model, stored through
 * DAOFactoryProxy as the app does, read back and mapped again. Needs the real app: the parking
 * mapper looks its DAO up through JMSApplication.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelMappersTest {

    /**
     * A parking DTO with a %s slot after capacity: an empty string gives a parking without
     * profile, PROFILE adds one. ticket and SEASONAL embed the empty form as the company or as an
     * identifier's parking, all with id site-1 and installation code IC0001.
     */
    private static final String PARKING = "{'id':'site-1','name':'Central Garage','installationCode':'IC0001',"
            + "'qualifier':'QA','type':'JMS','status':'enabled','currencyCode':'EUR','capacity':200%s}";
    /**
     * Starts with a comma so it fits the %s slot right after capacity; it carries two features,
     * two tariffs and two schedules, morning and evening, which the round-trip test counts.
     */
    private static final String PROFILE = ",'profile':{'defaultPictureIndex':0,'pictures':[],'email':'desk@park.example','openingHoursType':'HOURS_24',"
            + "'features':['WIFI','CAR_WASH'],'tariff':[{'label':'1 h','value':2.0},{'label':'Day','value':12.0}],"
            + "'timeSchedule':[{'from':'08:00','to':'12:00','label':'Mon','period':'morning'},"
            + "{'from':'18:00','to':'23:00','label':'Mon','period':'evening'}]}";

    /**
     * A shared singleton, which is why setUp clears its cached transient-card field by hand before
     * each test.
     */
    private final DAOFactoryProxy db = DAOFactoryProxy.INSTANCE;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        // Robolectric's application for this test; every DAO is asked for through it.
        ctx = RuntimeEnvironment.getApplication();
        // Trampoline runs work scheduled on the io and main-thread schedulers on the calling
        // thread, so it has finished before the asserts read the database or the alarms.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // the app keeps its transient-card proxy for the process: start each test without it
        Field cached = DAOFactoryProxy.class.getDeclaredField("dbTransientCardDaoProxy");
        // The field is private and static, so it is opened by reflection and set to null with no
        // instance.
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @After
    public void tearDown() {
        // Closes the database helper reached through a new DAOImpl on this context once each test
        // ends.
        new DAOImpl(ctx).getHelper().close();
        // Resets the scheduler hooks so later tests get the normal schedulers back.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static <T> T dto(String json, Class<T> type) {
        // Every single quote becomes a double quote, so the JSON here is written without escapes;
        // for that reason no value in it can hold an apostrophe.
        return JWService.gsonWithDeserializers.fromJson(json.replace('\'', '"'), type);
    }

    private static String ticket(String id, String type, String mediaType, String status) {
        // Builds a ticket whose identifier and reference derive from the id, for t1 giving I-t1
        // and R-t1. It uses the plain parking as company, area a1 named Level 1 and one paid
        // detail. status is spliced between the ticketStatus braces, and an empty string leaves
        // that object empty.
        return "{'id':'" + id + "','identifier':'I-" + id + "','reference':'R-" + id + "','type':'" + type
                + "','mediaType':'" + mediaType + "','places':1,'historyUpdateSuccessful':true,'company':" + String.format(PARKING, "")
                + ",'area':{'id':'a1','name':'Level 1','type':'AREA'},'ticketStatus':{" + status + "},"
                + "'ticketDetails':[{'date':'2024-01-01T10:00:00.000Z','gmt':60,'status':'PAYED',"
                + "'validationResult':'VALID','paid':{'value':2.5,'currency':'EUR'}}]}";
    }

    private TransientCard fromServer(String json) throws Exception {
        // Maps with the profile, parking and transient-card DAOs and user id u1; the stored-card
        // tests show the mapper reading rows already stored for the same card.
        return TransientCardMapperKt.toTransientCard(dto(json, TransientCardDTO.class),
                db.getParkingProfileDAO(ctx), db.getParkingDAO(ctx),
                db.getTransientCardDAO(ctx), "u1");
    }

    @Test
    public void transientCardFromServerToRowsAndBack() throws Exception {
        // A validation result of NOT_ENOUGH_MONEY and a GMT offset of 60 minutes are both checked
        // again after the round trip.
        TransientCard card = fromServer(ticket("t1", "TRANSIENT_CARD", "QRCODE",
                "'status':'PAID','validationResult':'NOT_ENOUGH_MONEY','amount':{'value':2.5,'currency':'EUR'},"
                        + "'entryDate':'2024-01-01T10:00:00.000Z','entryDateGmt':60,'lastJMSUpdateDate':'2024-01-01T11:00:00.000Z'"));
        assertEquals("t1", card.getId());
        // A card just mapped from a server answer is marked synchronized.
        assertEquals(TransientCard.SyncStatus.SYNCHRONIZED, card.getSyncStatus());

        DBTransientCardDao dao = db.getTransientCardDAO(ctx);
        // Stored as a row, then read back by its DB id and mapped with the parking DAO only.
        dao.insertOrUpdate(TransientCardMapperKt.toDBTransientCard(card));
        TransientCard read = TransientCardMapperKt.toTransientCard(
                dao.get("t1", DBTransientCardDao.DBTransientCardIdType.DB), db.getParkingDAO(ctx));
        assertEquals(Status.PAID, read.getTicketStatus().getStatus());
        assertEquals(ValidationResult.NOT_ENOUGH_MONEY, read.getTicketStatus().getValidationResult());
        assertEquals(2.5, read.getTicketStatus().getAmount().getValue(), 0);
        // The entry date's gmt of 60 survives as an offset in minutes.
        assertEquals(60, read.getTicketStatus().getEntryDate().getGmtInMinutes());
        assertEquals(TransientCard.MediaType.QRCODE, read.getMediaType());
        assertEquals("Level 1", read.getArea().getName());
        assertEquals("Central Garage", read.getParking().getName());
        assertEquals(DetailStatus.PAID, read.getTicketDetails().get(0).getStatus());
        assertEquals("u1", read.getUserId());
    }

    @Test
    public void parkingWithProfileTariffsAndSchedulesToRowsAndBack() throws Exception {
        // PROFILE fills the %s slot, giving a parking with its profile.
        Parking parking = ParkingMapperKt.toParking(dto(String.format(PARKING, PROFILE), ParkingDTO.class), ctx);
        DBParkingDao dao = db.getParkingDAO(ctx);
        dao.insertOrUpdate(ParkingMapperKt.toDBParking(parking));

        // Read back by the installation code IC0001 rather than by id.
        Parking read = ParkingMapperKt.toParking(dao.getForInstallationCode("IC0001"));
        assertEquals("Central Garage", read.getName());
        assertEquals(Parking.Type.JMS, read.getType());
        ParkingProfile profile = read.getParkingProfile();
        assertEquals("desk@park.example", profile.getEmail());
        assertEquals(ParkingProfileOpeningHoursType.HOURS_24, profile.getOpeningHoursType());
        // Features and schedule periods are compared as sets, so their order after the round trip
        // is not pinned down.
        assertEquals(new HashSet<>(Arrays.asList(ParkingProfileFeaturesType.WIFI, ParkingProfileFeaturesType.CAR_WASH)),
                new HashSet<>(profile.getFeaturesType()));
        assertEquals(2, profile.getTariffs().size());
        assertEquals(new HashSet<>(Arrays.asList(ParkingTimeSchedulePeriod.MORNING, ParkingTimeSchedulePeriod.EVENING)),
                new HashSet<>(Arrays.asList(profile.getTimeSchedules().get(0).getPeriod(), profile.getTimeSchedules().get(1).getPeriod())));
    }

    /**
     * Its second identifier, ID-43, has no parking and is expected to be dropped. The status
     * places the holder in an area of IC0001 with an end validity far ahead, which yields the
     * active state.
     */
    private static final String SEASONAL = "{'id':'s1','janusVirtualCardId':9,'contractNumber':'K-1',"
            + "'type':{'type':'CONTRACT_PARKER_PER_PERIOD','name':'Monthly pass'},'creationDate':'2024-01-01T00:00:00.000Z',"
            + "'hasJpMediaType':true,'licensePlates':['AB123CD'],"
            + "'status':{'balance':{'value':30.0,'currencyCode':'EUR'},'validTo':'2099-01-01T00:00:00.000Z','validToGmt':60,"
            + "'presenceAreaIdentifier':{'janusAreaId':3,'areaName':'Level 1','parkingInstallationCode':'IC0001'}},"
            + "'seasonalCards':[{'janusSeasonalCardId':7,'cardNumber':'0001','mediaType':'JUNGLE_PASS','accessIdentifiers':"
            + "[{'identifier':'ID-42','area':'A','parking':" + String.format(PARKING, "") + "},{'identifier':'ID-43'}]}],"
            + "'recurringPaymentSettings':{'enabled':true,'paymentMethod':'creditCard','status':'ACTIVE',"
            + "'cardDetails':{'id':'cc1','brand':'VISA','span':'1111','expireMonth':'12','expireYear':'2030'}},"
            + "'renewalCosts':[{'amount':{'value':90.0,'currency':'EUR'},'targetType':'RENEW','singleValueType':'MONTH'}]}";

    private Seasonal seasonalFromServer(String json) throws Exception {
        // Uses the toSeasonal that takes a context, while reading back from a row uses the one
        // without it.
        return SeasonalMapperKt.toSeasonal(dto(json, SeasonalDTO.class), ctx);
    }

    @Test
    public void seasonalWithStatusCardsIdentifiersAndRecurringSettings() throws Exception {
        // Maps from the server, to the row, stores it in one step and then reads it by the id s1.
        db.getSeasonalDAO(ctx).insertOrUpdate(SeasonalMapperKt.toDBSeasonal(seasonalFromServer(SEASONAL)));

        Seasonal read = SeasonalMapperKt.toSeasonal(db.getSeasonalDAO(ctx).get("s1"));
        assertEquals("K-1", read.getContractNumber());
        // present in an area of a parking: active
        assertEquals(SeasonalState.ACTIVE, read.getSeasonalStatus().getState());
        assertEquals("Level 1", read.getSeasonalStatus().getPresenceAreaName());
        assertEquals(30.0, read.getSeasonalStatus().getBalance().getValue(), 0);
        // an identifier without a parking is dropped
        assertEquals(1, read.getSeasonalCards().get(0).getAccessIdentifiers().size());
        AccessIdentifier identifier = read.getSeasonalCards().get(0).getAccessIdentifiers().get(0);
        assertEquals("ID-42", identifier.getIdentifier());
        // The kept identifier's parking is the embedded PARKING, so its installation code is
        // IC0001.
        assertEquals("IC0001", identifier.getParking().getInstallationCode());
        // A paymentMethod of creditCard in the JSON maps to CREDIT_CARD, and the brand VISA maps
        // to its enum.
        assertEquals(Payment.PaymentMethod.CREDIT_CARD, read.getRecurringPaymentSettings().getPaymentMethod());
        assertEquals(CreditCard.Brand.VISA, read.getRecurringPaymentSettings().getCardDetails().getBrand());
        assertEquals(90.0, read.getRenewalCosts().get(0).getAmount().getValue(), 0);
        assertEquals(Arrays.asList("AB123CD"), read.getLicensePlates());
    }

    @Test
    public void exchangeRatesConvertAForeignAmount() throws Exception {
        TransientCard card = fromServer(ticket("t1", "TRANSIENT_CARD", "QRCODE",
                "'status':'PAID','amount':{'value':10.0,'currency':'USD'},'paymentDate':'2024-03-01T09:30:00.000Z'"));
        // The base-currency row is keyed by day, here the payment's day at UTC midnight.
        DateTime day = new DateTime(2024, 3, 1, 0, 0, DateTimeZone.UTC);
        // insertOrUpdate returns the new base-currency row's id, which the rate row takes to link
        // the EUR rate to USD on that day.
        int usd = db.getBaseCurrencyDAO(ctx).insertOrUpdate(new DBBaseCurrency(day, "USD"));
        db.getExchangeRateDAO(ctx).insertOrUpdate(new DBExchangeRate(usd, "EUR", 0.93));

        TransientCard.ConvertedCost eur = card.convertAmount("EUR",
                db.getBaseCurrencyDAO(ctx), db.getExchangeRateDAO(ctx));
        // 10.0 USD times the stored rate 0.93 gives 9.3, with 1e-9 of room for floating point; a
        // stored rate means the result is not approximated.
        assertEquals(9.3, eur.getCost(), 1e-9);
        assertFalse(eur.isApproximated());
        // no rate stored for that currency: nothing converted, flagged as approximated
        TransientCard.ConvertedCost gbp = card.convertAmount("GBP",
                db.getBaseCurrencyDAO(ctx), db.getExchangeRateDAO(ctx));
        assertEquals(0, gbp.getCost(), 0);
        assertTrue(gbp.isApproximated());
    }

    @Test
    public void bookingStoredThroughTheProxySchedulesLocalNotifications() throws Exception {
        // A booking whose scheduled entry and exit both lie far ahead, so both notifications are
        // due in the future.
        TransientCard booking = fromServer(ticket("b1", "BOOKING", "QRCODE", "'status':'NOT_ACTIVE',"
                + "'scheduledEntryDate':'2099-01-01T10:00:00.000Z','scheduledExitDate':'2099-01-01T12:00:00.000Z'"));
        DBTransientCard row = TransientCardMapperKt.toDBTransientCard(booking);
        // Only the proxy's DAO is used to store it, and the notifications and alarms checked below
        // follow from that insert alone.
        db.getTransientCardDAO(ctx).insertOrUpdate(row);

        DBLocalNotificationDao notifications = db.getLocalNotificationDAO(ctx);
        List<DBLocalNotification.Type> types = new ArrayList<>();
        for (DBLocalNotification stored : notifications.getAll()) {
            // Each stored notification points at booking b1 and at parking IC0001.
            LocalNotification notification = LocalNotificationMapperKt.toLocalNotification(stored);
            assertEquals("b1", notification.getBookedTicketId());
            assertEquals("IC0001", notification.getParkingId());
            types.add(notification.getType());
            if (notification.getType() == DBLocalNotification.Type.BOOKED_EXIT_DATE) {
                // The exit notification's time is the scheduled exit in epoch milliseconds,
                // compared as a long.
                assertEquals(new DateTime(2099, 1, 1, 12, 0, DateTimeZone.UTC).getMillis(), (long) notification.getUnixTime());
            }
        }
        assertEquals(new HashSet<>(Arrays.asList(DBLocalNotification.Type.BOOKED_ENTER_DATE, DBLocalNotification.Type.BOOKED_EXIT_DATE)),
                new HashSet<>(types));

        AlarmManager alarms = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // One alarm for each of the two notifications.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());

        // Deleting the card through the same DAO removes both notifications and both alarms.
        db.getTransientCardDAO(ctx).delete(row);
        assertTrue(notifications.getAll().isEmpty());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void enumValuesTheMappersDoNotKnow() throws Exception {
        // the SDK knows TELEPASS_ID, the app's model does not
        assertThrows(InvalidEnumValue.class, () -> fromServer(ticket("t1", "TRANSIENT_CARD", "TELEPASS_ID", "'status':'ACTIVE'")));
        // a value not even the SDK knows arrives as null and the card maps without a media type
        assertNull(fromServer(ticket("t2", "TRANSIENT_CARD", "NFC", "'status':'ACTIVE'")).getMediaType());
        // a card brand the app lacks loads without a brand, and stays so once stored
        CreditCard card = PaymentMapperKt.toCreditCard(dto("{'id':'cc9','brand':'unionpay','span':'0000'}", CreditCardDTO.class));
        assertNull(card.getBrand());
        db.getCreditCardDAO(ctx).insertOrUpdate(PaymentMapperKt.toDBCreditCard(card));
        // The only credit card row stored in this test is read back as index 0, and its brand is
        // still null.
        assertNull(PaymentMapperKt.toCreditCard(db.getCreditCardDAO(ctx).getAll().get(0)).getBrand());
        // parking types other than JMS and VMS are generic
        assertEquals(Parking.Type.GENERIC, ParkingMapperKt.toParking(
                dto(String.format(PARKING, "").replace("'JMS'", "'JPBOX'"), ParkingDTO.class), ctx).getType());
    }

    @Test
    public void missingOptionalParts() throws Exception {
        // An empty ticketStatus object maps to DISPOSED.
        assertEquals(Status.DISPOSED, fromServer(ticket("t1", "TRANSIENT_CARD", "QRCODE", "")).getTicketStatus().getStatus());
        // a transient card the server never updated is taken as entered when it was created
        TransientCard fresh = fromServer(ticket("t2", "TRANSIENT_CARD", "QRCODE",
                "'status':'NOT_ACTIVE','creationDate':'2024-01-01T10:00:00.000Z'"));
        assertEquals(Status.ACTIVE, fresh.getTicketStatus().getStatus());
        // The entry date is taken from creationDate as the same UTC string.
        assertEquals("2024-01-01T10:00:00.000Z", fresh.getTicketStatus().getEntryDate().getUtcDate());

        // a parking answer without name or profile keeps what is stored
        db.getParkingDAO(ctx).insertOrUpdate(ParkingMapperKt.toDBParking(
                ParkingMapperKt.toParking(dto(String.format(PARKING, PROFILE), ParkingDTO.class), ctx)));
        // Only the id is sent, matching the row stored above, from which the name and the two
        // tariffs are taken.
        Parking partial = ParkingMapperKt.toParking(dto("{'id':'site-1'}", ParkingDTO.class), ctx);
        assertEquals("Central Garage", partial.getName());
        assertEquals(2, partial.getParkingProfile().getTariffs().size());

        // Optional members missing from the JSON come out null instead of failing the mapping.
        Voucher voucher = VoucherMapperKt.toVoucher(dto("{'id':'v-2','status':'USED','mediaType':'QR_CODE'}", VoucherDTO.class));
        assertNull(voucher.getDiscountIdentifier());
        assertNull(voucher.getEndValidity());

        // An id, a virtual card id and hasJpMediaType are enough for no payment error and for
        // isUsableFormJW to be true.
        Seasonal bare = seasonalFromServer("{'id':'s2','janusVirtualCardId':1,'hasJpMediaType':true,'seasonalCards':[]}");
        assertFalse(bare.getPaymentError().isStatus());
        assertTrue(bare.isUsableFormJW());
        // no presence anywhere: not active; no JP media: disposed; past its end: expired
        assertEquals(SeasonalState.NOT_ACTIVE, bare.getSeasonalStatus().getState());
        // Differs from s2 only by lacking hasJpMediaType, which gives DISPOSED.
        assertEquals(SeasonalState.DISPOSED, seasonalFromServer("{'id':'s3','janusVirtualCardId':1,'seasonalCards':[]}")
                .getSeasonalStatus().getState());
        // A validTo in the past gives EXPIRED even with hasJpMediaType set.
        assertEquals(SeasonalState.EXPIRED, seasonalFromServer("{'id':'s4','janusVirtualCardId':1,'hasJpMediaType':true,"
                + "'seasonalCards':[],'status':{'validTo':'2020-01-01T00:00:00.000Z'}}").getSeasonalStatus().getState());
    }

    @Test
    public void storedCardAgainstANewServerAnswer() throws Exception {
        // Mapped from an ACTIVE answer, then the row gets a local id, a not-synchronized status
        // and the app's own disposal before it is stored.
        DBTransientCard row = TransientCardMapperKt.toDBTransientCard(
                fromServer(ticket("t1", "TRANSIENT_CARD", "QRCODE", "'status':'ACTIVE'")));
        row.setId("local-1");
        row.setSyncStatus(DBTransientCard.SyncStatus.NOT_SYNCHRONIZED);
        row.getTicketStatus().setStatus(DBStatus.LOCALLY_DISPOSED_BY_APP);
        db.getTransientCardDAO(ctx).insertOrUpdate(row);

        // the stored id and sync status are kept, and a disposal by the app outlives a server still saying active
        TransientCard again = fromServer(ticket("t1", "TRANSIENT_CARD", "QRCODE", "'status':'ACTIVE'"));
        // The new answer for the same card keeps the stored local-1 instead of the server's id t1.
        assertEquals("local-1", again.getId());
        assertEquals(TransientCard.SyncStatus.NOT_SYNCHRONIZED, again.getSyncStatus());
        assertEquals(Status.LOCALLY_DISPOSED_BY_APP, again.getTicketStatus().getStatus());
        // until the server disposes of it too
        assertEquals(Status.DISPOSED, fromServer(ticket("t1", "TRANSIENT_CARD", "QRCODE", "'status':'DISPOSED'"))
                .getTicketStatus().getStatus());
    }

    @Test
    public void aHiddenCardStaysHiddenWhenTheServerAnswersAgain() throws Exception {
        DBTransientCard row = TransientCardMapperKt.toDBTransientCard(
                fromServer(ticket("t1", "TRANSIENT_CARD", "QRCODE", "'status':'CONSUMED'")));
        db.getTransientCardDAO(ctx).insertOrUpdate(row);
        // hide acts on the stored row only; the server answer below still says CONSUMED.
        db.getTransientCardDAO(ctx).hide(row); // the user removes it from the list

        // the hidden flag is only kept on the phone: the next sync keeps it
        assertTrue(fromServer(ticket("t1", "TRANSIENT_CARD", "QRCODE", "'status':'CONSUMED'"))
                .getTicketStatus().isHidden());
    }
}
