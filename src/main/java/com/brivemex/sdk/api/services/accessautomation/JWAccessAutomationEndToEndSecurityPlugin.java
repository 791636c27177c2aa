/*
 * Contract for a plug-in that transforms outgoing and incoming byte packages and supplies a public
 * key.
 */
package com.brivemex.sdk.api.services.accessautomation;

import androidx.annotation.NonNull;

public interface JWAccessAutomationEndToEndSecurityPlugin
{
    byte[] processOutgoingPackage(@NonNull byte[] plainData, boolean isSpecial);

    byte[] processIncomingPackage(@NonNull byte[] data, boolean isSpecial);

    byte[] getPublicKey();
}
