/*
 * Real-time form of the status response that adds no fields or behavior: its layout and parsing
 * come from GetStatusResponsePayload, and its constructor only forwards its arguments.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response;

public class GetRealTimeStatusResponsePayload extends GetStatusResponsePayload {

	GetRealTimeStatusResponsePayload() {
	}

	public GetRealTimeStatusResponsePayload(int statusIdx, Integer c, Integer g, Long leftHigh, Long leftLow,
			boolean u, boolean[] outputs, boolean[] inputs, boolean b, String therm1, int therm1MinutesLeft,
			int therm1State) {
		super(statusIdx, c, g, leftHigh, leftLow, u, inputs, outputs, b, therm1, therm1MinutesLeft, therm1State);
	}
}
