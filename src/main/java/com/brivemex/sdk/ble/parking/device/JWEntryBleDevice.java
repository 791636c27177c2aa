/*
 * Entry-gate device that runs a title negotiation against the nearest parking beacon. execute
 * checks that a parking beacon is nearby, pauses SDK scanning, wraps the caller's listener in a
 * negotiator listener that forwards every event through CallbackPerformer on an executor, and
 * starts a JWEntryNegotiatorRetrier. Scanning resumes on every ending path: immediately if the
 * retrier cannot start (an exception is then thrown), or in notifyInTransactionFinished when the
 * negotiation finishes or fails. Each of those endings is also followed by
 * triggerTransactionStatus.
 */
package com.brivemex.sdk.ble.parking.device;

import android.content.Context;

import com.brivemex.sdk.ble.JWSdkBle;
import com.brivemex.sdk.ble.common.device.JWBeacon;
import com.brivemex.sdk.ble.parking.negotiaton.JWEntryNegotiator;
import com.brivemex.sdk.ble.parking.negotiaton.JWEntryNegotiatorRetrier;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.TransactionResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.storage.TitlesStorage;
import com.brivemex.sdk.ble.parking.negotiaton.listener.JWEntryNegotiatorListener;
import com.brivemex.sdk.ble.utils.CallbackPerformer;

public class JWEntryBleDevice extends JWParkingBleDevice {
    public JWEntryBleDevice(Brand brand, String iBeaconUUID, int iBeaconMinor) {
        super(DeviceType.ENTRY, brand, iBeaconUUID, iBeaconMinor);
    }

    public JWEntryNegotiatorRetrier execute(Context context, TitlesStorage titlesStorage, final Title title, final JWEntryNegotiatorListener negotiatorListener) throws Exception {
        // A null result also fails the instanceof test, so having no nearby beacon ends here with
        // a RuntimeException before scanning is touched.
        JWBeacon beaconNear = getBeaconNear();
        if (!(beaconNear instanceof JWParkingBeacon)) {
            throw new RuntimeException("Internal error.");
        }

        // From this point scanning is paused, so each path below has to call
        // startScanningAfterTransaction exactly once.
        JWSdkBle.getInstance().stopScanningBeforeTransaction();
        JWEntryNegotiator.Listener listener = new JWEntryNegotiator.Listener() {

            @Override
            public synchronized void onSucceed(final Title title) {
                new CallbackPerformer<JWEntryNegotiatorListener>() {
                    @Override
                    public void callback(JWEntryNegotiatorListener listener) {
                        listener.onSucceed(title);
                    }
                }.performOnExecutorService(negotiatorListener);
            }

            @Override
            public synchronized void onFailed(final Title title, final TitleResult titleResult) {
                new CallbackPerformer<JWEntryNegotiatorListener>() {
                    @Override
                    public void callback(JWEntryNegotiatorListener listener) {
                        listener.onFailed(title, titleResult);
                    }
                }.performOnExecutorService(negotiatorListener);
                notifyInTransactionFinished(title, titleResult, TransactionResult.TITLE_FAILURE);
                JWSdkBle.getInstance().triggerTransactionStatus();
            }

            @Override
            public void onFinished(Title title, TitleResult titleResult, TransactionResult transactionResult) {
                notifyInTransactionFinished(title, titleResult, transactionResult);
                JWSdkBle.getInstance().triggerTransactionStatus();
            }

            @Override
            public synchronized void onRetried(final int retries) {
                new CallbackPerformer<JWEntryNegotiatorListener>() {
                    @Override
                    public void callback(JWEntryNegotiatorListener listener) {
                        listener.onRetried(retries);
                    }
                }.performOnExecutorService(negotiatorListener);
            }

            @Override
            public void onDisconnected() {
                //No op for now.
            }

            private void notifyInTransactionFinished(final Title title, final TitleResult titleResult, final TransactionResult transactionResult) {
                // Scanning is resumed before the caller's onFinished is queued, so the caller may
                // start a new scan-dependent action from that callback.
                JWSdkBle.getInstance().startScanningAfterTransaction();
                new CallbackPerformer<JWEntryNegotiatorListener>() {
                    @Override
                    public void callback(JWEntryNegotiatorListener listener) {
                        listener.onFinished(title, titleResult, transactionResult);
                    }
                }.performOnExecutorService(negotiatorListener);
            }
        };

        JWEntryNegotiatorRetrier retrier = new JWEntryNegotiatorRetrier(
                (JWParkingBeacon) beaconNear,
                titlesStorage,
                title,
                listener
        );

        // A false result means the negotiation never started and no listener callback will arrive,
        // so scanning is resumed here before the checked exception is thrown. On success the
        // caller gets the running retrier.
        if (!retrier.execute(context)) {
            JWSdkBle.getInstance().startScanningAfterTransaction();
            throw new Exception("Failed to request title.");
        }

        return retrier;
    }
}
