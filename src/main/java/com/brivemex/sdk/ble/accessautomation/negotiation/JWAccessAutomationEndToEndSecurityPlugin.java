/*
 * Gives a public key and transforms each outgoing or incoming package, flagged plain or not.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation;

public interface JWAccessAutomationEndToEndSecurityPlugin {
    byte[] getPublicKey();
    byte[] processOutgoingPackage(byte[] header, byte[] payload, boolean plain);
    byte[] processIncomingPackage(byte[] header, byte[] payload, boolean plain);
}
