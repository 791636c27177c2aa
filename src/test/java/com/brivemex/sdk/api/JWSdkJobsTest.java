package com.brivemex.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brivemex.sdk.api.common.ErrorCode;
import com.brivemex.sdk.api.common.exceptions.ResponseException;
import com.brivemex.sdk.api.services.authentication.request.Signup;
import com.brivemex.sdk.api.services.authentication.response.UserDTO;
import com.brivemex.sdk.api.services.digitalservice.request.AddItemToCartRequest;
import com.brivemex.sdk.api.services.parking.StatisticsServiceDao;
import com.brivemex.sdk.api.services.parking.request.AddRemoveParkingFromFavouritesRequest;
import com.brivemex.sdk.api.services.parking.request.ApplyVoucherForTicketRequest;
import com.brivemex.sdk.api.services.parking.request.BuySeasonalRequest;
import com.brivemex.sdk.api.services.parking.request.CreateBookingRequest;
import com.brivemex.sdk.api.services.parking.request.CreateBookingRequestBuilder;
import com.brivemex.sdk.api.services.parking.request.CreateTransientCard;
import com.brivemex.sdk.api.services.parking.request.OnStreetTicket;
import com.brivemex.sdk.api.services.parking.request.ParkingCateogrty;
import com.brivemex.sdk.api.services.parking.request.ParkingSearchWithFilterRequest;
import com.brivemex.sdk.api.services.parking.request.SetParkingRatingRequest;
import com.brivemex.sdk.api.services.parking.response.parking.ParkingDTO;
import com.brivemex.sdk.api.services.parking.response.seasonal.RenewalCostsDTO;
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalDTO;
import com.brivemex.sdk.api.services.parking.response.transientcard.StateDTO;
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardDTO;
import com.brivemex.sdk.api.services.parking.response.voucher.VoucherDTO;
import com.brivemex.sdk.api.services.tracking.request.Details;
import com.brivemex.sdk.api.services.tracking.request.Register;
import com.brivemex.sdk.api.services.user.request.UpdateLicensePlate;
import com.brivemex.sdk.api.stub.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Single;

/**
 * The SDK's jobs through JWServicesFactory, as the app calls them, against the backend stand-in reached
 * through a CUSTOM environment (127.0.0.1, its port, https off).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JWSdkJobsTest {
    private BackendStandIn server;
    private final AtomicInteger sessionExpired = new AtomicInteger();

    @Before
    public void setUp() {
        server = new BackendStandIn(0).start();
        JWSdkAPI.Configuration configuration = new JWSdkAPI.Configuration.Builder()
                .environment(false, BackendStandIn.HOST, String.valueOf(server.getPort()), null)
                .scope(JWSdkAPI.Scope.J_PASS)
                .appName("jobs-test")
                .onSessionExpiredListener(silent -> sessionExpired.incrementAndGet())
                .build();
        JWSdkAPI.INSTANCE.init(RuntimeEnvironment.getApplication(), configuration, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void logIn() {
        JWServicesFactory.INSTANCE.getAuthenticationService().login("driver@example.com", "Secret123").blockingGet();
    }

    private static ResponseException error(Single<?> call) {
        try {
            call.blockingGet();
        } catch (RuntimeException e) {
            return (ResponseException) e.getCause();
        }
        fail("the call succeeded");
        return null;
    }

    private static String objectId(String paymentUrl) {
        return paymentUrl.substring(paymentUrl.lastIndexOf('/') + 1);
    }

    @Test
    public void setupBuildsTheCustomBaseUrl() {
        assertEquals("http://127.0.0.1:" + server.getPort() + "/v2/", JWSdkAPI.INSTANCE.getConfiguration().getBaseUrl());
    }

    @Test
    public void signUpStartsASessionForTheNewAccount() {
        Signup signup = new Signup();
        signup.setFirstName("Ann");
        signup.setEmail("ann@example.com");
        signup.setPassword("pw-ann");
        JWServicesFactory.INSTANCE.getAuthenticationService().signup(signup).blockingGet();
        UserDTO user = JWServicesFactory.INSTANCE.getUserService().getUserProfile(false).blockingGet().item;
        assertEquals("ann@example.com", user.getEmail());
        assertFalse(user.getEmailVerified());
    }

    @Test
    public void wrongPasswordGivesTheServersErrorCode() {
        ResponseException e = error(JWServicesFactory.INSTANCE.getAuthenticationService().login("driver@example.com", "nope"));
        assertEquals(400, e.getStatusCode());
        assertEquals(ErrorCode.JW_INVALID_CREDENTIALS, e.getJwErrorCode());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() {
        logIn();
        server.expireSessions();
        assertEquals("Dana", JWServicesFactory.INSTANCE.getUserService().getUserProfile(false).blockingGet().item.getFirstName());
        assertEquals(0, sessionExpired.get());
    }

    @Test
    public void endedSessionCallsTheSessionExpiredListener() {
        logIn();
        server.revokeSessions();
        assertEquals(401, error(JWServicesFactory.INSTANCE.getUserService().getUserProfile(false)).getStatusCode());
        assertEquals(1, sessionExpired.get());
    }

    @Test
    public void profilePlatesAndEmails() {
        logIn();
        JWServicesFactory.INSTANCE.getUserService().addSecondaryLicensePlates(new UpdateLicensePlate("XY999")).blockingGet();
        assertEquals("XY999", JWServicesFactory.INSTANCE.getUserService().primaryLicensePlateUpdate("XY999").blockingGet().item.getLicensePlate());
        assertEquals(ErrorCode.LICENSE_PLATE_ALREADY_EXIST,
                error(JWServicesFactory.INSTANCE.getUserService().addSecondaryLicensePlates(new UpdateLicensePlate("AB123CD"))).getJwErrorCode());
        JWServicesFactory.INSTANCE.getUserService().addSecondaryEmail("work@example.com").blockingGet();
        JWServicesFactory.INSTANCE.getUserService().editUser(Collections.singletonMap("lastName", "Doe")).blockingGet();
        assertEquals("Doe", JWServicesFactory.INSTANCE.getUserService().getUserProfile(false).blockingGet().item.getLastName());
    }

    @Test
    public void phoneNumberIsVerifiedWithTheTextedCode() {
        logIn();
        JWServicesFactory.INSTANCE.getUserService().setupPhoneNumber("1234", "+39333").blockingGet();
        String sms = server.outbox().get(server.outbox().size() - 1);
        JWServicesFactory.INSTANCE.getUserService().verifyPhoneNumber(sms.substring(sms.lastIndexOf(' ') + 1), "+39333").blockingGet();
        assertEquals("+39333", JWServicesFactory.INSTANCE.getUserService().getUserProfile(false).blockingGet().item.getPhoneNumber());
    }

    @Test
    public void creditCardIsAddedOncePaymentPageIsPaid() {
        logIn();
        String url = JWServicesFactory.INSTANCE.getUserService().getUrlCreditCard(null).blockingGet().item.getPaymentPageUrl();
        assertEquals(0, JWServicesFactory.INSTANCE.getUserService().getCreditCards().blockingGet().items.length);
        server.markPaid(objectId(url));
        assertEquals(1, JWServicesFactory.INSTANCE.getUserService().getCreditCards().blockingGet().items.length);
    }

    @Test
    public void parkingSearchAndDetail() {
        ParkingDTO[] near = JWServicesFactory.Parking.INSTANCE.getParkingService().getNearParkings(45.4642, 9.19, 2).blockingGet().items;
        assertEquals(2, near.length);
        assertEquals("site-2", JWServicesFactory.Parking.INSTANCE.getParkingService().getParkingFromInstallationCode("IC0002").blockingGet().item.getJWParkingId());
        assertEquals(Integer.valueOf(200), JWServicesFactory.Parking.INSTANCE.getParkingService().getParkingStatus("site-1").blockingGet().item.getOccupancy().getLimitValue());
        assertEquals(2, JWServicesFactory.Parking.INSTANCE.getParkingService().getAreas("site-1").blockingGet().items.length);
        assertEquals(ErrorCode.JW_PARKING_NOT_FOUND, error(JWServicesFactory.Parking.INSTANCE.getParkingService().getParkingFromJWId("none")).getJwErrorCode());
    }

    @Test
    public void advancedSearchPricesTheBookingPerArea() {
        long start = 1_900_000_000L;
        ParkingSearchWithFilterRequest request = new ParkingSearchWithFilterRequest(45.4642, 9.19, 5, start, start + 7200, ParkingCateogrty.ALL);
        assertEquals(Double.valueOf(5.0), JWServicesFactory.Parking.INSTANCE.getParkingService().searchWithFilters(request).blockingGet()
                .items[0].getBookingInfoCosts().get(0).getCost().getValue());
    }

    @Test
    public void favouritesAndRatings() {
        logIn();
        assertTrue(JWServicesFactory.Parking.INSTANCE.getSocialExperienceService().addRemoveFromFavourites(new AddRemoveParkingFromFavouritesRequest("site-1")).blockingGet().item.isFavourite());
        assertEquals(1, JWServicesFactory.Parking.INSTANCE.getSocialExperienceService().getFavourites().blockingGet().items.length);
        SetParkingRatingRequest rating = new SetParkingRatingRequest("site-1");
        rating.setRating(4);
        assertEquals(1, JWServicesFactory.Parking.INSTANCE.getSocialExperienceService().setRating(rating).blockingGet().item.getRatingCount());
        assertEquals(Integer.valueOf(4), JWServicesFactory.Parking.INSTANCE.getSocialExperienceService().getParkingRate("site-1").blockingGet().item.getRating());
    }

    private TransientCardDTO createTicket() {
        return JWServicesFactory.Parking.INSTANCE.getTicketService().createTransientCard(new CreateTransientCard() {
            public int getCreationDateGmtInMillis() { return 3_600_000; }
            public Long getCreationDate() { return System.currentTimeMillis() - 90 * 60_000L; }
            public String getInstallationCode() { return "IC0001"; }
            public String getTicketIdentifier() { return "T-42"; }
            public String getMediaType() { return "BARCODE"; }
            public String getReference() { return "R-42"; }
            public Integer getTimeToExitInMinutes() { return 15; }
            public byte[] getBinaryData() { return new byte[]{1, 2, 3}; }
        }).blockingGet().item;
    }

    @Test
    public void ticketIsCostedPaidAndDisposed() {
        logIn();
        String id = createTicket().getJWTicketId();
        assertEquals(Double.valueOf(5.0), JWServicesFactory.Parking.INSTANCE.getTicketService().getTransientCardCost(id).blockingGet().item.getValue());
        String url = JWServicesFactory.Parking.INSTANCE.getTicketService().payTicket(id).blockingGet().item.getPaymentUrl();
        assertEquals(StateDTO.ACTIVE, JWServicesFactory.Parking.INSTANCE.getTicketService().getTransientCard(id).blockingGet().item.getTicketStatus().getStatus());
        server.markPaid(objectId(url));
        assertEquals(StateDTO.PAID, JWServicesFactory.Parking.INSTANCE.getTicketService().getTransientCard(id).blockingGet().item.getTicketStatus().getStatus());
        JWServicesFactory.Parking.INSTANCE.getTicketService().disposeTransientCard(id, true).blockingGet();
        assertEquals(1, JWServicesFactory.Parking.INSTANCE.getTicketService().getClosedTransientCards(1, 20).blockingGet().page.items.length);
        assertEquals(1, JWServicesFactory.INSTANCE.getUserService().getPaymentHistoryItems(1).blockingGet().page.items.length);
    }

    @Test
    public void lprImportAndRestore() {
        logIn();
        String id = JWServicesFactory.Parking.INSTANCE.getTicketService().importTicketsLpr("AB123CD", "site-1").blockingGet().item.getJWTicketId();
        JWServicesFactory.Parking.INSTANCE.getTicketService().disposeTransientCard(id, false).blockingGet();
        assertEquals(StateDTO.ACTIVE, JWServicesFactory.Parking.INSTANCE.getTicketService().restoreTransientTicket(id).blockingGet().item.getTicketStatus().getStatus());
    }

    @Test
    public void bookingAppearsOncePaid() {
        logIn();
        CreateBookingRequest request = new CreateBookingRequestBuilder().setJWParkingId("site-1").setAreaId("area-1")
                .setEntryDate(1_900_000_000L).setExitDate(1_900_003_600L).build();
        String objectId = JWServicesFactory.Parking.INSTANCE.getBookingService().createBooking(request).blockingGet().item.getObjectId();
        assertEquals(0, JWServicesFactory.Parking.INSTANCE.getTicketService().getActiveTransientCards(1, 20).blockingGet().page.items.length);
        server.markPaid(objectId);
        TransientCardDTO booking = JWServicesFactory.Parking.INSTANCE.getTicketService().getActiveTransientCards(1, 20).blockingGet().page.items[0];
        assertEquals(TransientCardDTO.Type.BOOKING, booking.getType());
        JWServicesFactory.Parking.INSTANCE.getBookingService().deleteBooking(booking.getJWTicketId()).blockingGet();
    }

    @Test
    public void seasonalPassIsBoughtAndRenewed() {
        logIn();
        assertEquals(2, JWServicesFactory.Parking.INSTANCE.getSeasonalService().getSeasonalTypes(1, 10, "site-1").blockingGet().page.items.length);
        String url = JWServicesFactory.Parking.INSTANCE.getSeasonalService()
                .buySeasonal(new BuySeasonalRequest("site-1", 11, Collections.singletonList("AB123CD"))).blockingGet().item.getPaymentUrl();
        server.markPaid(objectId(url));
        SeasonalDTO seasonal = JWServicesFactory.Parking.INSTANCE.getSeasonalService().seasonalList(1, 10).blockingGet().page.items[0];
        String renewal = JWServicesFactory.Parking.INSTANCE.getSeasonalService()
                .getSeasonalRenewal(seasonal.getId(), RenewalCostsDTO.TargetType.RENEW, 1, null).blockingGet().item.getPaymentUrl();
        server.markPaid(objectId(renewal));
        assertEquals(1, JWServicesFactory.Parking.INSTANCE.getSeasonalService().getSeasonalHistory(seasonal.getId(), 1, 10).blockingGet().page.items.length);
        assertEquals(1, JWServicesFactory.Parking.INSTANCE.getSeasonalService().importSeasonal("driver@example.com",
                Collections.singleton("site-2")).blockingGet().items.length);
        assertEquals(2, JWServicesFactory.Parking.INSTANCE.getSeasonalService().seasonalList(1, 10).blockingGet().page.items.length);
    }

    @Test
    public void onStreetTicketIsCostedAndBought() {
        logIn();
        assertEquals(Double.valueOf(3.0), JWServicesFactory.INSTANCE.getOnStreetService().getCost("site-3", "area-4", 90, "40", "AB123CD", null).blockingGet().item.getValue());
        OnStreetTicket ticket = new OnStreetTicket();
        ticket.setSiteId("site-3");
        ticket.setAreaId("area-4");
        ticket.setDuration(90);
        ticket.setLicencePlate("AB123CD");
        server.markPaid(JWServicesFactory.INSTANCE.getOnStreetService().buyOnStreetTicket(ticket).blockingGet().item.getObjectId());
        assertEquals(TransientCardDTO.Type.ON_STREET, JWServicesFactory.Parking.INSTANCE.getTicketService().getActiveTransientCards(1, 20).blockingGet().page.items[0].getType());
    }

    @Test
    public void voucherLowersTheTicketsCost() {
        logIn();
        String id = createTicket().getJWTicketId();
        VoucherDTO voucher = JWServicesFactory.Parking.INSTANCE.getVoucherService().getVouchersForTransient(id).blockingGet().items[0];
        JWServicesFactory.Parking.INSTANCE.getVoucherService().applyVoucherForTicket(new ApplyVoucherForTicketRequest(id, voucher.getId())).blockingGet();
        assertEquals(Double.valueOf(0.0), JWServicesFactory.Parking.INSTANCE.getTicketService().getTransientCardCost(id).blockingGet().item.getValue());
        assertEquals(0, JWServicesFactory.Parking.INSTANCE.getVoucherService().getUserVouchers(1, VoucherDTO.Status.PRINTED).blockingGet().page.items.length);
    }

    @Test
    public void merchantValidation() {
        logIn();
        String shop = JWServicesFactory.Parking.INSTANCE.getValidationService().getShops().blockingGet().items[0].getId();
        JWServicesFactory.Parking.INSTANCE.getValidationService().applyDiscounts("T-1", "d-1", shop, TransientCardDTO.MediaType.BARCODE, null).blockingGet();
        assertEquals(ErrorCode.JW_VALIDATION_ALREADY_APPLIED, error(JWServicesFactory.Parking.INSTANCE.getValidationService()
                .applyDiscounts("T-1", "d-1", shop, TransientCardDTO.MediaType.BARCODE, null)).getJwErrorCode());
        JWServicesFactory.Parking.INSTANCE.getValidationService().abortValidation("T-1").blockingGet();
    }

    @Test
    public void loyaltyEarnsPointsOnPayments() {
        logIn();
        String userId = JWServicesFactory.INSTANCE.getUserService().getUserProfile(false).blockingGet().item.getSafeUserId();
        JWServicesFactory.Parking.INSTANCE.getLoyaltyService().activateLoyalty("1", userId).blockingGet();
        String id = createTicket().getJWTicketId();
        server.markPaid(objectId(JWServicesFactory.Parking.INSTANCE.getTicketService().payTicket(id).blockingGet().item.getPaymentUrl()));
        assertEquals(Integer.valueOf(5), JWServicesFactory.Parking.INSTANCE.getLoyaltyService().getLoyaltyDetails("1", userId).blockingGet().item.getRewardPoints());
    }

    @Test
    public void eventsOfAParking() {
        logIn();
        String id = JWServicesFactory.Parking.INSTANCE.getEventService().getEventsSearchBySite("site-1", null, null, 1, 10).blockingGet().page.items[0].getId();
        assertEquals(1, JWServicesFactory.Parking.INSTANCE.getEventService().getEventsById(id).blockingGet().item.getParkings().size());
    }

    @Test
    public void statisticsSumThePaidTickets() {
        logIn();
        String id = createTicket().getJWTicketId();
        server.markPaid(objectId(JWServicesFactory.Parking.INSTANCE.getTicketService().payTicket(id).blockingGet().item.getPaymentUrl()));
        assertEquals(Double.valueOf(5.0), JWServicesFactory.Parking.INSTANCE.getStatisticsService().getMoneyStatistics().blockingGet().item.getTotal().getSum().getValue());
        assertEquals(Long.valueOf(1), JWServicesFactory.Parking.INSTANCE.getStatisticsService()
                .getParkingsCountStatisticsByPeriod(StatisticsServiceDao.GroupingIntervalUnit.d, null, null).blockingGet().item.getSum());
    }

    @Test
    public void stringsLocalesAndLegalDocuments() throws Exception {
        assertEquals(2, JWServicesFactory.INSTANCE.getI18nService().getLocals().blockingGet().items.length);
        assertEquals("Accedi", JWServicesFactory.INSTANCE.getI18nService().getStrings(false, "it").blockingGet().item.get("login"));
        byte[] pdf = JWServicesFactory.INSTANCE.getI18nService().getLegalDoc("privacy-policy", "en", "IT", "jobs-test").execute().body().bytes();
        assertEquals("%PDF", new String(pdf, 0, 4));
    }

    @Test
    public void currenciesAndExchangeRates() {
        assertTrue(Arrays.asList(JWServicesFactory.INSTANCE.getCurrenciesService().getCurrencies().blockingGet().items).contains("EUR"));
        assertEquals(Double.valueOf(1.08), JWServicesFactory.INSTANCE.getCurrenciesService().getExchangeRates("EUR", "2024-01-01").blockingGet().item.get("USD"));
    }

    @Test
    public void deviceRegistrationGivesAConfiguration() {
        Register register = new Register() {
            public String getOperativeSystem() { return "android"; }
            public String getOperativeSystemVersion() { return "15"; }
            public String getCountry() { return "IT"; }
            public Details getDetails() { return () -> "robolectric"; }
            public String getAppName() { return "jobs-test"; }
            public String getAppVersion() { return "1.0"; }
            public String getDeviceId() { return "dev-1"; }
            public String getJwUserId() { return null; }
        };
        assertEquals("dev-1", JWServicesFactory.INSTANCE.getTrackingService().register(register).blockingGet().item.getDeviceId());
    }

    @Test
    public void whiteLabelFeaturesAndPushRegistration() {
        logIn();
        assertEquals(9, JWServicesFactory.INSTANCE.getWhiteLabelService().getFeaturesAvailability().blockingGet().items.length);
        JWServicesFactory.INSTANCE.getNotificationsService().register("push-token", null).blockingGet();
    }

    @Test
    public void messagesAndGuestCart() {
        logIn();
        assertEquals(0, JWServicesFactory.AccessAutomation.INSTANCE.getMessagesService().getAll(1, 10).blockingGet().item.getTotal());
        JWServicesFactory.AccessAutomation.INSTANCE.getBusinessModelService().addItemToCart(new AddItemToCartRequest(2, "MONITORING", "MON-12")).blockingGet();
        assertEquals(Double.valueOf(24.0), JWServicesFactory.AccessAutomation.INSTANCE.getBusinessModelService().getTotalPriceCart().blockingGet().item.getTotal());
    }
}
