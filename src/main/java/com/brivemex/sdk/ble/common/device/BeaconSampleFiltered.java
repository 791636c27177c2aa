package com.brivemex.sdk.ble.common.device;

/**
 * Pairs a raw sample with the smoothed RSSI and distance that a beacon filter computed for it.
 */
public class BeaconSampleFiltered {
	public double filteredRssi;
	public double filteredDistanceM;
	public BeaconSample sample;

	public BeaconSampleFiltered(BeaconSample sample, double filteredRssi, double filteredDistanceM) {
		this.sample = sample;
		this.filteredRssi = filteredRssi;
		this.filteredDistanceM = filteredDistanceM;
	}
}
