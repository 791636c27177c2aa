/*
 * Carries the device's Wi-Fi, Ethernet and BLE MAC addresses as strings. toBytes appends them
 * after the header as three length-prefixed values. parse reads three fixed 6-byte fields and
 * turns each into text with Utils.bytesToHex.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.utils.Utils;

import java.io.UnsupportedEncodingException;

public class GetMACAddressesResponsePayload extends ResponsePayload {

	private String macWIFI;
	private String macETH;
	private String macBLE;

	public GetMACAddressesResponsePayload() {
	}

	GetMACAddressesResponsePayload(String macWIFI, String macETH, String macBLE) {

		this.macWIFI = macWIFI;
		this.macETH = macETH;
		this.macBLE = macBLE;
	}

	public String getMacWIFI() {
		return macWIFI;
	}

	public String getMacETH() {
		return macETH;
	}

	public String getMacBLE() {
		return macBLE;
	}

	@Override
	public byte[] toBytes() throws UnsupportedEncodingException {

		ByteArray b = new ByteArray(super.toBytes());

		b.addLengthAndData(this.macWIFI);
		b.addLengthAndData(this.macETH);
		b.addLengthAndData(this.macBLE);

		return b.toBytes();
	}

	@Override
	public void parse(ByteArrayReader b) {

		super.parse(b);

		// The fields are read in Wi-Fi, Ethernet, BLE order, 18 bytes in all, with no isACK check
		// first.
		this.macWIFI = Utils.bytesToHex(b.readBytes(6));
		this.macETH = Utils.bytesToHex(b.readBytes(6));
		this.macBLE = Utils.bytesToHex(b.readBytes(6));
	}
}
