/*
 * Holds a private key, a public key and a uuidm string, exposed only through getters with no
 * setters.
 */
package com.brivemex.sdk.api.services.parking.response.transientcard;

public class JPBoxBookingInfoDTO {

    private String privateKey;
    private String publicKey;
    private String uuidm;

    public String getPrivateKey() {
        return privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getUuidm() {
        return uuidm;
    }

}
