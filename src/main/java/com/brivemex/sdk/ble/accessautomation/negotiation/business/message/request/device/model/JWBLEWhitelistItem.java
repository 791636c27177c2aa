/*
 * Whitelist entry made of a uuidm, an optional public key and a key type; the nested KeyType enum
 * maps each kind of key to the single byte id used on the wire.
 */
package com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.model;

public class JWBLEWhitelistItem {

    private String uuidm;
    private byte[] publicKey;
    private KeyType keyType;

    public JWBLEWhitelistItem(String uuidm, byte[] publicKey, KeyType keyType) {
        this.uuidm = uuidm;
        this.publicKey = publicKey;
        this.keyType = keyType;
    }

    /**
     * This constructor leaves publicKey and keyType null, so callers that read either field must
     * handle null.
     */
    public JWBLEWhitelistItem(String uuidm) {
        this.uuidm = uuidm;
    }

    public String getUuidm() {
        return uuidm;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public KeyType getKeyType() {
        return keyType;
    }

    public enum KeyType {

        PUBLIC_KEY((byte)0),
        ONE_TIME_KEY((byte)1),
        ADMIN((byte)2);

        private byte id;

        /**
         * Constructor
         */
        KeyType(byte id) {
            this.id = id;
        }

        public byte getId() {
            return id;
        }

        /**
         * Linear scan over the three constants; an unknown byte such as 3 matches none and returns
         * null instead of throwing.
         */
        public static KeyType fromId(byte id) {
            for (KeyType keyType : KeyType.values()) {
                if (keyType.id == id) {
                    return keyType;
                }
            }
            return null;
        }
    }
}
