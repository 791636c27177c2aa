/*
 * Carries three fixed-size byte blocks of 16, 16 and 32 bytes after the access point index header
 * from AccessPointIdxResponsePayload. toBytes writes them back to back and parse reads them in the
 * same order, so the body is 64 bytes.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class GetNotificationsResponsePayload extends AccessPointIdxResponsePayload {

	private byte[] er = new byte[16];
	private byte[] al = new byte[16];
	private byte[] info = new byte[32];

	GetNotificationsResponsePayload() {
	}

	public GetNotificationsResponsePayload(int accessPointIdx, byte[] _er, byte[] _al, byte[] _info) {
		super(accessPointIdx);

		// copyOfRange always yields exactly the field's length, zero-padding a shorter input and
		// dropping bytes past the end of a longer one, which keeps the 16/16/32 layout. A null
		// input keeps the zeroed default.
		if (_er != null)
			this.er = Arrays.copyOfRange(_er, 0, this.er.length);

		if (_al != null)
			this.al = Arrays.copyOfRange(_al, 0, this.al.length);

		if (_info != null)
			this.info = Arrays.copyOfRange(_info, 0, this.info.length);
	}

	public byte[] getEr() {
		return er;
	}

	public byte[] getAl() {
		return al;
	}

	public byte[] getInfo() {
		return info;
	}

	@Override
	public byte[] toBytes() throws UnsupportedEncodingException {

		ByteArray b = new ByteArray(super.toBytes());

		b.addBytes(this.er);
		b.addBytes(this.al);
		b.addBytes(this.info);

		return b.toBytes();
	}

	@Override
	public void parse(ByteArrayReader b) {

		super.parse(b);

		if (!this.isACK())
			return;

		this.er = b.readBytes(this.er.length);
		this.al = b.readBytes(this.al.length);
		this.info = b.readBytes(this.info.length);
	}
}
