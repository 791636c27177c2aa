/*
 * Holds broker connection settings as strings and moves them to and from the wire after the common
 * response header. The wire order is url, port, username, password, privateUrl. That differs from
 * the constructor's argument order, so toBytes and parse must both keep this sequence.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;

import java.io.UnsupportedEncodingException;

public class GetBrokerConfigurationResponsePayload extends ResponsePayload {

	private String url;
	private String privateUrl;
	private String port;
	private String username;
	private String password;

	public GetBrokerConfigurationResponsePayload() {
	}

	public GetBrokerConfigurationResponsePayload(String url, String privateUrl, String port, String username,
												 String password) {
		this.url = url;
		this.privateUrl = privateUrl;
		this.port = port;
		this.username = username;
		this.password = password;
	}

	public String getUrl() {
		return url;
	}

	public String getPrivateUrl() {
		return privateUrl;
	}

	public String getPort() {
		return port;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	@Override
	public byte[] toBytes() throws UnsupportedEncodingException {

		ByteArray b = new ByteArray(super.toBytes());

		b.addLengthAndData(this.url);
		b.addLengthAndData(this.port);
		b.addLengthAndData(this.username);
		b.addLengthAndData(this.password);
		b.addLengthAndData(this.privateUrl);

		return b.toBytes();
	}

	@Override
	public void parse(ByteArrayReader b) {

		super.parse(b);

		this.url = b.readLengthAndString();
		this.port = b.readLengthAndString();
		this.username = b.readLengthAndString();
		this.password = b.readLengthAndString();
		// privateUrl is the last field and is read inside a catch-all. Any exception while reading
		// it is swallowed, which leaves privateUrl as it was (null on a freshly built instance)
		// while the other four fields stay parsed.
		try {
			this.privateUrl = b.readLengthAndString();
		} catch (Exception ex) {

		}
	}
}
