/*
 * Stand-in for a parking's Bluetooth gate stations (entry, exit, pay station, pay-and-exit,
 * pass-by), with a small stand-in of the parking's back office (Parking: the tickets it
 * has issued and paid, the cars inside), for host runs under Robolectric (see
 * StandInPeripheral).
 *
 * Advertises as "J" with manufacturer data 0x0059 "BP", version 3, a NEAR beacon. The GATT
 * exchange: the phone reads the public key and writes its password (CRC-32 of the key's first six
 * bytes), the gate answers on the authentication response; the phone reads the host status
 * (0xFF while the parking's host is online). Then the phone writes an access request (entry) or a
 * title; the gate answers with a title (result, access mode, time, ticket number, and for pay
 * stations minutes to exit, amount and currency) on the title characteristic; once the phone has
 * written "processed", a barrier station opens and reports the passage on the toggle.
 * A transient access request at an entry gets a new ticket; a subscription one waits for the
 * subscription title. A pay station charges a ticket only once the driver has paid it there
 * (Parking.paidAtStation, a test's call) or it is paid already; until then it answers PAYMENT_CANCELED.
 * A ticket travels as the app's title payload (number length, ASCII number,
 * binary length, binary data); a byte after it is the title's flags (bit 7: auto-payment). An exit
 * holds an unpaid ticket whose flags allow auto-payment (no answer) while the phone pays it online;
 * the phone then sends the title again, and the parking's host asks whether it was paid online
 * (Parking.acceptOnlinePayments).
 */
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.brivemex.sdk.ble.parking.negotiaton.business.AccessMode;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;

public class StandInGate extends StandInPeripheral {

    private static final byte ACK = (byte) 0xFF;
    private static final int MEASURED_POWER = -59;

    private final Parking parking;
    private final JWBleDevice.DeviceType type;
    private final int lane;
    private final byte[] publicKey = new byte[8];

    private final BluetoothGattCharacteristic publicKeyChar = addCharacteristic("6e400030-b5a3-f393-e0a9-e50e24dcca9e", BluetoothGattCharacteristic.PROPERTY_READ);
    private final BluetoothGattCharacteristic authRequestChar = addCharacteristic("6e400031-b5a3-f393-e0a9-e50e24dcca9e", BluetoothGattCharacteristic.PROPERTY_WRITE);
    private final BluetoothGattCharacteristic authResponseChar = addCharacteristic("6e400032-b5a3-f393-e0a9-e50e24dcca9e", BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final BluetoothGattCharacteristic hostStatusChar = addCharacteristic("6e400033-b5a3-f393-e0a9-e50e24dcca9e", BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final BluetoothGattCharacteristic accessChar = addCharacteristic("6e400002-b5a3-f393-e0a9-e50e24dcca9e", BluetoothGattCharacteristic.PROPERTY_WRITE);
    private final BluetoothGattCharacteristic titleChar = addCharacteristic("6e400004-b5a3-f393-e0a9-e50e24dcca9e", BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final BluetoothGattCharacteristic processedChar = addCharacteristic("6e400005-b5a3-f393-e0a9-e50e24dcca9e", BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final BluetoothGattCharacteristic toggleChar = addCharacteristic("6e400006-b5a3-f393-e0a9-e50e24dcca9e", BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY);

    private boolean authenticated;
    private TitleResult answered;

    /**
     * @param lane the lane, also sent as the dispenser id
     */
    public StandInGate(Parking parking, String mac, JWBleDevice.DeviceType type, int lane) {
        super(mac, "J");
        this.parking = parking;
        this.type = type;
        this.lane = lane;
        new SecureRandom().nextBytes(publicKey);
    }

    @Override
    protected byte[] manufacturerData() {
        byte[] code = parking.installationCode.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x59);
        out.write(0x00);
        out.write('B');
        out.write('P');
        out.write(MEASURED_POWER);
        out.write(lane);
        out.write(0); // NEAR area
        out.write(3); // protocol version: host status supported
        out.write(JWBleDevice.Brand.PARQUBE.getId());
        out.write(type.getId());
        out.write(code.length);
        out.write(code, 0, code.length);
        out.write(lane);
        out.write(lane >> 8);
        out.write(0); // flags: no block
        out.write(0);
        return out.toByteArray();
    }

    @Override
    protected synchronized void onConnected() {
        authenticated = false;
        answered = null;
        serve(publicKeyChar, publicKey);
        serve(hostStatusChar, new byte[]{parking.isHostOnline() ? ACK : 0});
    }

    @Override
    protected synchronized void onWrite(BluetoothGattCharacteristic c, byte[] value) {
        if (c == authRequestChar) {
            authenticated = Arrays.equals(value, password(publicKey));
            notify(authResponseChar, new byte[]{authenticated ? ACK : 0});
        } else if (!authenticated || value == null || value.length == 0) {
            return;
        } else if (c == accessChar) {
            if (type == JWBleDevice.DeviceType.ENTRY && value[0] == AccessMode.TRANSIENT.getCode()) {
                byte[] ticket = parking.enter();
                answer(ticket == null ? TitleResult.PARKING_FULL : TitleResult.SUCCESS, AccessMode.TRANSIENT, ticket, 0);
            }
        } else if (c == titleChar && answered == null && value.length >= 8) {
            onTitle(value);
        } else if (c == processedChar && answered == TitleResult.SUCCESS && type != JWBleDevice.DeviceType.PAYMENT_STATION) {
            notify(toggleChar, new byte[]{ACK}); // the barrier opened and the car went through
        }
    }

    /** A title written by the phone: result, access mode, gmt, seconds, length, ticket [, flags]. */
    private void onTitle(byte[] title) {
        AccessMode mode = AccessMode.parse(title[1]);
        byte[] data = Arrays.copyOfRange(title, 8, 8 + Math.min(title[7] & 0xFF, title.length - 8));
        int end = Parking.payloadLength(data);
        end = end < 0 ? data.length : end;
        boolean autoPayment = data.length > end && (data[end] & 0x80) != 0;
        byte[] ticket = Arrays.copyOf(data, end);
        if (mode == AccessMode.SUBSCRIPTION) {
            answer(parking.subscriber(type) ? TitleResult.SUCCESS : TitleResult.PARKING_FULL, mode, ticket, 0);
            return;
        }
        switch (type) {
            case PAYMENT_STATION: {
                TitleResult paid = parking.atPayStation(ticket);
                Float amount = paid == TitleResult.SUCCESS ? parking.pay(ticket) : null;
                answer(paid, mode, ticket, amount == null ? 0 : amount);
                break;
            }
            case PAYMENT_STATION_AND_EXIT: {
                TitleResult paid = parking.atPayStation(ticket);
                Float amount = paid == TitleResult.SUCCESS ? parking.pay(ticket) : null;
                answer(amount == null ? paid : parking.exit(ticket, false), mode, ticket, amount == null ? 0 : amount);
                break;
            }
            case EXIT:
                if (autoPayment && !parking.isPaid(ticket)) {
                    break; // held at the barrier while the phone pays it online
                }
                answer(parking.exit(ticket, false), mode, ticket, 0);
                break;
            case PASS_BY_STATION:
                answer(parking.exit(ticket, true), mode, ticket, 0);
                break;
            default:
                answer(TitleResult.WRONG_GATE, mode, ticket, 0);
                break;
        }
    }

    /**
     * Result, access mode, gmt (quarter hours), local time in seconds (little-endian), ticket
     * length and ticket; pay stations add minutes left to exit, amount (float) and currency, all
     * little-endian.
     */
    private void answer(TitleResult result, AccessMode mode, byte[] ticket, float amount) {
        answered = result;
        byte[] number = ticket == null ? new byte[0] : ticket;
        long now = System.currentTimeMillis();
        int gmt = TimeZone.getDefault().getOffset(now) / (15 * 60 * 1000);
        ByteBuffer b = ByteBuffer.allocate(8 + number.length + 11).order(ByteOrder.LITTLE_ENDIAN);
        b.put(result.getCode()).put(mode.getCode()).put((byte) gmt).putInt((int) (now / 1000 + gmt * 15 * 60));
        b.put((byte) number.length).put(number);
        if (type == JWBleDevice.DeviceType.PAYMENT_STATION || type == JWBleDevice.DeviceType.PAYMENT_STATION_AND_EXIT) {
            b.putInt(Parking.MINUTES_TO_EXIT).putFloat(amount).put(Parking.CURRENCY.getBytes(StandardCharsets.US_ASCII));
        }
        byte[] data = Arrays.copyOf(b.array(), b.position());
        serve(titleChar, data);
        notify(titleChar, data);
    }

    /** The password a phone proves itself with: CRC-32 (0x04C11DB7, init 0) of the key's first six bytes, big-endian. */
    private static byte[] password(byte[] key) {
        int crc = 0;
        for (int i = 0; i < 6; i++) {
            crc ^= (key[i] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        return ByteBuffer.allocate(4).putInt(crc).array();
    }

    /**
     * The parking's back office: tickets issued at its entries (eight-digit numbers), paid at its
     * pay stations at an hourly rate, used up at its exits; cars inside against its capacity.
     */
    public static class Parking {
        static final float HOURLY_RATE = 2.0f;
        static final String CURRENCY = "EUR";
        static final int MINUTES_TO_EXIT = 15;

        final String installationCode;
        private final int capacity;
        private final Map<String, Long> issued = new HashMap<>();
        private final Set<String> paid = new HashSet<>();
        private final Set<String> used = new HashSet<>();
        private final Set<String> paidIntoStations = new HashSet<>();
        private int inside;
        private boolean hostOnline = true;
        private Predicate<String> onlinePayments = number -> false;

        public Parking(String installationCode, int capacity) {
            this.installationCode = installationCode;
            this.capacity = capacity;
        }

        public synchronized boolean isHostOnline() {
            return hostOnline;
        }

        /** While the host is offline the stations answer the host status with 0x00. */
        public synchronized void setHostOnline(boolean hostOnline) {
            this.hostOnline = hostOnline;
        }

        /** The host asks this (with a ticket number) whether a ticket was paid online. */
        public synchronized void acceptOnlinePayments(Predicate<String> paidOnline) {
            onlinePayments = paidOnline;
        }

        /** A car takes a ticket: returns its payload (number, no binary data), or null when the parking is full. */
        public synchronized byte[] enter() {
            if (inside >= capacity) {
                return null;
            }
            inside++;
            String number = String.format(Locale.ROOT, "%08d", issued.size() + 1);
            issued.put(number, System.currentTimeMillis());
            byte[] ticket = new byte[number.length() + 2];
            ticket[0] = (byte) number.length();
            System.arraycopy(number.getBytes(StandardCharsets.US_ASCII), 0, ticket, 1, number.length());
            return ticket;
        }

        /** The length of the payload the data starts with, or -1 when it holds none. */
        static int payloadLength(byte[] data) {
            int binary = data.length > 0 ? 1 + (data[0] & 0xFF) : data.length;
            int end = binary < data.length ? binary + 1 + (data[binary] & 0xFF) : -1;
            return end <= data.length ? end : -1;
        }

        private static String number(byte[] ticket) {
            return payloadLength(ticket) < 0 ? null : new String(ticket, 1, ticket[0] & 0xFF, StandardCharsets.US_ASCII);
        }

        /** Whether a ticket is paid, at a pay station or online. */
        synchronized boolean isPaid(byte[] ticket) {
            String t = number(ticket);
            if (t != null && !paid.contains(t) && onlinePayments.test(t)) {
                paid.add(t);
            }
            return paid.contains(t);
        }

        /** The driver has paid the ticket into a pay station (coins or a card): a station the phone shows it to charges it. */
        public synchronized void paidAtStation(byte[] ticket) {
            paidIntoStations.add(number(ticket));
        }

        /** A ticket at a pay station: not valid when not issued here or used; cancelled until paid there or paid already. */
        synchronized TitleResult atPayStation(byte[] ticket) {
            String t = number(ticket);
            if (!issued.containsKey(t) || used.contains(t)) {
                return TitleResult.NOT_VALID;
            }
            return paidIntoStations.contains(t) || isPaid(ticket) ? TitleResult.SUCCESS : TitleResult.PAYMENT_CANCELED;
        }

        /** Pays a ticket (at the cash desk, or at a pay station it was paid into): the amount charged (0 if already paid), or null for a ticket not issued here or used. */
        public synchronized Float pay(byte[] ticket) {
            String t = number(ticket);
            Long since = issued.get(t);
            if (since == null || used.contains(t)) {
                return null;
            }
            if (isPaid(ticket)) {
                return 0f;
            }
            paid.add(t);
            long hours = Math.max(1, (System.currentTimeMillis() - since + 3_599_999) / 3_600_000);
            return HOURLY_RATE * hours;
        }

        /** A ticket at an exit (or, passOnly, at a pass-by station, which lets it through without using it). */
        synchronized TitleResult exit(byte[] ticket, boolean passOnly) {
            String t = number(ticket);
            if (!issued.containsKey(t)) {
                return TitleResult.NOT_VALID;
            }
            if (used.contains(t)) {
                return TitleResult.ALREADY_USED;
            }
            if (passOnly) {
                return TitleResult.SUCCESS;
            }
            if (!isPaid(ticket)) {
                return TitleResult.NOT_PAID;
            }
            used.add(t);
            inside--;
            return TitleResult.SUCCESS;
        }

        /** A subscriber at a station: counted in at entries (false when full), out at exits. */
        synchronized boolean subscriber(JWBleDevice.DeviceType station) {
            if (station == JWBleDevice.DeviceType.ENTRY) {
                if (inside >= capacity) {
                    return false;
                }
                inside++;
            } else if (station != JWBleDevice.DeviceType.PASS_BY_STATION && station != JWBleDevice.DeviceType.PAYMENT_STATION) {
                inside--;
            }
            return true;
        }
    }
}
