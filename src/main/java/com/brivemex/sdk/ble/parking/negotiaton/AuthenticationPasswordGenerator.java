/*
 * Contract for deriving a device authentication password from a public key.
 */
package com.brivemex.sdk.ble.parking.negotiaton;

interface AuthenticationPasswordGenerator {
    byte[] generatePassword(byte[] publicKey) throws Exception;
}
