/*
 * Records one advertisement seen from a beacon: its MAC, its RSSI, a monotonic timestamp and the
 * scan record parsed from the raw advertisement bytes. The measured power read from that record
 * feeds recomputeDistance, which turns an RSSI value into a distance estimate.
 */
package com.brivemex.sdk.ble.common.device;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class BeaconSample implements Serializable {

	private final String mac;
	private int rssi;
	private long lastSeenNanos;
	private int measuredPower;
	@Nullable private ScanRecord scanRecord;

	public BeaconSample(@NonNull String mac, @Nullable byte[] scanRecordAdv, int rssi) {
		this.mac = mac;
		this.rssi = rssi;

		// Integer.MIN_VALUE marks "no measured power known". recomputeDistance checks for it and
		// returns -1 instead of dividing by it.
		this.measuredPower = Integer.MIN_VALUE;

		// elapsedRealtimeNanos counts from boot and is unaffected by wall-clock changes, so the
		// ages of two samples can be compared directly.
		lastSeenNanos = SystemClock.elapsedRealtimeNanos();

		parseScanRecord(scanRecordAdv);

		// If the bytes are missing or could not be parsed, measuredPower keeps its sentinel value.
		if (scanRecordAdv == null || scanRecord == null) {
			return;
		}

		measuredPower = scanRecord.measuredPower;
	}

	@NonNull
	public String getMac() {
		return mac;
	}

	public int getRssi() {
		return rssi;
	}

	@Nullable
	public ScanRecord getScanRecord() {
		return scanRecord;
	}

	public long getLastSeenNanos() {
		return lastSeenNanos;
	}

	private void parseScanRecord(@Nullable byte[] scanRecordBytes) {
		scanRecord = ScanRecordFactory.parseScanRecord(scanRecordBytes);
	}

	/**
	 * Uses the rssi argument, not the stored field, so a caller can pass a filtered value; the
	 * result is -1 when rssi is 0 or no measured power is known.
	 */
	public float recomputeDistance(double rssi) {
		if (rssi == 0 || measuredPower == Integer.MIN_VALUE) {
			return -1;
		}

		double ratio = rssi * 1.0 / measuredPower;

		// Example: rssi -50 with measured power -59 gives ratio 0.847, so the result is 0.847^10 ≈
		// 0.19; rssi -59 gives ratio 1.0, which takes the other branch and yields 0.89976 + 0.111
		// ≈ 1.01.
		if (ratio < 1.0) {
			return (float) Math.pow(ratio, 10.0);
		} else {
			double accuracy = (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
			return (float) accuracy;
		}
	}

}
