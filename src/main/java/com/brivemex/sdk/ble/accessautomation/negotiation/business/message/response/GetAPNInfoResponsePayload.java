package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

/**
 * The APN a device's mobile modem uses: apn, username and password, in the order SET_APN_INFO
 * sends them.
 */
public class GetAPNInfoResponsePayload extends ResponsePayload {

	private String apn;
	private String username;
	private String password;

	public GetAPNInfoResponsePayload() {
	}

	public String getApn() {
		return apn;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	@Override
	public void parse(ByteArrayReader b) {

		super.parse(b);

		if (!this.isACK())
			return;

		this.apn = b.readLengthAndString();
		this.username = b.readLengthAndString();
		this.password = b.readLengthAndString();
	}
}
