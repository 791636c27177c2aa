/*
 * Turns a DigitalOperation into a tracking trace with details about the peripheral, the parking
 * lot, the title and any failure. execute fills an EnumMap in three steps and passes it to
 * Tracker.track together with the action. The single shared instance remembers the trace returned
 * for the last START event. It passes that trace as the related trace for each
 * UPDATE_SESSION_DURATION event. A START must therefore run before its duration updates for them
 * to be linked; other events neither read nor change the stored trace.
 */
package com.sellalin.jmsenduserapp.bluepass;

import android.content.Context;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBParking2;
import com.sellalin.jmsenduserapp.model.business.JPPeripheral;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.brivemex.common.tracking.model.Trace;
import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.TransactionResult;
import com.brivemex.sdk.ble.utils.Utils;

import java.util.EnumMap;
import java.util.Map;

import timber.log.Timber;

public class DigitalTicketingTracker {

    private static final DigitalTicketingTracker instance = new DigitalTicketingTracker();

    /**
     * Replaced on every START and kept across calls for as long as the singleton lives.
     */
    private Trace startTransactionTrace;

    public static DigitalTicketingTracker getInstance() {
        return instance;
    }

    public void execute(Context context, DigitalOperation operation) {
        // EnumMap orders details by key declaration; details that are never put do not appear in
        // the trace.
        Map<Trace.DetailsKey, Object> values = new EnumMap<>(Trace.DetailsKey.class);

        //1- context info of the parking lot
        JPPeripheral peripheral = operation.getPeripheral();
        if (peripheral != null) {
            if (peripheral.getProtocolVersion() != null) {
                values.put(Trace.DetailsKey.PROTOCOL_VERSION, peripheral.getProtocolVersion());
            }
            if (peripheral.getDeviceType() != null) {
                values.put(Trace.DetailsKey.DEVICE_TYPE, peripheral.getDeviceType().name());
            }
            // Dispenser id and installation code are put even when null, which EnumMap accepts as
            // values.
            values.put(Trace.DetailsKey.DISPENSER_ID, peripheral.getDispenserId());

            if (peripheral.getScanRecord() != null) {
                // Byte arrays are recorded as hex strings, here and for the title data below.
                values.put(Trace.DetailsKey.ADV, Utils.bytesToHex(peripheral.getScanRecord()));
            }

            values.put(Trace.DetailsKey.QUALIFIER, BPUtils.convert(peripheral.getBrandType()));

            values.put(Trace.DetailsKey.INSTALLATION_CODE, peripheral.getInstallationCode());

            try {
                // The parking is looked up by installation code. A DAO failure is logged, and the
                // trace is still sent without the parking id.
                DBParking2 dbParking = DAOFactoryProxy.INSTANCE.getParkingDAO(context).getForInstallationCode(peripheral.getInstallationCode());
                if (dbParking != null && dbParking.getJwParkingId() != null) {
                    values.put(Trace.DetailsKey.JW_PARKING_ID, dbParking.getJwParkingId());
                }
            } catch (DAOException e) {
                Timber.e(e, "Error tracking digital ticketing operation");
            }
        }

        //2- the title
        Title title = operation.getTitle();
        if (title != null) {
            values.put(Trace.DetailsKey.TITLE, Utils.bytesToHex(title.getData()));
            if (title.getReceivedData() != null) {
                values.put(Trace.DetailsKey.TITLE_RECEIVED_DATA, Utils.bytesToHex(title.getReceivedData()));
            }

            if (title.getState() != null) {
                values.put(Trace.DetailsKey.TITLE_STATE, title.getState().name());
            }

            // Both times are divided by 1000, so a value of 90500 is recorded as 90.
            values.put(Trace.DetailsKey.GMT, title.getGmt() / 1000);
            values.put(Trace.DetailsKey.TIMESTAMP, title.getTimestamp() / 1000L);

            if (title.getExtra() instanceof JPTitleExtras) {
                JPTitleExtras extras = ((JPTitleExtras) title.getExtra());
                values.put(Trace.DetailsKey.PASS_TYPE, extras.getTitleType().name());
                if (extras.getJwId() != null) {
                    values.put(Trace.DetailsKey.JW_PASS_ID, extras.getJwId());
                }
            }

            // Amount, currency and time to exit are reported only when the peripheral is a payment
            // station, with or without exit.
            if (peripheral != null
                    && (peripheral.getDeviceType() == JWBleDevice.DeviceType.PAYMENT_STATION
                        || peripheral.getDeviceType() == JWBleDevice.DeviceType.PAYMENT_STATION_AND_EXIT)) {
                values.put(Trace.DetailsKey.AMOUNT_VALUE, title.getAmountValue());
                values.put(Trace.DetailsKey.AMOUNT_CURRENCY, title.getAmountCurrency());
                values.put(Trace.DetailsKey.TIME_TO_EXIT_IN_MINUTES, title.getTimeToExitInMinutes());

            }
        }

        //3 - errors, if present
        if (operation.getTitleDataResult() != null && operation.getTitleDataResult() != TitleResult.SUCCESS) {
            // A SUCCESS result adds nothing; any other title result adds its code and its name.
            values.put(Trace.DetailsKey.ERROR_CODE, operation.getTitleDataResult().getCode());
            values.put(Trace.DetailsKey.ERROR_NAME, operation.getTitleDataResult().name());
        }

        // Transaction failures use their own keys, so a title error and a transaction error can
        // both appear in one trace.
        if (operation.getTransactionResult() != null && operation.getTransactionResult() != TransactionResult.SUCCESS) {
            values.put(Trace.DetailsKey.TRANSACTION_ERROR_CODE, operation.getTransactionResult().getCode());
            values.put(Trace.DetailsKey.TRANSACTION_ERROR_NAME, operation.getTransactionResult().name());
        }

        // A related trace is supplied only for duration updates: the trace of the most recent
        // START, or null if none has run.
        Trace trace = Tracker.track(operation.getAction(),
                values,
                operation.getEvent() == DigitalOperation.Event.UPDATE_SESSION_DURATION ? startTransactionTrace : null);

        // The trace is stored only after tracking, so a START is itself tracked without a related
        // trace.
        if (operation.getEvent() == DigitalOperation.Event.START) {
            startTransactionTrace = trace;
        }
    }

}
