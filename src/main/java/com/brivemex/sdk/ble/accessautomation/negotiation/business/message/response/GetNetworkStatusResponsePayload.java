/*
 * Reports a device's network state in four sections: a counted list of interface mode/status
 * pairs, the configured addressing (DHCP flag, IP, mask, gateway, DNS), the configured Wi-Fi SSID
 * and security type, and the addresses actually assigned. toBytes and parse walk these sections in
 * the same order after the common response header. Strings are length-prefixed and enum values are
 * sent as one-byte ids.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArray;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.ConfigureWifiRequestPayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.ConfiguredWiFi;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.NetworkConfiguration;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.NetworkMode;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model.NetworkStatus;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model.JWBLENetwork;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.model.JWBLENetworkAssignedInfo;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

public class GetNetworkStatusResponsePayload extends ResponsePayload {

	/**
	 * Starts empty so toBytes can size and walk it without a null check; parse replaces it with a
	 * fresh list.
	 */
	private List<JWBLENetwork> networks = new LinkedList<>();
	private NetworkConfiguration configuration;
	private ConfiguredWiFi wifi;
	private JWBLENetworkAssignedInfo assignedInfo;

	public GetNetworkStatusResponsePayload() {
	}

	public GetNetworkStatusResponsePayload(List<JWBLENetwork> nl, NetworkConfiguration c, ConfiguredWiFi w) {

		if (nl != null)
			this.networks = nl;

		// A null configuration is replaced by a default NetworkConfiguration because toBytes reads
		// its fields without checking for null.
		this.configuration = (c == null) ? new NetworkConfiguration() : c;

		this.wifi = w;
	}

	public List<JWBLENetwork> getNetworks() {
		return networks;
	}

	public NetworkConfiguration getConfiguration() {
		return configuration;
	}

	public JWBLENetworkAssignedInfo getAssignedInfo() {
		return assignedInfo;
	}

	public ConfiguredWiFi getWifi() {
		return wifi;
	}

	@Override
	public byte[] toBytes() throws UnsupportedEncodingException {

		ByteArray b = new ByteArray(super.toBytes());

		b.add((byte) this.networks.size());
		for (JWBLENetwork n : this.networks) {

			b.add(n.getMode().getId());
			b.add(n.getStatus().getId());
		}

		b.addBoolean(this.configuration.isDHCPEnabled());
		b.addLengthAndData(this.configuration.getIp());
		b.addLengthAndData(this.configuration.getMask());
		b.addLengthAndData(this.configuration.getGateway());
		b.addLengthAndData(this.configuration.getDns());

		ConfiguredWiFi w = this.wifi;
		// With no Wi-Fi set, an empty SSID and security id 0 are written. parse treats a null or
		// empty SSID as no Wi-Fi, so wifi stays null after a round trip.
		if (w == null) {
			b.addLengthAndData(new byte[] {});
			b.add((byte) 0);
		} else {
			b.addLengthAndData(w.getSsid());
			b.add(w.getSecurityType().getId());
		}

		JWBLENetworkAssignedInfo i = this.assignedInfo;

		// When assignedInfo is unset, each address is passed as null, and addLengthAndData decides
		// how a null is encoded.
		b.addLengthAndData(i == null ? null : i.getIp());
		b.addLengthAndData(i == null ? null : i.getMask());
		b.addLengthAndData(i == null ? null : i.getGateway());
		b.addLengthAndData(i == null ? null : i.getDns());

		return b.toBytes();
	}

	@Override
	public void parse(ByteArrayReader b) {

		super.parse(b);

		if (!this.isACK())
			return;

		byte count = b.readByte();
		this.networks = new LinkedList<>();
		for (int i = 0; i < count; i++) {

			// Each entry puts the mode before the status on the wire, while the JWBLENetwork
			// constructor takes the status first.
			NetworkMode mode = NetworkMode.fromId(b.readByte());
			NetworkStatus status = NetworkStatus.fromId(b.readByte());

			this.networks.add(new JWBLENetwork(status, mode));
		}

		boolean isDHCPEnabled = b.readBoolean();
		String ip = b.readLengthAndString();
		String mask = b.readLengthAndString();
		String gateway = b.readLengthAndString();
		String dns = b.readLengthAndString();

		this.configuration = new NetworkConfiguration(isDHCPEnabled, ip, mask, gateway, dns);

		String ssid = b.readLengthAndString();
		ConfigureWifiRequestPayload.WiFiSecurityType securityType = ConfigureWifiRequestPayload.WiFiSecurityType.fromId(b.readByte());

		if (!(ssid == null || ssid.isEmpty()))
			this.wifi = new ConfiguredWiFi(ssid, securityType);

		ip = b.readLengthAndString();
		mask = b.readLengthAndString();
		gateway = b.readLengthAndString();
		dns = b.readLengthAndString();

		// Unlike wifi, assignedInfo is always built on an ACK parse, even when every address
		// string comes back empty or null.
		this.assignedInfo = new JWBLENetworkAssignedInfo(ip, mask, gateway, dns);
	}
}
