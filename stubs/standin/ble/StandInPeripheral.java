/*
 * Stand-in for a Bluetooth LE peripheral of the parking world (gate, pay station, access
 * controller), for runs on the host under Robolectric, which has no radio. It advertises by handing
 * scan results to the scans the phone has running, and it serves its GATT service
 * (6e400001-...) to the connections the phone opens to it, through Robolectric's Bluetooth
 * shadows. Robolectric is on the test class path only, so its shadows are reached by reflection.
 * Subclasses hold the device's own protocol: what it does with a write, what a read returns.
 */
package standin.ble;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class StandInPeripheral {

    public static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int PERMISSIONS = BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE;

    private final String mac;
    private final String name;
    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final Map<UUID, byte[]> readValues = new HashMap<>();
    private volatile Link link;

    /**
     * @param mac  the device address, "AA:BB:CC:DD:EE:FF" form
     * @param name the advertised local name
     */
    protected StandInPeripheral(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    /** The manufacturer specific data (AD type 0xFF) of the advertisement. */
    protected abstract byte[] manufacturerData();

    /** Called when the phone has written a characteristic, after the write is acknowledged. */
    protected abstract void onWrite(BluetoothGattCharacteristic characteristic, byte[] value);

    /** Called when the phone has connected, before it discovers the service. */
    protected void onConnected() {
    }

    protected BluetoothGattCharacteristic addCharacteristic(String uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties, PERMISSIONS);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(CCC, PERMISSIONS));
        }
        service.addCharacteristic(c);
        return c;
    }

    /** Sets what the next reads of the characteristic return. */
    protected void serve(BluetoothGattCharacteristic characteristic, byte[] value) {
        readValues.put(characteristic.getUuid(), value);
        characteristic.setValue(value);
    }

    /** Notifies the connected phone, if it has enabled notifications on the characteristic. */
    protected void notify(BluetoothGattCharacteristic characteristic, byte[] value) {
        Link l = link;
        BluetoothGattDescriptor ccc = characteristic.getDescriptor(CCC);
        if (l == null || (Boolean) call(shadow(l.gatt), "isClosed") || ccc == null
                || !Arrays.equals(ccc.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            return;
        }
        characteristic.setValue(value);
        l.app.onCharacteristicChanged(l.gatt, characteristic);
    }

    /**
     * Sends one advertisement, heard by the phone at the given signal strength (dBm): every scan
     * the phone runs whose filters match gets it, by its callback or its pending intent. The
     * device then also accepts connections.
     */
    public void advertise(Context context, int rssi) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        acceptConnections(adapter);
        ScanResult result = new ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(advertisement()),
                rssi, SystemClock.elapsedRealtimeNanos());
        for (Object scan : new ArrayList<>((List<?>) call(shadow(scanner), "getActiveScans"))) {
            if (!matches((List<?>) call(scan, "scanFilters"), result)) {
                continue;
            }
            ScanCallback callback = (ScanCallback) call(scan, "scanCallback");
            PendingIntent pendingIntent = (PendingIntent) call(scan, "pendingIntent");
            if (callback != null) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            } else if (pendingIntent != null) {
                Intent intent = new Intent()
                        .putExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                        .putParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, new ArrayList<>(Arrays.asList(result)));
                try {
                    pendingIntent.send(context, 0, intent);
                } catch (PendingIntent.CanceledException e) {
                    // the scan has ended meanwhile
                }
            }
        }
    }

    private static boolean matches(List<?> filters, ScanResult result) {
        if (filters == null || filters.isEmpty()) {
            return true;
        }
        for (Object filter : filters) {
            if (((ScanFilter) filter).matches(result)) {
                return true;
            }
        }
        return false;
    }

    /** AD structures: flags, complete local name, manufacturer specific data. */
    private byte[] advertisement() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        addStructure(out, 0x01, new byte[]{0x06});
        addStructure(out, 0x09, name.getBytes(StandardCharsets.UTF_8));
        addStructure(out, 0xFF, manufacturerData());
        return out.toByteArray();
    }

    private static void addStructure(ByteArrayOutputStream out, int type, byte[] data) {
        out.write(data.length + 1);
        out.write(type);
        out.write(data, 0, data.length);
    }

    private void acceptConnections(BluetoothAdapter adapter) {
        Class<?> type = load("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            accept((BluetoothGatt) args[0]);
            return null;
        };
        Object interceptor = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
        call(shadow(adapter.getRemoteDevice(mac)), "setGattConnectionInterceptor", interceptor);
    }

    /** A new connection: the link answers from now on; the connection completes on the main thread. */
    private void accept(BluetoothGatt gatt) {
        Object shadowGatt = shadow(gatt);
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            for (BluetoothGattDescriptor d : c.getDescriptors()) {
                d.setValue(null);
            }
        }
        call(shadowGatt, "addDiscoverableService", service);
        Link l = new Link(gatt, (BluetoothGattCallback) call(shadowGatt, "getGattCallback"));
        call(shadowGatt, "setGattCallback", l);
        link = l;
        onConnected();
        new Handler(Looper.getMainLooper()).post(() -> call(shadowGatt, "notifyConnection", mac));
    }

    /** The device's side of one connection: passes the phone's callbacks on and answers. */
    private class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = readValues.get(characteristic.getUuid());
            if (value != null) {
                characteristic.setValue(value);
            }
            app.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            app.onCharacteristicWrite(g, characteristic, status);
            onWrite(characteristic, value);
        }
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, true, StandInPeripheral.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Robolectric is needed to reach the Bluetooth shadows", e);
        }
    }

    private static Object shadow(Object real) {
        try {
            return load("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, real);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Object target, String method, Object... args) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(target, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("No " + method + " on " + target.getClass());
    }
}
