/*
 * Represents a payment station and starts a payment negotiation against its nearest beacon.
 * execute pauses BLE scanning and wraps the caller's listener in a JWPayNegotiator.Listener, which
 * re-posts each event on the executor service. It then hands the beacon, storage, title and
 * wrapper to a JWPayNegotiatorRetrier. Scanning is resumed when the negotiation succeeds or fails,
 * or straight away if it cannot be started.
 */
package com.brivemex.sdk.ble.parking.device;

import android.content.Context;

import com.brivemex.sdk.ble.JWSdkBle;
import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.brivemex.sdk.ble.parking.negotiaton.JWPayNegotiator;
import com.brivemex.sdk.ble.parking.negotiaton.JWPayNegotiatorRetrier;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.storage.TitlesStorage;
import com.brivemex.sdk.ble.parking.negotiaton.listener.JWPaymentNegotiatorListener;
import com.brivemex.sdk.ble.utils.CallbackPerformer;

public class JWPayBleDevice extends JWParkingBleDevice {
    public JWPayBleDevice(JWBleDevice.Brand brand, String installationCode, int dispenserId) {
        super(JWBleDevice.DeviceType.PAYMENT_STATION, brand, installationCode, dispenserId);
    }

    /**
     * Synchronized, so concurrent calls on one device run one after another. The returned retrier
     * is the negotiation already under way.
     */
    public synchronized JWPayNegotiatorRetrier execute(final Context context,
                                                       final TitlesStorage storage,
                                                       final Title title,
                                                       final JWPaymentNegotiatorListener negotiatorListener)
            throws Exception {
        JWBeacon beacon = this.getBeaconNear();

        // The retrier is built on a JWParkingBeacon, so the near beacon must be one; a null beacon
        // also fails this instanceof check.
        if (!(beacon instanceof JWParkingBeacon)) {
            throw new RuntimeException("Internal error.");
        }

        // Scanning stays paused until the negotiation ends; onSucceed, onFailed or a failed start
        // resumes it.
        JWSdkBle.getInstance().stopScanningBeforeTransaction();

        JWPayNegotiator.Listener negListener = new JWPayNegotiator.Listener() {
            @Override
            public synchronized void onDisconnected() {
            }

            @Override
            public synchronized void onSucceed(final Title title) {
                JWSdkBle.getInstance().startScanningAfterTransaction();

                new CallbackPerformer<JWPaymentNegotiatorListener>() {
                    @Override
                    public void callback(JWPaymentNegotiatorListener listener) {
                        listener.onSucceed(title);
                    }
                }.performOnExecutorService(negotiatorListener);
            }

            @Override
            public synchronized void onFailed(final Title title, final TitleResult result) {
                JWSdkBle.getInstance().startScanningAfterTransaction();

                new CallbackPerformer<JWPaymentNegotiatorListener>() {
                    @Override
                    public void callback(JWPaymentNegotiatorListener listener) {
                        listener.onFailed(title, result);
                    }
                }.performOnExecutorService(negotiatorListener);
            }

            @Override
            public synchronized void onRetried(final int tryCount) {
                new CallbackPerformer<JWPaymentNegotiatorListener>() {
                    @Override
                    public void callback(JWPaymentNegotiatorListener listener) {
                        listener.onRetried(tryCount);
                    }
                }.performOnExecutorService(negotiatorListener);
            }
        };

        JWPayNegotiatorRetrier negotiator = new JWPayNegotiatorRetrier(
                (JWParkingBeacon) beacon,
                storage,
                title,
                negListener
        );

        // A failed start is reported only through this return value, so scanning is resumed here
        // before the exception is thrown.
        if (!negotiator.execute(context)) {
            JWSdkBle.getInstance().startScanningAfterTransaction();
            throw new Exception("Failure starting the negotiation.");
        }

        return negotiator;
    }
}
