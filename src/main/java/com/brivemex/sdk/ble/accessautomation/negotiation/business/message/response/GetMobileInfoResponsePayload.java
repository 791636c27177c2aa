/*
 * Carries the modem's IMEI, IMSI and revision strings, written by toBytes and read by parse as
 * three length-prefixed strings in that order after the common response header.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class GetMobileInfoResponsePayload extends ResponsePayload {

	private String imei;
	private String imsi;
	private String rev;

	public GetMobileInfoResponsePayload() {
	}

	GetMobileInfoResponsePayload(String imei, String imsi, String rev) {

		this.imei = imei;
		this.imsi = imsi;
		this.rev = rev;
	}

	public String getIMEI() {
		return imei;
	}

	public String getIMSI() {
		return imsi;
	}

	public String getREV() {
		return rev;
	}

	@Override
	public byte[] toBytes() throws UnsupportedEncodingException {

		ByteArray b = new ByteArray(super.toBytes());

		b.addLengthAndData(this.imei);
		b.addLengthAndData(this.imsi);
		b.addLengthAndData(this.rev);

		return b.toBytes();
	}

	@Override
	public void parse(ByteArrayReader b) {

		super.parse(b);

		// No ACK check comes before these reads, so the three strings are taken from whatever body
		// follows the header.
		this.imei = b.readLengthAndString();
		this.imsi = b.readLengthAndString();
		this.rev = b.readLengthAndString();
	}
}
