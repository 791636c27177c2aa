/*
 * Wraps a JWBLEDeviceInfo in a device-info response. toBytes writes the type and manufacturer as
 * one-byte ids, then length-prefixed serial number, firmware and hardware strings, then a
 * broker-configured flag. parse reads the same sequence back into a new JWBLEDeviceInfo, and
 * toBytes needs info to be set.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model.JWBLEDeviceInfo;
import com.brivemex.sdk.ble.common.device.JWBleDevice;

import java.io.UnsupportedEncodingException;

public class GetDeviceInfoResponsePayload extends ResponsePayload {

	private JWBLEDeviceInfo info;

	GetDeviceInfoResponsePayload() {
	}

	public GetDeviceInfoResponsePayload(JWBLEDeviceInfo info) {
		this.info = info;
	}

	public JWBLEDeviceInfo getDeviceInfo() {
		return info;
	}

	@Override
	public byte[] toBytes() throws UnsupportedEncodingException {

		ByteArray b = new ByteArray(super.toBytes());

		b.add(this.info.getType().getId());
		b.add(this.info.getManufacturer().getId());

		b.addLengthAndData(this.info.getSerialNumber());
		b.addLengthAndData(this.info.getFirmware());
		b.addLengthAndData(this.info.getHardware());
		b.addBoolean(this.info.isBrokerConfigured());

		return b.toBytes();
	}

	@Override
	public void parse(ByteArrayReader b) {

		super.parse(b);

		// A non-ACK response has no info body, so info stays null and getDeviceInfo returns null.
		if (!this.isACK())
			return;

		JWBleDevice.DeviceType type = JWBleDevice.DeviceType.fromId(b.readByte());
		JWBleDevice.Brand manufacturer = JWBleDevice.Brand.fromId(b.readByte());

		String serialNumber = b.readLengthAndString();
		String firmware = b.readLengthAndString();
		String hardware = b.readLengthAndString();
		boolean brokerConfigured = b.readBoolean();

		// All six fields are read before the object is built, so info is replaced only after the
		// whole body has been consumed.
		this.info = new JWBLEDeviceInfo(type, manufacturer, serialNumber, firmware, hardware, brokerConfigured);
	}
}
