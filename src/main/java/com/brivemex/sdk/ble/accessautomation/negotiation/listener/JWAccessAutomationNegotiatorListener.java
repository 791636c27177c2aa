/*
 * Gives the negotiator's nested Listener callback a standalone interface type that adds no members
 * of its own.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.listener;

import com.brivemex.sdk.ble.accessautomation.negotiation.JWAccessAutomationNegotiator;

public interface JWAccessAutomationNegotiatorListener extends JWAccessAutomationNegotiator.Listener {
}
