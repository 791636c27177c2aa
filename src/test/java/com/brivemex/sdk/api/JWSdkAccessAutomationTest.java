/*
 * Tests the access automation services against BackendStandIn. Before each test, an events server
 * is started, the backend is pointed at its host, and a user is logged in. Each test writes data
 * through a service DAO and reads it back, or checks a 404, through the blocking helpers. tearDown
 * closes the realtime socket and drops the listener before stopping both servers, so the
 * JWWebSocket singleton keeps no connection or listener from one test to the next.
 */
package com.brivemex.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivemex.common.TestServer;
import com.brivemex.sdk.api.common.exceptions.ResponseException;
import com.brivemex.sdk.api.services.accessautomation.DeviceServiceDao;
import com.brivemex.sdk.api.services.accessautomation.StatisticsServiceDao;
import com.brivemex.sdk.api.services.accessautomation.SuppliersServiceDao;
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointRequest;
import com.brivemex.sdk.api.services.accessautomation.request.device.DeviceRequest;
import com.brivemex.sdk.api.services.accessautomation.request.event.EventRequest;
import com.brivemex.sdk.api.services.accessautomation.request.intervantion.InterventionRequest;
import com.brivemex.sdk.api.services.accessautomation.request.place.PlaceRequest;
import com.brivemex.sdk.api.services.accessautomation.request.publickey.PublicKeyRequest;
import com.brivemex.sdk.api.services.accessautomation.response.event.model.EventDTO;
import com.brivemex.sdk.api.services.accessautomation.response.intervention.model.InterventionDTO;
import com.brivemex.sdk.api.services.accessautomation.response.statistics.CounterResponse;
import com.brivemex.sdk.api.services.digitalservice.BusinessModelServiceDao;
import com.brivemex.sdk.api.services.digitalservice.request.AssignmentCreateRequest;
import com.brivemex.sdk.api.services.digitalservice.response.SCAssignmentDTO;
import com.brivemex.sdk.api.services.digitalservice.response.SCServiceTypeDTO;
import com.brivemex.sdk.api.stub.AccessAutomationStandIn;
import com.brivemex.sdk.api.stub.BackendStandIn;
import com.brivemex.sdk.api.websoket.JWWebSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

/**
 * The SDK's access automation and business model services and its realtime events, as a caller joins them, against the
 * backend stand-in's plain store and the events stand-in (the environment's SSE host).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JWSdkAccessAutomationTest {
    /**
     * Entries such as "ap-7 on"; a copy-on-write list so the test thread can read it while another
     * thread may add to it.
     */
    private final List<String> live = new CopyOnWriteArrayList<>();
    private final JWWebSocket.Listener listener = new JWWebSocket.Listener() {
        @Override
        public void onAccessPointLiveChanged(String accessPointId, boolean enabled) {
            live.add(accessPointId + (enabled ? " on" : " off"));
        }
    };
    private AccessAutomationStandIn.Events events;
    private BackendStandIn server;

    @Before
    public void setUp() {
        // Started first, since its host goes into the backend configuration.
        events = new AccessAutomationStandIn.Events().start();
        server = TestServer.backend(RuntimeEnvironment.getApplication(), events.host());
        // Blocks until login completes, so every test starts with a session.
        JWServicesFactory.INSTANCE.getAuthenticationService().login("driver@example.com", "Secret123").blockingGet();
    }

    @After
    public void tearDown() {
        JWWebSocket.INSTANCE.close();
        JWWebSocket.INSTANCE.unregisterListener(listener);
        // Runs work posted to the main looper while the socket closes, before the servers go away.
        shadowOf(Looper.getMainLooper()).idle();
        events.stop();
        server.stop();
    }

    /**
     * An ISO-8601 instant shifted by whole days; a negative count lies in the past, so -2 is two
     * days ago.
     */
    private static String daysFromNow(int days) { return Instant.now().plus(days, ChronoUnit.DAYS).toString(); }

    /**
     * For calls expected to fail: waits for the end and returns the HTTP status of the first
     * error. A call that succeeds leaves no error, so get(0) throws and the test fails.
     */
    private static int status(Single<?> call) {
        TestObserver<?> observer = call.test();
        observer.awaitTerminalEvent();
        return ((ResponseException) observer.errors().get(0)).getStatusCode();
    }

    /**
     * Creates a supplier, lists it, deletes it, and checks the list is empty and the supplier
     * reads as 404.
     */
    @Test
    public void supplierIsSavedListedAndDeleted() {
        SuppliersServiceDao suppliers = JWServicesFactory.AccessAutomation.INSTANCE.getSuppliersService();
        String id = suppliers.saveSupplier(Map.of("businessName", "Acme Gates")).blockingGet().item.getId();
        assertEquals("Acme Gates", suppliers.getSupplier(id).blockingGet().item.get("businessName"));
        // Page 1 with page size 10; the other filters are left null.
        assertEquals(1, suppliers.getSuppliers(1, 10, null, null, null).blockingGet().page.items.length);
        suppliers.deleteSupplier(id).blockingGet();
        assertEquals(0, suppliers.getSuppliers(1, 10, null, null, null).blockingGet().page.items.length);
        assertEquals(404, status(suppliers.getSupplier(id)));
    }

    /**
     * The id returned on insert is the first one listed; an unknown id reads as 404.
     */
    @Test
    public void deviceIsInsertedListedAndAnUnknownOneIsNotFound() {
        DeviceServiceDao devices = JWServicesFactory.AccessAutomation.INSTANCE.getDeviceService();
        String id = devices.insertDevice(new DeviceRequest.Builder().serialNumber("SN-0042").build()).blockingGet().item.getDevice().getId();
        assertEquals(id, devices.getDevices(null, null, null, null, 1, 10).blockingGet().page.items[0].getId());
        assertEquals(404, status(devices.getDevice("nowhere")));
    }

    /**
     * Starts with no active services. Cancelling an assignment twice makes the second cancel a
     * 404.
     */
    @Test
    public void assignmentIsCreatedListedAndCancelled() {
        BusinessModelServiceDao business = JWServicesFactory.AccessAutomation.INSTANCE.getBusinessModelService();
        assertEquals(0, business.getActiveServices().blockingGet().items.length);
        business.createAssignment(new AssignmentCreateRequest("end@example.com", null, SCServiceTypeDTO.MONITORING, 2)).blockingGet();
        SCAssignmentDTO assignment = business.getAssignmentsList(List.of(SCServiceTypeDTO.MONITORING), 1, 10).blockingGet().page.items[0];
        assertEquals(SCServiceTypeDTO.MONITORING, assignment.getServiceType());
        // The quantity of 2 sent on create is read back as the string "2".
        assertEquals("2", assignment.getQuantity());
        business.cancelAssignment(assignment.getId()).blockingGet();
        assertEquals(404, status(business.cancelAssignment(assignment.getId())));
    }

    @Test
    public void queuedAccessPointEventReachesTheListener() throws InterruptedException {
        // Registered before open, so no event that arrives while connecting is missed.
        JWWebSocket.INSTANCE.registerListener(listener);
        JWWebSocket.INSTANCE.open();
        events.queue("LIVE_ENABLED", "accessPointId", "ap-7");
        // Polls up to 250 times, 20 ms apart, about 5 s, idling the main looper so delivered
        // events reach the listener.
        for (int i = 0; i < 250 && live.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Exactly one event, and LIVE_ENABLED arrives as enabled = true.
        assertEquals(List.of("ap-7 on"), live);
    }

    /**
     * The expected counts follow from the data. There are two access points: one smart, installed
     * 2 days ago, and one non-smart, installed 60 days ago. That gives 2 in total and 1 non-smart.
     * Only the smart one falls in the last 30 days, so that count is 1. There are 3 places. Of the
     * interventions, the one 5 days ago falls in the last 30 days and the one 45 days ago does
     * not. Of the events, only the intervention 3 days ahead falls in the next 30 days: the other
     * intervention is 40 days ahead and the +5 event is a course. Three keys belong to 2 distinct
     * users.
     */
    @Test
    public void statisticsCountWhatIsHeldAndAKeyIsReadByItsType() {
        JWServicesFactory.AccessAutomation aa = JWServicesFactory.AccessAutomation.INSTANCE;
        aa.getAccessPointService().insertAccessPoint(new AccessPointRequest.Builder().isSmart(true).installationDate(daysFromNow(-2)).build()).blockingGet();
        aa.getAccessPointService().insertNonSmartAccessPoint(new AccessPointRequest.Builder().installationDate(daysFromNow(-60)).build()).blockingGet();
        for (String place : List.of("Home", "Office", "Garage")) aa.getPlaceService().insertPlace(new PlaceRequest.Builder().name(place).build()).blockingGet();
        for (int days : new int[]{-5, -45}) {
            aa.getInterventionService().createIntervention(new InterventionRequest(null, "maintainer-1", null, null, daysFromNow(days), daysFromNow(days), null, false, null,
                    null, false, null, null, null, new ArrayList<>(), false, InterventionDTO.InterventionStatus.FINISHED, new InterventionDTO.TravelDateDTO(),
                    new InterventionDTO.TravelDateDTO(), false, false)).blockingGet();
        }
        for (Object[] event : new Object[][]{{3, EventDTO.EventType.INTERVENT}, {40, EventDTO.EventType.INTERVENT}, {5, EventDTO.EventType.COURSE}}) {
            aa.getEventService().createEvent(new EventRequest(null, null, daysFromNow((int) event[0]), daysFromNow((int) event[0]), (EventDTO.EventType) event[1], null,
                    "Visit", null, false, false, List.of(), List.of(), EventDTO.InvolvedInstallers.CURRENT, null)).blockingGet();
        }
        for (String mobile : List.of("mob-tomas-1", "mob-tomas-2", "mob-ana-1")) {
            // The user id is the middle part of the mobile id, so mob-a-1 gives a. Two keys share
            // a user.
            aa.getPublicKeyService().insertPublicKey(new PublicKeyRequest.Builder().userId(mobile.split("-")[1]).mobileId(mobile).mobileName(mobile + " phone").build()).blockingGet();
        }
        StatisticsServiceDao stats = aa.getStatisticsService();
        List<Integer> counts = new ArrayList<>();
        for (Single<CounterResponse> count : List.of(stats.getCountAutomations(), stats.getCountOnlineAutomations(),
                stats.getCountOfflineAutomations(), stats.getCountAutomationsInError(), stats.getCountNonSmartAutomations(), stats.getCountInstalledAutomationInLast30Days(),
                stats.getCountPlaces(), stats.getCountNumberOfServicesInTheLast30Days(), stats.getCountInterventionInFuture30Days(), stats.getCountNumberOfSmartUsers())) {
            counts.add(count.blockingGet().item);
        }
        assertEquals(List.of(2, 0, 2, 0, 1, 1, 3, 1, 1, 2), counts);
        // A key is found by its mobile id together with the type MOBILE.
        assertEquals("mob-tomas-2 phone", aa.getPublicKeyService().getPublicKeyWithType("mob-tomas-2", "MOBILE").blockingGet().item.getMobileName());
    }
}
