package com.brivemex.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivemex.common.TestServer;
import com.brivemex.sdk.api.common.exceptions.ResponseException;
import com.brivemex.sdk.api.services.accessautomation.DeviceServiceDao;
import com.brivemex.sdk.api.services.accessautomation.SuppliersServiceDao;
import com.brivemex.sdk.api.services.accessautomation.request.device.DeviceRequest;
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
        events = new AccessAutomationStandIn.Events().start();
        server = TestServer.backend(RuntimeEnvironment.getApplication(), events.host());
        JWServicesFactory.INSTANCE.getAuthenticationService().login("driver@example.com", "Secret123").blockingGet();
    }

    @After
    public void tearDown() {
        JWWebSocket.INSTANCE.close();
        JWWebSocket.INSTANCE.unregisterListener(listener);
        shadowOf(Looper.getMainLooper()).idle();
        events.stop();
        server.stop();
    }

    private static int status(Single<?> call) {
        TestObserver<?> observer = call.test();
        observer.awaitTerminalEvent();
        return ((ResponseException) observer.errors().get(0)).getStatusCode();
    }

    @Test
    public void supplierIsSavedListedAndDeleted() {
        SuppliersServiceDao suppliers = JWServicesFactory.AccessAutomation.INSTANCE.getSuppliersService();
        String id = suppliers.saveSupplier(Map.of("businessName", "Acme Gates")).blockingGet().item.getId();
        assertEquals("Acme Gates", suppliers.getSupplier(id).blockingGet().item.get("businessName"));
        assertEquals(1, suppliers.getSuppliers(1, 10, null, null, null).blockingGet().page.items.length);
        suppliers.deleteSupplier(id).blockingGet();
        assertEquals(0, suppliers.getSuppliers(1, 10, null, null, null).blockingGet().page.items.length);
        assertEquals(404, status(suppliers.getSupplier(id)));
    }

    @Test
    public void deviceIsInsertedListedAndAnUnknownOneIsNotFound() {
        DeviceServiceDao devices = JWServicesFactory.AccessAutomation.INSTANCE.getDeviceService();
        String id = devices.insertDevice(new DeviceRequest.Builder().serialNumber("SN-0042").build()).blockingGet().item.getDevice().getId();
        assertEquals(id, devices.getDevices(null, null, null, null, 1, 10).blockingGet().page.items[0].getId());
        assertEquals(404, status(devices.getDevice("nowhere")));
    }

    @Test
    public void assignmentIsCreatedListedAndCancelled() {
        BusinessModelServiceDao business = JWServicesFactory.AccessAutomation.INSTANCE.getBusinessModelService();
        assertEquals(0, business.getActiveServices().blockingGet().items.length);
        business.createAssignment(new AssignmentCreateRequest("end@example.com", null, SCServiceTypeDTO.MONITORING, 2)).blockingGet();
        SCAssignmentDTO assignment = business.getAssignmentsList(List.of(SCServiceTypeDTO.MONITORING), 1, 10).blockingGet().page.items[0];
        assertEquals(SCServiceTypeDTO.MONITORING, assignment.getServiceType());
        assertEquals("2", assignment.getQuantity());
        business.cancelAssignment(assignment.getId()).blockingGet();
        assertEquals(404, status(business.cancelAssignment(assignment.getId())));
    }

    @Test
    public void queuedAccessPointEventReachesTheListener() throws InterruptedException {
        JWWebSocket.INSTANCE.registerListener(listener);
        JWWebSocket.INSTANCE.open();
        events.queue("LIVE_ENABLED", "accessPointId", "ap-7");
        for (int i = 0; i < 250 && live.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(List.of("ap-7 on"), live);
    }
}
