package com.brivemex.sdk.ble.common.device;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

/**
 * Extracts iBeacon fields from fixed offsets of a raw advertisement: the proximity UUID, major,
 * minor and the signed measured power that BeaconSample uses for distance.
 */
public class IBeaconScanRecord extends ScanRecord {

	public UUID uuid;
	public int major;
	public int minor;

	private IBeaconScanRecord() {
		super(Type.IBEACON);
	}

	static IBeaconScanRecord parseScanRecord(byte[] scanRecord) {

		// Byte 9-24:		Proximity UUID
		// Byte 25-26:		Major
		// Byte 27-28:		Minor
		// Byte 29:			2's complement of the Tx Power

		if (scanRecord == null || scanRecord.length < 30) {
			// Shorter input cannot reach byte 29, so parsing yields null instead of throwing.
			return null;
		}

		// The 16 bytes at offsets 9..24 become two longs; ByteBuffer defaults to big-endian, so
		// the first byte is the UUID's most significant byte.
		ByteBuffer bb = ByteBuffer.wrap(Arrays.copyOfRange(scanRecord, 9, 25));
		long high = bb.getLong();
		long low = bb.getLong();
		UUID uuid = new UUID(high, low);
		// Big-endian unsigned 16-bit value: bytes 0x01,0x02 give 258. The & 0xFF masks stop sign
		// extension of bytes at 0x80 and above.
		int major = (scanRecord[25] & 0xFF) * 0x100 + (scanRecord[26] & 0xFF);
		int minor = (scanRecord[27] & 0xFF) * 0x100 + (scanRecord[28] & 0xFF);
		// Left signed on purpose: a byte of 0xC5 becomes -59 dBm.
		int measuredPower = scanRecord[29];

		IBeaconScanRecord result = new IBeaconScanRecord();
		result.scanRecord = scanRecord;
		result.measuredPower = measuredPower;
		result.major = major;
		result.minor = minor;
		result.uuid = uuid;

		return result;
	}

}
