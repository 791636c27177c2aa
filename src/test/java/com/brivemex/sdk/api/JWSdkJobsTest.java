/*
 * Tests the SDK's service calls against a BackendStandIn started fresh for each test on a free
 * port. The session-expired listener counts how often it is called. logIn gives a test a session,
 * and error returns the ResponseException a failing call ends with. objectId takes the id from a
 * payment URL, which the test then passes to markPaid. Tests that need a ticket build one with
 * createTicket.
 */
package com.brivemex.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brivemex.sdk.api.common.ErrorCode;
import com.brivemex.sdk.api.common.exceptions.ResponseException;
import com.brivemex.sdk.api.services.digitalservice.request.AddItemToCartRequest;
import com.brivemex.sdk.api.services.parking.StatisticsServiceDao;
import com.brivemex.sdk.api.services.parking.request.CreateBookingRequest;
import com.brivemex.sdk.api.services.parking.request.CreateBookingRequestBuilder;
import com.brivemex.sdk.api.services.parking.request.CreateTransientCard;
import com.brivemex.sdk.api.services.parking.response.parking.ParkingDTO;
import com.brivemex.sdk.api.services.parking.response.transientcard.StateDTO;
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardDTO;
import com.brivemex.sdk.api.stub.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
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
    /**
     * Counts calls to the session-expired listener, so tests can tell a silent token refresh from
     * an ended session.
     */
    private final AtomicInteger sessionExpired = new AtomicInteger();

    @Before
    public void setUp() {
        // Port 0 lets the system choose a free port; getPort is read once the server is started.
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

    /**
     * Returns the ResponseException found as the cause of what blockingGet throws. If the call
     * succeeds, fail ends the test, so the return null is never reached.
     */
    private static ResponseException error(Single<?> call) {
        try {
            call.blockingGet();
        } catch (RuntimeException e) {
            return (ResponseException) e.getCause();
        }
        fail("the call succeeded");
        return null;
    }

    /**
     * The text after the last slash, so a URL ending in /pay/abc gives abc.
     */
    private static String objectId(String paymentUrl) {
        return paymentUrl.substring(paymentUrl.lastIndexOf('/') + 1);
    }

    /**
     * After the token expires, the profile call still succeeds and the listener is never called,
     * so the token was refreshed and the call retried.
     */
    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() {
        logIn();
        server.expireSessions();
        assertEquals("Dana", JWServicesFactory.INSTANCE.getUserService().getUserProfile(false).blockingGet().item.getFirstName());
        assertEquals(0, sessionExpired.get());
    }

    /**
     * A revoked session fails the call with 401 and calls the listener exactly once.
     */
    @Test
    public void endedSessionCallsTheSessionExpiredListener() {
        logIn();
        server.revokeSessions();
        assertEquals(401, error(JWServicesFactory.INSTANCE.getUserService().getUserProfile(false)).getStatusCode());
        assertEquals(1, sessionExpired.get());
    }

    @Test
    public void parkingSearchAndDetail() {
        ParkingDTO[] near = JWServicesFactory.Parking.INSTANCE.getParkingService().getNearParkings(45.4642, 9.19, 2).blockingGet().items;
        assertEquals(2, near.length);
        assertEquals("site-2", JWServicesFactory.Parking.INSTANCE.getParkingService().getParkingFromInstallationCode("IC0002").blockingGet().item.getJWParkingId());
        assertEquals(Integer.valueOf(200), JWServicesFactory.Parking.INSTANCE.getParkingService().getParkingStatus("site-1").blockingGet().item.getOccupancy().getLimitValue());
        assertEquals(2, JWServicesFactory.Parking.INSTANCE.getParkingService().getAreas("site-1").blockingGet().items.length);
        // An unknown parking id fails with the SDK's own error code rather than only an HTTP
        // status.
        assertEquals(ErrorCode.JW_PARKING_NOT_FOUND, error(JWServicesFactory.Parking.INSTANCE.getParkingService().getParkingFromJWId("none")).getJwErrorCode());
    }

    @Test
    public void anUnreachableBackendFailsWithAConnectionError() {
        // The server is stopped before the call, so there is nothing to connect to.
        server.stop();
        try {
            JWServicesFactory.Parking.INSTANCE.getParkingService().getNearParkings(45.4642, 9.19, 2).blockingGet();
            fail("the call succeeded");
        } catch (RuntimeException e) {
            // The assert message shows the actual cause if it is not an IOException.
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof IOException);
        }
    }

    /**
     * A ticket at IC0001 created 90 minutes ago, with an offset of 3_600_000 ms (one hour) and 15
     * minutes to exit.
     */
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
    public void lprImportAndRestore() {
        logIn();
        // The ticket is imported by plate for site-1, disposed of, and then restored to ACTIVE.
        String id = JWServicesFactory.Parking.INSTANCE.getTicketService().importTicketsLpr("AB123CD", "site-1").blockingGet().item.getJWTicketId();
        JWServicesFactory.Parking.INSTANCE.getTicketService().disposeTransientCard(id, false).blockingGet();
        assertEquals(StateDTO.ACTIVE, JWServicesFactory.Parking.INSTANCE.getTicketService().restoreTransientTicket(id).blockingGet().item.getTicketStatus().getStatus());
    }

    @Test
    public void aPaidBookingIsDeleted() {
        logIn();
        // Exit is 3_600 after entry.
        CreateBookingRequest request = new CreateBookingRequestBuilder().setJWParkingId("site-1").setAreaId("area-1")
                .setEntryDate(1_900_000_000L).setExitDate(1_900_003_600L).build();
        // The booking must be marked paid before it appears among the active cards that are read
        // next.
        server.markPaid(JWServicesFactory.Parking.INSTANCE.getBookingService().createBooking(request).blockingGet().item.getObjectId());
        TransientCardDTO booking = JWServicesFactory.Parking.INSTANCE.getTicketService().getActiveTransientCards(1, 20).blockingGet().page.items[0];
        JWServicesFactory.Parking.INSTANCE.getBookingService().deleteBooking(booking.getJWTicketId()).blockingGet();
        assertEquals(0, JWServicesFactory.Parking.INSTANCE.getTicketService().getActiveTransientCards(1, 20).blockingGet().page.items.length);
    }

    @Test
    public void merchantValidation() {
        logIn();
        String shop = JWServicesFactory.Parking.INSTANCE.getValidationService().getShops().blockingGet().items[0].getId();
        JWServicesFactory.Parking.INSTANCE.getValidationService().applyDiscounts("T-1", "d-1", shop, TransientCardDTO.MediaType.BARCODE, null).blockingGet();
        // Applying the same discount to the same ticket a second time fails with
        // JW_VALIDATION_ALREADY_APPLIED.
        assertEquals(ErrorCode.JW_VALIDATION_ALREADY_APPLIED, error(JWServicesFactory.Parking.INSTANCE.getValidationService()
                .applyDiscounts("T-1", "d-1", shop, TransientCardDTO.MediaType.BARCODE, null)).getJwErrorCode());
        JWServicesFactory.Parking.INSTANCE.getValidationService().abortValidation("T-1").blockingGet();
    }

    @Test
    public void loyaltyEarnsPointsOnPayments() {
        logIn();
        String userId = JWServicesFactory.INSTANCE.getUserService().getUserProfile(false).blockingGet().item.getSafeUserId();
        // The loyalty program must be active before the payment for the payment to earn points.
        JWServicesFactory.Parking.INSTANCE.getLoyaltyService().activateLoyalty("1", userId).blockingGet();
        String id = createTicket().getJWTicketId();
        // The payment id is taken from the payment URL and marked paid on the server.
        server.markPaid(objectId(JWServicesFactory.Parking.INSTANCE.getTicketService().payTicket(id).blockingGet().item.getPaymentUrl()));
        assertEquals(Integer.valueOf(5), JWServicesFactory.Parking.INSTANCE.getLoyaltyService().getLoyaltyDetails("1", userId).blockingGet().item.getRewardPoints());
    }

    @Test
    public void statisticsCountThePaidTicketsByPeriod() {
        logIn();
        String id = createTicket().getJWTicketId();
        server.markPaid(objectId(JWServicesFactory.Parking.INSTANCE.getTicketService().payTicket(id).blockingGet().item.getPaymentUrl()));
        // The one paid ticket gives a sum of 1 when grouped by day, with no date range given.
        assertEquals(Long.valueOf(1), JWServicesFactory.Parking.INSTANCE.getStatisticsService()
                .getParkingsCountStatisticsByPeriod(StatisticsServiceDao.GroupingIntervalUnit.d, null, null).blockingGet().item.getSum());
    }

    @Test
    public void legalDocumentsComeAsPdf() throws Exception {
        logIn();
        // execute() runs the call synchronously and returns the raw response, since the body is
        // bytes, not JSON.
        byte[] pdf = JWServicesFactory.INSTANCE.getI18nService().getLegalDoc("cookie-policy", "en", "IT", "jobs-test").execute().body().bytes();
        // A PDF starts with the bytes %PDF.
        assertEquals("%PDF", new String(pdf, 0, 4));
        // ISO-8859-1 maps each byte to one char, so text inside the binary file can be searched.
        assertTrue(new String(pdf, StandardCharsets.ISO_8859_1).contains("(Cookie policy.)")); // the document asked for by its id
    }

    @Test
    public void messagesAndGuestCart() {
        logIn();
        // A new user has no messages.
        assertEquals(0, JWServicesFactory.AccessAutomation.INSTANCE.getMessagesService().getAll(1, 10).blockingGet().item.getTotal());
        JWServicesFactory.AccessAutomation.INSTANCE.getBusinessModelService().addItemToCart(new AddItemToCartRequest(2, "MONITORING", "MON-12")).blockingGet();
        // The cart total after adding quantity 2 of MON-12.
        assertEquals(Double.valueOf(24.0), JWServicesFactory.AccessAutomation.INSTANCE.getBusinessModelService().getTotalPriceCart().blockingGet().item.getTotal());
    }
}
