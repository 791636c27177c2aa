/*
 * Exit-gate device that runs a title verification and payment negotiation against the nearest
 * parking beacon. The flow matches the entry device: execute checks for a nearby parking beacon,
 * pauses scanning, builds a negotiator listener that relays each event to the caller's listener on
 * an executor, and starts a JWExitNegotiatorRetrier. The exit listener relays more events: sent,
 * payment status changes, amount calculated and payment accepted. Scanning resumes and
 * triggerTransactionStatus is called when the negotiation finishes or fails, or immediately if the
 * retrier cannot start.
 */
package com.brivemex.sdk.ble.parking.device;

import android.content.Context;

import com.brivemex.sdk.ble.JWSdkBle;
import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.parking.negotiaton.JWExitNegotiator;
import com.brivemex.sdk.ble.parking.negotiaton.JWExitNegotiatorRetrier;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.TransactionResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.storage.TitlesStorage;
import com.brivemex.sdk.ble.parking.negotiaton.listener.JWExitNegotiatorListener;
import com.brivemex.sdk.ble.utils.CallbackPerformer;

public class JWExitBleDevice extends JWParkingBleDevice {
    /// CTOR
    public JWExitBleDevice(Brand brand, String iBeaconUUID, int iBeaconMinor) {
        // The public constructor fixes the device type to EXIT.
        this(DeviceType.EXIT, brand, iBeaconUUID, iBeaconMinor);
    }

    /**
     * Package-private so that other classes in this package can reuse the exit flow under a
     * different device type.
     */
    JWExitBleDevice(DeviceType deviceType, Brand brand, String iBeaconUUID, int iBeaconMinor) {
        super(deviceType, brand, iBeaconUUID, iBeaconMinor);
    }

    /**
     * Synchronized on the device, so concurrent calls on one instance are serialized only while
     * the transaction is set up and started; later callbacks synchronize on the anonymous listener
     * object instead.
     */
    public synchronized JWExitNegotiatorRetrier execute(Context context, TitlesStorage titlesStorage, final Title title, final JWExitNegotiatorListener negotiatorListener) throws Exception {
        // Having no nearby beacon gives null, which fails the instanceof test and ends in a
        // RuntimeException before scanning is paused.
        JWBeacon beaconNear = getBeaconNear();
        if (!(beaconNear instanceof JWParkingBeacon)) {
            throw new RuntimeException("Internal error.");
        }

        // Scanning stays paused until one of the ending paths below resumes it.
        JWSdkBle.getInstance().stopScanningBeforeTransaction();
        JWExitNegotiator.Listener listener = new JWExitNegotiator.Listener() {
            @Override
            public void onSent(final Title title) {
                new CallbackPerformer<JWExitNegotiatorListener>() {
                    @Override
                    public void callback(JWExitNegotiatorListener listener) {
                        listener.onSent(title);
                    }
                }.performOnExecutorService(negotiatorListener);
            }

            @Override
            public void onPaymentStatusChanged(final Title title, final boolean status) {
                new CallbackPerformer<JWExitNegotiatorListener>() {
                    @Override
                    public void callback(JWExitNegotiatorListener listener) {
                        listener.onPaymentStatusChanged(title, status);
                    }
                }.performOnExecutorService(negotiatorListener);
            }

            @Override
            public void onAmountCalculated(final Title title) {
                new CallbackPerformer<JWExitNegotiatorListener>() {
                    @Override
                    public void callback(JWExitNegotiatorListener listener) {
                        listener.onAmountCalculated(title);
                    }
                }.performOnExecutorService(negotiatorListener);
            }

            @Override
            public void onPaymentAccepted(final Title title) {
                new CallbackPerformer<JWExitNegotiatorListener>() {
                    @Override
                    public void callback(JWExitNegotiatorListener listener) {
                        listener.onPaymentAccepted(title);
                    }
                }.performOnExecutorService(negotiatorListener);
            }

            @Override
            public synchronized void onFinished(Title title, TitleResult titleResult, TransactionResult transactionResult) {
                notifyOutTransactionFinished(title, titleResult, transactionResult);
                JWSdkBle.getInstance().triggerTransactionStatus();
            }

            @Override
            public synchronized void onSucceed(final Title title) {
                new CallbackPerformer<JWExitNegotiatorListener>() {
                    @Override
                    public void callback(JWExitNegotiatorListener listener) {
                        listener.onSucceed(title);
                    }
                }.performOnExecutorService(negotiatorListener);
            }

            @Override
            public synchronized void onFailed(final Title title, final TitleResult titleResult) {
                new CallbackPerformer<JWExitNegotiatorListener>() {
                    @Override
                    public void callback(JWExitNegotiatorListener listener) {
                        listener.onFailed(title, titleResult);
                    }
                }.performOnExecutorService(negotiatorListener);
                notifyOutTransactionFinished(title, titleResult, TransactionResult.TITLE_FAILURE);
                JWSdkBle.getInstance().triggerTransactionStatus();
            }

            @Override
            public synchronized void onRetried(final int retries) {
                new CallbackPerformer<JWExitNegotiatorListener>() {
                    @Override
                    public void callback(JWExitNegotiatorListener listener) {
                        listener.onRetried(retries);
                    }
                }.performOnExecutorService(negotiatorListener);
            }

            @Override
            public synchronized void onDisconnected() {
                //No op for now.
            }

            private void notifyOutTransactionFinished(final Title title, final TitleResult titleResult, final TransactionResult transactionResult) {
                // Resumes scanning before queuing the caller's onFinished.
                JWSdkBle.getInstance().startScanningAfterTransaction();
                new CallbackPerformer<JWExitNegotiatorListener>() {
                    @Override
                    public void callback(JWExitNegotiatorListener listener) {
                        listener.onFinished(title, titleResult, transactionResult);
                    }
                }.performOnExecutorService(negotiatorListener);
            }
        };

        JWExitNegotiatorRetrier retrier = new JWExitNegotiatorRetrier(
                (JWParkingBeacon) beaconNear,
                titlesStorage,
                title,
                listener
        );

        // On false no listener callback will follow, so scanning is resumed here before the
        // exception is thrown; on success the running retrier is returned.
        if (!retrier.execute(context)) {
            JWSdkBle.getInstance().startScanningAfterTransaction();
            throw new Exception("Failed to request verify title.");
        }

        return retrier;
    }
}
