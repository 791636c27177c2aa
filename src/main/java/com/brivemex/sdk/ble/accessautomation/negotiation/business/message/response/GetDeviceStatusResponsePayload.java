/*
 * Decodes a device status report that follows the common response header. It holds the network
 * mode, network and MQTT connection flags, IP and operator strings, signal and bit-error bytes, a
 * counted list of access point states, a whitelist size and an optional operator type. toBytes
 * emits only the inherited header. Until an ACK response is parsed, networkType stays NONE and the
 * other fields keep their zero or null defaults.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.NetworkMode;

import java.io.UnsupportedEncodingException;

public class GetDeviceStatusResponsePayload extends ResponsePayload {

	public enum OperatorType {
		_2G, CAT_M1, NB;

		// just ease of use
		public String getCode() {
			// Strips underscores, so _2G gives "2G" and CAT_M1 gives "CATM1".
			return this.name().replace("_", "");
		}
	}

	public class AccessPointStatus {

		private String id;
		private boolean online;

		AccessPointStatus(String id, boolean online) {
			this.id = id;
			this.online = online;
		}

		public String getId() {
			return id;
		}

		public boolean isOnline() {
			return online;
		}
	}

	private NetworkMode networkType = NetworkMode.NONE;
	private boolean networkConnectionStatus;
	private boolean mqttConnectionStatus;
	private String ip;
	private String operator;
	private OperatorType operatorType;
	private int signalPowerRssi;
	private int bitErrorRatio;
	private AccessPointStatus[] accessPointStatuses;
	private int numberOfUsersInWhitelist;

	@Override
	public byte[] toBytes() throws UnsupportedEncodingException {

		ByteArray b = new ByteArray(super.toBytes());

		return b.toBytes();
	}

	@Override
	public void parse(ByteArrayReader b) {

		super.parse(b);

		if (!this.isACK())
			return;

		this.networkType = NetworkMode.fromId(b.readByte());
		this.networkConnectionStatus = b.readBoolean();
		this.mqttConnectionStatus = b.readBoolean();
		this.ip = b.readLengthAndString();
		this.operator = b.readLengthAndString();
		// readByte yields a signed byte, so a reported byte above 127 arrives here negative; the
		// same holds for bitErrorRatio.
		this.signalPowerRssi = b.readByte();
		this.bitErrorRatio = b.readByte();

		byte count = b.readByte();
		AccessPointStatus[] statuses = new AccessPointStatus[count];
		for (int i = 0; i < count; i++) {

			String id = b.readLengthAndString();
			boolean online = b.readBoolean();

			// An entry whose id reads as null leaves its array slot null, so callers of
			// getAccessPointStatuses must allow null elements.
			if (id != null)
				statuses[i] = new AccessPointStatus(id, online);
		}
		this.accessPointStatuses = statuses;

		this.numberOfUsersInWhitelist = b.readShort();
		try {

			// The byte plus one indexes OperatorType.values(), and with three constants only bytes
			// -1, 0 and 1 select one (0 selects CAT_M1). Any other byte throws
			// ArrayIndexOutOfBoundsException, which the catch below turns into a null
			// operatorType.
			this.operatorType = OperatorType.values()[b.readByte() + 1];
		} catch (Exception ex) {

			this.operatorType = null;
		}
	}

	public NetworkMode getNetworkType() {
		return networkType;
	}

	public boolean isNetworkConnectionStatus() {
		return networkConnectionStatus;
	}

	public boolean isMqttConnectionStatus() {
		return mqttConnectionStatus;
	}

	public String getIp() {
		return ip;
	}

	public String getOperator() {
		return operator;
	}

	public OperatorType getOperatorType() {
		return operatorType;
	}

	public int getSignalPowerRssi() {
		return signalPowerRssi;
	}

	public int getBitErrorRatio() {
		return bitErrorRatio;
	}

	public AccessPointStatus[] getAccessPointStatuses() {
		return accessPointStatuses;
	}

	public int getNumberOfUsersInWhitelist() {
		return numberOfUsersInWhitelist;
	}

}
