/*
 * Returns one parameter of an access point. After the inherited access point index, toBytes writes
 * the parameter index as a short, the value as an int and then a checksum, and parse reads them
 * back in that order.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class GetParameterResponsePayload extends AccessPointIdxResponsePayload {

	private int parameterIdx;
	private long value;
	private int checksum;

	GetParameterResponsePayload() {
	}

	public GetParameterResponsePayload(int accessPointIdx, int parameterIdx, long value, int checksum) {

		super(accessPointIdx);

		this.parameterIdx = parameterIdx;
		this.value = value;
		this.checksum = checksum;
	}

	public int getParameterIdx() {
		return parameterIdx;
	}

	public long getValue() {
		return value;
	}

	public int getChecksum() {
		return checksum;
	}

	@Override
	public byte[] toBytes() throws UnsupportedEncodingException {

		ByteArray b = new ByteArray(super.toBytes());

		b.addShort(this.parameterIdx);
		b.addInt(this.value);
		b.addChecksum(this.checksum);

		return b.toBytes();
	}

	@Override
	public void parse(ByteArrayReader b) {

		super.parse(b);

		if (!this.isACK())
			return;

		this.parameterIdx = b.readShort();
		this.value = b.readInt();
		// The checksum is read as one unsigned byte, so it lies in 0 to 255 and fits the int field
		// without a sign.
		this.checksum = b.readUnsignedByte();
	}
}
