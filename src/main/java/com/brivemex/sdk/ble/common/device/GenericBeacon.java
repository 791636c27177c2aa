/*
 * Tracks a single beacon identified by its MAC address. Each sample passed to registerSample goes
 * through an averaging filter, and the filter's latest output supplies the estimated RSSI and
 * distance. registerSample also reports whether the distance moved enough to be worth announcing.
 * The beacon can be parceled, but only its type, device, last notified distance and last raw
 * sample go into the parcel.
 */
package com.brivemex.sdk.ble.common.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivemex.sdk.ble.common.filters.BeaconFilter;
import com.brivemex.sdk.ble.common.filters.BeaconFilterAverage;

import java.util.List;

public class GenericBeacon implements Parcelable {

	private BeaconFilter beaconFilter;
	@Nullable private BeaconSample lastBeaconSample;
	@Nullable private BeaconSampleFiltered lastBeaconSampleFiltered;
	private BluetoothDevice bluetoothDevice;
	private BeaconType type;
	/**
	 * Starts as NaN so that the first registered sample always counts as a change (a difference
	 * with NaN is NaN).
	 */
	private double lastNotifiedDistanceM;

	public GenericBeacon(@NonNull String mac, @NonNull BeaconType beaconType) {
		this.type = beaconType;
		// Takes the default adapter, so building a beacon requires Bluetooth support on the
		// device; the mac must be a valid Bluetooth address string.
		this.bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
		this.beaconFilter = new BeaconFilterAverage();

		this.lastNotifiedDistanceM = Double.NaN;
	}

	@Nullable
	public Integer getProtocolVersion() {
		// protocol version should be overriden if beacon is JW and should be supported
		return null;
	}

	public boolean setServices(List<BluetoothGattService> gattServices) {
		return true;
	}

	/**
	 * Example: last notified 1.00 m, new filtered 1.01 m gives an offset of 0.01, so the method
	 * returns true and keeps 1.00. A new value of 1.05 m gives 0.05, so it stores 1.05 and returns
	 * false.
	 */
	public synchronized boolean registerSample(BeaconSample sample) {
		lastBeaconSample = sample;
		lastBeaconSampleFiltered = beaconFilter.offerSample(sample);

		// returns false (and remembers the distance) when the filtered distance changed noticeably
		double offsetDistanceM = Math.abs(lastNotifiedDistanceM - lastBeaconSampleFiltered.filteredDistanceM);
		if (Double.isNaN(offsetDistanceM) || offsetDistanceM >= 0.02) {
			lastNotifiedDistanceM = lastBeaconSampleFiltered.filteredDistanceM;
			return false;
		} else {
			return true;
		}
	}

	public synchronized double getEstimatedRssi() {
		// Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not a negative
		// number; callers should treat it as "no estimate yet".
		return lastBeaconSampleFiltered == null ? Double.MIN_VALUE : lastBeaconSampleFiltered.filteredRssi;
	}

	public synchronized double getEstimatedDistanceM() {
		return lastBeaconSampleFiltered == null ? Double.MIN_VALUE : lastBeaconSampleFiltered.filteredDistanceM;
	}

	public synchronized long getLastSeenNanos() {
		// Returns -1 until a sample has been registered or restored from a parcel.
		return lastBeaconSample == null ? -1 : lastBeaconSample.getLastSeenNanos();
	}

	@NonNull
	public synchronized BluetoothDevice getBluetoothDevice() {
		return bluetoothDevice;
	}

	@NonNull
    public synchronized String getBluetoothDeviceMac() {
		return getBluetoothDevice().getAddress();
	}

	@Nullable
	public BeaconSample getLastSample() {
		return lastBeaconSample;
	}

	public synchronized boolean isBriveMex() {
		// Only the JANUS_WORLD type counts; UNKNOWN beacons return false.
		return type == BeaconType.JANUS_WORLD;
	}

	@NonNull
    @Override
	public String toString() {
		// String.format uses the default locale, so the decimal separator can be a comma.
		return "{" +
				bluetoothDevice.getAddress() +
				", " + String.format("%.2f", getEstimatedRssi()) + "dBm" +
				", dist = " + String.format("%.2f", getEstimatedDistanceM()) +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here must match the Parcel constructor exactly. The filter and the last
	 * filtered sample are not written.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.type.name());
		dest.writeParcelable(bluetoothDevice, flags);
		dest.writeDouble(this.lastNotifiedDistanceM);
		dest.writeSerializable(this.lastBeaconSample);
	}

	@SuppressWarnings("WeakerAccess")
	public GenericBeacon(Parcel in) {
		this.type = BeaconType.valueOf(in.readString());

		final ClassLoader classLoader = BluetoothDevice.class.getClassLoader();
		this.bluetoothDevice = in.readParcelable(classLoader);
		this.lastNotifiedDistanceM = in.readDouble();
		this.lastBeaconSample = (BeaconSample) in.readSerializable();
		// A fresh filter with no filtered sample means the estimate getters return
		// Double.MIN_VALUE until the next registerSample.
		this.beaconFilter = new BeaconFilterAverage();
	}

	public static final Parcelable.Creator<GenericBeacon> CREATOR = new Parcelable.Creator<GenericBeacon>() {
		@Override
		public GenericBeacon createFromParcel(Parcel source) {
			return new GenericBeacon(source);
		}

		@Override
		public GenericBeacon[] newArray(int size) {
			return new GenericBeacon[size];
		}
	};

	public enum BeaconType
	{
		JANUS_WORLD,
		UNKNOWN
	}

}
