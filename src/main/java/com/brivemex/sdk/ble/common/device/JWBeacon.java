/*
 * Specializes a beacon for the JW protocol, keeping the parsed JW scan record and the area (near
 * or lane) it advertises. setServices filters discovered GATT services down to one service UUID
 * and passes each known characteristic to overridable hooks. Equality and hashing use the MAC
 * alone, ignoring case. Parceling adds the area type after the base fields, but the scan record is
 * not parceled.
 */
package com.brivemex.sdk.ble.common.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("ALL")
public class JWBeacon extends GenericBeacon {


	/**
	 * This is the standard Bluetooth Client Characteristic Configuration descriptor, which is
	 * written to turn notifications on.
	 */
	public static final UUID NOTIFICATION_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");


	public enum AreaType
	{
		NEAR(0), LANE(1);

		public int id;

		AreaType(int id) {
			this.id = id;
		}

		/**
		 * Returns null for any id other than 0 or 1.
		 */
		public static AreaType fromInt(int id) {
			switch(id) {
				case 0: return NEAR;
				case 1: return LANE;
				default: return null;
			}
		}
	}

	/**
	 * Some constants share a UUID string (for example TITLE_DATA and REQUEST, TICKET_PROCESSED and
	 * ASYNC_RESPONSE), so a map keyed by UUID can hold only one of each pair.
	 */
	public enum BleAtt
	{
		UUID_TAS_AUTHENTICATION_PUBLIC_KEY_CHAR("6e400030-b5a3-f393-e0a9-e50e24dcca9e"),
		UUID_TAS_AUTHENTICATION_REQUEST_CHAR("6e400031-b5a3-f393-e0a9-e50e24dcca9e"),
		UUID_TAS_AUTHENTICATION_RESPONSE_CHAR("6e400032-b5a3-f393-e0a9-e50e24dcca9e"),
		UUID_TAS_ADV_POWER_CHAR("6e400021-b5a3-f393-e0a9-e50e24dcca9e"),
		UUID_TAS_HOST_STATUS_CHAR("6e400033-b5a3-f393-e0a9-e50e24dcca9e"),

		UUID_TAS_REQUEST_ACCESS_CHAR("6e400002-b5a3-f393-e0a9-e50e24dcca9e"),
		UUID_TAS_TITLE_DATA_CHAR("6e400004-b5a3-f393-e0a9-e50e24dcca9e"),
		UUID_TAS_TICKET_PROCESSED_CHAR("6e400005-b5a3-f393-e0a9-e50e24dcca9e"),
		UUID_TAS_TOGGLE_TICKET_CHAR("6e400006-b5a3-f393-e0a9-e50e24dcca9e"),

		UUID_TAS_RAW_DATA_TX_CHAR("6e400034-b5a3-f393-e0a9-e50e24dcca9e"),
		UUID_TAS_RAW_DATA_RX_CHAR("6e400035-b5a3-f393-e0a9-e50e24dcca9e"),

		UUID_TAS_REQUEST_CHAR("6e400004-b5a3-f393-e0a9-e50e24dcca9e"),
		UUID_TAS_ASYNC_RESPONSE_CHAR("6e400005-b5a3-f393-e0a9-e50e24dcca9e"),
		UUID_TAS_PUSH_CHAR("6e400006-b5a3-f393-e0a9-e50e24dcca9e");

		public UUID uuid;

		BleAtt(String uuid) {
			this.uuid = UUID.fromString(uuid);
		}
	}



	public final AreaType areaType;
	private static final String SERVICE_UUID = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
	public JWScanRecord scanRecord;

	/**
	 * The area type is fixed at construction from the scan record and never changes afterwards.
	 */
	public JWBeacon(@NonNull String mac, @NonNull JWScanRecord scanRecord) {
		super(mac, BeaconType.JANUS_WORLD);

		this.areaType = scanRecord.getDeviceAreaType();
		this.scanRecord = scanRecord;
	}

	@Nullable
	public synchronized JWBleDevice.DeviceType getDeviceType() {
		if (scanRecord == null) {
			return null;
		}

		return scanRecord.getDeviceType();
	}

	@Nullable
	@Override
	public Integer getProtocolVersion() {
		if (scanRecord == null) {
			return null;
		}

		return scanRecord.getProtocolVersion();
	}

	/**
	 * Characteristics whose UUID is not in getBleAtts are skipped. Because the base getBleAtts is
	 * empty, the base class sets up nothing and returns true from checkCharacteristics.
	 */
	@Override
	public synchronized boolean setServices(List<BluetoothGattService> gattServices) {
		Map<UUID, JWBeacon.BleAtt> atts = getBleAtts();

		for (BluetoothGattService service : gattServices) {
			// UUID.toString yields lowercase hex, which matches the lowercase SERVICE_UUID
			// constant.
			if (!SERVICE_UUID.equals(service.getUuid().toString())) {
				continue;
			}

			for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
				JWBeacon.BleAtt att = atts.get(ch.getUuid());
				if (att == null) {
					continue;
				}

				setupCharacteristic(att, ch);
			}

		}

		return checkCharacteristics();
	}

	/**
	 * Hook called after every matching characteristic has been handed to setupCharacteristic; its
	 * result becomes the result of setServices.
	 */
	protected boolean checkCharacteristics() {
		return true;
	}

	protected void setupCharacteristic(BleAtt att, BluetoothGattCharacteristic ch) {

	}

	/**
	 * Hook mapping characteristic UUIDs to the attributes that setServices should set up; a new
	 * map is built on each call.
	 */
	protected Map<UUID, BleAtt> getBleAtts() {
		return new HashMap<>();
	}






	/**
	 * The result is null after unparceling, because the scan record is not restored.
	 */
	@Nullable
	public byte[] getScanRecordBytes() {
		return scanRecord == null ? null : scanRecord.scanRecord;
	}

	@NonNull
	@Override
	public String toString() {
		return "JWBeacon:" + super.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}

		// Requires the exact same class, so instances of two different subclasses are never equal
		// even when their MACs match.
		if (o == null || o.getClass() != this.getClass()) {
			return false;
		}

		JWBeacon beacon = (JWBeacon) o;

		return beacon.getBluetoothDeviceMac().equalsIgnoreCase(this.getBluetoothDeviceMac());
	}

	@Override
	public int hashCode() {
		// Lowercases with Locale.ROOT so the hash agrees with the case-insensitive equals.
		return getBluetoothDeviceMac().toLowerCase(Locale.ROOT).hashCode();
	}

	/* PARCELABLE */

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Appended after the base fields; the Parcel constructor reads it back only after
		// super(in) has consumed them.
		dest.writeString(this.areaType.name());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public JWBeacon(Parcel in) {
		super(in);
		// scanRecord stays null here, so getDeviceType and getProtocolVersion return null for an
		// unparceled beacon.
		this.areaType = JWBeacon.AreaType.valueOf(in.readString());
	}

	public static final Parcelable.Creator<JWBeacon> CREATOR = new Parcelable.Creator<JWBeacon>() {
		@Override
		public JWBeacon createFromParcel(Parcel source) {
			return new JWBeacon(source);
		}

		@Override
		public JWBeacon[] newArray(int size) {
			return new JWBeacon[size];
		}
	};
}
