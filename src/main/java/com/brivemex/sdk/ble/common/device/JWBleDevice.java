package com.brivemex.sdk.ble.common.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivemex.sdk.ble.accessautomation.device.JWAccessAutomationBleDevice;
import com.brivemex.sdk.ble.parking.device.JWEntryBleDevice;
import com.brivemex.sdk.ble.parking.device.JWExitBleDevice;
import com.brivemex.sdk.ble.parking.device.JWPassByStationBleDevice;
import com.brivemex.sdk.ble.parking.device.JWPayAndExitBleDevice;
import com.brivemex.sdk.ble.parking.device.JWPayBleDevice;
import com.brivemex.sdk.ble.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Models one physical installation whose beacons advertise together. It holds the device type,
 * brand, installation code, and either a dispenser id or a name, plus a map of JWBeacon instances
 * keyed by MAC address. The near beacon supplies the protocol version. The static create method
 * picks the concrete subclass from the device type in a JW scan record. Parceling carries only the
 * descriptive fields, never the beacons.
 */
public class JWBleDevice implements Parcelable {

	public enum Brand {
		PARQUBE((byte) 0),
		ZEAG((byte) 1),
		DATAPARK((byte) 2),
		CTR((byte) 3),
		HUB((byte) 4),
		FAAC((byte) 0x65),
		UNKNOWN(null);

		private Byte id;

		Brand(Byte id) {
			this.id = id;
		}

		public Byte getId() {
			return id;
		}

		/**
		 * Compares by unboxing, so a raw advertised byte such as 0x65 maps to FAAC. UNKNOWN has a
		 * null id and is returned for every unmatched byte.
		 */
		public static Brand fromId(byte id) {
			for (Brand brand : Brand.values()) {
				if (brand.getId() != null && brand.getId() == id) {
					return brand;
				}
			}

			return UNKNOWN;
		}
	}

	public enum DeviceType {
		ENTRY((byte) 0x0),
		EXIT((byte) 0x1),

		PAYMENT_STATION((byte) 0x4),
		PAYMENT_STATION_AND_EXIT((byte) 0x5),
		PASS_BY_STATION((byte) 0x6),
		ACCESS_AUTOMATION_DEVICE_PLUG_WIFI((byte) 0xA0),
		ACCESS_AUTOMATION_DEVICE_PLUG_ETH((byte) 0xA1),
		ACCESS_AUTOMATION_DEVICE_EXT_GSM((byte) 0xA2),
		ACCESS_AUTOMATION_DEVICE_EXT_WIFI((byte) 0xA3),
		ACCESS_AUTOMATION_DEVICE_EXT_ETH((byte) 0xA4),
		ACCESS_AUTOMATION_DEVICE_PLUG_GSM((byte) 0xA5);

		private Byte id;

		DeviceType(Byte id) {
			this.id = id;
		}

		public Byte getId() {
			return id;
		}

		/**
		 * Ids such as 0xA0 are stored as signed bytes (-96), so a byte read straight from a scan
		 * record compares equal. Unlike Brand, an unmatched id yields null.
		 */
		public static DeviceType fromId(byte id) {
			for (DeviceType type : DeviceType.values()) {
				if (type.getId() != null && type.getId() == id) {
					return type;
				}
			}

			return null;
		}
	}

	// beacons keyed by MAC address
	private HashMap<String, JWBeacon> beacons = new HashMap<>();
	private DeviceType deviceType;
	private Brand 		brand;
	private String 		installationCode;

	private String name;
	/**
	 * Left at 0 by the name-based constructor; name is likewise null when the dispenser-id
	 * constructor is used.
	 */
	private int dispenserId;

	// constructor



	public JWBleDevice(Parcel in) {
		// Fields are read in the same order writeToParcel wrote them. The beacon map stays empty
		// after unparceling.
		deviceType = DeviceType.valueOf(in.readString());
		brand = Brand.valueOf(in.readString());
		dispenserId = in.readInt();
		installationCode = in.readString();
		name = in.readString();
	}

	public static final Creator<JWBleDevice> CREATOR = new Creator<JWBleDevice>() {
		@Override
		public JWBleDevice createFromParcel(Parcel in) {
			return new JWBleDevice(in);
		}

		@Override
		public JWBleDevice[] newArray(int size) {
			return new JWBleDevice[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// deviceType and brand must be non-null here, because name() is called on both.
		dest.writeString(deviceType.name());
		dest.writeString(brand.name());
		dest.writeInt(dispenserId);
		dest.writeString(installationCode);
		dest.writeString(name);
	}

	/**
	 * Constructor with dispenserId.
	 */
	public JWBleDevice(DeviceType deviceType, Brand brand, String installationCode, int dispenserId) {
		this.deviceType = deviceType;
		this.brand = brand;
		this.installationCode = installationCode;
		this.dispenserId = dispenserId;
	}

	/**
	 * Constructor without dispenserId, for Access Automation
	 */
	public JWBleDevice(String name, JWBleDevice.Brand brand, JWBleDevice.DeviceType deviceType, String installationCode) {
        this.name = name;
		this.deviceType = deviceType;
		this.brand = brand;
		this.installationCode = installationCode;
	}

	// getters
	public synchronized DeviceType getDeviceType() {
		return this.deviceType;
	}

	public synchronized Brand getBrand() {
		return brand;
	}

    public String getName() {
        return name;
    }

	public String getInstallationCode() {
		return installationCode;
	}

	public int getDispenserId() {
		return dispenserId;
	}

	/**
	 * Returns null when no NEAR beacon has been added to this device yet.
	 */
	@Nullable
	public Integer getProtocolVersion() {
		JWBeacon nearBeacon = this.getBeaconNear();
		if (nearBeacon == null) {
			return null;
		}

		return nearBeacon.getProtocolVersion();
	}

	/**
	 * put replaces any beacon already stored under the same address.
	 */
	public synchronized void addBeacon( JWBeacon genericBeacon) {
		beacons.put(genericBeacon.getBluetoothDevice().getAddress(), genericBeacon);
		Log.N.warn("JWBleDevice - GenericBeacon added to device: " + this);
	}

	@Nullable
	public synchronized JWBeacon removeBeacon(GenericBeacon genericBeacon) {
		final JWBeacon removedGenericBeacon = beacons.remove(genericBeacon.getBluetoothDevice().getAddress());
		Log.N.warn("JWBleDevice - GenericBeacon deleted from device: " + this);
		return removedGenericBeacon;
	}

	/**
	 * The lookup is an exact string match, so the mac must have the same letter case as
	 * BluetoothDevice.getAddress.
	 */
	@Nullable
	public synchronized GenericBeacon getBeacon(@NonNull String mac) {
		return beacons.get(mac);
	}

	/**
	 * Returns the first match in HashMap iteration order; if several beacons share an area type,
	 * which one is returned is unspecified.
	 */
	@Nullable
	private synchronized JWBeacon getBeacon( JWBeacon.AreaType type) {
		for ( JWBeacon beacon : beacons.values()) {
			if (beacon.areaType == type) {
				return beacon;
			}
		}

		return null;
	}

	@Nullable
	public synchronized JWBeacon getBeaconNear() {
		return getBeacon( JWBeacon.AreaType.NEAR);
	}

	@Nullable
	public synchronized JWBeacon getBeaconLane() {
		return getBeacon( JWBeacon.AreaType.LANE);
	}

	/**
	 * Any exception while reading the address is logged and treated as "not contained".
	 */
	public synchronized boolean containsBeacon(@NonNull GenericBeacon beacon) {
		try {
			return beacons.containsKey(beacon.getBluetoothDevice().getAddress());
		}
		catch (Exception e) {
			Log.G.warn("Failed to test if beacon belongs to device.", e);
			return false;
		}
	}

	/**
	 * Returns a copy, so callers can iterate over it without holding this object's lock.
	 */
	public synchronized List<JWBeacon> buildList() {
		return new ArrayList<>(this.beacons.values());
	}

	public synchronized int countBeacons() {
		return beacons.size();
	}

	@NonNull
	@Override
	public String toString() {

		// A device with no beacons prints a fixed placeholder instead of its fields.
		Iterator<JWBeacon> it = beacons.values().iterator();
		if(!it.hasNext()) {
			return "{empty device}";
		}

		return "{dispenserId: " + dispenserId + ", " +
			   "deviceType: " + deviceType + ", " +
			   "installationCode: " + installationCode + " - " + brand.name() + "}";
	}

	/* device beacon builder */

	@Nullable
	public static JWBleDevice create( JWScanRecord scanRecord) {
		// getDeviceType must be non-null, because a switch on a null enum throws
		// NullPointerException. Parking types keep the dispenser id, while all six access
		// automation types build one class that keeps the name and the exact type. The default
		// branch is reached only by constants not listed in the switch.
		switch (scanRecord.getDeviceType()) {
			case ENTRY:
				return new JWEntryBleDevice(scanRecord.getBrandType(), scanRecord.getInstallationCode(), scanRecord.getDispenserId());
			case PASS_BY_STATION:
				return new JWPassByStationBleDevice(scanRecord.getBrandType(), scanRecord.getInstallationCode(), scanRecord.getDispenserId());
			case PAYMENT_STATION:
				return new JWPayBleDevice(scanRecord.getBrandType(), scanRecord.getInstallationCode(), scanRecord.getDispenserId());
			case EXIT:
				return new JWExitBleDevice(scanRecord.getBrandType(), scanRecord.getInstallationCode(), scanRecord.getDispenserId());
			case PAYMENT_STATION_AND_EXIT:
				return new JWPayAndExitBleDevice(scanRecord.getBrandType(), scanRecord.getInstallationCode(), scanRecord.getDispenserId());
			case ACCESS_AUTOMATION_DEVICE_PLUG_WIFI:
			case ACCESS_AUTOMATION_DEVICE_PLUG_ETH:
			case ACCESS_AUTOMATION_DEVICE_EXT_GSM:
			case ACCESS_AUTOMATION_DEVICE_EXT_WIFI:
			case ACCESS_AUTOMATION_DEVICE_EXT_ETH:
			case ACCESS_AUTOMATION_DEVICE_PLUG_GSM:
				return new JWAccessAutomationBleDevice(scanRecord.getName(), scanRecord.getBrandType(), scanRecord.getDeviceType(), scanRecord.getInstallationCode());
			default:
				return null;
		}
	}

}
